/*
 * Maps Schedule objects to and from the `Schedule` SQLite table for DBFlow, one row per object
 * keyed by id. Writes go through the ContentValues or statement binders, which both lay out the
 * eight columns in the same order as ALL_COLUMN_PROPERTIES. The two WorkHour references, time and
 * dinnerTime, are stored only as their ids in time_id and dinnerTime_id. Reads rebuild each
 * reference with a separate WorkHour query. saveForeignKeys saves the referenced WorkHour objects,
 * and the conflict settings make a plain insert skip an existing id while an update replaces the
 * row.
 */
package com.sellenia.mobile.data.cache.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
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

public final class Schedule_Table extends ModelAdapter<Schedule> {
  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<String>(Schedule.class, "id");

  public static final Property<String> filial_id = new Property<String>(Schedule.class, "filial_id");

  public static final IntProperty day = new IntProperty(Schedule.class, "day");

  public static final Property<String> day_of_week = new Property<String>(Schedule.class, "day_of_week");

  /**
   * Column for the id of the WorkHour held in Schedule.time; the model has no time_id field of its
   * own.
   */
  public static final Property<String> time_id = new Property<String>(Schedule.class, "time_id");

  public static final IntProperty dinnerDay = new IntProperty(Schedule.class, "dinnerDay");

  public static final Property<String> dinner_day_of_week = new Property<String>(Schedule.class, "dinner_day_of_week");

  /**
   * Column for the id of the WorkHour held in Schedule.dinnerTime.
   */
  public static final Property<String> dinnerTime_id = new Property<String>(Schedule.class, "dinnerTime_id");

