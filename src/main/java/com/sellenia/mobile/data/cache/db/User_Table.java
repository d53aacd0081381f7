/*
 * Maps the User model to the SQLite table `User` for DBFlow. The static Property fields name each
 * of the 21 columns for building queries. The bind methods copy User fields into ContentValues or
 * into the positional parameters of an INSERT OR IGNORE statement, and loadFromCursor copies a
 * result row back into a User. The column order in ALL_COLUMN_PROPERTIES, the INSERT query, the
 * CREATE statement and the bind indices is the same and must stay in step. Rows are keyed by the
 * text id: an insert that collides with a stored id is ignored, while an update replaces the row.
 */
package com.sellenia.mobile.data.cache.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.DoubleProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * The adapter has no instance fields, so it holds no per-row state and one instance can serve
 * every User row.
 */
public final class User_Table extends ModelAdapter<User> {

  /**
   * Primary Key
   **/
  public static final Property<String> id = new Property<String>(User.class, "id");

  public static final Property<String> name = new Property<String>(User.class, "name");

  public static final Property<String> alias = new Property<String>(User.class, "alias");

  /**
   * Stored as REAL and bound with bindDouble; it is the only floating-point column in the table.
   */
  public static final DoubleProperty reputation = new DoubleProperty(User.class, "reputation");

  public static final IntProperty project_id = new IntProperty(User.class, "project_id");

  public static final IntProperty likes_count = new IntProperty(User.class, "likes_count");

  public static final IntProperty followers_count = new IntProperty(User.class, "followers_count");

  public static final IntProperty followings_count = new IntProperty(User.class, "followings_count");

  public static final IntProperty photos_count = new IntProperty(User.class, "photos_count");

  public static final IntProperty notices_count = new IntProperty(User.class, "notices_count");

  public static final IntProperty reviews_count = new IntProperty(User.class, "reviews_count");

  public static final IntProperty achievements_count = new IntProperty(User.class, "achievements_count");

  public static final IntProperty sex = new IntProperty(User.class, "sex");

  public static final Property<String> image = new Property<String>(User.class, "image");

  public static final IntProperty public_discussions_count = new IntProperty(User.class, "public_discussions_count");

  public static final IntProperty private_discussions_count = new IntProperty(User.class, "private_discussions_count");

  public static final Property<String> url = new Property<String>(User.class, "url");

  public static final IntProperty events = new IntProperty(User.class, "events");

  /**
   * The three Boolean columns are stored as INTEGER 1 or 0; the conversion happens in the bind
   * methods and in loadFromCursor.
   */
  public static final Property<Boolean> is_friend = new Property<Boolean>(User.class, "is_friend");

  public static final Property<Boolean> is_banned = new Property<Boolean>(User.class, "is_banned");

  public static final Property<Boolean> is_deleted = new Property<Boolean>(User.class, "is_deleted");

