/*
 * Maps Project objects to and from the SQLite table `Project` for the DBFlow library. The static
 * Property fields name each of the twenty columns and are used to build typed queries, and
 * getProperty resolves a column name back to one of them. Writes go from a Project through
 * bindToInsertValues or bindToInsertStatement, which both lay the columns out in the order of the
 * INSERT text; reads go from a Cursor through loadFromCursor. The four boolean columns use a
 * BooleanConverter that the constructor takes from the database holder, so an instance must be
 * registered with FlowManager before those converted properties can resolve their converter.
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
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Rows are keyed by project_id alone. Inserts that hit an existing key are skipped, and updates
 * replace the row, as set by the two conflict-action methods at the end of the class.
 */
public final class Project_Table extends ModelAdapter<Project> {
  /**
   * The project identifier
   */
  public static final Property<Integer> project_id = new Property<>(Project.class, "project_id");

  /**
   * The project name
   */
  public static final Property<String> name = new Property<>(Project.class, "name");

  /**
   * The project code
   */
  public static final Property<String> code = new Property<>(Project.class, "code");

  /**
   * The project timeZone
   */
  public static final Property<String> timezone = new Property<>(Project.class, "timezone");

  /**
   * The project language
   */
  public static final Property<String> language = new Property<>(Project.class, "language");

  /**
   * Number branches project
   */
  public static final Property<Integer> filials_count = new Property<>(Project.class, "filials_count");

  /**
   * The number of reviews
   */
  public static final Property<Integer> reviews_count = new Property<>(Project.class, "reviews_count");

  /**
   * The number of users
   */
  public static final Property<Integer> users_count = new Property<>(Project.class, "users_count");

  public static final Property<String> citizen = new Property<>(Project.class, "citizen");

  public static final Property<String> image = new Property<>(Project.class, "image");

  /**
   * The icon for the project
   */
  public static final Property<String> icon = new Property<>(Project.class, "icon");

