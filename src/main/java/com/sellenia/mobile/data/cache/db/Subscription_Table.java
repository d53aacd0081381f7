/*
 * Maps Subscription objects to and from rows of the `Subscription` SQLite table for DBFlow. Static
 * Property objects name each column, and ALL_COLUMN_PROPERTIES lists them in the same order as the
 * seven placeholders of the insert query, which bindToInsertStatement fills. The Date field is
 * stored as a long through a SqlDateConverter taken from the DatabaseHolder when the adapter is
 * built. The static date_created property reaches that same converter by looking up the adapter
 * through FlowManager. The user reference is stored only as user_id: saveForeignKeys saves it
 * ahead of the row, and loadFromCursor reloads it with a separate User query.
 */
package com.sellenia.mobile.data.cache.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.SqlDateConverter;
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

import java.sql.Date;

public final class Subscription_Table extends ModelAdapter<Subscription> {

  /**
   * Primary key
   */
  public static final Property<String> id = new Property<String>(Subscription.class, "id");

  public static final Property<String> subscription_user_id = new Property<String>(Subscription.class, "subscription_user_id");

  public static final Property<String> object_id = new Property<String>(Subscription.class, "object_id");

  public static final Property<String> subscription_type = new Property<String>(Subscription.class, "subscription_type");

  public static final Property<String> target = new Property<String>(Subscription.class, "target");

