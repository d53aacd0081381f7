/*
 * Maps the Photo model to the SQLite table `Photo` for DBFlow. Static column properties let
 * queries name columns, and getProperty resolves a column name back to one of them. The instance
 * methods write a Photo's fields into ContentValues or into statement positions 1 to 19, in the
 * same order as ALL_COLUMN_PROPERTIES and the INSERT column list. loadFromCursor reads a row back
 * into a Photo, running one extra query per foreign key to rebuild project and businessAccount.
 * Rows are keyed by the pair (id, filial_id); inserts skip a row whose key already exists, and
 * updates replace on conflict.
 */
package com.sellenia.mobile.data.cache.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

/**
 * Adapter between Photo objects and their table; the Date and Boolean converters it holds are also
 * reached by the static type-converted properties below.
 */
public final class Photo_Table extends ModelAdapter<Photo> {

  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<>(Photo.class, "id");

  /**
   * Primary Key
   */
  public static final Property<String> filial_id = new Property<>(Photo.class, "filial_id");

  public static final Property<String> user_id = new Property<>(Photo.class, "user_id");

  public static final Property<String> image = new Property<>(Photo.class, "image");

  public static final Property<String> comment = new Property<>(Photo.class, "comment");

  /**
   * The converter is looked up lazily through the Photo adapter registered in FlowManager, because
   * a static field cannot reach the instance field global_typeConverterDateConverter directly.
   */
  public static final TypeConvertedProperty<Long, Date> date_created = new TypeConvertedProperty<>(Photo.class, "date_created", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        // The cast holds only while the instance adapter registered for modelClass is this class;
        // any other adapter type makes it throw ClassCastException.
        Photo_Table adapter = (Photo_Table) FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterDateConverter;
      }
    });

  public static final Property<Integer> comments_count = new Property<>(Photo.class, "comments_count");

  public static final Property<Integer> likes_score = new Property<>(Photo.class, "likes_score");

  /**
   * Plain integer column copied straight from model.project_id; it is distinct from
   * project_project_id, which is filled from the related Project object.
   */
  public static final Property<Integer> project_id = new Property<>(Photo.class, "project_id");

  public static final Property<String> source = new Property<>(Photo.class, "source");

  /**
   * Foreign Key ({@link Photo#project})
   */
  public static final Property<Integer> project_project_id = new Property<>(Photo.class, "project_project_id");

  /**
   * Boolean flags such as this one are stored as integers and converted with the shared
   * BooleanConverter taken from the registered adapter.
   */
  public static final TypeConvertedProperty<Integer, Boolean> is_my = new TypeConvertedProperty<>(Photo.class, "is_my", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        Photo_Table adapter = (Photo_Table) FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterBooleanConverter;
      }
    });

  public static final TypeConvertedProperty<Integer, Boolean> is_liked = new TypeConvertedProperty<>(Photo.class, "is_liked", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        Photo_Table adapter = (Photo_Table) FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterBooleanConverter;
      }
    });

  public static final TypeConvertedProperty<Integer, Boolean> is_subscribed_to_comments = new TypeConvertedProperty<>(Photo.class, "is_subscribed_to_comments", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        Photo_Table adapter = (Photo_Table) FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterBooleanConverter;
      }
    });

  public static final TypeConvertedProperty<Integer, Boolean> is_shared = new TypeConvertedProperty<>(Photo.class, "is_shared", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        Photo_Table adapter = (Photo_Table) FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterBooleanConverter;
      }
    });

  public static final Property<String> url = new Property<>(Photo.class, "url");

  /**
   * String column copied from the model as is; the foreign key to BusinessAccount is the separate
   * integer column businessAccount_id below.
   */
  public static final Property<String> business_account_id = new Property<>(Photo.class, "business_account_id");

  /**
   * Foreign Key ({@link Photo#businessAccount})
   */
  public static final Property<Integer> businessAccount_id = new Property<>(Photo.class, "businessAccount_id");

  public static final TypeConvertedProperty<Integer, Boolean> is_temp = new TypeConvertedProperty<>(Photo.class, "is_temp", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        Photo_Table adapter = (Photo_Table) FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterBooleanConverter;
      }
    });

  /**
   * Order matters: it follows the INSERT column list and the bind positions, so id is position 1
   * and is_temp is position 19 when start is 0.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,filial_id,user_id,image,comment,date_created,comments_count,likes_score,project_id,source,project_project_id,is_my,is_liked,is_subscribed_to_comments,is_shared,url,business_account_id,businessAccount_id,is_temp};

  /**
   * Converts Date fields to and from the Long bound for date_created; set once in the constructor.
   */
  private final DateConverter global_typeConverterDateConverter;

  /**
   * Converts the five Boolean flags to and from integers; set once in the constructor.
   */
  private final BooleanConverter global_typeConverterBooleanConverter;

  /**
   * Both converters are fetched from the holder by model type; if the converter registered for
   * Date or Boolean is not of the expected class, the cast throws here when the adapter is built.
   */
  public Photo_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    global_typeConverterBooleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<Photo> getModelClass() {
    return Photo.class;
  }

  @Override
  public final String getTableName() {
    // Backtick-quoted so it can be spliced into SQL; the creation and insert queries use the same
    // quoted name.
    return "`Photo`";
  }

  /**
   * Quotes the name first, so "likes_score" and "`likes_score`" both reach the same case. Matching
   * is exact and case-sensitive: "Likes_Score" becomes "`Likes_Score`", matches nothing and ends
   * in the exception.
   */
  @Override
  public final BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`filial_id`": {
        return filial_id;
      }
      case "`user_id`": {
        return user_id;
      }
      case "`image`": {
        return image;
      }
      case "`comment`": {
        return comment;
      }
      case "`date_created`": {
        return date_created;
      }
      case "`comments_count`": {
        return comments_count;
      }
      case "`likes_score`": {
        return likes_score;
      }
      case "`project_id`": {
        return project_id;
      }
      case "`source`": {
        return source;
      }
      case "`project_project_id`": {
        return project_project_id;
      }
      case "`is_my`": {
        return is_my;
      }
      case "`is_liked`": {
        return is_liked;
      }
      case "`is_subscribed_to_comments`": {
        return is_subscribed_to_comments;
      }
      case "`is_shared`": {
        return is_shared;
      }
      case "`url`": {
        return url;
      }
      case "`business_account_id`": {
        return business_account_id;
      }
      case "`businessAccount_id`": {
        return businessAccount_id;
      }
      case "`is_temp`": {
        return is_temp;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
  }

  /**
   * Saves each related model that is set, through the same wrapper as the Photo, so the foreign
   * key columns can point at stored rows; a null project or businessAccount is skipped.
   */
  @Override
  public final void saveForeignKeys(Photo model, DatabaseWrapper wrapper) {
    if(model.project != null) {
      model.project.save(wrapper);
    }

    if(model.businessAccount != null) {
      model.businessAccount.save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Keys are unquoted column names. A null field becomes an explicit NULL value rather than a
   * missing key, so an update also clears that column.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Photo model) {
    values.put("id",model.id != null ? model.id : null);
    values.put("filial_id",model.filial_id != null ? model.filial_id : null);
    values.put("user_id",model.user_id != null ? model.user_id : null);
    values.put("image",model.image != null ? model.image : null);
    values.put("comment",model.comment != null ? model.comment : null);
    // The converter is only called for a non-null date, so it never receives null here; a missing
    // date stays NULL.
    Long refdate_created = null;
    if(model.date_created != null) {
      refdate_created =  global_typeConverterDateConverter.getDBValue(model.date_created);
    }
    values.put("date_created",refdate_created != null ? refdate_created : null);
    values.put("comments_count",model.comments_count != null ? model.comments_count : null);
    values.put("likes_score",model.likes_score != null ? model.likes_score : null);
    values.put("project_id",model.project_id != null ? model.project_id : null);
    values.put("source",model.source != null ? model.source : null);
    // The foreign key stores the related Project's project_id, not model.project_id; the two
    // columns are filled independently and can hold different values.
    if (model.project != null) {
      values.put("project_project_id", model.project.project_id);
    } else {
      values.putNull("project_project_id");
    }
    // BooleanConverter stores true as 1 and false as 0, matching the INTEGER column type.
    Integer refis_my = null;
    if(model.is_my != null) {
      refis_my =  global_typeConverterBooleanConverter.getDBValue(model.is_my);
    }
    values.put("is_my",refis_my != null ? refis_my : null);
    Integer refis_liked = null;
    if(model.is_liked != null) {
      refis_liked =  global_typeConverterBooleanConverter.getDBValue(model.is_liked);
    }
    values.put("is_liked",refis_liked != null ? refis_liked : null);
    Integer refis_subscribed_to_comments = null;
    if(model.is_subscribed_to_comments != null) {
      refis_subscribed_to_comments =  global_typeConverterBooleanConverter.getDBValue(model.is_subscribed_to_comments);
    }
    values.put("is_subscribed_to_comments",refis_subscribed_to_comments != null ? refis_subscribed_to_comments : null);
    Integer refis_shared = null;
    if(model.is_shared != null) {
      refis_shared =  global_typeConverterBooleanConverter.getDBValue(model.is_shared);
    }
    values.put("is_shared",refis_shared != null ? refis_shared : null);
    values.put("url",model.url != null ? model.url : null);
    values.put("business_account_id",model.business_account_id != null ? model.business_account_id : null);
    // Stores the related account's id; the separate string column business_account_id is not
    // consulted here.
    if (model.businessAccount != null) {
      values.put("businessAccount_id", model.businessAccount.id);
    } else {
      values.putNull("businessAccount_id");
    }
    Integer refis_temp = null;
    if(model.is_temp != null) {
      refis_temp =  global_typeConverterBooleanConverter.getDBValue(model.is_temp);
    }
    values.put("is_temp",refis_temp != null ? refis_temp : null);
  }

  /**
   * Updates bind the same column set as inserts, the key columns included, so both paths stay in
   * step.
   */
  @Override
  public final void bindToContentValues(ContentValues values, Photo model) {
    bindToInsertValues(values, model);
  }

  /**
   * Positions are 1-based and offset by start, which lets a caller bind these 19 values after its
   * own parameters. For example, with start 0, id goes to 1 and is_temp to 19; with start 2, id
   * goes to 3.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Photo model, int start) {
    if (model.id != null) {
      statement.bindString(start + 1, model.id);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.filial_id != null) {
      statement.bindString(start + 2, model.filial_id);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.user_id != null) {
      statement.bindString(start + 3, model.user_id);
    } else {
      statement.bindNull(start + 3);
    }
    if (model.image != null) {
      statement.bindString(start + 4, model.image);
    } else {
      statement.bindNull(start + 4);
    }
    if (model.comment != null) {
      statement.bindString(start + 5, model.comment);
    } else {
      statement.bindNull(start + 5);
    }
    // Converted only when present; a null date binds NULL at position start + 6.
    Long refdate_created = null;
    if(model.date_created != null) {
      refdate_created =  global_typeConverterDateConverter.getDBValue(model.date_created);
    }
    if (refdate_created != null) {
      statement.bindLong(start + 6, refdate_created);
    } else {
      statement.bindNull(start + 6);
    }
    // Integer counts are widened to long for bindLong; a null count binds NULL rather than 0.
    if (model.comments_count != null) {
      statement.bindLong(start + 7, model.comments_count);
    } else {
      statement.bindNull(start + 7);
    }
    if (model.likes_score != null) {
      statement.bindLong(start + 8, model.likes_score);
    } else {
      statement.bindNull(start + 8);
    }
    if (model.project_id != null) {
      statement.bindLong(start + 9, model.project_id);
    } else {
      statement.bindNull(start + 9);
    }
    if (model.source != null) {
      statement.bindString(start + 10, model.source);
    } else {
      statement.bindNull(start + 10);
    }
    // Binds the related Project's project_id at position 11, which must line up with
    // `project_project_id` in the INSERT column list.
    if (model.project != null) {
      statement.bindLong(start + 11, model.project.project_id);
    } else {
      statement.bindNull(start + 11);
    }
    Integer refis_my = null;
    if(model.is_my != null) {
      refis_my =  global_typeConverterBooleanConverter.getDBValue(model.is_my);
    }
    if (refis_my != null) {
      statement.bindLong(start + 12, refis_my);
    } else {
      statement.bindNull(start + 12);
    }
    Integer refis_liked = null;
    if(model.is_liked != null) {
      refis_liked =  global_typeConverterBooleanConverter.getDBValue(model.is_liked);
    }
    if (refis_liked != null) {
      statement.bindLong(start + 13, refis_liked);
    } else {
      statement.bindNull(start + 13);
    }
    Integer refis_subscribed_to_comments = null;
    if(model.is_subscribed_to_comments != null) {
      refis_subscribed_to_comments =  global_typeConverterBooleanConverter.getDBValue(model.is_subscribed_to_comments);
    }
    if (refis_subscribed_to_comments != null) {
      statement.bindLong(start + 14, refis_subscribed_to_comments);
    } else {
      statement.bindNull(start + 14);
    }
    Integer refis_shared = null;
    if(model.is_shared != null) {
      refis_shared =  global_typeConverterBooleanConverter.getDBValue(model.is_shared);
    }
    if (refis_shared != null) {
      statement.bindLong(start + 15, refis_shared);
    } else {
      statement.bindNull(start + 15);
    }
    if (model.url != null) {
      statement.bindString(start + 16, model.url);
    } else {
      statement.bindNull(start + 16);
    }
    if (model.business_account_id != null) {
      statement.bindString(start + 17, model.business_account_id);
    } else {
      statement.bindNull(start + 17);
    }
    // Binds the related account's id at position 18, the `businessAccount_id` slot of the INSERT
    // column list.
    if (model.businessAccount != null) {
      statement.bindLong(start + 18, model.businessAccount.id);
    } else {
      statement.bindNull(start + 18);
    }
    // Last slot: with start 0 this fills the 19th and final placeholder.
    Integer refis_temp = null;
    if(model.is_temp != null) {
      refis_temp =  global_typeConverterBooleanConverter.getDBValue(model.is_temp);
    }
    if (refis_temp != null) {
      statement.bindLong(start + 19, refis_temp);
    } else {
      statement.bindNull(start + 19);
    }
  }

  /**
   * Uses offset 0 so positions 1 to 19 match the placeholders of getInsertStatementQuery exactly.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, Photo model) {
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * OR IGNORE means that inserting a Photo whose (id, filial_id) pair is already stored changes
   * nothing and raises no error, in line with getInsertOnConflictAction.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR IGNORE INTO `Photo`(`id`,`filial_id`,`user_id`,`image`,`comment`,`date_created`,`comments_count`,`likes_score`,`project_id`,`source`,`project_project_id`,`is_my`,`is_liked`,`is_subscribed_to_comments`,`is_shared`,`url`,`business_account_id`,`businessAccount_id`,`is_temp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Same text as the insert query, so precompiled and one-off inserts behave alike on key
   * conflicts.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `Photo`(`id`,`filial_id`,`user_id`,`image`,`comment`,`date_created`,`comments_count`,`likes_score`,`project_id`,`source`,`project_project_id`,`is_my`,`is_liked`,`is_subscribed_to_comments`,`is_shared`,`url`,`business_account_id`,`businessAccount_id`,`is_temp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * The primary key spans two columns, so only the pair must be unique. The referenced table names
   * come from FlowManager when the query is built, so Project and BusinessAccount must be
   * registered first. NO ACTION means Photo rows are not changed when a referenced row is updated
   * or deleted.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Photo`(`id` TEXT,`filial_id` TEXT,`user_id` TEXT,`image` TEXT,`comment` TEXT,`date_created` TEXT,`comments_count` INTEGER,`likes_score` INTEGER,`project_id` INTEGER,`source` TEXT,`project_project_id` INTEGER,`is_my` INTEGER,`is_liked` INTEGER,`is_subscribed_to_comments` INTEGER,`is_shared` INTEGER,`url` TEXT,`business_account_id` TEXT,`businessAccount_id` INTEGER,`is_temp` INTEGER, PRIMARY KEY(`id`,`filial_id`), FOREIGN KEY(`project_project_id`) REFERENCES " + FlowManager.getTableName(Project.class) + "(`project_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`businessAccount_id`) REFERENCES " + FlowManager.getTableName(BusinessAccount.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  /**
   * Each column is found by name, so the cursor may hold a subset or a different order. A column
   * that is absent (index -1) or SQL NULL sets the field to null, or to the converter's result for
   * null, so fields are overwritten rather than left as they were.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, Photo model) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getString(index_id);
    } else {
      model.id = null;
    }
    int index_filial_id = cursor.getColumnIndex("filial_id");
    if(index_filial_id != -1 && !cursor.isNull(index_filial_id)) {
      model.filial_id = cursor.getString(index_filial_id);
    } else {
      model.filial_id = null;
    }
    int index_user_id = cursor.getColumnIndex("user_id");
    if(index_user_id != -1 && !cursor.isNull(index_user_id)) {
      model.user_id = cursor.getString(index_user_id);
    } else {
      model.user_id = null;
    }
    int index_image = cursor.getColumnIndex("image");
    if(index_image != -1 && !cursor.isNull(index_image)) {
      model.image = cursor.getString(index_image);
    } else {
      model.image = null;
    }
    int index_comment = cursor.getColumnIndex("comment");
    if(index_comment != -1 && !cursor.isNull(index_comment)) {
      model.comment = cursor.getString(index_comment);
    } else {
      model.comment = null;
    }
    int index_date_created = cursor.getColumnIndex("date_created");
    if(index_date_created != -1 && !cursor.isNull(index_date_created)) {
      // Reads the stored number as a long and turns it back into a Date through the same converter
      // used when binding.
      model.date_created = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_date_created));
    } else {
      // Passes null to the converter, so the converter decides what a missing date becomes.
      model.date_created = global_typeConverterDateConverter.getModelValue(null);
    }
    int index_comments_count = cursor.getColumnIndex("comments_count");
    if(index_comments_count != -1 && !cursor.isNull(index_comments_count)) {
      model.comments_count = cursor.getInt(index_comments_count);
    } else {
      model.comments_count = null;
    }
    int index_likes_score = cursor.getColumnIndex("likes_score");
    if(index_likes_score != -1 && !cursor.isNull(index_likes_score)) {
      model.likes_score = cursor.getInt(index_likes_score);
    } else {
      model.likes_score = null;
    }
    int index_project_id = cursor.getColumnIndex("project_id");
    if(index_project_id != -1 && !cursor.isNull(index_project_id)) {
      model.project_id = cursor.getInt(index_project_id);
    } else {
      model.project_id = null;
    }
    int index_source = cursor.getColumnIndex("source");
    if(index_source != -1 && !cursor.isNull(index_source)) {
      model.source = cursor.getString(index_source);
    } else {
      model.source = null;
    }
    int index_project_project_id = cursor.getColumnIndex("project_project_id");
    if(index_project_project_id != -1 && !cursor.isNull(index_project_project_id)) {
      // Runs a separate query per row to load the Project whose project_id equals the stored key.
      // If no such Project exists, querySingle yields null, so model.project can be null even
      // though the column held a value.
      model.project = SQLite.select()
          .from(Project.class)
          .where(Project_Table.project_id.eq(cursor.getInt(index_project_project_id)))
          .querySingle();
    } else {
      model.project = null;
    }
    int index_is_my = cursor.getColumnIndex("is_my");
    if(index_is_my != -1 && !cursor.isNull(index_is_my)) {
      // A stored 1 or 0 is turned back into a Boolean by the same converter that wrote it.
      model.is_my = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_is_my));
    } else {
      model.is_my = global_typeConverterBooleanConverter.getModelValue(null);
    }
    int index_is_liked = cursor.getColumnIndex("is_liked");
    if(index_is_liked != -1 && !cursor.isNull(index_is_liked)) {
      model.is_liked = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_is_liked));
    } else {
      model.is_liked = global_typeConverterBooleanConverter.getModelValue(null);
    }
    int index_is_subscribed_to_comments = cursor.getColumnIndex("is_subscribed_to_comments");
    if(index_is_subscribed_to_comments != -1 && !cursor.isNull(index_is_subscribed_to_comments)) {
      model.is_subscribed_to_comments = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_is_subscribed_to_comments));
    } else {
      model.is_subscribed_to_comments = global_typeConverterBooleanConverter.getModelValue(null);
    }
    int index_is_shared = cursor.getColumnIndex("is_shared");
    if(index_is_shared != -1 && !cursor.isNull(index_is_shared)) {
      model.is_shared = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_is_shared));
    } else {
      model.is_shared = global_typeConverterBooleanConverter.getModelValue(null);
    }
    int index_url = cursor.getColumnIndex("url");
    if(index_url != -1 && !cursor.isNull(index_url)) {
      model.url = cursor.getString(index_url);
    } else {
      model.url = null;
    }
    int index_business_account_id = cursor.getColumnIndex("business_account_id");
    if(index_business_account_id != -1 && !cursor.isNull(index_business_account_id)) {
      model.business_account_id = cursor.getString(index_business_account_id);
    } else {
      model.business_account_id = null;
    }
    int index_businessAccount_id = cursor.getColumnIndex("businessAccount_id");
    if(index_businessAccount_id != -1 && !cursor.isNull(index_businessAccount_id)) {
      // A second per-row query, this time matching BusinessAccount.id to the stored integer, so
      // loading n rows can cost up to 2n extra queries.
      model.businessAccount = SQLite.select()
          .from(BusinessAccount.class)
          .where(BusinessAccount_Table.id.eq(cursor.getInt(index_businessAccount_id)))
          .querySingle();
    } else {
      model.businessAccount = null;
    }
    int index_is_temp = cursor.getColumnIndex("is_temp");
    if(index_is_temp != -1 && !cursor.isNull(index_is_temp)) {
      model.is_temp = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_is_temp));
    } else {
      model.is_temp = global_typeConverterBooleanConverter.getModelValue(null);
    }
  }

  /**
   * Counts rows that match both key columns of the model; only the pair, not the other fields,
   * decides existence.
   */
  @Override
  public final boolean exists(Photo model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(Photo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Both key parts are joined with AND, so a row with the same id but another filial_id does not
   * match.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(Photo model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(filial_id.eq(model.filial_id));
    return clause;
  }

  /**
   * Returns an empty Photo that loadFromCursor then fills field by field.
   */
  @Override
  public final Photo newInstance() {
    return new Photo();
  }

  /**
   * On an update that collides with another row's key, SQLite deletes the conflicting row and
   * writes this one.
   */
  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  /**
   * Matches the OR IGNORE in the insert queries: a duplicate key is skipped and the stored row is
   * kept.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }
}
