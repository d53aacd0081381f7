/*
 * Maps AdditionalAttibutesFilial objects to the SQLite table `AdditionalAttibutesFilial` (id,
 * filial_id, name) for DBFlow, keyed by id. The model's own columns are bound and read like the
 * other tables. Each save, insert, update and delete first acts on the parent row and then repeats
 * the same operation on every model returned by getAttributes, so children follow the parent in
 * one call. Delete also drops the model's attributes reference afterwards.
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
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class AdditionalAttibutesFilial_Table extends ModelAdapter<AdditionalAttibutesFilial> {

  public static final Property<String> id = new Property<String>(AdditionalAttibutesFilial.class, "id");

  public static final Property<String> filial_id = new Property<String>(AdditionalAttibutesFilial.class, "filial_id");

  public static final Property<String> name = new Property<String>(AdditionalAttibutesFilial.class, "name");

  /**
   * Order matches the insert column list and the positional binds below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,filial_id,name};

  public AdditionalAttibutesFilial_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<AdditionalAttibutesFilial> getModelClass() {
    return AdditionalAttibutesFilial.class;
  }

  @Override
  public final String getTableName() {
    return "`AdditionalAttibutesFilial`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Bare or backtick-quoted names both match; unknown names throw IllegalArgumentException.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`": {
        return id;
      }
      case "`filial_id`": {
        return filial_id;
      }
      case "`name`": {
        return name;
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
  public final void bindToInsertValues(ContentValues values, AdditionalAttibutesFilial model) {
    // Only the three own columns are written here; the attribute models are written by the
    // overridden save, insert and update methods.
    values.put("id", model.id != null ? model.id : null);
    values.put("filial_id", model.filial_id != null ? model.filial_id : null);
    values.put("name", model.name != null ? model.name : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, AdditionalAttibutesFilial model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      AdditionalAttibutesFilial model, int start) {
    // Positions are 1-based plus start. With start 0, id, filial_id and name bind at 1, 2 and 3.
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
    if (model.name != null) {
      statement.bindString(3 + start, model.name);
    } else {
      statement.bindNull(3 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      AdditionalAttibutesFilial model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // OR IGNORE keeps an existing row with the same id untouched, matching
    // getInsertOnConflictAction.
    return "INSERT OR IGNORE INTO `AdditionalAttibutesFilial`(`id`,`filial_id`,`name`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `AdditionalAttibutesFilial`(`id`,`filial_id`,`name`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Only id is a key; no foreign key is declared for filial_id.
    return "CREATE TABLE IF NOT EXISTS `AdditionalAttibutesFilial`(`id` TEXT,`filial_id` TEXT,`name` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, AdditionalAttibutesFilial model) {
    // A missing column (index -1) or SQL NULL sets the field to null.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getString(index_id);
    } else {
      model.id = null;
    }
    int index_filial_id = cursor.getColumnIndex("filial_id");
    if (index_filial_id != -1 && !cursor.isNull(index_filial_id)) {
      model.filial_id = cursor.getString(index_filial_id);
    } else {
      model.filial_id = null;
    }
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    } else {
      model.name = null;
    }
    // getAttributes is called once the columns are filled, so it runs with the loaded id and
    // filial_id. Its return value is not kept here.
    model.getAttributes();
  }

  @Override
  public final boolean exists(AdditionalAttibutesFilial model, DatabaseWrapper wrapper) {
    // True when at least one row has the model's id.
    return SQLite.selectCountOf()
    .from(AdditionalAttibutesFilial.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(AdditionalAttibutesFilial model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final AdditionalAttibutesFilial newInstance() {
    return new AdditionalAttibutesFilial();
  }

  /**
   * The parent row is deleted before its children. getAttributes is called again for the loop, and
   * afterwards the attributes field is set to null so the model no longer holds the deleted
   * children.
   */
  @Override
  public final void delete(AdditionalAttibutesFilial model) {
    super.delete(model);
    if (model.getAttributes() != null) {
      for (BaseModel value : model.getAttributes()) {
        value.delete();
      }
    }
    model.attributes = null;
  }

  @Override
  public final void delete(AdditionalAttibutesFilial model, DatabaseWrapper wrapper) {
    // The same wrapper is passed to each child delete, so the parent and child deletes run on one
    // database connection.
    super.delete(model, wrapper);
    if (model.getAttributes() != null) {
      for (BaseModel value : model.getAttributes()) {
        value.delete(wrapper);
      }
    }
    model.attributes = null;
  }

  @Override
  public final void save(AdditionalAttibutesFilial model) {
    // Parent first, then each child, so a child save runs after the parent row is stored.
    super.save(model);
    if (model.getAttributes() != null) {
      for (BaseModel value : model.getAttributes()) {
        value.save();
      }
    }
  }

  @Override
  public final long insert(AdditionalAttibutesFilial model) {
    // Returns the parent's row id only; the results of the child inserts are discarded.
    long rowId = super.insert(model);
    if (model.getAttributes() != null) {
      for (BaseModel value : model.getAttributes()) {
        value.insert();
      }
    }
    return rowId;
  }

  @Override
  public final void update(AdditionalAttibutesFilial model) {
    // Updates the parent, then each child in turn; no children are added or removed.
    super.update(model);
    if (model.getAttributes() != null) {
      for (BaseModel value : model.getAttributes()) {
        value.update();
      }
    }
  }

  @Override
  public final void save(AdditionalAttibutesFilial model, DatabaseWrapper wrapper) {
    // Same order as save(model), with every step using the given wrapper.
    super.save(model, wrapper);
    if (model.getAttributes() != null) {
      for (BaseModel value : model.getAttributes()) {
        value.save(wrapper);
      }
    }
  }

  @Override
  public final long insert(AdditionalAttibutesFilial model, DatabaseWrapper wrapper) {
    long rowId = super.insert(model, wrapper);
    if (model.getAttributes() != null) {
      for (BaseModel value : model.getAttributes()) {
        value.insert(wrapper);
      }
    }
    return rowId;
  }

  @Override
  public final void update(AdditionalAttibutesFilial model, DatabaseWrapper wrapper) {
    super.update(model, wrapper);
    if (model.getAttributes() != null) {
      for (BaseModel value : model.getAttributes()) {
        value.update(wrapper);
      }
    }
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // Updates replace a row that conflicts on id.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }
}
