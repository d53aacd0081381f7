/*
 * Maps AttributesFilial objects to the SQLite table `AttributesFilial` for DBFlow. It has four
 * String columns (id, tag, name, filial_id) and is keyed by id. Writes bind fields to columns in
 * one fixed order, and reads copy cursor columns back by name, with null for absent or NULL
 * values. Inserts ignore an existing id and updates replace it.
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

public final class AttributesFilial_Table extends ModelAdapter<AttributesFilial> {

  public static final Property<String> id = new Property<String>(AttributesFilial.class, "id");

  public static final Property<String> tag = new Property<String>(AttributesFilial.class, "tag");

  public static final Property<String> name = new Property<String>(AttributesFilial.class, "name");

  /**
   * Plain text column; the creation query declares no foreign key for it.
   */
  public static final Property<String> filial_id = new Property<String>(AttributesFilial.class, "filial_id");

  /**
   * Order matches the insert column list and the positional binds.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,tag,name,filial_id};

  public AttributesFilial_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<AttributesFilial> getModelClass() {
    return AttributesFilial.class;
  }

  @Override
  public final String getTableName() {
    return "`AttributesFilial`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // quoteIfNeeded lets "tag" and "`tag`" match the same case; unknown names throw.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`": {
        return id;
      }
      case "`tag`": {
        return tag;
      }
      case "`name`": {
        return name;
      }
      case "`filial_id`": {
        return filial_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, AttributesFilial model) {
    // Used for both inserts and updates, so an update rewrites all four columns, including id.
    values.put("id", model.id != null ? model.id : null);
    values.put("tag", model.tag != null ? model.tag : null);
    values.put("name", model.name != null ? model.name : null);
    values.put("filial_id", model.filial_id != null ? model.filial_id : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, AttributesFilial model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      AttributesFilial model, int start) {
    // Positions are 1-based plus start. With start 0, filial_id binds at 4; with start 4, it binds
    // at 8.
    if (model.id != null) {
      statement.bindString(1 + start, model.id);
    } else {
      statement.bindNull(1 + start);
    }
    if (model.tag != null) {
      statement.bindString(2 + start, model.tag);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.name != null) {
      statement.bindString(3 + start, model.name);
    } else {
      statement.bindNull(3 + start);
    }
    if (model.filial_id != null) {
      statement.bindString(4 + start, model.filial_id);
    } else {
      statement.bindNull(4 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      AttributesFilial model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // OR IGNORE leaves a stored row with the same id unchanged.
    return "INSERT OR IGNORE INTO `AttributesFilial`(`id`,`tag`,`name`,`filial_id`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `AttributesFilial`(`id`,`tag`,`name`,`filial_id`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Only id is constrained; tag, name and filial_id accept NULL and duplicates.
    return "CREATE TABLE IF NOT EXISTS `AttributesFilial`(`id` TEXT,`tag` TEXT,`name` TEXT,`filial_id` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, AttributesFilial model) {
    // Lookup by name makes cursor column order irrelevant. A missing column or SQL NULL sets the
    // field to null.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getString(index_id);
    } else {
      model.id = null;
    }
    int index_tag = cursor.getColumnIndex("tag");
    if (index_tag != -1 && !cursor.isNull(index_tag)) {
      model.tag = cursor.getString(index_tag);
    } else {
      model.tag = null;
    }
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    } else {
      model.name = null;
    }
    int index_filial_id = cursor.getColumnIndex("filial_id");
    if (index_filial_id != -1 && !cursor.isNull(index_filial_id)) {
      model.filial_id = cursor.getString(index_filial_id);
    } else {
      model.filial_id = null;
    }
  }

  @Override
  public final boolean exists(AttributesFilial model, DatabaseWrapper wrapper) {
    // True when a row with the model's id is present.
    return SQLite.selectCountOf()
    .from(AttributesFilial.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(AttributesFilial model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Identity is the id column alone, so models with equal ids count as the same row.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final AttributesFilial newInstance() {
    return new AttributesFilial();
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // An update that conflicts on id replaces the stored row, while an insert ignores it.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }
}
