/*
 * Maps CommonCache objects to and from a SQLite table keyed by an integer id with one text column,
 * domen, as a DBFlow ModelAdapter. Writes go through either ContentValues or a prepared statement
 * whose positional parameters follow the column order of ALL_COLUMN_PROPERTIES and the insert
 * query. Reads fill an existing model from a cursor. Existence checks and updates find the row by
 * id alone. An insert that meets an existing id is ignored, while an update replaces the row.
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

public final class CommonCache_Table extends ModelAdapter<CommonCache> {
  /**
   * Primary Key
   */
  public static final IntProperty id = new IntProperty(CommonCache.class, "id");

  public static final Property<String> domen = new Property<String>(CommonCache.class, "domen");

  /**
   * This order must match the column list in the insert query and the bind positions 1 and 2 in
   * bindToInsertStatement, so all three change together when a column is added.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,domen};

  public CommonCache_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CommonCache> getModelClass() {
    return CommonCache.class;
  }

  @Override
  public final String getTableName() {
    return "`CommonCache`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // The name is quoted first, so "id" and "`id`" reach the same case; an unknown name throws
    // instead of returning null.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`":
        return id;

      case "`domen`":
        return domen;

      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CommonCache model) {
    values.put("id", model.id);
    // A null domen is written as a SQL NULL value rather than being left out of the ContentValues.
    values.put("domen", model.domen != null ? model.domen : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, CommonCache model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CommonCache model, int start) {
    // The start value shifts every position: with start 0, id binds to parameter 1 and domen to
    // parameter 2. A null domen must be bound as NULL explicitly because bindString needs a value.
    statement.bindLong(1 + start, model.id);
    if (model.domen != null) {
      statement.bindString(2 + start, model.domen);
    } else {
      statement.bindNull(2 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CommonCache model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // OR IGNORE leaves an existing row with the same id untouched, which agrees with
    // getInsertOnConflictAction below.
    return "INSERT OR IGNORE INTO `CommonCache`(`id`,`domen`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `CommonCache`(`id`,`domen`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes running the creation again harmless.
    return "CREATE TABLE IF NOT EXISTS `CommonCache`(`id` INTEGER,`domen` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CommonCache model) {
    int index_id = cursor.getColumnIndex("id");
    // A column missing from the cursor (index -1) or holding NULL resets the field to 0, so a
    // reused model never keeps a stale value; a stored id of 0 cannot be told apart from a missing
    // one.
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getInt(index_id);
    } else {
      model.id = 0;
    }
    int index_domen = cursor.getColumnIndex("domen");
    if (index_domen != -1 && !cursor.isNull(index_domen)) {
      model.domen = cursor.getString(index_domen);
    } else {
      model.domen = null;
    }
  }

  @Override
  public final boolean exists(CommonCache model, DatabaseWrapper wrapper) {
    // Counts rows that match the id-only clause from getPrimaryConditionClause, so two models with
    // the same id count as the same row.
    return SQLite.selectCountOf()
    .from(CommonCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CommonCache model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final CommonCache newInstance() {
    return new CommonCache();
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // Updates overwrite a conflicting row, while inserts skip it.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }
}
