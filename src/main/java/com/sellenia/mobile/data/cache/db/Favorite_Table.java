/*
 * Maps Favorite objects to rows of the Favorite table and back for DBFlow. Writes go through
 * saveForeignKeys first, which saves the attached Filial, and then through the bind methods, which
 * place the four columns in the same order as the column list in the insert query. Reads go
 * through loadFromCursor, which also runs a second query to fetch the Filial by its stored id. The
 * Date converter is taken from the DatabaseHolder when the adapter is built and is shared with the
 * date_created property through FlowManager. Rows are identified by favoriteID alone: a plain
 * insert of an existing id is ignored, while an update replaces the row.
 */
package com.sellenia.mobile.data.cache.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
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

import java.util.Date;

/**
 * This is generated code. This module represents a {@link Favorite_Table} as a {@link ModelAdapter}, which
 * is used by {@link FlowManager} and {@link FlowManager#getAdapter(Class)} to streamline the
 * pipeline of creating SQL statements and reading/writing them from the database. This module is
 * not intended to be modified and is subject to change.
 * This is used internally by DBFlow to conduct database operations. It really shouldn't be modified,
 * but it's accessible from {@link FlowManager#getAdapter(Class)}, {@link ModelAdapter}, or {@link InstanceAdapter}
 */
public final class  Favorite_Table extends ModelAdapter<Favorite> {
  /**
   * Holds a reference to a {@link TypeConverter} in the {@link DatabaseDefinition}.
   */
  private final DateConverter global_typeConverterDateConverter;

  /**
   * Primary key column; getPrimaryConditionClause and exists match rows on it alone.
   */
  public static final Property<String> favoriteID = new Property<>(Favorite.class, "favoriteID");

  public static final Property<String> type = new Property<>(Favorite.class, "type");