  /**
   * The getter casts whatever adapter FlowManager returns for the model class to
   * Subscription_Table. It works only once this adapter is registered, and it reuses that
   * instance's converter rather than creating one.
   */
  public static final TypeConvertedProperty<Long, Date> date_created = new TypeConvertedProperty<Long, Date>(Subscription.class, "date_created", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        Subscription_Table adapter = (Subscription_Table)
          FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterSqlDateConverter;
      }
    });

  public static final Property<String> user_id = new Property<String>(Subscription.class, "user_id");

  /**
   * This order matches the column order in the insert and creation queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, subscription_user_id, object_id, subscription_type, target, date_created, user_id};

  /**
   * Set once in the constructor from the converter the holder registered for java.sql.Date, and
   * used for every read and write of date_created.
   */
  private final SqlDateConverter global_typeConverterSqlDateConverter;

  public Subscription_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterSqlDateConverter = (SqlDateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<Subscription> getModelClass() {
    return Subscription.class;
  }

  @Override
  public final String getTableName() {
    return "`Subscription`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Quoting first lets callers pass either the bare or the back-quoted column name; any name not
    // in the switch throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":
        return id;
      case "`subscription_user_id`":
        return subscription_user_id;
      case "`object_id`":
        return object_id;
      case "`subscription_type`":
        return subscription_type;
      case "`target`":
        return target;
      case "`date_created`":
        return date_created;
      case "`user_id`":
        return user_id;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void saveForeignKeys(Subscription model, DatabaseWrapper wrapper) {
    // Saving the referenced User first puts its row in place before this row's user_id points to
    // it. A null user skips this, and user_id is stored as null.
    if (model.user != null) {
      model.user.save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Subscription model) {
    values.put("id", model.id != null ? model.id : null);
    values.put("subscription_user_id", model.subscription_user_id != null ? model.subscription_user_id : null);
    values.put("object_id", model.object_id != null ? model.object_id : null);
    values.put("subscription_type", model.subscription_type != null ? model.subscription_type : null);
    values.put("target", model.target != null ? model.target : null);
    // A null date stays null instead of going through the converter.
    Long refdate_created = null;
    if (model.date_created != null) {
      refdate_created = global_typeConverterSqlDateConverter.getDBValue(model.date_created);
    }
    values.put("date_created", refdate_created != null ? refdate_created : null);
    // Only the user's id is written; its other fields live in the User table.
    if (model.user != null) {
      values.put("user_id", model.user.id);
    } else {
      values.putNull("user_id");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, Subscription model) {
    // Updates use the same mapping as inserts, so the primary key id is written as well.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Subscription model, int start) {
    // Placeholders are 1-based and offset by start; with start 0, id binds at 1 and user_id at 7,
    // matching the seven ? in the insert query.
    if (model.id != null) {
      statement.bindString(start + 1, model.id);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.subscription_user_id != null) {
      statement.bindString(start + 2, model.subscription_user_id);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.object_id != null) {
      statement.bindString(start + 3, model.object_id);
    } else {
      statement.bindNull(start + 3);
    }
    if (model.subscription_type != null) {
      statement.bindString(start + 4, model.subscription_type);
    } else {
      statement.bindNull(start + 4);
    }
    if (model.target != null) {
      statement.bindString(start + 5, model.target);
    } else {
      statement.bindNull(start + 5);
    }
    Long refdate_created = null;
    if (model.date_created != null) {
      refdate_created = global_typeConverterSqlDateConverter.getDBValue(model.date_created);
    }
    if (refdate_created != null) {
      statement.bindLong(start + 6, refdate_created);
    } else {
      statement.bindNull(start + 6);
    }
    // Unlike bindToInsertValues, this also binds NULL when the user exists but its id is null.
    if (model.user != null && model.user.id != null) {
      statement.bindString(start + 7, model.user.id);
    } else {
      statement.bindNull(start + 7);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Subscription model) {
    // Offset 0 makes the bindings fill positions 1 through 7.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // OR IGNORE agrees with getInsertOnConflictAction: an insert whose id already exists leaves
    // the stored row unchanged.
    return "INSERT OR IGNORE INTO `Subscription`(`id`,`subscription_user_id`,`object_id`,`subscription_type`,`target`,`date_created`,`user_id`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `Subscription`(`id`,`subscription_user_id`,`object_id`,`subscription_type`,`target`,`date_created`,`user_id`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The User table name is resolved through FlowManager each time this query is built, so User
    // must be registered first. The foreign key neither cascades nor restricts updates or deletes.
    return "CREATE TABLE IF NOT EXISTS `Subscription`(`id` TEXT,`subscription_user_id` TEXT,`object_id` TEXT,`subscription_type` TEXT,`target` TEXT,`date_created` TEXT,`user_id` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`user_id`) REFERENCES "
      + FlowManager.getTableName(User.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Subscription model) {
    // Columns are looked up by name, so a cursor whose projection lacks a column leaves that field
    // null instead of failing.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getString(index_id);
    } else {
      model.id = null;
    }
    int index_subscription_user_id = cursor.getColumnIndex("subscription_user_id");
    if (index_subscription_user_id != -1 && !cursor.isNull(index_subscription_user_id)) {
      model.subscription_user_id = cursor.getString(index_subscription_user_id);
    } else {
      model.subscription_user_id = null;
    }
    int index_object_id = cursor.getColumnIndex("object_id");
    if (index_object_id != -1 && !cursor.isNull(index_object_id)) {
      model.object_id = cursor.getString(index_object_id);
    } else {
      model.object_id = null;
    }
    int index_subscription_type = cursor.getColumnIndex("subscription_type");
    if (index_subscription_type != -1 && !cursor.isNull(index_subscription_type)) {
      model.subscription_type = cursor.getString(index_subscription_type);
    } else {
      model.subscription_type = null;
    }
    int index_target = cursor.getColumnIndex("target");
    if (index_target != -1 && !cursor.isNull(index_target)) {
      model.target = cursor.getString(index_target);
    } else {
      model.target = null;
    }
    int index_date_created = cursor.getColumnIndex("date_created");
    if (index_date_created != -1 && !cursor.isNull(index_date_created)) {
      // The stored long is turned back into a Date; a missing or null column passes null to the
      // converter.
      model.date_created = global_typeConverterSqlDateConverter.getModelValue(cursor.getLong(index_date_created));
    } else {
      model.date_created = global_typeConverterSqlDateConverter.getModelValue(null);
    }
    int index_user_id = cursor.getColumnIndex("user_id");
    if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
      // Every row that has a user_id runs one extra single-row query on User; if no User has that
      // id, the reference is left null.
      model.user = SQLite.select()
      .from(User.class).where()
      .and(User_Table.id.eq(cursor.getString(index_user_id)))
      .querySingle();
    } else {
      model.user = null;
    }
  }

  @Override
  public final boolean exists(Subscription model, DatabaseWrapper wrapper) {
    // Existence is decided by id alone, through the clause built in getPrimaryConditionClause.
    return SQLite.selectCountOf()
    .from(Subscription.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Subscription model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final Subscription newInstance() {
    return new Subscription();
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // Updates that hit a conflict replace the existing row, while inserts with the same key are
    // ignored.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }
}