  /**
   * The order here matches the CREATE and INSERT column lists and the positions in
   * bindToInsertStatement: id is 1st, sex is 13th and is_deleted is 21st.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, alias, reputation, project_id, likes_count, followers_count, followings_count, photos_count, notices_count, reviews_count, achievements_count, sex, image, public_discussions_count, private_discussions_count, url, events, is_friend, is_banned, is_deleted};

  @Override
  public final Class<User> getModelClass() {
    return User.class;
  }

  @Override
  public final String getTableName() {
    // Returned with backticks so it can go into SQL as is, matching the quoting in the query
    // strings below.
    return "`User`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Brings the name into the backtick-quoted form the case labels use, so both "likes_count" and
    // "`likes_count`" resolve to likes_count.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`alias`": {
        return alias;
      }
      case "`reputation`": {
        return reputation;
      }
      case "`project_id`": {
        return project_id;
      }
      case "`likes_count`": {
        return likes_count;
      }
      case "`followers_count`": {
        return followers_count;
      }
      case "`followings_count`": {
        return followings_count;
      }
      case "`photos_count`": {
        return photos_count;
      }
      case "`notices_count`": {
        return notices_count;
      }
      case "`reviews_count`": {
        return reviews_count;
      }
      case "`achievements_count`": {
        return achievements_count;
      }
      case "`sex`": {
        return sex;
      }
      case "`image`": {
        return image;
      }
      case "`public_discussions_count`": {
        return public_discussions_count;
      }
      case "`private_discussions_count`": {
        return private_discussions_count;
      }
      case "`url`": {
        return url;
      }
      case "`events`": {
        return events;
      }
      case "`is_friend`": {
        return is_friend;
      }
      case "`is_banned`": {
        return is_banned;
      }
      case "`is_deleted`": {
        return is_deleted;
      }
      // Any name outside the 21 columns fails here instead of returning null; Java string switches
      // are case-sensitive, so "Name" also lands here.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  public User_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Returns the shared static array, not a copy, so callers must not modify it.
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, User model) {
    // Keys are unquoted column names. A null string field is stored as SQL NULL, while numeric
    // fields are written as they are.
    values.put("id", model.id != null ? model.id : null);
    values.put("name", model.name != null ? model.name : null);
    values.put("alias", model.alias != null ? model.alias : null);
    values.put("reputation", model.reputation);
    values.put("project_id", model.project_id);
    values.put("likes_count", model.likes_count);
    values.put("followers_count", model.followers_count);
    values.put("followings_count", model.followings_count);
    values.put("photos_count", model.photos_count);
    values.put("notices_count", model.notices_count);
    values.put("reviews_count", model.reviews_count);
    values.put("achievements_count", model.achievements_count);
    values.put("sex", model.sex);
    values.put("image", model.image != null ? model.image : null);
    values.put("public_discussions_count", model.public_discussions_count);
    values.put("private_discussions_count", model.private_discussions_count);
    values.put("url", model.url != null ? model.url : null);
    values.put("events", model.events);
    // Booleans are written as 1 or 0 to fit the INTEGER column; loadFromCursor reads only a stored
    // 1 back as true.
    values.put("is_friend", model.is_friend ? 1 : 0);
    values.put("is_banned", model.is_banned ? 1 : 0);
    values.put("is_deleted", model.is_deleted ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, User model) {
    // Updates write the same 21 columns as inserts, id included.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, User model, int start) {
    // Parameter positions are 1-based and offset by start. With start 0, id goes to ?1 and
    // is_deleted to ?21, which is the order of the column list in getInsertStatementQuery. A new
    // column must be added at the same position here, in ALL_COLUMN_PROPERTIES and in both query
    // strings.
    if (model.id != null) {
      statement.bindString(start + 1, model.id);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.name != null) {
      statement.bindString(start + 2, model.name);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.alias != null) {
      statement.bindString(start + 3, model.alias);
    } else {
      statement.bindNull(start + 3);
    }
    // Only reputation is bound as a double; the int counts and sex go through bindLong.
    statement.bindDouble(start + 4, model.reputation);
    statement.bindLong(start + 5, model.project_id);
    statement.bindLong(start + 6, model.likes_count);
    statement.bindLong(start + 7, model.followers_count);
    statement.bindLong(start + 8, model.followings_count);
    statement.bindLong(start + 9, model.photos_count);
    statement.bindLong(start + 10, model.notices_count);
    statement.bindLong(start + 11, model.reviews_count);
    statement.bindLong(start + 12, model.achievements_count);
    statement.bindLong(start + 13, model.sex);
    if (model.image != null) {
      statement.bindString(start + 14, model.image);
    } else {
      statement.bindNull(start + 14);
    }
    statement.bindLong(start + 15, model.public_discussions_count);
    statement.bindLong(start + 16, model.private_discussions_count);
    if (model.url != null) {
      statement.bindString(start + 17, model.url);
    } else {
      statement.bindNull(start + 17);
    }
    statement.bindLong(start + 18, model.events);
    // Booleans become 1L or 0L, the same encoding bindToInsertValues uses.
    statement.bindLong(start + 19, model.is_friend ? 1L : 0L);
    statement.bindLong(start + 20, model.is_banned ? 1L : 0L);
    statement.bindLong(start + 21, model.is_deleted ? 1L : 0L);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, User model) {
    // Offset 0 puts the model's columns at ?1 to ?21.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // With OR IGNORE, inserting an id that is already stored does nothing and keeps the existing
    // row, which agrees with getInsertOnConflictAction.
    return "INSERT OR IGNORE INTO `User`(`id`,`name`,`alias`,`reputation`,`project_id`,`likes_count`,`followers_count`,`followings_count`,`photos_count`,`notices_count`,`reviews_count`,`achievements_count`,`sex`,`image`,`public_discussions_count`,`private_discussions_count`,`url`,`events`,`is_friend`,`is_banned`,`is_deleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The text is identical to getInsertStatementQuery, so the same 21-parameter binding fits
    // both.
    return "INSERT OR IGNORE INTO `User`(`id`,`name`,`alias`,`reputation`,`project_id`,`likes_count`,`followers_count`,`followings_count`,`photos_count`,`notices_count`,`reviews_count`,`achievements_count`,`sex`,`image`,`public_discussions_count`,`private_discussions_count`,`url`,`events`,`is_friend`,`is_banned`,`is_deleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS means a change to this column list does not alter a table that already exists.
    // id is the only key column, and no other column has a default value.
    return "CREATE TABLE IF NOT EXISTS `User`(`id` TEXT,`name` TEXT,`alias` TEXT,`reputation` REAL,`project_id` INTEGER,`likes_count` INTEGER,`followers_count` INTEGER,`followings_count` INTEGER,`photos_count` INTEGER,`notices_count` INTEGER,`reviews_count` INTEGER,`achievements_count` INTEGER,`sex` INTEGER,`image` TEXT,`public_discussions_count` INTEGER,`private_discussions_count` INTEGER,`url` TEXT,`events` INTEGER,`is_friend` INTEGER,`is_banned` INTEGER,`is_deleted` INTEGER, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, User model) {
    // Each column is looked up by name, so the cursor may hold its columns in any order or only
    // some of them. An absent column (index -1) or a NULL value resets the field to null, 0 or
    // false, so every field is overwritten and nothing from a reused model survives.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getString(index_id);
    } else {
      model.id = null;
    }
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    } else {
      model.name = null;
    }
    int index_alias = cursor.getColumnIndex("alias");
    if (index_alias != -1 && !cursor.isNull(index_alias)) {
      model.alias = cursor.getString(index_alias);
    } else {
      model.alias = null;
    }
    int index_reputation = cursor.getColumnIndex("reputation");
    if (index_reputation != -1 && !cursor.isNull(index_reputation)) {
      // A NULL or missing reputation becomes 0.0, which looks the same as a stored zero.
      model.reputation = cursor.getDouble(index_reputation);
    } else {
      model.reputation = 0D;
    }
    int index_project_id = cursor.getColumnIndex("project_id");
    if (index_project_id != -1 && !cursor.isNull(index_project_id)) {
      model.project_id = cursor.getInt(index_project_id);
    } else {
      model.project_id = 0;
    }
    int index_likes_count = cursor.getColumnIndex("likes_count");
    if (index_likes_count != -1 && !cursor.isNull(index_likes_count)) {
      model.likes_count = cursor.getInt(index_likes_count);
    } else {
      model.likes_count = 0;
    }
    int index_followers_count = cursor.getColumnIndex("followers_count");
    if (index_followers_count != -1 && !cursor.isNull(index_followers_count)) {
      model.followers_count = cursor.getInt(index_followers_count);
    } else {
      model.followers_count = 0;
    }
    int index_followings_count = cursor.getColumnIndex("followings_count");
    if (index_followings_count != -1 && !cursor.isNull(index_followings_count)) {
      model.followings_count = cursor.getInt(index_followings_count);
    } else {
      model.followings_count = 0;
    }
    int index_photos_count = cursor.getColumnIndex("photos_count");
    if (index_photos_count != -1 && !cursor.isNull(index_photos_count)) {
      model.photos_count = cursor.getInt(index_photos_count);
    } else {
      model.photos_count = 0;
    }
    int index_notices_count = cursor.getColumnIndex("notices_count");
    if (index_notices_count != -1 && !cursor.isNull(index_notices_count)) {
      model.notices_count = cursor.getInt(index_notices_count);
    } else {
      model.notices_count = 0;
    }
    int index_reviews_count = cursor.getColumnIndex("reviews_count");
    if (index_reviews_count != -1 && !cursor.isNull(index_reviews_count)) {
      model.reviews_count = cursor.getInt(index_reviews_count);
    } else {
      model.reviews_count = 0;
    }
    int index_achievements_count = cursor.getColumnIndex("achievements_count");
    if (index_achievements_count != -1 && !cursor.isNull(index_achievements_count)) {
      model.achievements_count = cursor.getInt(index_achievements_count);
    } else {
      model.achievements_count = 0;
    }
    int index_sex = cursor.getColumnIndex("sex");
    if (index_sex != -1 && !cursor.isNull(index_sex)) {
      model.sex = cursor.getInt(index_sex);
    } else {
      model.sex = 0;
    }
    int index_image = cursor.getColumnIndex("image");
    if (index_image != -1 && !cursor.isNull(index_image)) {
      model.image = cursor.getString(index_image);
    } else {
      model.image = null;
    }
    int index_public_discussions_count = cursor.getColumnIndex("public_discussions_count");
    if (index_public_discussions_count != -1 && !cursor.isNull(index_public_discussions_count)) {
      model.public_discussions_count = cursor.getInt(index_public_discussions_count);
    } else {
      model.public_discussions_count = 0;
    }
    int index_private_discussions_count = cursor.getColumnIndex("private_discussions_count");
    if (index_private_discussions_count != -1 && !cursor.isNull(index_private_discussions_count)) {
      model.private_discussions_count = cursor.getInt(index_private_discussions_count);
    } else {
      model.private_discussions_count = 0;
    }
    int index_url = cursor.getColumnIndex("url");
    if (index_url != -1 && !cursor.isNull(index_url)) {
      model.url = cursor.getString(index_url);
    } else {
      model.url = null;
    }
    int index_events = cursor.getColumnIndex("events");
    if (index_events != -1 && !cursor.isNull(index_events)) {
      model.events = cursor.getInt(index_events);
    } else {
      model.events = 0;
    }
    int index_is_friend = cursor.getColumnIndex("is_friend");
    if (index_is_friend != -1 && !cursor.isNull(index_is_friend)) {
      // Only a stored 1 gives true; 0 or any other integer, such as 2, gives false.
      model.is_friend = cursor.getInt(index_is_friend) == 1;
    } else {
      model.is_friend = false;
    }
    int index_is_banned = cursor.getColumnIndex("is_banned");
    if (index_is_banned != -1 && !cursor.isNull(index_is_banned)) {
      model.is_banned = cursor.getInt(index_is_banned) == 1;
    } else {
      model.is_banned = false;
    }
    int index_is_deleted = cursor.getColumnIndex("is_deleted");
    if (index_is_deleted != -1 && !cursor.isNull(index_is_deleted)) {
      model.is_deleted = cursor.getInt(index_is_deleted) == 1;
    } else {
      model.is_deleted = false;
    }
  }

  @Override
  public final boolean exists(User model, DatabaseWrapper wrapper) {
    // Runs a count query, limited by the primary-key clause below, on the given wrapper; the
    // answer tells whether a row with this model's id is stored.
    return SQLite.selectCountOf()
    .from(User.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(User model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The key is id alone, so two User objects with the same id refer to the same row whatever
    // their other fields hold.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final User newInstance() {
    return new User();
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // Updates replace a conflicting row outright, while inserts leave an existing row untouched.
    // Changing the data of an id that is already stored therefore takes an update rather than an
    // insert.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }
}
