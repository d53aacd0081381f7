/*
 * Maps NearestStation objects to and from rows of the NearestStation SQLite table for the DBFlow
 * ORM. Static column properties let queries name columns, and getProperty resolves a column name
 * to one of them. The bind methods push model fields into ContentValues or into a prepared
 * statement in the fixed column order id, name, distance, routeType, color, collectionLink, and
 * loadFromCursor reads them back by column name. Inserts skip a row whose id is already stored,
 * updates replace it, and exists() and getPrimaryConditionClause match rows on id alone.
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

/**
 * This is generated code. Please do not modify
 */
public final class NearestStation_Table extends ModelAdapter<NearestStation> {
  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<>(NearestStation.class, "id");

  /**
   * Название станции
   */
  public static final Property<String> name = new Property<>(NearestStation.class, "name");

  /**
   * Расстояние до станции
   */
  public static final IntProperty distance = new IntProperty(NearestStation.class, "distance");

  public static final Property<String> routeType = new Property<>(NearestStation.class, "routeType");

  public static final Property<String> color = new Property<>(NearestStation.class, "color");

  /**
   * Ccылка на запрос выборки фирм расположенных у станции
   */
  public static final Property<String> collectionLink = new Property<>(NearestStation.class, "collectionLink");

  /**
   * Same order as the columns in the creation and insert queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,distance,routeType,color,collectionLink};

  public NearestStation_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<NearestStation> getModelClass() {
    return NearestStation.class;
  }

  @Override
  public final String getTableName() {
    return "`NearestStation`";
  }

  /**
   * quoteIfNeeded wraps a bare name in backticks, so both "distance" and "`distance`" return the
   * distance property.
   */
  @Override
  public final BaseProperty getProperty(String name) {
    switch (QueryBuilder.quoteIfNeeded(name)) {
      case "`id`":
        return id;

      case "`name`":
        // Qualified because the parameter called name hides the static field of the same name.
        return NearestStation_Table.name;

      case "`distance`":
        return distance;

      case "`routeType`":
        return routeType;

      case "`color`":
        return color;

      case "`collectionLink`":
        return collectionLink;

      // Any other name, including a column of another table, throws.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Keys are bare column names, and a null field is stored as SQL NULL; distance is a primitive,
   * so it is always written, 0 included.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      NearestStation model) {
    contentValues.put("id", model.id != null ? model.id : null);
    contentValues.put("name", model.name != null ? model.name : null);
    contentValues.put("distance", model.distance);
    contentValues.put("routeType", model.routeType != null ? model.routeType : null);
    contentValues.put("color", model.color != null ? model.color : null);
    contentValues.put("collectionLink", model.collectionLink != null ? model.collectionLink : null);
  }

  /**
   * Update values are the same as insert values, id included.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues,
      NearestStation model) {
    bindToInsertValues(contentValues, model);
  }

  /**
   * Placeholders are 1-based and shifted by start, so with start 0 id fills the first ? and
   * collectionLink the sixth, matching the column order of the insert query.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      NearestStation model, int start) {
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
    // distance is a primitive int, bound as a long and never as NULL.
    statement.bindLong(start + 3, model.distance);
    if (model.routeType != null) {
      statement.bindString(start + 4, model.routeType);
    } else {
      statement.bindNull(start + 4);
    }
    if (model.color != null) {
      statement.bindString(start + 5, model.color);
    } else {
      statement.bindNull(start + 5);
    }
    if (model.collectionLink != null) {
      statement.bindString(start + 6, model.collectionLink);
    } else {
      statement.bindNull(start + 6);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, NearestStation model) {
    // Offset 0 because id is the first placeholder of the compiled query.
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * OR IGNORE leaves an already stored row with the same id unchanged, as
   * getInsertOnConflictAction also declares.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR IGNORE INTO `NearestStation`(`id`,`name`,`distance`,`routeType`,`color`,`collectionLink`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `NearestStation`(`id`,`name`,`distance`,`routeType`,`color`,`collectionLink`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `NearestStation`(`id` TEXT,`name` TEXT,`distance` INTEGER,`routeType` TEXT,`color` TEXT,`collectionLink` TEXT, PRIMARY KEY(`id`));";
  }

  /**
   * Each field is set from its column, or to null (0 for distance) when the cursor lacks that
   * column or holds NULL there.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, NearestStation model) {
    // getColumnIndex gives -1 when the cursor's projection has no such column, for example a query
    // that selects only id.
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
    int index_distance = cursor.getColumnIndex("distance");
    if (index_distance != -1 && !cursor.isNull(index_distance)) {
      model.distance = cursor.getInt(index_distance);
    } else {
      // A missing or NULL distance reads back as 0, the same as a stored 0.
      model.distance = 0;
    }
    int index_routeType = cursor.getColumnIndex("routeType");
    if (index_routeType != -1 && !cursor.isNull(index_routeType)) {
      model.routeType = cursor.getString(index_routeType);
    } else {
      model.routeType = null;
    }
    int index_color = cursor.getColumnIndex("color");
    if (index_color != -1 && !cursor.isNull(index_color)) {
      model.color = cursor.getString(index_color);
    } else {
      model.color = null;
    }
    int index_collectionLink = cursor.getColumnIndex("collectionLink");
    if (index_collectionLink != -1 && !cursor.isNull(index_collectionLink)) {
      model.collectionLink = cursor.getString(index_collectionLink);
    } else {
      model.collectionLink = null;
    }
  }

  /**
   * Looks for a row with the model's id by running the primary-key clause below.
   */
  @Override
  public final boolean exists(NearestStation model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(NearestStation.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(NearestStation model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final NearestStation newInstance() {
    return new NearestStation();
  }

  /**
   * An update whose id clashes with a stored row replaces that row.
   */
  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }
}
