/*
 * Maps Contacts objects to and from a SQLite table of eight text columns, keyed by a text id, as a
 * DBFlow ModelAdapter. Writes use either ContentValues or a prepared statement, with parameters
 * bound in the fixed column order shared by ALL_COLUMN_PROPERTIES, the insert query and
 * bindToInsertStatement. Reads copy each column from a cursor into an existing model and clear any
 * column that is absent or NULL. Existence checks and updates locate rows through the id alone.
 * Inserts ignore a duplicate id, whereas updates replace the row.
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

public final class Contacts_Table extends ModelAdapter<Contacts> {
  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<String>(Contacts.class, "id");

  public static final Property<String> filial_id = new Property<String>(Contacts.class, "filial_id");

  public static final Property<String> type = new Property<String>(Contacts.class, "type");

  public static final Property<String> comment = new Property<String>(Contacts.class, "comment");

  public static final Property<String> rawdata = new Property<String>(Contacts.class, "rawdata");

  public static final Property<String> label = new Property<String>(Contacts.class, "label");

  public static final Property<String> value = new Property<String>(Contacts.class, "value");

  public static final Property<String> group_name = new Property<String>(Contacts.class, "group_name");

  /**
   * Position in this array is the parameter position minus one: id is parameter 1 and group_name
   * is parameter 8. The insert query and the binding code must keep the same order.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,filial_id,type,comment,rawdata,label,value,group_name};

  public Contacts_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Contacts> getModelClass() {
    return Contacts.class;
  }

  @Override
  public final String getTableName() {
    return "`Contacts`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // The name is quoted before matching, so quoted and unquoted spellings resolve alike; any name
    // outside these eight throws instead of returning null.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`":
        return id;

      case "`filial_id`":
        return filial_id;

      case "`type`":
        return type;

      case "`comment`":
        return comment;

      case "`rawdata`":
        return rawdata;

      case "`label`":
        return label;

      case "`value`":
        return value;

      case "`group_name`":
        return group_name;

      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Contacts model) {
    // Each null field is put as an explicit NULL, so the key is still present in the
    // ContentValues.
    values.put("id", model.id != null ? model.id : null);
    values.put("filial_id", model.filial_id != null ? model.filial_id : null);
    values.put("type", model.type != null ? model.type : null);
    values.put("comment", model.comment != null ? model.comment : null);
    values.put("rawdata", model.rawdata != null ? model.rawdata : null);
    values.put("label", model.label != null ? model.label : null);
    values.put("value", model.value != null ? model.value : null);
    values.put("group_name", model.group_name != null ? model.group_name : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, Contacts model) {
    // Content values for updates are the same as for inserts, so an update writes every column,
    // the id included.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Contacts model, int start) {
    // Each column binds at its fixed position plus start. With start 0, filial_id is parameter 2
    // and value is parameter 7. A null field must be bound with bindNull because bindString needs
    // a value.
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
    if (model.type != null) {
      statement.bindString(3 + start, model.type);
    } else {
      statement.bindNull(3 + start);
    }
    if (model.comment != null) {
      statement.bindString(4 + start, model.comment);
    } else {
      statement.bindNull(4 + start);
    }
    if (model.rawdata != null) {
      statement.bindString(5 + start, model.rawdata);
    } else {
      statement.bindNull(5 + start);
    }
    if (model.label != null) {
      statement.bindString(6 + start, model.label);
    } else {
      statement.bindNull(6 + start);
    }
    if (model.value != null) {
      statement.bindString(7 + start, model.value);
    } else {
      statement.bindNull(7 + start);
    }
    if (model.group_name != null) {
      statement.bindString(8 + start, model.group_name);
    } else {
      statement.bindNull(8 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Contacts model) {
    // A start of 0 lines the parameters up with the eight placeholders of the compiled query.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // OR IGNORE keeps the stored row when the id already exists, which agrees with
    // getInsertOnConflictAction.
    return "INSERT OR IGNORE INTO `Contacts`(`id`,`filial_id`,`type`,`comment`,`rawdata`,`label`,`value`,`group_name`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `Contacts`(`id`,`filial_id`,`type`,`comment`,`rawdata`,`label`,`value`,`group_name`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Every column is TEXT; the table-level PRIMARY KEY makes id unique, and IF NOT EXISTS lets
    // this run more than once.
    return "CREATE TABLE IF NOT EXISTS `Contacts`(`id` TEXT,`filial_id` TEXT,`type` TEXT,`comment` TEXT,`rawdata` TEXT,`label` TEXT,`value` TEXT,`group_name` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Contacts model) {
    // Each field is reset to null when its column is missing (index -1) or NULL, so a reused model
    // does not keep values from an earlier row.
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
    int index_type = cursor.getColumnIndex("type");
    if (index_type != -1 && !cursor.isNull(index_type)) {
      model.type = cursor.getString(index_type);
    } else {
      model.type = null;
    }
    int index_comment = cursor.getColumnIndex("comment");
    if (index_comment != -1 && !cursor.isNull(index_comment)) {
      model.comment = cursor.getString(index_comment);
    } else {
      model.comment = null;
    }
    int index_rawdata = cursor.getColumnIndex("rawdata");
    if (index_rawdata != -1 && !cursor.isNull(index_rawdata)) {
      model.rawdata = cursor.getString(index_rawdata);
    } else {
      model.rawdata = null;
    }
    int index_label = cursor.getColumnIndex("label");
    if (index_label != -1 && !cursor.isNull(index_label)) {
      model.label = cursor.getString(index_label);
    } else {
      model.label = null;
    }
    int index_value = cursor.getColumnIndex("value");
    if (index_value != -1 && !cursor.isNull(index_value)) {
      model.value = cursor.getString(index_value);
    } else {
      model.value = null;
    }
    int index_group_name = cursor.getColumnIndex("group_name");
    if (index_group_name != -1 && !cursor.isNull(index_group_name)) {
      model.group_name = cursor.getString(index_group_name);
    } else {
      model.group_name = null;
    }
  }

  @Override
  public final boolean exists(Contacts model, DatabaseWrapper wrapper) {
    // Runs a count query restricted by the id clause, so only the id decides whether the model is
    // already stored.
    return SQLite.selectCountOf()
    .from(Contacts.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Contacts model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only id takes part, so models that differ in other fields but share an id refer to the same
    // row.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final Contacts newInstance() {
    return new Contacts();
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // Updates replace a conflicting row, while inserts keep the existing one.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }
}
