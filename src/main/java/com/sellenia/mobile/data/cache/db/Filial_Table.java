/*
 * Maps the Filial model to and from a SQLite table named Filial through the DBFlow ModelAdapter
 * contract, with 53 columns described by static properties. There are two write paths:
 * bindToInsertValues fills ContentValues by column name, and bindToInsertStatement binds the same
 * values by position into the INSERT OR IGNORE text. Because of that, the property array, the bind
 * positions, the statement text and the creation query must all keep one column order. Reads go
 * through loadFromCursor, which copies each column back, turns stored integers into Booleans with
 * one BooleanConverter held by the adapter instance, and fetches the three referenced rows with
 * extra queries. The save, insert, update and delete overrides act on the Filial row through the
 * base class first, then repeat the same operation on each child row returned by the model's
 * additional attribute, photo and contact getters.
 */
package com.sellenia.mobile.data.cache.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * The converter getters on the static properties below reach back to an instance of this class
 * through FlowManager.getInstanceAdapter. Any query that uses a Boolean property therefore depends
 * on this adapter having been built with its holder.
 */
public final class Filial_Table extends ModelAdapter<Filial> {

  /**
   * Primary Key
   */
  public static final Property<String> filial_id = new Property<String>(Filial.class, "filial_id");

  /**
   * The text columns from name through aboutCompany take positions 2 to 12. They are bound with
   * bindString and read with getString, and a null field is stored as SQL NULL and read back as
   * null.
   */
  public static final Property<String> name = new Property<String>(Filial.class, "name");

  public static final Property<String> name_primary = new Property<String>(Filial.class, "name_primary");

  public static final Property<String> name_extension = new Property<String>(Filial.class, "name_extension");

  public static final Property<String> name_addition = new Property<String>(Filial.class, "name_addition");

  public static final Property<String> name_description = new Property<String>(Filial.class, "name_description");

  public static final Property<String> name_legal_name = new Property<String>(Filial.class, "name_legal_name");

  /**
   * city and address sit at positions 8 and 9. They are plain TEXT columns with no conversion on
   * the way in or out.
   */
  public static final Property<String> city = new Property<String>(Filial.class, "city");

  public static final Property<String> address = new Property<String>(Filial.class, "address");

  public static final Property<String> building_name = new Property<String>(Filial.class, "building_name");

  /**
   * firm_id is stored as text at position 11. Unlike the three key columns at the end, it has no
   * foreign key clause in the creation query, so nothing links it to another table here.
   */
  public static final Property<String> firm_id = new Property<String>(Filial.class, "firm_id");

  public static final Property<String> aboutCompany = new Property<String>(Filial.class, "aboutCompany");

