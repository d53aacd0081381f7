/*
 * Maps Auth objects to the SQLite table `Auth` for DBFlow. The static properties name the nine
 * columns for building queries, and getCreationQuery defines the schema with id as the primary
 * key. The bind methods copy a model's fields into ContentValues or into the nine placeholders of
 * the INSERT OR IGNORE statement, and loadFromCursor copies a row back. The properties array,
 * getProperty, the insert SQL, the binders and loadFromCursor must all name the same columns, and
 * the statement binders must follow the insert column order. exists and getPrimaryConditionClause
 * find a row by id alone.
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
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class Auth_Table extends ModelAdapter<Auth> {

  /**
   * Primary Key
   **/
  public static final IntProperty id = new IntProperty(Auth.class, "id");

  public static final Property<String> guest_token = new Property<String>(Auth.class, "guest_token");

  public static final Property<String> user_token = new Property<String>(Auth.class, "user_token");

  public static final Property<String> expired_time = new Property<String>(Auth.class, "expired_time");

  public static final Property<String> refresh_token = new Property<String>(Auth.class, "refresh_token");

  public static final Property<String> user_id = new Property<String>(Auth.class, "user_id");

  public static final Property<String> project_id = new Property<String>(Auth.class, "project_id");

  public static final Property<String> userName = new Property<String>(Auth.class, "userName");

  public static final Property<String> avatar = new Property<String>(Auth.class, "avatar");

  /**
   * Same column order as the insert SQL and the bind indexes. getAllColumnProperties hands out
   * this one shared array on every call, so a change to its contents is seen by every caller.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, guest_token, user_token, expired_time, refresh_token, user_id, project_id, userName, avatar};

  public Auth_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Auth> getModelClass() {
    return Auth.class;
  }

  @Override
  public final String getTableName() {
    return "`Auth`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Quoting first lets callers pass either a bare or a quoted name: both "userName" and
    // "`userName`" become "`userName`" and return the userName property.
    String columnClause = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnClause) {
      case "`id`":
        return id;
      case "`guest_token`":
        return guest_token;
      case "`user_token`":
        return user_token;
      case "`expired_time`":
        return expired_time;
      case "`refresh_token`":
        return refresh_token;
      case "`user_id`":
        return user_id;
      case "`project_id`":
        return project_id;
      case "`userName`":
        return userName;
      case "`avatar`":
        return avatar;
      default:
        // Matching is exact and case-sensitive, so "username" or a column of another table falls
        // through to this exception rather than returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Auth model) {
    // ContentValues keys are the bare column names, not the backtick-quoted forms used in the SQL
    // strings.
    values.put("id", model.id);
    // A null field is put as null, so the key is present and the column is written as SQL NULL
    // rather than left out.
    values.put("guest_token", (model.guest_token != null ?model.guest_token: null));
    values.put("user_token", (model.user_token != null ?model.user_token: null));
    values.put("expired_time", (model.expired_time != null ?model.expired_time: null));
    values.put("refresh_token", (model.refresh_token != null ?model.refresh_token: null));
    values.put("user_id", (model.user_id != null ?model.user_id: null));
    values.put("project_id", (model.project_id != null ?model.project_id: null));
    values.put("userName", (model.userName != null ?model.userName: null));
    values.put("avatar", (model.avatar != null ?model.avatar: null));
  }

  @Override
  public final void bindToContentValues(ContentValues values, Auth model) {
    // Updates reuse the insert mapping, so every column, including id, is written each time.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Auth model, int start) {
    // Each index is start plus the column's 1-based position in the insert column list. With start
    // 0, id binds to 1 and avatar to 9; a non-zero start shifts all nine placeholders together.
    statement.bindLong(start + 1, model.id);
    if (model.guest_token != null) {
      statement.bindString(start + 2,model.guest_token );
    } else {
      // Null strings go through bindNull, so each of the nine placeholders gets a value whichever
      // branch runs.
      statement.bindNull(start + 2 );
    }
    if (model.user_token != null) {
      statement.bindString(start + 3,model.user_token );
    } else {
      statement.bindNull(start + 3 );
    }
    if (model.expired_time != null) {
      statement.bindString(start + 4,model.expired_time );
    } else {
      statement.bindNull(start + 4 );
    }
    if (model.refresh_token != null) {
      statement.bindString(start + 5,model.refresh_token );
    } else {
      statement.bindNull(start + 5 );
    }
    if (model.user_id != null) {
      statement.bindString(start + 6,model.user_id );
    } else {
      statement.bindNull(start + 6 );
    }
    if (model.project_id != null) {
      statement.bindString(start + 7,model.project_id );
    } else {
      statement.bindNull(start + 7 );
    }
    if (model.userName != null) {
      statement.bindString(start + 8,model.userName );
    } else {
      statement.bindNull(start + 8 );
    }
    if (model.avatar != null) {
      statement.bindString(start + 9,model.avatar );
    } else {
      statement.bindNull(start + 9 );
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Auth model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // OR IGNORE matches getInsertOnConflictAction: inserting a model whose id already exists
    // leaves the stored row unchanged. For example, a second insert with id 0 keeps the first
    // row's tokens.
    return "INSERT OR IGNORE INTO `Auth`(`id`,`guest_token`,`user_token`,`expired_time`,`refresh_token`,`user_id`,`project_id`,`userName`,`avatar`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as getInsertStatementQuery and filled by the same binders, so a column change must
    // be made to both strings.
    return "INSERT OR IGNORE INTO `Auth`(`id`,`guest_token`,`user_token`,`expired_time`,`refresh_token`,`user_id`,`project_id`,`userName`,`avatar`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // id is declared INTEGER with a table-level primary key, which in SQLite makes it the rowid.
    // IF NOT EXISTS means an existing table keeps its old columns when this schema changes.
    return "CREATE TABLE IF NOT EXISTS `Auth`(`id` INTEGER,`guest_token` TEXT,`user_token` TEXT,`expired_time` TEXT,`refresh_token` TEXT,`user_id` TEXT,`project_id` TEXT,`userName` TEXT,`avatar` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Auth model) {
    // getColumnIndex gives -1 when the cursor's projection lacks the column, so a partial select
    // still loads and sets the missing fields to 0 or null.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getInt(index_id);
    } else {
      // A missing or NULL id becomes 0, so exists would then look for the row with id 0.
      model.id = 0;
    }
    int index_guest_token = cursor.getColumnIndex("guest_token");
    if(index_guest_token != -1 && !cursor.isNull(index_guest_token)) {
      model.guest_token = cursor.getString(index_guest_token);
    } else {
      // Fields are overwritten in both branches, so loading into a reused model leaves no value
      // from an earlier row.
      model.guest_token = null;
    }
    int index_user_token = cursor.getColumnIndex("user_token");
    if(index_user_token != -1 && !cursor.isNull(index_user_token)) {
      model.user_token = cursor.getString(index_user_token);
    } else {
      model.user_token = null;
    }
    int index_expired_time = cursor.getColumnIndex("expired_time");
    if(index_expired_time != -1 && !cursor.isNull(index_expired_time)) {
      model.expired_time = cursor.getString(index_expired_time);
    } else {
      model.expired_time = null;
    }
    int index_refresh_token = cursor.getColumnIndex("refresh_token");
    if(index_refresh_token != -1 && !cursor.isNull(index_refresh_token)) {
      model.refresh_token = cursor.getString(index_refresh_token);
    } else {
      model.refresh_token = null;
    }
    int index_user_id = cursor.getColumnIndex("user_id");
    if(index_user_id != -1 && !cursor.isNull(index_user_id)) {
      model.user_id = cursor.getString(index_user_id);
    } else {
      model.user_id = null;
    }
    int index_project_id = cursor.getColumnIndex("project_id");
    if(index_project_id != -1 && !cursor.isNull(index_project_id)) {
      model.project_id = cursor.getString(index_project_id);
    } else {
      model.project_id = null;
    }
    int index_userName = cursor.getColumnIndex("userName");
    if(index_userName != -1 && !cursor.isNull(index_userName)) {
      model.userName = cursor.getString(index_userName);
    } else {
      model.userName = null;
    }
    int index_avatar = cursor.getColumnIndex("avatar");
    if(index_avatar != -1 && !cursor.isNull(index_avatar)) {
      model.avatar = cursor.getString(index_avatar);
    } else {
      model.avatar = null;
    }
  }

  @Override
  public final boolean exists(Auth model, DatabaseWrapper wrapper) {
    // Counts rows whose id equals the model's id through the given wrapper. Other columns play no
    // part, so a row with the same id but different tokens still counts as existing.
    return SQLite.selectCountOf()
    .from(Auth.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Auth model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The condition uses id alone because it is the table's only primary key column.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final Auth newInstance() {
    return new Auth();
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // Updates that hit a constraint replace the conflicting row instead of failing.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Matches the OR IGNORE written into both insert queries.
    return ConflictAction.IGNORE;
  }
}
