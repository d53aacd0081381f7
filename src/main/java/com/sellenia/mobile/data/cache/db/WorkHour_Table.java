/*
 * Maps WorkHour to the SQLite table `WorkHour` for DBFlow, with three TEXT columns keyed by id.
 * The bind methods write id, from_hour and to_hour into ContentValues or into statement parameters
 * 1 to 3, and loadFromCursor reads them back by column name. The column order in
 * ALL_COLUMN_PROPERTIES, both query strings, the CREATE statement and the bind positions is the
 * same and must change together. Inserts ignore an id that is already stored, while updates
 * replace the row.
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
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class WorkHour_Table extends ModelAdapter<WorkHour> {

  public static final Property<String> id = new Property<String>(WorkHour.class, "id");

  public static final Property<String> from_hour = new Property<String>(WorkHour.class, "from_hour");

  public static final Property<String> to_hour = new Property<String>(WorkHour.class, "to_hour");

  /**
   * Order id, from_hour, to_hour, the same as the query column lists and bind positions 1 to 3.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, from_hour, to_hour};

  @Override
  public final Class<WorkHour> getModelClass() {
    return WorkHour.class;
  }

  @Override
  public final String getTableName() {
    return "`WorkHour`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Brings the name into the backtick-quoted form used by the case labels, so "to_hour" and
    // "`to_hour`" both match; any other name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`from_hour`": {
        return from_hour;
      }
      case "`to_hour`": {
        return to_hour;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  public WorkHour_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, WorkHour model) {
    values.put("id", model.id != null ? model.id : null);
    values.put("from_hour", model.from_hour != null ? model.from_hour : null);
    values.put("to_hour", model.to_hour != null ? model.to_hour : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, WorkHour model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, WorkHour model,
      int start) {
    // With start 0, id binds to ?1, from_hour to ?2 and to_hour to ?3; a null field is bound as
    // SQL NULL.
    if (model.id != null) {
      statement.bindString(start + 1, model.id);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.from_hour != null) {
      statement.bindString(start + 2, model.from_hour);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.to_hour != null) {
      statement.bindString(start + 3, model.to_hour);
    } else {
      statement.bindNull(start + 3);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, WorkHour model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // OR IGNORE makes an insert with an existing id a no-op that keeps the stored row.
    return "INSERT OR IGNORE INTO `WorkHour`(`id`,`from_hour`,`to_hour`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `WorkHour`(`id`,`from_hour`,`to_hour`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table unchanged, so editing these columns does not alter a
    // table that is already there.
    return "CREATE TABLE IF NOT EXISTS `WorkHour`(`id` TEXT,`from_hour` TEXT,`to_hour` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, WorkHour model) {
    // An absent column (index -1) or a NULL value sets the field to null, so every field is
    // overwritten, even on a reused model.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getString(index_id);
    } else {
      model.id = null;
    }
    int index_from_hour = cursor.getColumnIndex("from_hour");
    if (index_from_hour != -1 && !cursor.isNull(index_from_hour)) {
      model.from_hour = cursor.getString(index_from_hour);
    } else {
      model.from_hour = null;
    }
    int index_to_hour = cursor.getColumnIndex("to_hour");
    if (index_to_hour != -1 && !cursor.isNull(index_to_hour)) {
      model.to_hour = cursor.getString(index_to_hour);
    } else {
      model.to_hour = null;
    }
  }

  @Override
  public final boolean exists(WorkHour model, DatabaseWrapper wrapper) {
    // Runs a count query, limited by the id clause below, to tell whether a row with this model's
    // id is stored.
    return SQLite.selectCountOf()
    .from(WorkHour.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(WorkHour model) {
    ConditionGroup clause = ConditionGroup.clause();
    // id alone identifies a row; from_hour and to_hour play no part in matching.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final WorkHour newInstance() {
    return new WorkHour();
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // Updates replace a conflicting row, whereas inserts keep the existing one.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }
}