  /**
   * Order matches the insert column list and the 1..8 bind positions in bindToInsertStatement, so
   * reordering one requires reordering the others.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,filial_id,day,day_of_week,time_id,dinnerDay,dinner_day_of_week,dinnerTime_id};

  public Schedule_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Schedule> getModelClass() {
    return Schedule.class;
  }

  @Override
  public final String getTableName() {
    return "`Schedule`";
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public final BaseProperty getProperty(String columnName) {
    // Quoting first lets both "day" and "`day`" reach the same case, because every case label is
    // backtick-quoted.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`filial_id`": {
        return filial_id;
      }
      case "`day`": {
        return day;
      }
      case "`day_of_week`": {
        return day_of_week;
      }
      case "`time_id`": {
        return time_id;
      }
      case "`dinnerDay`": {
        return dinnerDay;
      }
      case "`dinner_day_of_week`": {
        return dinner_day_of_week;
      }
      case "`dinnerTime_id`": {
        return dinnerTime_id;
      }
      default: {
        // Any name not among the eight columns, such as a WorkHour column name, ends here rather
        // than returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void saveForeignKeys(Schedule model, DatabaseWrapper wrapper) {
    // Each referenced WorkHour is saved with the same wrapper, so a WorkHour whose id is written
    // to time_id or dinnerTime_id is stored as well; a null reference is skipped and its column is
    // written as NULL.
    if(model.time!=null) {
    model.time.save(wrapper);
    }
    if(model.dinnerTime!=null) {
    model.dinnerTime.save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Schedule model) {
    // Keys are the unquoted column names; the binders take the ids from model.time and
    // model.dinnerTime rather than the objects.
    values.put("id", model.id != null ? model.id : null);
    values.put("filial_id", model.filial_id != null ? model.filial_id : null);
    // day and dinnerDay are primitive ints, so they are always written as numbers and never as
    // NULL.
    values.put("day", model.day);
    values.put("day_of_week", model.day_of_week != null ? model.day_of_week : null);
    if (model.time != null) {
      values.put("time_id", model.time.id);
    } else {
      values.putNull("time_id");
    }
    values.put("dinnerDay", model.dinnerDay);
    values.put("dinner_day_of_week", model.dinner_day_of_week != null ? model.dinner_day_of_week : null);
    if (model.dinnerTime != null) {
      values.put("dinnerTime_id", model.dinnerTime.id);
    } else {
      values.putNull("dinnerTime_id");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, Schedule model) {
    // Updates write the same eight values as inserts, id included.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Schedule model, int start) {
    // Positions are offset by start; with start 0, id binds at 1, time's id at 5 and dinnerTime's
    // id at 8, matching the placeholder order in getInsertStatementQuery.
    if (model.id != null) {
      statement.bindString(1 + start, model.id);
    } else {
      statement.bindNull(1 + start);
    }
    if (model.filial_id != null) {
      statement.bindString(2 + start, model.filial_id);
    } else {
      statement.bindNull(2 + start);
    }
    statement.bindLong(3 + start, model.day);
    if (model.day_of_week != null) {
      statement.bindString(4 + start, model.day_of_week);
    } else {
      statement.bindNull(4 + start);
    }
    if (model.time != null) {
      statement.bindString(5 + start, model.time.id);
    } else {
      statement.bindNull(5 + start);
    }
    statement.bindLong(6 + start, model.dinnerDay);
    if (model.dinner_day_of_week != null) {
      statement.bindString(7 + start, model.dinner_day_of_week);
    } else {
      statement.bindNull(7 + start);
    }
    if (model.dinnerTime != null) {
      statement.bindString(8 + start, model.dinnerTime.id);
    } else {
      statement.bindNull(8 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Schedule model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // OR IGNORE means inserting a Schedule whose id already exists leaves the stored row
    // untouched.
    return "INSERT OR IGNORE INTO `Schedule`(`id`,`filial_id`,`day`,`day_of_week`,`time_id`,`dinnerDay`,`dinner_day_of_week`,`dinnerTime_id`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `Schedule`(`id`,`filial_id`,`day`,`day_of_week`,`time_id`,`dinnerDay`,`dinner_day_of_week`,`dinnerTime_id`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Both foreign keys point at the id column of the same WorkHour table, and NO ACTION means
    // deleting or changing that WorkHour row does not cascade into Schedule.
    return "CREATE TABLE IF NOT EXISTS `Schedule`(`id` TEXT,`filial_id` TEXT,`day` INTEGER,`day_of_week` TEXT,`time_id` TEXT,`dinnerDay` INTEGER,`dinner_day_of_week` TEXT,`dinnerTime_id` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`time_id`) REFERENCES " + FlowManager.getTableName(WorkHour.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`dinnerTime_id`) REFERENCES " + FlowManager.getTableName(WorkHour.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void loadFromCursor(Cursor cursor, Schedule model) {
    int index_id = cursor.getColumnIndex("id");
    // A column missing from the cursor (index -1) or holding NULL resets the field to null, or 0
    // for the int fields, so a reused model keeps no stale values.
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
    int index_day = cursor.getColumnIndex("day");
    if(index_day != -1 && !cursor.isNull(index_day)) {
      model.day = cursor.getInt(index_day);
    } else {
      model.day = 0;
    }
    int index_day_of_week = cursor.getColumnIndex("day_of_week");
    if(index_day_of_week != -1 && !cursor.isNull(index_day_of_week)) {
      model.day_of_week = cursor.getString(index_day_of_week);
    } else {
      model.day_of_week = null;
    }
    int index_time_id = cursor.getColumnIndex("time_id");
    // Each non-null reference costs one extra SELECT on WorkHour per loaded row, so loading a list
    // of n schedules can issue up to 2n further queries.
    if(index_time_id != -1 && !cursor.isNull(index_time_id)) {
      model.time = SQLite.select()
      .from(WorkHour.class)
      .where(WorkHour_Table.id.eq(cursor.getString(index_time_id)))
      .querySingle();
    } else {
      model.time = null;
    }
    int index_dinnerDay = cursor.getColumnIndex("dinnerDay");
    if(index_dinnerDay != -1 && !cursor.isNull(index_dinnerDay)) {
      model.dinnerDay = cursor.getInt(index_dinnerDay);
    } else {
      model.dinnerDay = 0;
    }
    int index_dinner_day_of_week = cursor.getColumnIndex("dinner_day_of_week");
    if(index_dinner_day_of_week != -1 && !cursor.isNull(index_dinner_day_of_week)) {
      model.dinner_day_of_week = cursor.getString(index_dinner_day_of_week);
    } else {
      model.dinner_day_of_week = null;
    }
    int index_dinnerTime_id = cursor.getColumnIndex("dinnerTime_id");
    if(index_dinnerTime_id != -1 && !cursor.isNull(index_dinnerTime_id)) {
      model.dinnerTime = SQLite.select()
      .from(WorkHour.class)
      .where(WorkHour_Table.id.eq(cursor.getString(index_dinnerTime_id)))
      .querySingle();
    } else {
      model.dinnerTime = null;
    }
  }

  @Override
  public final boolean exists(Schedule model, DatabaseWrapper wrapper) {
    // Existence is a count query on the primary-key clause alone, so only id decides the result.
    return SQLite.selectCountOf()
    .from(Schedule.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Schedule model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final Schedule newInstance() {
    return new Schedule();
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // Updates use REPLACE while inserts use IGNORE, so only an update overwrites a row that has a
    // clashing key.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }
}