  /**
   * Whether the project blog is enabled
   */
  public static final TypeConvertedProperty<Integer, Boolean> is_blog_enabled = new TypeConvertedProperty<Integer, Boolean>(Project.class, "is_blog_enabled", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    // Resolves the converter when a query needs it, not at field initialisation, because these
    // static fields exist before any adapter instance holds a converter.
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      // Casts whatever adapter FlowManager holds for the model class, so this throws
      // ClassCastException if that adapter is not a Project_Table; the three other boolean
      // properties below repeat the same lookup.
      Project_Table adapter = (Project_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.booleanConverter;
    }
  });

  /**
   * Whether project topics are enabled
   */
  public static final TypeConvertedProperty<Integer, Boolean> is_topics_enabled = new TypeConvertedProperty<Integer, Boolean>(Project.class, "is_topics_enabled", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Project_Table adapter = (Project_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.booleanConverter;
    }
  });

  public static final Property<String> self_link = new Property<>(Project.class, "self_link");

  /**
   * Longitude geocenter project
   */
  public static final Property<String> lon = new Property<>(Project.class, "lon");

  /**
   * Latitude geocenter project
   */
  public static final Property<String> lat = new Property<>(Project.class, "lat");

  /**
   * Map zoom
   */
  public static final Property<Integer> zoom = new Property<>(Project.class, "zoom");

  /**
   * Project search
   */
  public static final TypeConvertedProperty<Integer, Boolean> is_search_project = new TypeConvertedProperty<Integer, Boolean>(Project.class, "is_search_project", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Project_Table adapter = (Project_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.booleanConverter;
    }
  });

  /**
   * Own project
   */
  public static final TypeConvertedProperty<Integer, Boolean> is_user_project = new TypeConvertedProperty<Integer, Boolean>(Project.class, "is_user_project", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Project_Table adapter = (Project_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.booleanConverter;
    }
  });

  /**
   * The time zone offset
   */
  public static final Property<Integer> timezone_offset = new Property<>(Project.class, "timezone_offset");

  /**
   * This order matches the column order of the INSERT and CREATE statements and the bind indexes 1
   * to 20 in bindToInsertStatement, so adding or moving a column means changing all four together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{project_id, name, code, timezone, language, filials_count, reviews_count, users_count, citizen, image, icon, is_blog_enabled, is_topics_enabled, self_link, lon, lat, zoom, is_search_project, is_user_project, timezone_offset};

  /**
   * Shared by all four boolean columns in both directions: getDBValue on write and getModelValue
   * on read.
   */
  private final BooleanConverter booleanConverter;

  public Project_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    TypeConverter typeConverter;

    // Takes the converter registered for Boolean on the holder; the cast throws ClassCastException
    // if that registration is some other TypeConverter.
    typeConverter = holder.getTypeConverterForClass(Boolean.class);
    booleanConverter = (BooleanConverter)typeConverter;

  }

  /**
   * Returned already quoted with backticks, the same form the SQL strings below use.
   */
  @Override
  public final Class<Project> getModelClass() {
    return Project.class;
  }

  @Override
  public final String getTableName() {
    return "`Project`";
  }

  /**
   * Reverse lookup from a column name to its static property, covering the same twenty columns as
   * ALL_COLUMN_PROPERTIES.
   */
  @Override
  public final BaseProperty getProperty(String columnName) {
    // quoteIfNeeded adds backticks unless they are already present, so both zoom and `zoom` reach
    // the `zoom` case; the switch compares strings exactly, so a differently cased name such as
    // Zoom is not matched.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`project_id`": {
        return project_id;
      }
      case "`name`": {
        return name;
      }
      case "`code`": {
        return code;
      }
      case "`timezone`": {
        return timezone;
      }
      case "`language`": {
        return language;
      }
      case "`filials_count`": {
        return filials_count;
      }
      case "`reviews_count`": {
        return reviews_count;
      }
      case "`users_count`": {
        return users_count;
      }
      case "`citizen`": {
        return citizen;
      }
      case "`image`": {
        return image;
      }
      case "`icon`": {
        return icon;
      }
      case "`is_blog_enabled`": {
        return is_blog_enabled;
      }
      case "`is_topics_enabled`": {
        return is_topics_enabled;
      }
      case "`self_link`": {
        return self_link;
      }
      case "`lon`": {
        return lon;
      }
      case "`lat`": {
        return lat;
      }
      case "`zoom`": {
        return zoom;
      }
      case "`is_search_project`": {
        return is_search_project;
      }
      case "`is_user_project`": {
        return is_user_project;
      }
      case "`timezone_offset`": {
        return timezone_offset;
      }
      // Any name outside these twenty columns, including a column of another table, throws here
      // rather than returning null.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Fills ContentValues keyed by bare column names (no backticks) for every column, putting null
   * for a null field so that column is written as NULL rather than left out.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Project model) {
    Integer project_id;
    // Values pass through unchanged, null included; only the four boolean columns below need
    // conversion.
    project_id = model.project_id != null ? model.project_id : null;
    values.put("project_id", project_id);
    String name;
    name = model.name != null ? model.name : null;
    values.put("name", name);
    String code;
    code = model.code != null ? model.code : null;
    values.put("code", code);
    String timezone;
    timezone = model.timezone != null ? model.timezone : null;
    values.put("timezone", timezone);
    String language;
    language = model.language != null ? model.language : null;
    values.put("language", language);
    Integer filials_count;
    filials_count = model.filials_count != null ? model.filials_count : null;
    values.put("filials_count", filials_count);
    Integer reviews_count;
    reviews_count = model.reviews_count != null ? model.reviews_count : null;
    values.put("reviews_count", reviews_count);
    Integer users_count;
    users_count = model.users_count != null ? model.users_count : null;
    values.put("users_count", users_count);
    String citizen;
    citizen = model.citizen != null ? model.citizen : null;
    values.put("citizen", citizen);
    String image;
    image = model.image != null ? model.image : null;
    values.put("image", image);
    String icon;
    icon = model.icon != null ? model.icon : null;
    values.put("icon", icon);
    Integer is_blog_enabled;
    // Starts as null so a null Boolean stays NULL in the database; otherwise the converter turns
    // it into an Integer, and DBFlow's BooleanConverter gives 1 for true and 0 for false.
    is_blog_enabled = null;
    Boolean modelis_blog_enabled = model.is_blog_enabled;
    if (modelis_blog_enabled != null) {
      is_blog_enabled = booleanConverter.getDBValue(modelis_blog_enabled);
    }
    is_blog_enabled = is_blog_enabled != null ? is_blog_enabled : null;
    values.put("is_blog_enabled", is_blog_enabled);
    Integer is_topics_enabled;
    is_topics_enabled = null;
    Boolean modelis_topics_enabled = model.is_topics_enabled;
    if (modelis_topics_enabled != null) {
      is_topics_enabled = booleanConverter.getDBValue(modelis_topics_enabled);
    }
    is_topics_enabled = is_topics_enabled != null ? is_topics_enabled : null;
    values.put("is_topics_enabled", is_topics_enabled);
    String self_link;
    self_link = model.self_link != null ? model.self_link : null;
    values.put("self_link", self_link);
    String lon;
    lon = model.lon != null ? model.lon : null;
    values.put("lon", lon);
    String lat;
    lat = model.lat != null ? model.lat : null;
    values.put("lat", lat);
    Integer zoom;
    zoom = model.zoom != null ? model.zoom : null;
    values.put("zoom", zoom);
    Integer is_search_project;
    is_search_project = null;
    Boolean modelis_search_project = model.is_search_project;
    if (modelis_search_project != null) {
      is_search_project = booleanConverter.getDBValue(modelis_search_project);
    }
    is_search_project = is_search_project != null ? is_search_project : null;
    values.put("is_search_project", is_search_project);
    Integer is_user_project;
    is_user_project = null;
    Boolean modelis_user_project = model.is_user_project;
    if (modelis_user_project != null) {
      is_user_project = booleanConverter.getDBValue(modelis_user_project);
    }
    is_user_project = is_user_project != null ? is_user_project : null;
    values.put("is_user_project", is_user_project);
    Integer timezone_offset;
    timezone_offset = model.timezone_offset != null ? model.timezone_offset : null;
    values.put("timezone_offset", timezone_offset);
  }

  /**
   * Updates reuse the insert mapping, so update values also carry project_id and every other
   * column, nulls included.
   */
  @Override
  public final void bindToContentValues(ContentValues values, Project model) {
    bindToInsertValues(values, model);
  }

  /**
   * Binds the twenty columns to positional parameters start+1 to start+20 in the order of
   * getInsertStatementQuery; start lets a caller put these after other parameters, e.g. start 3
   * puts project_id at 4 and timezone_offset at 23.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Project model, int start) {
    // Each column binds its value when present and NULL otherwise, so every one of the twenty
    // positions gets a binding; Integer fields use bindLong and String fields use bindString.
    if (model.project_id != null) {
    statement.bindLong(1 + start, model.project_id);
    } else {
    statement.bindNull(1 + start);
    }
    if (model.name != null) {
    statement.bindString(2 + start, model.name);
    } else {
    statement.bindNull(2 + start);
    }
    if (model.code != null) {
    statement.bindString(3 + start, model.code);
    } else {
    statement.bindNull(3 + start);
    }
    if (model.timezone != null) {
    statement.bindString(4 + start, model.timezone);
    } else {
    statement.bindNull(4 + start);
    }
    if (model.language != null) {
    statement.bindString(5 + start, model.language);
    } else {
    statement.bindNull(5 + start);
    }
    if (model.filials_count != null) {
    statement.bindLong(6 + start, model.filials_count);
    } else {
    statement.bindNull(6 + start);
    }
    if (model.reviews_count != null) {
    statement.bindLong(7 + start, model.reviews_count);
    } else {
    statement.bindNull(7 + start);
    }
    if (model.users_count != null) {
    statement.bindLong(8 + start, model.users_count);
    } else {
    statement.bindNull(8 + start);
    }
    if (model.citizen != null) {
    statement.bindString(9 + start, model.citizen);
    } else {
    statement.bindNull(9 + start);
    }
    if (model.image != null) {
    statement.bindString(10 + start, model.image);
    } else {
    statement.bindNull(10 + start);
    }
    if (model.icon != null) {
    statement.bindString(11 + start, model.icon);
    } else {
    statement.bindNull(11 + start);
    }
    // Same Boolean-to-Integer conversion as in bindToInsertValues, then bound as a long; e.g.
    // is_blog_enabled false becomes 0 at position start+12.
    Integer is_blog_enabled;
    is_blog_enabled = null;
    Boolean modelis_blog_enabled = model.is_blog_enabled;
    if (modelis_blog_enabled != null) {
    is_blog_enabled = booleanConverter.getDBValue(modelis_blog_enabled);
    }
    if (is_blog_enabled != null) {
    statement.bindLong(12 + start, is_blog_enabled);
    } else {
    statement.bindNull(12 + start);
    }
    Integer is_topics_enabled;
    is_topics_enabled = null;
    Boolean modelis_topics_enabled = model.is_topics_enabled;
    if (modelis_topics_enabled != null) {
    is_topics_enabled = booleanConverter.getDBValue(modelis_topics_enabled);
    }
    if (is_topics_enabled != null) {
    statement.bindLong(13 + start, is_topics_enabled);
    } else {
    statement.bindNull(13 + start);
    }
    if (model.self_link != null) {
    statement.bindString(14 + start, model.self_link);
    } else {
    statement.bindNull(14 + start);
    }
    if (model.lon != null) {
    statement.bindString(15 + start, model.lon);
    } else {
    statement.bindNull(15 + start);
    }
    if (model.lat != null) {
    statement.bindString(16 + start, model.lat);
    } else {
    statement.bindNull(16 + start);
    }
    if (model.zoom != null) {
    statement.bindLong(17 + start, model.zoom);
    } else {
    statement.bindNull(17 + start);
    }
    Integer is_search_project;
    is_search_project = null;
    Boolean modelis_search_project = model.is_search_project;
    if (modelis_search_project != null) {
    is_search_project = booleanConverter.getDBValue(modelis_search_project);
    }
    if (is_search_project != null) {
    statement.bindLong(18 + start, is_search_project);
    } else {
    statement.bindNull(18 + start);
    }
    Integer is_user_project;
    is_user_project = null;
    Boolean modelis_user_project = model.is_user_project;
    if (modelis_user_project != null) {
    is_user_project = booleanConverter.getDBValue(modelis_user_project);
    }
    if (is_user_project != null) {
    statement.bindLong(19 + start, is_user_project);
    } else {
    statement.bindNull(19 + start);
    }
    // Last of the twenty positions; a new column would go at start+21 and needs a matching
    // placeholder in the insert text.
    if (model.timezone_offset != null) {
    statement.bindLong(20 + start, model.timezone_offset);
    } else {
    statement.bindNull(20 + start);
    }
  }

  /**
   * Binds from the first parameter, which fits the statement returned by
   * getCompiledStatementQuery.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, Project model) {
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * OR IGNORE matches getInsertOnConflictAction, and the twenty placeholders line up with the
   * twenty binds in bindToInsertStatement.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR IGNORE INTO `Project`(`project_id`,`name`,`code`,`timezone`,`language`,`filials_count`,`reviews_count`,`users_count`,`citizen`,`image`,`icon`,`is_blog_enabled`,`is_topics_enabled`,`self_link`,`lon`,`lat`,`zoom`,`is_search_project`,`is_user_project`,`timezone_offset`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Same text as the insert query, so compiled and uncompiled inserts share one column order and
   * the same ignore-on-conflict behaviour.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `Project`(`project_id`,`name`,`code`,`timezone`,`language`,`filials_count`,`reviews_count`,`users_count`,`citizen`,`image`,`icon`,`is_blog_enabled`,`is_topics_enabled`,`self_link`,`lon`,`lat`,`zoom`,`is_search_project`,`is_user_project`,`timezone_offset`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * The boolean columns are stored as INTEGER, lon and lat as TEXT, and project_id is the only
   * primary key; IF NOT EXISTS leaves an existing table untouched even if its columns differ.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Project`(`project_id` INTEGER,`name` TEXT,`code` TEXT,`timezone` TEXT,`language` TEXT,`filials_count` INTEGER,`reviews_count` INTEGER,`users_count` INTEGER,`citizen` TEXT,`image` TEXT,`icon` TEXT,`is_blog_enabled` INTEGER,`is_topics_enabled` INTEGER,`self_link` TEXT,`lon` TEXT,`lat` TEXT,`zoom` INTEGER,`is_search_project` INTEGER,`is_user_project` INTEGER,`timezone_offset` INTEGER, PRIMARY KEY(`project_id`));";
  }

  /**
   * Looks each column up by name, so the cursor's column order does not matter. A column missing
   * from the cursor (index -1) or holding NULL sets the field to null, so loading from a partial
   * projection clears every field that was not selected instead of keeping its earlier value.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, Project model) {
    int index_project_id = cursor.getColumnIndex("project_id");
    if (index_project_id != -1 && !cursor.isNull(index_project_id)) {
      model.project_id = cursor.getInt(index_project_id);
    } else {
      model.project_id = null;
    }
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    } else {
      model.name = null;
    }
    int index_code = cursor.getColumnIndex("code");
    if (index_code != -1 && !cursor.isNull(index_code)) {
      model.code = cursor.getString(index_code);
    } else {
      model.code = null;
    }
    int index_timezone = cursor.getColumnIndex("timezone");
    if (index_timezone != -1 && !cursor.isNull(index_timezone)) {
      model.timezone = cursor.getString(index_timezone);
    } else {
      model.timezone = null;
    }
    int index_language = cursor.getColumnIndex("language");
    if (index_language != -1 && !cursor.isNull(index_language)) {
      model.language = cursor.getString(index_language);
    } else {
      model.language = null;
    }
    int index_filials_count = cursor.getColumnIndex("filials_count");
    if (index_filials_count != -1 && !cursor.isNull(index_filials_count)) {
      model.filials_count = cursor.getInt(index_filials_count);
    } else {
      model.filials_count = null;
    }
    int index_reviews_count = cursor.getColumnIndex("reviews_count");
    if (index_reviews_count != -1 && !cursor.isNull(index_reviews_count)) {
      model.reviews_count = cursor.getInt(index_reviews_count);
    } else {
      model.reviews_count = null;
    }
    int index_users_count = cursor.getColumnIndex("users_count");
    if (index_users_count != -1 && !cursor.isNull(index_users_count)) {
      model.users_count = cursor.getInt(index_users_count);
    } else {
      model.users_count = null;
    }
    int index_citizen = cursor.getColumnIndex("citizen");
    if (index_citizen != -1 && !cursor.isNull(index_citizen)) {
      model.citizen = cursor.getString(index_citizen);
    } else {
      model.citizen = null;
    }
    int index_image = cursor.getColumnIndex("image");
    if (index_image != -1 && !cursor.isNull(index_image)) {
      model.image = cursor.getString(index_image);
    } else {
      model.image = null;
    }
    int index_icon = cursor.getColumnIndex("icon");
    if (index_icon != -1 && !cursor.isNull(index_icon)) {
      model.icon = cursor.getString(index_icon);
    } else {
      model.icon = null;
    }
    int index_is_blog_enabled = cursor.getColumnIndex("is_blog_enabled");
    if (index_is_blog_enabled != -1 && !cursor.isNull(index_is_blog_enabled)) {
      // The stored integer goes through the converter; with DBFlow's BooleanConverter 1 reads back
      // as true and any other integer as false.
      model.is_blog_enabled = booleanConverter.getModelValue(cursor.getInt(index_is_blog_enabled));
    } else {
      // A missing or NULL value is still handed to the converter rather than set to null directly,
      // so the converter decides what an absent boolean becomes.
      model.is_blog_enabled = booleanConverter.getModelValue(null);
    }
    int index_is_topics_enabled = cursor.getColumnIndex("is_topics_enabled");
    if (index_is_topics_enabled != -1 && !cursor.isNull(index_is_topics_enabled)) {
      model.is_topics_enabled = booleanConverter.getModelValue(cursor.getInt(index_is_topics_enabled));
    } else {
      model.is_topics_enabled = booleanConverter.getModelValue(null);
    }
    int index_self_link = cursor.getColumnIndex("self_link");
    if (index_self_link != -1 && !cursor.isNull(index_self_link)) {
      model.self_link = cursor.getString(index_self_link);
    } else {
      model.self_link = null;
    }
    int index_lon = cursor.getColumnIndex("lon");
    if (index_lon != -1 && !cursor.isNull(index_lon)) {
      model.lon = cursor.getString(index_lon);
    } else {
      model.lon = null;
    }
    int index_lat = cursor.getColumnIndex("lat");
    if (index_lat != -1 && !cursor.isNull(index_lat)) {
      model.lat = cursor.getString(index_lat);
    } else {
      model.lat = null;
    }
    int index_zoom = cursor.getColumnIndex("zoom");
    if (index_zoom != -1 && !cursor.isNull(index_zoom)) {
      model.zoom = cursor.getInt(index_zoom);
    } else {
      model.zoom = null;
    }
    int index_is_search_project = cursor.getColumnIndex("is_search_project");
    if (index_is_search_project != -1 && !cursor.isNull(index_is_search_project)) {
      model.is_search_project = booleanConverter.getModelValue(cursor.getInt(index_is_search_project));
    } else {
      model.is_search_project = booleanConverter.getModelValue(null);
    }
    int index_is_user_project = cursor.getColumnIndex("is_user_project");
    if (index_is_user_project != -1 && !cursor.isNull(index_is_user_project)) {
      model.is_user_project = booleanConverter.getModelValue(cursor.getInt(index_is_user_project));
    } else {
      model.is_user_project = booleanConverter.getModelValue(null);
    }
    int index_timezone_offset = cursor.getColumnIndex("timezone_offset");
    if (index_timezone_offset != -1 && !cursor.isNull(index_timezone_offset)) {
      model.timezone_offset = cursor.getInt(index_timezone_offset);
    } else {
      model.timezone_offset = null;
    }
  }

  /**
   * Runs a SELECT COUNT over the Project table filtered by the primary-key clause, so the answer
   * depends only on project_id and not on the other fields.
   */
  @Override
  public final boolean exists(Project model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(Project.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Builds the single condition project_id = model.project_id, which exists above uses as its
   * filter.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(Project model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(project_id.eq(model.project_id));
    return clause;
  }

  /**
   * Returns an empty Project for loadFromCursor to fill; each field keeps its Java default until
   * it is loaded.
   */
  @Override
  public final Project newInstance() {
    return new Project();
  }

  /**
   * An update that clashes with an existing row replaces that row.
   */
  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  /**
   * Inserting a project_id already in the table does nothing, so a plain insert of a changed
   * project keeps the old stored values.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }
}