  /**
   * Resolves its converter on demand by asking FlowManager for this adapter and reading its field,
   * so it works only after FlowManager has built the adapter through the constructor below.
   */
  public static final TypeConvertedProperty<Long, Date> date_created = new TypeConvertedProperty<Long, Date>(Favorite.class, "date_created", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          Favorite_Table adapter = (Favorite_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterDateConverter;
        }
      });

  /**
   * Holds only the key of the referenced Filial and none of its other columns; see
   * bindToInsertValues and loadFromCursor.
   */
  public static final Property<String> filial_filial_id = new Property<>(Favorite.class, "filial_filial_id");

  /**
   * The order here matches the column list and the ? placeholders of the insert query, and the
   * positions 1 to 4 used in bindToInsertStatement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{favoriteID,type,date_created,filial_filial_id};

  public Favorite_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The converter is looked up once per adapter by the Date class, so every Date column of this
    // table uses the same instance.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<Favorite> getModelClass() {
    return Favorite.class;
  }

  @Override
  public final String getTableName() {
    return "`Favorite`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Quoting first lets both "type" and "`type`" reach the same case; any other name, including a
    // column of another table, throws.
    String finalName = QueryBuilder.quoteIfNeeded(columnName);
    switch (finalName) {
      case "`favoriteID`": {
        return favoriteID;
      }
      case "`type`": {
        return type;
      }
      case "`date_created`": {
        return date_created;
      }
      case "`filial_filial_id`": {
        return filial_filial_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void saveForeignKeys(Favorite model, DatabaseWrapper wrapper) {
    // Saving the Filial before the favorite writes the row that filial_filial_id points to first;
    // with no Filial attached nothing is saved and the key column is bound as NULL.
    if (model.filial != null) {
      model.filial.save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Favorite model) {
    // Null strings are put in as NULL values rather than being skipped.
    values.put("favoriteID", model.favoriteID != null ? model.favoriteID : null);
    values.put("type", model.type != null ? model.type : null);
    // The Date is stored as the Long that the DateConverter returns; a null date stays null and is
    // put as NULL.
    Long refdate_created = null;
    if (model.date_created != null) {
      refdate_created = global_typeConverterDateConverter.getDBValue(
              model.date_created);
    }
    values.put("date_created", refdate_created != null ? refdate_created : null);
    // Only filial_id goes into this row, so changes to other Filial fields persist only through
    // the save in saveForeignKeys.
    if (model.filial != null) {
      values.put("filial_filial_id", model.filial.filial_id);
    } else {
      values.putNull("filial_filial_id");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values,
      Favorite model) {
    // Updates write exactly the same four columns as inserts.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Favorite model,
      int start) {
    // Positions are 1-based and shifted by start: with start 0 the four values bind to 1, 2, 3 and
    // 4; with start 4 they bind to 5 through 8.
    if (model.favoriteID != null) {
      statement.bindString(1 + start, model.favoriteID);
    } else {
      statement.bindNull(1 + start);
    }
    if (model.type != null) {
      statement.bindString(2 + start, model.type);
    } else {
      statement.bindNull(2 + start);
    }
    Long refdate_created = null;
    if (model.date_created != null) {
      refdate_created = global_typeConverterDateConverter.getDBValue(
              model.date_created);
    }
    if (refdate_created != null) {
      statement.bindLong(3 + start, refdate_created);
    } else {
      statement.bindNull(3 + start);
    }
    // Unlike the ContentValues path, a Filial whose filial_id is null is also bound as NULL here.
    if (model.filial != null && model.filial.filial_id != null) {
      statement.bindString(4 + start, model.filial.filial_id);
    } else {
      statement.bindNull(4 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Favorite model) {
    // Offset 0 because the statement holds only this table's four placeholders.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // OR IGNORE means inserting a favoriteID that already exists leaves the stored row as it was
    // and raises no error.
    return "INSERT OR IGNORE INTO `Favorite`(`favoriteID`,`type`,`date_created`,`filial_filial_id`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `Favorite`(`favoriteID`,`type`,`date_created`,`filial_filial_id`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table name comes from FlowManager at call time, so Filial must be registered
    // in the same database setup; NO ACTION keeps deletes and updates of a Filial from changing
    // its favorites.
    return "CREATE TABLE IF NOT EXISTS `Favorite`(`favoriteID` TEXT,`type` TEXT,`date_created` TEXT,`filial_filial_id` TEXT, PRIMARY KEY(`favoriteID`), FOREIGN KEY(`filial_filial_id`) REFERENCES " + FlowManager.getTableName(Filial.class) + "(`filial_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Favorite model) {
    // getColumnIndex gives -1 when the cursor lacks the column, so a query that selects only some
    // columns sets the other fields to null instead of leaving their old values.
    int index_favoriteID = cursor.getColumnIndex("favoriteID");
    if (index_favoriteID != -1 && !cursor.isNull(index_favoriteID)) {
      model.favoriteID = cursor.getString(index_favoriteID);
    } else {
      model.favoriteID = null;
    }
    int index_type = cursor.getColumnIndex("type");
    if (index_type != -1 && !cursor.isNull(index_type)) {
      model.type = cursor.getString(index_type);
    } else {
      model.type = null;
    }
    int index_date_created = cursor.getColumnIndex("date_created");
    if (index_date_created != -1 && !cursor.isNull(index_date_created)) {
      // Reads the stored Long and turns it back into a Date with the same converter used on write.
      model.date_created = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_date_created));
    } else {
      model.date_created = global_typeConverterDateConverter.getModelValue(null);
    }
    int index_filial_filial_id = cursor.getColumnIndex("filial_filial_id");
    if (index_filial_filial_id != -1 && !cursor.isNull(index_filial_filial_id)) {
      // Each loaded row with a filial id costs one more query; if no Filial row has that id,
      // querySingle gives null and the favorite ends up with no filial.
      model.filial = SQLite.select()
      .from(Filial.class).where(Filial_Table.filial_id.eq(cursor.getString(index_filial_filial_id)))
      .querySingle();
    } else {
      model.filial = null;
    }
  }

  @Override
  public final boolean exists(Favorite model, DatabaseWrapper wrapper) {
    // A COUNT query on the primary key; it gives true when at least one row matches.
    return SQLite.selectCountOf()
    .from(Favorite.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Favorite model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(favoriteID.eq(model.favoriteID));
    return clause;
  }

  @Override
  public final Favorite newInstance() {
    return new Favorite();
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // Updates replace a conflicting row, whereas inserts ignore conflicts, as
    // getInsertOnConflictAction below returns.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }
}