  /**
   * Boolean field kept in an INTEGER column at position 13. The getter does not hold a converter
   * itself; at call time it asks FlowManager for the adapter of the model class and returns that
   * adapter's BooleanConverter. Each of the eleven Boolean properties in this class uses the same
   * lookup and so shares one converter instance.
   */
  public static final TypeConvertedProperty<Integer, Boolean> has_official_answers = new TypeConvertedProperty<Integer, Boolean>(Filial.class, "has_official_answers", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          // The cast requires FlowManager to hand back this adapter type for Filial; any other
          // adapter class here would raise ClassCastException when the property first needs its
          // converter.
          Filial_Table adapter = (Filial_Table)
              FlowManager.getInstanceAdapter(modelClass);
          // Reads the private instance field through the looked-up adapter. It returns whatever
          // the constructor stored, so the converter must have been set there before a query uses
          // this property.
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  /**
   * The Integer columns from project_id through official_answers_reviews_count fill positions 14
   * to 24. They are bound with bindLong, which widens each Integer to a long, and read back with
   * getInt.
   */
  public static final Property<Integer> project_id = new Property<Integer>(Filial.class, "project_id");

  public static final Property<Integer> filials_count = new Property<Integer>(Filial.class, "filials_count");

  public static final Property<Integer> reviews_count = new Property<Integer>(Filial.class, "reviews_count");

  public static final Property<Integer> notices_count = new Property<Integer>(Filial.class, "notices_count");

  public static final Property<Integer> recommendations_count = new Property<Integer>(Filial.class, "recommendations_count");

  public static final Property<Integer> waiters_count = new Property<Integer>(Filial.class, "waiters_count");

  public static final Property<Integer> photos_count = new Property<Integer>(Filial.class, "photos_count");

  public static final Property<Integer> owner_photos_count = new Property<Integer>(Filial.class, "owner_photos_count");

  public static final Property<Integer> public_discussions_count = new Property<Integer>(Filial.class, "public_discussions_count");

  public static final Property<Integer> private_discussions_count = new Property<Integer>(Filial.class, "private_discussions_count");

  public static final Property<Integer> official_answers_reviews_count = new Property<Integer>(Filial.class, "official_answers_reviews_count");

  /**
   * lat, lon, rating and rating_decimal take positions 25 to 28 as REAL columns. They are written
   * with bindDouble or a Double in ContentValues and read with getDouble, with null kept as SQL
   * NULL.
   */
  public static final Property<Double> lat = new Property<Double>(Filial.class, "lat");

  public static final Property<Double> lon = new Property<Double>(Filial.class, "lon");

  public static final Property<Double> rating = new Property<Double>(Filial.class, "rating");

  public static final Property<Double> rating_decimal = new Property<Double>(Filial.class, "rating_decimal");

  /**
   * Positions 29 to 32 hold four Booleans in a row. Each one stores the converter's Integer and
   * uses the same adapter lookup as has_official_answers.
   */
  public static final TypeConvertedProperty<Integer, Boolean> is_blocked = new TypeConvertedProperty<Integer, Boolean>(Filial.class, "is_blocked", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Filial_Table adapter = (Filial_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  /**
   * Position 30. It goes through the shared converter both in bindToInsertValues and in
   * loadFromCursor, so its stored form is whatever Integer the converter produces.
   */
  public static final TypeConvertedProperty<Integer, Boolean> is_allowed_to_show_reviews = new TypeConvertedProperty<Integer, Boolean>(Filial.class, "is_allowed_to_show_reviews", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Filial_Table adapter = (Filial_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  /**
   * Position 31, bound with bindLong after conversion. A null field skips the converter on write
   * and is stored as NULL.
   */
  public static final TypeConvertedProperty<Integer, Boolean> is_discussion_allowed = new TypeConvertedProperty<Integer, Boolean>(Filial.class, "is_discussion_allowed", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Filial_Table adapter = (Filial_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  /**
   * Position 32, the last of the four consecutive Booleans before publishment switches the binding
   * back to text.
   */
  public static final TypeConvertedProperty<Integer, Boolean> is_about_company_allowed = new TypeConvertedProperty<Integer, Boolean>(Filial.class, "is_about_company_allowed", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Filial_Table adapter = (Filial_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  /**
   * Text at position 33 between two runs of Boolean columns. This is why bindToInsertStatement
   * moves from bindLong to bindString and back around it.
   */
  public static final Property<String> publishment = new Property<String>(Filial.class, "publishment");

  /**
   * Position 34. It is stored like the other Booleans and is only a column value here; the delete
   * overrides below remove the row through the base class instead of setting this flag.
   */
  public static final TypeConvertedProperty<Integer, Boolean> is_deleted = new TypeConvertedProperty<Integer, Boolean>(Filial.class, "is_deleted", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Filial_Table adapter = (Filial_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  /**
   * self_link, building_id and adm_div fill positions 35 to 37 as TEXT. building_id is a plain
   * string column with no foreign key clause in the creation query.
   */
  public static final Property<String> self_link = new Property<String>(Filial.class, "self_link");

  public static final Property<String> building_id = new Property<String>(Filial.class, "building_id");

  public static final Property<String> adm_div = new Property<String>(Filial.class, "adm_div");

  /**
   * Position 38, converted through the shared BooleanConverter like the other flags.
   */
  public static final TypeConvertedProperty<Integer, Boolean> is_subscribed = new TypeConvertedProperty<Integer, Boolean>(Filial.class, "is_subscribed", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Filial_Table adapter = (Filial_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  /**
   * my_reviews_count, followings_reviews_count and distance occupy positions 39 to 41 as INTEGER
   * columns, bound with bindLong and read with getInt.
   */
  public static final Property<Integer> my_reviews_count = new Property<Integer>(Filial.class, "my_reviews_count");

  public static final Property<Integer> followings_reviews_count = new Property<Integer>(Filial.class, "followings_reviews_count");

  public static final Property<Integer> distance = new Property<Integer>(Filial.class, "distance");

  /**
   * is_favorite and is_bac take positions 42 and 43. Both use the shared converter on write and on
   * read.
   */
  public static final TypeConvertedProperty<Integer, Boolean> is_favorite = new TypeConvertedProperty<Integer, Boolean>(Filial.class, "is_favorite", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Filial_Table adapter = (Filial_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final TypeConvertedProperty<Integer, Boolean> is_bac = new TypeConvertedProperty<Integer, Boolean>(Filial.class, "is_bac", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Filial_Table adapter = (Filial_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  /**
   * Text at position 44, followed by azimuth as a REAL at position 45.
   */
  public static final Property<String> prospective_bac_by = new Property<String>(Filial.class, "prospective_bac_by");

  public static final Property<Double> azimuth = new Property<Double>(Filial.class, "azimuth");

  /**
   * Position 46. The Boolean is stored as the converter's Integer, and a missing or NULL column is
   * passed to the converter as null on read.
   */
  public static final TypeConvertedProperty<Integer, Boolean> wifi = new TypeConvertedProperty<Integer, Boolean>(Filial.class, "wifi", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Filial_Table adapter = (Filial_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  /**
   * avg_price is an INTEGER at position 47, and office is TEXT at position 48.
   */
  public static final Property<Integer> avg_price = new Property<Integer>(Filial.class, "avg_price");

  public static final Property<String> office = new Property<String>(Filial.class, "office");

  /**
   * Position 49, the last Boolean column. collection_link follows at position 50 as text.
   */
  public static final TypeConvertedProperty<Integer, Boolean> business_lunch = new TypeConvertedProperty<Integer, Boolean>(Filial.class, "business_lunch", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Filial_Table adapter = (Filial_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final Property<String> collection_link = new Property<String>(Filial.class, "collection_link");

  /**
   * The model keeps a businessAccount object rather than this id. On write, businessAccount.id is
   * copied into this INTEGER column at position 51. On read, the id is used to query
   * BusinessAccount and the object is rebuilt from the result.
   */
  public static final Property<Integer> businessAccount_id = new Property<Integer>(Filial.class, "businessAccount_id");

  /**
   * Position 52 holds the text id of the referenced nearestStation, and the creation query
   * declares it as a foreign key to the NearestStation table's id column.
   */
  public static final Property<String> nearestStation_id = new Property<String>(Filial.class, "nearestStation_id");

  /**
   * Position 53 holds the referenced workHours object's own filial_id. The WorkHours table is
   * keyed by filial_id rather than by id, as its foreign key clause shows.
   */
  public static final Property<String> workHours_filial_id = new Property<String>(Filial.class, "workHours_filial_id");

  /**
   * The order here matches the insert column list and the 1 to 53 bind positions, so a column
   * added or moved must change all of them together. getAllColumnProperties hands out this same
   * array instance, not a copy.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{filial_id,name,name_primary,name_extension,name_addition,name_description,name_legal_name,city,address,building_name,firm_id,aboutCompany,has_official_answers,project_id,filials_count,reviews_count,notices_count,recommendations_count,waiters_count,photos_count,owner_photos_count,public_discussions_count,private_discussions_count,official_answers_reviews_count,lat,lon,rating,rating_decimal,is_blocked,is_allowed_to_show_reviews,is_discussion_allowed,is_about_company_allowed,publishment,is_deleted,self_link,building_id,adm_div,is_subscribed,my_reviews_count,followings_reviews_count,distance,is_favorite,is_bac,prospective_bac_by,azimuth,wifi,avg_price,office,business_lunch,collection_link,businessAccount_id,nearestStation_id,workHours_filial_id};

  /**
   * A single converter for every Boolean column, reached directly by the bind and load methods and
   * indirectly by the static property getters.
   */
  private final BooleanConverter global_typeConverterBooleanConverter;

  /**
   * The holder supplies the converter it has registered for Boolean. The cast requires that
   * converter to be a BooleanConverter, otherwise construction fails with ClassCastException.
   */
  public Filial_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Set once here and never reassigned. The property getters read this field through
    // FlowManager, so it must hold the converter before any Boolean property builds a query.
    global_typeConverterBooleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<Filial> getModelClass() {
    return Filial.class;
  }

  @Override
  public final String getTableName() {
    // The name is returned already wrapped in backticks, the same quoted form used inside the
    // insert and creation queries.
    return "`Filial`";
  }

  /**
   * Turns a column name into its typed property. For example, lat becomes `lat` after quoting and
   * returns the lat property, and `lat` passed in already quoted reaches the same case. Any name
   * outside the 53 columns throws IllegalArgumentException instead of returning null.
   */
  @Override
  public final BaseProperty getProperty(String columnName) {
    // Quoting first lets callers pass names with or without backticks, because every case label
    // below is in the quoted form.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`filial_id`": {
        return filial_id;
      }
      case "`name`": {
        return name;
      }
      case "`name_primary`": {
        return name_primary;
      }
      case "`name_extension`": {
        return name_extension;
      }
      case "`name_addition`": {
        return name_addition;
      }
      case "`name_description`": {
        return name_description;
      }
      case "`name_legal_name`": {
        return name_legal_name;
      }
      case "`city`": {
        return city;
      }
      case "`address`": {
        return address;
      }
      case "`building_name`": {
        return building_name;
      }
      case "`firm_id`": {
        return firm_id;
      }
      case "`aboutCompany`": {
        return aboutCompany;
      }
      case "`has_official_answers`": {
        return has_official_answers;
      }
      case "`project_id`": {
        return project_id;
      }
      case "`filials_count`": {
        return filials_count;
      }
      case "`reviews_count`": {
        return reviews_count;
      }
      case "`notices_count`": {
        return notices_count;
      }
      case "`recommendations_count`": {
        return recommendations_count;
      }
      case "`waiters_count`": {
        return waiters_count;
      }
      case "`photos_count`": {
        return photos_count;
      }
      case "`owner_photos_count`": {
        return owner_photos_count;
      }
      case "`public_discussions_count`": {
        return public_discussions_count;
      }
      case "`private_discussions_count`": {
        return private_discussions_count;
      }
      case "`official_answers_reviews_count`": {
        return official_answers_reviews_count;
      }
      case "`lat`": {
        return lat;
      }
      case "`lon`": {
        return lon;
      }
      case "`rating`": {
        return rating;
      }
      case "`rating_decimal`": {
        return rating_decimal;
      }
      case "`is_blocked`": {
        return is_blocked;
      }
      case "`is_allowed_to_show_reviews`": {
        return is_allowed_to_show_reviews;
      }
      case "`is_discussion_allowed`": {
        return is_discussion_allowed;
      }
      case "`is_about_company_allowed`": {
        return is_about_company_allowed;
      }
      case "`publishment`": {
        return publishment;
      }
      case "`is_deleted`": {
        return is_deleted;
      }
      case "`self_link`": {
        return self_link;
      }
      case "`building_id`": {
        return building_id;
      }
      case "`adm_div`": {
        return adm_div;
      }
      case "`is_subscribed`": {
        return is_subscribed;
      }
      case "`my_reviews_count`": {
        return my_reviews_count;
      }
      case "`followings_reviews_count`": {
        return followings_reviews_count;
      }
      case "`distance`": {
        return distance;
      }
      case "`is_favorite`": {
        return is_favorite;
      }
      case "`is_bac`": {
        return is_bac;
      }
      case "`prospective_bac_by`": {
        return prospective_bac_by;
      }
      case "`azimuth`": {
        return azimuth;
      }
      case "`wifi`": {
        return wifi;
      }
      case "`avg_price`": {
        return avg_price;
      }
      case "`office`": {
        return office;
      }
      case "`business_lunch`": {
        return business_lunch;
      }
      case "`collection_link`": {
        return collection_link;
      }
      case "`businessAccount_id`": {
        return businessAccount_id;
      }
      case "`nearestStation_id`": {
        return nearestStation_id;
      }
      case "`workHours_filial_id`": {
        return workHours_filial_id;
      }
      // Reached for misspelled names and for columns of another table, so the caller learns at
      // once that the lookup failed.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Saves each referenced object through its own save so the key columns written next point at
   * rows that exist. A null reference is skipped here, and the bind methods then write NULL for
   * its key column.
   */
  @Override
  public final void saveForeignKeys(Filial model, DatabaseWrapper wrapper) {
    if(model.businessAccount != null) {
      model.businessAccount.save(wrapper);
    }

    if(model.nearestStation != null) {
      model.nearestStation.save(wrapper);
    }

    if(model.workHours != null) {
      model.workHours.save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Fills ContentValues keyed by bare column names, without backticks. Boolean fields pass through
   * the converter and references are reduced to their key values. bindToContentValues reuses this
   * method, so insert and update write the same 53 entries.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Filial model) {
    values.put("filial_id", model.filial_id != null ? model.filial_id : null);
    values.put("name", model.name != null ? model.name : null);
    values.put("name_primary", model.name_primary != null ? model.name_primary : null);
    values.put("name_extension", model.name_extension != null ? model.name_extension : null);
    values.put("name_addition", model.name_addition != null ? model.name_addition : null);
    values.put("name_description", model.name_description != null ? model.name_description : null);
    values.put("name_legal_name", model.name_legal_name != null ? model.name_legal_name : null);
    values.put("city", model.city != null ? model.city : null);
    values.put("address", model.address != null ? model.address : null);
    values.put("building_name", model.building_name != null ? model.building_name : null);
    values.put("firm_id", model.firm_id != null ? model.firm_id : null);
    values.put("aboutCompany", model.aboutCompany != null ? model.aboutCompany : null);
    // A Boolean is converted to an Integer before storage. A null Boolean skips the converter and
    // stays null, so the column receives NULL rather than a false value.
    Integer has_official_answersDbValue = model.has_official_answers != null ? global_typeConverterBooleanConverter.getDBValue(model.has_official_answers) : null;
    values.put("has_official_answers", has_official_answersDbValue != null ? has_official_answersDbValue : null);
    values.put("project_id", model.project_id != null ? model.project_id : null);
    values.put("filials_count", model.filials_count != null ? model.filials_count : null);
    values.put("reviews_count", model.reviews_count != null ? model.reviews_count : null);
    values.put("notices_count", model.notices_count != null ? model.notices_count : null);
    values.put("recommendations_count", model.recommendations_count != null ? model.recommendations_count : null);
    values.put("waiters_count", model.waiters_count != null ? model.waiters_count : null);
    values.put("photos_count", model.photos_count != null ? model.photos_count : null);
    values.put("owner_photos_count", model.owner_photos_count != null ? model.owner_photos_count : null);
    values.put("public_discussions_count", model.public_discussions_count != null ? model.public_discussions_count : null);
    values.put("private_discussions_count", model.private_discussions_count != null ? model.private_discussions_count : null);
    values.put("official_answers_reviews_count", model.official_answers_reviews_count != null ? model.official_answers_reviews_count : null);
    values.put("lat", model.lat != null ? model.lat : null);
    values.put("lon", model.lon != null ? model.lon : null);
    values.put("rating", model.rating != null ? model.rating : null);
    values.put("rating_decimal", model.rating_decimal != null ? model.rating_decimal : null);
    Integer is_blockedDbValue = model.is_blocked != null ? global_typeConverterBooleanConverter.getDBValue(model.is_blocked) : null;
    values.put("is_blocked", is_blockedDbValue != null ? is_blockedDbValue : null);
    Integer is_allowed_to_show_reviewsDbValue = model.is_allowed_to_show_reviews != null ? global_typeConverterBooleanConverter.getDBValue(model.is_allowed_to_show_reviews) : null;
    values.put("is_allowed_to_show_reviews", is_allowed_to_show_reviewsDbValue != null ? is_allowed_to_show_reviewsDbValue : null);
    Integer is_discussion_allowedDbValue = model.is_discussion_allowed != null ? global_typeConverterBooleanConverter.getDBValue(model.is_discussion_allowed) : null;
    values.put("is_discussion_allowed", is_discussion_allowedDbValue != null ? is_discussion_allowedDbValue : null);
    Integer is_about_company_allowedDbValue = model.is_about_company_allowed != null ? global_typeConverterBooleanConverter.getDBValue(model.is_about_company_allowed) : null;
    values.put("is_about_company_allowed", is_about_company_allowedDbValue != null ? is_about_company_allowedDbValue : null);
    values.put("publishment", model.publishment != null ? model.publishment : null);
    Integer is_deletedDbValue = model.is_deleted != null ? global_typeConverterBooleanConverter.getDBValue(model.is_deleted) : null;
    values.put("is_deleted", is_deletedDbValue != null ? is_deletedDbValue : null);
    values.put("self_link", model.self_link != null ? model.self_link : null);
    values.put("building_id", model.building_id != null ? model.building_id : null);
    values.put("adm_div", model.adm_div != null ? model.adm_div : null);
    Integer is_subscribedDbValue = model.is_subscribed != null ? global_typeConverterBooleanConverter.getDBValue(model.is_subscribed) : null;
    values.put("is_subscribed", is_subscribedDbValue != null ? is_subscribedDbValue : null);
    values.put("my_reviews_count", model.my_reviews_count != null ? model.my_reviews_count : null);
    values.put("followings_reviews_count", model.followings_reviews_count != null ? model.followings_reviews_count : null);
    values.put("distance", model.distance != null ? model.distance : null);
    Integer is_favoriteDbValue = model.is_favorite != null ? global_typeConverterBooleanConverter.getDBValue(model.is_favorite) : null;
    values.put("is_favorite", is_favoriteDbValue != null ? is_favoriteDbValue : null);
    Integer is_bacDbValue = model.is_bac != null ? global_typeConverterBooleanConverter.getDBValue(model.is_bac) : null;
    values.put("is_bac", is_bacDbValue != null ? is_bacDbValue : null);
    values.put("prospective_bac_by", model.prospective_bac_by != null ? model.prospective_bac_by : null);
    values.put("azimuth", model.azimuth != null ? model.azimuth : null);
    Integer wifiDbValue = model.wifi != null ? global_typeConverterBooleanConverter.getDBValue(model.wifi) : null;
    values.put("wifi", wifiDbValue != null ? wifiDbValue : null);
    values.put("avg_price", model.avg_price != null ? model.avg_price : null);
    values.put("office", model.office != null ? model.office : null);
    Integer business_lunchDbValue = model.business_lunch != null ? global_typeConverterBooleanConverter.getDBValue(model.business_lunch) : null;
    values.put("business_lunch", business_lunchDbValue != null ? business_lunchDbValue : null);
    values.put("collection_link", model.collection_link != null ? model.collection_link : null);
    // Only the referenced object's id is stored. When the reference is null, putNull writes an
    // explicit NULL so the column is present in the values either way.
    if (model.businessAccount != null) {
      values.put("businessAccount_id", model.businessAccount.id);
    } else {
      values.putNull("businessAccount_id");
    }
    if (model.nearestStation != null) {
      values.put("nearestStation_id", model.nearestStation.id);
    } else {
      values.putNull("nearestStation_id");
    }
    if (model.workHours != null) {
      // WorkHours is referenced by its filial_id field, matching the workHours_filial_id foreign
      // key in the creation query.
      values.put("workHours_filial_id", model.workHours.filial_id);
    } else {
      values.putNull("workHours_filial_id");
    }
  }

  /**
   * Update values are the same as insert values, so an update rewrites every column, including
   * filial_id and the three key columns.
   */
  @Override
  public final void bindToContentValues(ContentValues values, Filial model) {
    bindToInsertValues(values, model);
  }

  /**
   * Binds the 53 values by position, 1 based and shifted by start. With start 0, filial_id goes to
   * 1 and the workHours key to 53. Each position must match the same numbered column in the insert
   * statement text.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Filial model, int start) {
    // A null String cannot be passed to bindString, so each nullable field takes the bindNull
    // branch instead.
    if (model.filial_id != null) {
      statement.bindString(1 + start, model.filial_id);
    } else {
      statement.bindNull(1 + start);
    }
    if (model.name != null) {
      statement.bindString(2 + start, model.name);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.name_primary != null) {
      statement.bindString(3 + start, model.name_primary);
    } else {
      statement.bindNull(3 + start);
    }
    if (model.name_extension != null) {
      statement.bindString(4 + start, model.name_extension);
    } else {
      statement.bindNull(4 + start);
    }
    if (model.name_addition != null) {
      statement.bindString(5 + start, model.name_addition);
    } else {
      statement.bindNull(5 + start);
    }
    if (model.name_description != null) {
      statement.bindString(6 + start, model.name_description);
    } else {
      statement.bindNull(6 + start);
    }
    if (model.name_legal_name != null) {
      statement.bindString(7 + start, model.name_legal_name);
    } else {
      statement.bindNull(7 + start);
    }
    if (model.city != null) {
      statement.bindString(8 + start, model.city);
    } else {
      statement.bindNull(8 + start);
    }
    if (model.address != null) {
      statement.bindString(9 + start, model.address);
    } else {
      statement.bindNull(9 + start);
    }
    if (model.building_name != null) {
      statement.bindString(10 + start, model.building_name);
    } else {
      statement.bindNull(10 + start);
    }
    if (model.firm_id != null) {
      statement.bindString(11 + start, model.firm_id);
    } else {
      statement.bindNull(11 + start);
    }
    if (model.aboutCompany != null) {
      statement.bindString(12 + start, model.aboutCompany);
    } else {
      statement.bindNull(12 + start);
    }
    // The converted Integer is bound with bindLong; a null Boolean gives a null Integer and ends
    // in bindNull at position 13.
    Integer has_official_answersDbValue = model.has_official_answers != null ? global_typeConverterBooleanConverter.getDBValue(model.has_official_answers) : null;
    if (has_official_answersDbValue != null) {
      statement.bindLong(13 + start, has_official_answersDbValue);
    } else {
      statement.bindNull(13 + start);
    }
    // An Integer unboxes and widens to long for bindLong. The null check comes first because
    // unboxing null would throw NullPointerException.
    if (model.project_id != null) {
      statement.bindLong(14 + start, model.project_id);
    } else {
      statement.bindNull(14 + start);
    }
    if (model.filials_count != null) {
      statement.bindLong(15 + start, model.filials_count);
    } else {
      statement.bindNull(15 + start);
    }
    if (model.reviews_count != null) {
      statement.bindLong(16 + start, model.reviews_count);
    } else {
      statement.bindNull(16 + start);
    }
    if (model.notices_count != null) {
      statement.bindLong(17 + start, model.notices_count);
    } else {
      statement.bindNull(17 + start);
    }
    if (model.recommendations_count != null) {
      statement.bindLong(18 + start, model.recommendations_count);
    } else {
      statement.bindNull(18 + start);
    }
    if (model.waiters_count != null) {
      statement.bindLong(19 + start, model.waiters_count);
    } else {
      statement.bindNull(19 + start);
    }
    if (model.photos_count != null) {
      statement.bindLong(20 + start, model.photos_count);
    } else {
      statement.bindNull(20 + start);
    }
    if (model.owner_photos_count != null) {
      statement.bindLong(21 + start, model.owner_photos_count);
    } else {
      statement.bindNull(21 + start);
    }
    if (model.public_discussions_count != null) {
      statement.bindLong(22 + start, model.public_discussions_count);
    } else {
      statement.bindNull(22 + start);
    }
    if (model.private_discussions_count != null) {
      statement.bindLong(23 + start, model.private_discussions_count);
    } else {
      statement.bindNull(23 + start);
    }
    if (model.official_answers_reviews_count != null) {
      statement.bindLong(24 + start, model.official_answers_reviews_count);
    } else {
      statement.bindNull(24 + start);
    }
    // Double fields unbox for bindDouble, and the null check before it has the same purpose as for
    // the integers.
    if (model.lat != null) {
      statement.bindDouble(25 + start, model.lat);
    } else {
      statement.bindNull(25 + start);
    }
    if (model.lon != null) {
      statement.bindDouble(26 + start, model.lon);
    } else {
      statement.bindNull(26 + start);
    }
    if (model.rating != null) {
      statement.bindDouble(27 + start, model.rating);
    } else {
      statement.bindNull(27 + start);
    }
    if (model.rating_decimal != null) {
      statement.bindDouble(28 + start, model.rating_decimal);
    } else {
      statement.bindNull(28 + start);
    }
    Integer is_blockedDbValue = model.is_blocked != null ? global_typeConverterBooleanConverter.getDBValue(model.is_blocked) : null;
    if (is_blockedDbValue != null) {
      statement.bindLong(29 + start, is_blockedDbValue);
    } else {
      statement.bindNull(29 + start);
    }
    Integer is_allowed_to_show_reviewsDbValue = model.is_allowed_to_show_reviews != null ? global_typeConverterBooleanConverter.getDBValue(model.is_allowed_to_show_reviews) : null;
    if (is_allowed_to_show_reviewsDbValue != null) {
      statement.bindLong(30 + start, is_allowed_to_show_reviewsDbValue);
    } else {
      statement.bindNull(30 + start);
    }
    Integer is_discussion_allowedDbValue = model.is_discussion_allowed != null ? global_typeConverterBooleanConverter.getDBValue(model.is_discussion_allowed) : null;
    if (is_discussion_allowedDbValue != null) {
      statement.bindLong(31 + start, is_discussion_allowedDbValue);
    } else {
      statement.bindNull(31 + start);
    }
    Integer is_about_company_allowedDbValue = model.is_about_company_allowed != null ? global_typeConverterBooleanConverter.getDBValue(model.is_about_company_allowed) : null;
    if (is_about_company_allowedDbValue != null) {
      statement.bindLong(32 + start, is_about_company_allowedDbValue);
    } else {
      statement.bindNull(32 + start);
    }
    if (model.publishment != null) {
      statement.bindString(33 + start, model.publishment);
    } else {
      statement.bindNull(33 + start);
    }
    Integer is_deletedDbValue = model.is_deleted != null ? global_typeConverterBooleanConverter.getDBValue(model.is_deleted) : null;
    if (is_deletedDbValue != null) {
      statement.bindLong(34 + start, is_deletedDbValue);
    } else {
      statement.bindNull(34 + start);
    }
    if (model.self_link != null) {
      statement.bindString(35 + start, model.self_link);
    } else {
      statement.bindNull(35 + start);
    }
    if (model.building_id != null) {
      statement.bindString(36 + start, model.building_id);
    } else {
      statement.bindNull(36 + start);
    }
    if (model.adm_div != null) {
      statement.bindString(37 + start, model.adm_div);
    } else {
      statement.bindNull(37 + start);
    }
    Integer is_subscribedDbValue = model.is_subscribed != null ? global_typeConverterBooleanConverter.getDBValue(model.is_subscribed) : null;
    if (is_subscribedDbValue != null) {
      statement.bindLong(38 + start, is_subscribedDbValue);
    } else {
      statement.bindNull(38 + start);
    }
    if (model.my_reviews_count != null) {
      statement.bindLong(39 + start, model.my_reviews_count);
    } else {
      statement.bindNull(39 + start);
    }
    if (model.followings_reviews_count != null) {
      statement.bindLong(40 + start, model.followings_reviews_count);
    } else {
      statement.bindNull(40 + start);
    }
    if (model.distance != null) {
      statement.bindLong(41 + start, model.distance);
    } else {
      statement.bindNull(41 + start);
    }
    Integer is_favoriteDbValue = model.is_favorite != null ? global_typeConverterBooleanConverter.getDBValue(model.is_favorite) : null;
    if (is_favoriteDbValue != null) {
      statement.bindLong(42 + start, is_favoriteDbValue);
    } else {
      statement.bindNull(42 + start);
    }
    Integer is_bacDbValue = model.is_bac != null ? global_typeConverterBooleanConverter.getDBValue(model.is_bac) : null;
    if (is_bacDbValue != null) {
      statement.bindLong(43 + start, is_bacDbValue);
    } else {
      statement.bindNull(43 + start);
    }
    if (model.prospective_bac_by != null) {
      statement.bindString(44 + start, model.prospective_bac_by);
    } else {
      statement.bindNull(44 + start);
    }
    if (model.azimuth != null) {
      statement.bindDouble(45 + start, model.azimuth);
    } else {
      statement.bindNull(45 + start);
    }
    Integer wifiDbValue = model.wifi != null ? global_typeConverterBooleanConverter.getDBValue(model.wifi) : null;
    if (wifiDbValue != null) {
      statement.bindLong(46 + start, wifiDbValue);
    } else {
      statement.bindNull(46 + start);
    }
    if (model.avg_price != null) {
      statement.bindLong(47 + start, model.avg_price);
    } else {
      statement.bindNull(47 + start);
    }
    if (model.office != null) {
      statement.bindString(48 + start, model.office);
    } else {
      statement.bindNull(48 + start);
    }
    Integer business_lunchDbValue = model.business_lunch != null ? global_typeConverterBooleanConverter.getDBValue(model.business_lunch) : null;
    if (business_lunchDbValue != null) {
      statement.bindLong(49 + start, business_lunchDbValue);
    } else {
      statement.bindNull(49 + start);
    }
    if (model.collection_link != null) {
      statement.bindString(50 + start, model.collection_link);
    } else {
      statement.bindNull(50 + start);
    }
    // businessAccount.id is bound with bindLong to match the INTEGER column. The other two keys
    // below are bound with bindString for their TEXT columns.
    if (model.businessAccount != null) {
      statement.bindLong(51 + start, model.businessAccount.id);
    } else {
      statement.bindNull(51 + start);
    }
    if (model.nearestStation != null) {
      statement.bindString(52 + start, model.nearestStation.id);
    } else {
      statement.bindNull(52 + start);
    }
    if (model.workHours != null) {
      // The referenced WorkHours is identified by its own filial_id, written into position 53.
      statement.bindString(53 + start, model.workHours.filial_id);
    } else {
      statement.bindNull(53 + start);
    }
  }

  /**
   * Binds with a start offset of 0, so the positions line up with the 53 placeholders of the
   * insert text.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, Filial model) {
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * OR IGNORE agrees with getInsertOnConflictAction. An insert whose filial_id already exists
   * leaves the stored row unchanged instead of failing. The 53 placeholders follow the
   * ALL_COLUMN_PROPERTIES order.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR IGNORE INTO `Filial`(`filial_id`,`name`,`name_primary`,`name_extension`,`name_addition`,`name_description`,`name_legal_name`,`city`,`address`,`building_name`,`firm_id`,`aboutCompany`,`has_official_answers`,`project_id`,`filials_count`,`reviews_count`,`notices_count`,`recommendations_count`,`waiters_count`,`photos_count`,`owner_photos_count`,`public_discussions_count`,`private_discussions_count`,`official_answers_reviews_count`,`lat`,`lon`,`rating`,`rating_decimal`,`is_blocked`,`is_allowed_to_show_reviews`,`is_discussion_allowed`,`is_about_company_allowed`,`publishment`,`is_deleted`,`self_link`,`building_id`,`adm_div`,`is_subscribed`,`my_reviews_count`,`followings_reviews_count`,`distance`,`is_favorite`,`is_bac`,`prospective_bac_by`,`azimuth`,`wifi`,`avg_price`,`office`,`business_lunch`,`collection_link`,`businessAccount_id`,`nearestStation_id`,`workHours_filial_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Returns exactly the same text as getInsertStatementQuery, so both insert paths use OR IGNORE
   * and the same column order.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `Filial`(`filial_id`,`name`,`name_primary`,`name_extension`,`name_addition`,`name_description`,`name_legal_name`,`city`,`address`,`building_name`,`firm_id`,`aboutCompany`,`has_official_answers`,`project_id`,`filials_count`,`reviews_count`,`notices_count`,`recommendations_count`,`waiters_count`,`photos_count`,`owner_photos_count`,`public_discussions_count`,`private_discussions_count`,`official_answers_reviews_count`,`lat`,`lon`,`rating`,`rating_decimal`,`is_blocked`,`is_allowed_to_show_reviews`,`is_discussion_allowed`,`is_about_company_allowed`,`publishment`,`is_deleted`,`self_link`,`building_id`,`adm_div`,`is_subscribed`,`my_reviews_count`,`followings_reviews_count`,`distance`,`is_favorite`,`is_bac`,`prospective_bac_by`,`azimuth`,`wifi`,`avg_price`,`office`,`business_lunch`,`collection_link`,`businessAccount_id`,`nearestStation_id`,`workHours_filial_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * filial_id is the primary key, and three foreign keys point to the BusinessAccount,
   * NearestStation and WorkHours tables, whose names are resolved through FlowManager when this
   * runs. NO ACTION means changes to referenced rows are not cascaded here. IF NOT EXISTS leaves
   * an existing Filial table, and its column set, as it is.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Filial`(`filial_id` TEXT,`name` TEXT,`name_primary` TEXT,`name_extension` TEXT,`name_addition` TEXT,`name_description` TEXT,`name_legal_name` TEXT,`city` TEXT,`address` TEXT,`building_name` TEXT,`firm_id` TEXT,`aboutCompany` TEXT,`has_official_answers` INTEGER,`project_id` INTEGER,`filials_count` INTEGER,`reviews_count` INTEGER,`notices_count` INTEGER,`recommendations_count` INTEGER,`waiters_count` INTEGER,`photos_count` INTEGER,`owner_photos_count` INTEGER,`public_discussions_count` INTEGER,`private_discussions_count` INTEGER,`official_answers_reviews_count` INTEGER,`lat` REAL,`lon` REAL,`rating` REAL,`rating_decimal` REAL,`is_blocked` INTEGER,`is_allowed_to_show_reviews` INTEGER,`is_discussion_allowed` INTEGER,`is_about_company_allowed` INTEGER,`publishment` TEXT,`is_deleted` INTEGER,`self_link` TEXT,`building_id` TEXT,`adm_div` TEXT,`is_subscribed` INTEGER,`my_reviews_count` INTEGER,`followings_reviews_count` INTEGER,`distance` INTEGER,`is_favorite` INTEGER,`is_bac` INTEGER,`prospective_bac_by` TEXT,`azimuth` REAL,`wifi` INTEGER,`avg_price` INTEGER,`office` TEXT,`business_lunch` INTEGER,`collection_link` TEXT,`businessAccount_id` INTEGER,`nearestStation_id` TEXT,`workHours_filial_id` TEXT, PRIMARY KEY(`filial_id`), FOREIGN KEY(`businessAccount_id`) REFERENCES " + FlowManager.getTableName(BusinessAccount.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`nearestStation_id`) REFERENCES " + FlowManager.getTableName(NearestStation.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`workHours_filial_id`) REFERENCES " + FlowManager.getTableName(WorkHours.class) + "(`filial_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  /**
   * Looks up each column by name, so the cursor may hold any subset of columns in any order. A
   * column that is missing (index -1) or NULL sets the field to null, except for Booleans, where
   * the converter decides. A non-null reference key triggers one extra single-row query, so one
   * row can cost up to three more queries.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, Filial model) {
    // getColumnIndex returns -1 when the cursor lacks the column; checking that before isNull
    // keeps isNull from being called with an invalid index.
    int index_filial_id = cursor.getColumnIndex("filial_id");
    if(index_filial_id != -1 && !cursor.isNull(index_filial_id)) {
      model.filial_id = cursor.getString(index_filial_id);
    } else {
      model.filial_id = null;
    }
    int index_name = cursor.getColumnIndex("name");
    if(index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    } else {
      model.name = null;
    }
    int index_name_primary = cursor.getColumnIndex("name_primary");
    if(index_name_primary != -1 && !cursor.isNull(index_name_primary)) {
      model.name_primary = cursor.getString(index_name_primary);
    } else {
      model.name_primary = null;
    }
    int index_name_extension = cursor.getColumnIndex("name_extension");
    if(index_name_extension != -1 && !cursor.isNull(index_name_extension)) {
      model.name_extension = cursor.getString(index_name_extension);
    } else {
      model.name_extension = null;
    }
    int index_name_addition = cursor.getColumnIndex("name_addition");
    if(index_name_addition != -1 && !cursor.isNull(index_name_addition)) {
      model.name_addition = cursor.getString(index_name_addition);
    } else {
      model.name_addition = null;
    }
    int index_name_description = cursor.getColumnIndex("name_description");
    if(index_name_description != -1 && !cursor.isNull(index_name_description)) {
      model.name_description = cursor.getString(index_name_description);
    } else {
      model.name_description = null;
    }
    int index_name_legal_name = cursor.getColumnIndex("name_legal_name");
    if(index_name_legal_name != -1 && !cursor.isNull(index_name_legal_name)) {
      model.name_legal_name = cursor.getString(index_name_legal_name);
    } else {
      model.name_legal_name = null;
    }
    int index_city = cursor.getColumnIndex("city");
    if(index_city != -1 && !cursor.isNull(index_city)) {
      model.city = cursor.getString(index_city);
    } else {
      model.city = null;
    }
    int index_address = cursor.getColumnIndex("address");
    if(index_address != -1 && !cursor.isNull(index_address)) {
      model.address = cursor.getString(index_address);
    } else {
      model.address = null;
    }
    int index_building_name = cursor.getColumnIndex("building_name");
    if(index_building_name != -1 && !cursor.isNull(index_building_name)) {
      model.building_name = cursor.getString(index_building_name);
    } else {
      model.building_name = null;
    }
    int index_firm_id = cursor.getColumnIndex("firm_id");
    if(index_firm_id != -1 && !cursor.isNull(index_firm_id)) {
      model.firm_id = cursor.getString(index_firm_id);
    } else {
      model.firm_id = null;
    }
    int index_aboutCompany = cursor.getColumnIndex("aboutCompany");
    if(index_aboutCompany != -1 && !cursor.isNull(index_aboutCompany)) {
      model.aboutCompany = cursor.getString(index_aboutCompany);
    } else {
      model.aboutCompany = null;
    }
    int index_has_official_answers = cursor.getColumnIndex("has_official_answers");
    if(index_has_official_answers != -1 && !cursor.isNull(index_has_official_answers)) {
      // The stored INTEGER is read with getInt and handed to the shared converter, which produces
      // the model's Boolean.
      model.has_official_answers = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_has_official_answers));
    } else {
      // Missing and NULL columns both pass null to the converter rather than assigning null
      // directly, so the converter's handling of null sets the field.
      model.has_official_answers = global_typeConverterBooleanConverter.getModelValue(null);
    }
    int index_project_id = cursor.getColumnIndex("project_id");
    if(index_project_id != -1 && !cursor.isNull(index_project_id)) {
      // getInt returns a primitive int that is boxed into the Integer field; the isNull check is
      // what keeps NULL from becoming 0.
      model.project_id = cursor.getInt(index_project_id);
    } else {
      model.project_id = null;
    }
    int index_filials_count = cursor.getColumnIndex("filials_count");
    if(index_filials_count != -1 && !cursor.isNull(index_filials_count)) {
      model.filials_count = cursor.getInt(index_filials_count);
    } else {
      model.filials_count = null;
    }
    int index_reviews_count = cursor.getColumnIndex("reviews_count");
    if(index_reviews_count != -1 && !cursor.isNull(index_reviews_count)) {
      model.reviews_count = cursor.getInt(index_reviews_count);
    } else {
      model.reviews_count = null;
    }
    int index_notices_count = cursor.getColumnIndex("notices_count");
    if(index_notices_count != -1 && !cursor.isNull(index_notices_count)) {
      model.notices_count = cursor.getInt(index_notices_count);
    } else {
      model.notices_count = null;
    }
    int index_recommendations_count = cursor.getColumnIndex("recommendations_count");
    if(index_recommendations_count != -1 && !cursor.isNull(index_recommendations_count)) {
      model.recommendations_count = cursor.getInt(index_recommendations_count);
    } else {
      model.recommendations_count = null;
    }
    int index_waiters_count = cursor.getColumnIndex("waiters_count");
    if(index_waiters_count != -1 && !cursor.isNull(index_waiters_count)) {
      model.waiters_count = cursor.getInt(index_waiters_count);
    } else {
      model.waiters_count = null;
    }
    int index_photos_count = cursor.getColumnIndex("photos_count");
    if(index_photos_count != -1 && !cursor.isNull(index_photos_count)) {
      model.photos_count = cursor.getInt(index_photos_count);
    } else {
      model.photos_count = null;
    }
    int index_owner_photos_count = cursor.getColumnIndex("owner_photos_count");
    if(index_owner_photos_count != -1 && !cursor.isNull(index_owner_photos_count)) {
      model.owner_photos_count = cursor.getInt(index_owner_photos_count);
    } else {
      model.owner_photos_count = null;
    }
    int index_public_discussions_count = cursor.getColumnIndex("public_discussions_count");
    if(index_public_discussions_count != -1 && !cursor.isNull(index_public_discussions_count)) {
      model.public_discussions_count = cursor.getInt(index_public_discussions_count);
    } else {
      model.public_discussions_count = null;
    }
    int index_private_discussions_count = cursor.getColumnIndex("private_discussions_count");
    if(index_private_discussions_count != -1 && !cursor.isNull(index_private_discussions_count)) {
      model.private_discussions_count = cursor.getInt(index_private_discussions_count);
    } else {
      model.private_discussions_count = null;
    }
    int index_official_answers_reviews_count = cursor.getColumnIndex("official_answers_reviews_count");
    if(index_official_answers_reviews_count != -1 && !cursor.isNull(index_official_answers_reviews_count)) {
      model.official_answers_reviews_count = cursor.getInt(index_official_answers_reviews_count);
    } else {
      model.official_answers_reviews_count = null;
    }
    int index_lat = cursor.getColumnIndex("lat");
    if(index_lat != -1 && !cursor.isNull(index_lat)) {
      model.lat = cursor.getDouble(index_lat);
    } else {
      model.lat = null;
    }
    int index_lon = cursor.getColumnIndex("lon");
    if(index_lon != -1 && !cursor.isNull(index_lon)) {
      model.lon = cursor.getDouble(index_lon);
    } else {
      model.lon = null;
    }
    int index_rating = cursor.getColumnIndex("rating");
    if(index_rating != -1 && !cursor.isNull(index_rating)) {
      model.rating = cursor.getDouble(index_rating);
    } else {
      model.rating = null;
    }
    int index_rating_decimal = cursor.getColumnIndex("rating_decimal");
    if(index_rating_decimal != -1 && !cursor.isNull(index_rating_decimal)) {
      model.rating_decimal = cursor.getDouble(index_rating_decimal);
    } else {
      model.rating_decimal = null;
    }
    int index_is_blocked = cursor.getColumnIndex("is_blocked");
    if(index_is_blocked != -1 && !cursor.isNull(index_is_blocked)) {
      model.is_blocked = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_is_blocked));
    } else {
      model.is_blocked = global_typeConverterBooleanConverter.getModelValue(null);
    }
    int index_is_allowed_to_show_reviews = cursor.getColumnIndex("is_allowed_to_show_reviews");
    if(index_is_allowed_to_show_reviews != -1 && !cursor.isNull(index_is_allowed_to_show_reviews)) {
      model.is_allowed_to_show_reviews = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_is_allowed_to_show_reviews));
    } else {
      model.is_allowed_to_show_reviews = global_typeConverterBooleanConverter.getModelValue(null);
    }
    int index_is_discussion_allowed = cursor.getColumnIndex("is_discussion_allowed");
    if(index_is_discussion_allowed != -1 && !cursor.isNull(index_is_discussion_allowed)) {
      model.is_discussion_allowed = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_is_discussion_allowed));
    } else {
      model.is_discussion_allowed = global_typeConverterBooleanConverter.getModelValue(null);
    }
    int index_is_about_company_allowed = cursor.getColumnIndex("is_about_company_allowed");
    if(index_is_about_company_allowed != -1 && !cursor.isNull(index_is_about_company_allowed)) {
      model.is_about_company_allowed = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_is_about_company_allowed));
    } else {
      model.is_about_company_allowed = global_typeConverterBooleanConverter.getModelValue(null);
    }
    int index_publishment = cursor.getColumnIndex("publishment");
    if(index_publishment != -1 && !cursor.isNull(index_publishment)) {
      model.publishment = cursor.getString(index_publishment);
    } else {
      model.publishment = null;
    }
    int index_is_deleted = cursor.getColumnIndex("is_deleted");
    if(index_is_deleted != -1 && !cursor.isNull(index_is_deleted)) {
      model.is_deleted = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_is_deleted));
    } else {
      model.is_deleted = global_typeConverterBooleanConverter.getModelValue(null);
    }
    int index_self_link = cursor.getColumnIndex("self_link");
    if(index_self_link != -1 && !cursor.isNull(index_self_link)) {
      model.self_link = cursor.getString(index_self_link);
    } else {
      model.self_link = null;
    }
    int index_building_id = cursor.getColumnIndex("building_id");
    if(index_building_id != -1 && !cursor.isNull(index_building_id)) {
      model.building_id = cursor.getString(index_building_id);
    } else {
      model.building_id = null;
    }
    int index_adm_div = cursor.getColumnIndex("adm_div");
    if(index_adm_div != -1 && !cursor.isNull(index_adm_div)) {
      model.adm_div = cursor.getString(index_adm_div);
    } else {
      model.adm_div = null;
    }
    int index_is_subscribed = cursor.getColumnIndex("is_subscribed");
    if(index_is_subscribed != -1 && !cursor.isNull(index_is_subscribed)) {
      model.is_subscribed = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_is_subscribed));
    } else {
      model.is_subscribed = global_typeConverterBooleanConverter.getModelValue(null);
    }
    int index_my_reviews_count = cursor.getColumnIndex("my_reviews_count");
    if(index_my_reviews_count != -1 && !cursor.isNull(index_my_reviews_count)) {
      model.my_reviews_count = cursor.getInt(index_my_reviews_count);
    } else {
      model.my_reviews_count = null;
    }
    int index_followings_reviews_count = cursor.getColumnIndex("followings_reviews_count");
    if(index_followings_reviews_count != -1 && !cursor.isNull(index_followings_reviews_count)) {
      model.followings_reviews_count = cursor.getInt(index_followings_reviews_count);
    } else {
      model.followings_reviews_count = null;
    }
    int index_distance = cursor.getColumnIndex("distance");
    if(index_distance != -1 && !cursor.isNull(index_distance)) {
      model.distance = cursor.getInt(index_distance);
    } else {
      model.distance = null;
    }
    int index_is_favorite = cursor.getColumnIndex("is_favorite");
    if(index_is_favorite != -1 && !cursor.isNull(index_is_favorite)) {
      model.is_favorite = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_is_favorite));
    } else {
      model.is_favorite = global_typeConverterBooleanConverter.getModelValue(null);
    }
    int index_is_bac = cursor.getColumnIndex("is_bac");
    if(index_is_bac != -1 && !cursor.isNull(index_is_bac)) {
      model.is_bac = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_is_bac));
    } else {
      model.is_bac = global_typeConverterBooleanConverter.getModelValue(null);
    }
    int index_prospective_bac_by = cursor.getColumnIndex("prospective_bac_by");
    if(index_prospective_bac_by != -1 && !cursor.isNull(index_prospective_bac_by)) {
      model.prospective_bac_by = cursor.getString(index_prospective_bac_by);
    } else {
      model.prospective_bac_by = null;
    }
    int index_azimuth = cursor.getColumnIndex("azimuth");
    if(index_azimuth != -1 && !cursor.isNull(index_azimuth)) {
      model.azimuth = cursor.getDouble(index_azimuth);
    } else {
      model.azimuth = null;
    }
    int index_wifi = cursor.getColumnIndex("wifi");
    if(index_wifi != -1 && !cursor.isNull(index_wifi)) {
      model.wifi = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_wifi));
    } else {
      model.wifi = global_typeConverterBooleanConverter.getModelValue(null);
    }
    int index_avg_price = cursor.getColumnIndex("avg_price");
    if(index_avg_price != -1 && !cursor.isNull(index_avg_price)) {
      model.avg_price = cursor.getInt(index_avg_price);
    } else {
      model.avg_price = null;
    }
    int index_office = cursor.getColumnIndex("office");
    if(index_office != -1 && !cursor.isNull(index_office)) {
      model.office = cursor.getString(index_office);
    } else {
      model.office = null;
    }
    int index_business_lunch = cursor.getColumnIndex("business_lunch");
    if(index_business_lunch != -1 && !cursor.isNull(index_business_lunch)) {
      model.business_lunch = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_business_lunch));
    } else {
      model.business_lunch = global_typeConverterBooleanConverter.getModelValue(null);
    }
    int index_collection_link = cursor.getColumnIndex("collection_link");
    if(index_collection_link != -1 && !cursor.isNull(index_collection_link)) {
      model.collection_link = cursor.getString(index_collection_link);
    } else {
      model.collection_link = null;
    }
    // A non-null key is used to fetch the whole BusinessAccount row by id. No wrapper reaches this
    // method, so the query does not run on a connection the caller may be holding. If querySingle
    // finds no match, the field gets whatever it returns for an empty result.
    int index_businessAccount_id = cursor.getColumnIndex("businessAccount_id");
    if(index_businessAccount_id != -1 && !cursor.isNull(index_businessAccount_id)) {
      model.businessAccount = SQLite.select()
      .from(BusinessAccount.class).where()
      .and(BusinessAccount_Table.id.eq(cursor.getInt(index_businessAccount_id)))
      .querySingle();
    } else {
      model.businessAccount = null;
    }
    int index_nearestStation_id = cursor.getColumnIndex("nearestStation_id");
    if(index_nearestStation_id != -1 && !cursor.isNull(index_nearestStation_id)) {
      // The NearestStation lookup matches its text id against the string read from position 52.
      model.nearestStation = SQLite.select()
      .from(NearestStation.class).where()
      .and(NearestStation_Table.id.eq(cursor.getString(index_nearestStation_id)))
      .querySingle();
    } else {
      model.nearestStation = null;
    }
    int index_workHours_filial_id = cursor.getColumnIndex("workHours_filial_id");
    if(index_workHours_filial_id != -1 && !cursor.isNull(index_workHours_filial_id)) {
      // WorkHours is looked up through its filial_id column with the key read from
      // workHours_filial_id.
      model.workHours = SQLite.select()
      .from(WorkHours.class).where()
      .and(WorkHours_Table.filial_id.eq(cursor.getString(index_workHours_filial_id)))
      .querySingle();
    } else {
      model.workHours = null;
    }
    // The three getters are called only for their effect on the model, since their results are
    // dropped. The same getters supply the child rows that the save, insert, update and delete
    // overrides below iterate.
    model.getAdditionalAttibutesFilial();
    model.getPhotos();
    model.getContacts();
  }

  /**
   * Counts rows matching the primary key clause, and hasData reports whether that count query
   * returned data. The query runs through the given wrapper.
   */
  @Override
  public final boolean exists(Filial model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(Filial.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Filial model) {
    // The condition is filial_id equal to the model's value, with no other columns, so identity
    // for exists, update and delete rests on that one field.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(filial_id.eq(model.filial_id));
    return clause;
  }

  /**
   * Deletes the Filial row through the base class first, then deletes each child row returned by
   * the three getters. Each list's getter is called once for the null check and again for the
   * loop. The model fields are cleared afterwards.
   */
  @Override
  public final void delete(Filial model) {
    super.delete(model);
    if (model.getAdditionalAttibutesFilial() != null) {
      for (BaseModel m : model.getAdditionalAttibutesFilial()) {
        m.delete();
      }
    }
    // Setting additionalAttibutes to null after its rows are deleted leaves the model without that
    // list. The photos and contacts fields are cleared the same way below.
    model.additionalAttibutes = null;
    if (model.getPhotos() != null) {
      for (BaseModel m : model.getPhotos()) {
        m.delete();
      }
    }
    model.photos = null;
    if (model.getContacts() != null) {
      for (BaseModel m : model.getContacts()) {
        m.delete();
      }
    }
    model.contacts = null;
  }

  /**
   * Same order as the delete above, but the wrapper is passed to the base delete and to each child
   * delete, so all of them use the caller's connection.
   */
  @Override
  public final void delete(Filial model, DatabaseWrapper wrapper) {
    super.delete(model, wrapper);
    if (model.getAdditionalAttibutesFilial() != null) {
      for (BaseModel m : model.getAdditionalAttibutesFilial()) {
        m.delete(wrapper);
      }
    }
    model.additionalAttibutes = null;
    if (model.getPhotos() != null) {
      for (BaseModel m : model.getPhotos()) {
        m.delete(wrapper);
      }
    }
    model.photos = null;
    if (model.getContacts() != null) {
      for (BaseModel m : model.getContacts()) {
        m.delete(wrapper);
      }
    }
    model.contacts = null;
  }

  /**
   * Saves the Filial row, then saves each child from the three lists with its own save. A null
   * list is skipped. The lists are not cleared or reloaded afterwards.
   */
  @Override
  public final void save(Filial model) {
    super.save(model);
    if (model.getAdditionalAttibutesFilial() != null) {
      for (BaseModel m : model.getAdditionalAttibutesFilial()) {
        m.save();
      }
    }
    if (model.getPhotos() != null) {
      for (BaseModel m : model.getPhotos()) {
        m.save();
      }
    }
    if (model.getContacts() != null) {
      for (BaseModel m : model.getContacts()) {
        m.save();
      }
    }
  }

  /**
   * Inserts the Filial row, then inserts each child row. The id returned is the base insert's
   * result for the Filial row only; the children's results are not kept. Because the insert uses
   * OR IGNORE, children are inserted whether the parent row was written or ignored.
   */
  @Override
  public final long insert(Filial model) {
    long id = super.insert(model);
    if (model.getAdditionalAttibutesFilial() != null) {
      for (BaseModel m : model.getAdditionalAttibutesFilial()) {
        m.insert();
      }
    }
    if (model.getPhotos() != null) {
      for (BaseModel m : model.getPhotos()) {
        m.insert();
      }
    }
    if (model.getContacts() != null) {
      for (BaseModel m : model.getContacts()) {
        m.insert();
      }
    }
    return id;
  }

  /**
   * Updates the Filial row by its filial_id clause, then calls update on each child from the three
   * lists. The update conflict action below is REPLACE.
   */
  @Override
  public final void update(Filial model) {
    super.update(model);
    if (model.getAdditionalAttibutesFilial() != null) {
      for (BaseModel m : model.getAdditionalAttibutesFilial()) {
        m.update();
      }
    }
    if (model.getPhotos() != null) {
      for (BaseModel m : model.getPhotos()) {
        m.update();
      }
    }
    if (model.getContacts() != null) {
      for (BaseModel m : model.getContacts()) {
        m.update();
      }
    }
  }

  /**
   * The wrapper variant of save. The base save and every child save run with the same wrapper, in
   * the same order as the save without one.
   */
  @Override
  public final void save(Filial model, DatabaseWrapper wrapper) {
    super.save(model, wrapper);
    if (model.getAdditionalAttibutesFilial() != null) {
      for (BaseModel m : model.getAdditionalAttibutesFilial()) {
        m.save(wrapper);
      }
    }
    if (model.getPhotos() != null) {
      for (BaseModel m : model.getPhotos()) {
        m.save(wrapper);
      }
    }
    if (model.getContacts() != null) {
      for (BaseModel m : model.getContacts()) {
        m.save(wrapper);
      }
    }
  }

  /**
   * Passes the wrapper to the base insert and to each child insert, and returns the base insert's
   * result unchanged.
   */
  @Override
  public final long insert(Filial model, DatabaseWrapper wrapper) {
    long id = super.insert(model, wrapper);
    if (model.getAdditionalAttibutesFilial() != null) {
      for (BaseModel m : model.getAdditionalAttibutesFilial()) {
        m.insert(wrapper);
      }
    }
    if (model.getPhotos() != null) {
      for (BaseModel m : model.getPhotos()) {
        m.insert(wrapper);
      }
    }
    if (model.getContacts() != null) {
      for (BaseModel m : model.getContacts()) {
        m.insert(wrapper);
      }
    }
    return id;
  }

  /**
   * Updates the parent and then each child through the given wrapper, following the list order of
   * the other overrides: additional attributes, photos, contacts.
   */
  @Override
  public final void update(Filial model, DatabaseWrapper wrapper) {
    super.update(model, wrapper);
    if (model.getAdditionalAttibutesFilial() != null) {
      for (BaseModel m : model.getAdditionalAttibutesFilial()) {
        m.update(wrapper);
      }
    }
    if (model.getPhotos() != null) {
      for (BaseModel m : model.getPhotos()) {
        m.update(wrapper);
      }
    }
    if (model.getContacts() != null) {
      for (BaseModel m : model.getContacts()) {
        m.update(wrapper);
      }
    }
  }

  /**
   * Returns a new Filial through its no-argument constructor, so loaded models start from that
   * constructor's field values before loadFromCursor overwrites them.
   */
  @Override
  public final Filial newInstance() {
    return new Filial();
  }

  /**
   * REPLACE lets an update that collides with another row's key remove the colliding row instead
   * of failing, which SQLite does for an OR REPLACE conflict.
   */
  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  /**
   * IGNORE matches the OR IGNORE in both insert queries, so an insert with a duplicate filial_id
   * is skipped without an error.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }
}
