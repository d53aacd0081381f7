/*
 * Maps BusinessAccount objects to the SQLite table `BusinessAccount` for DBFlow in the same shape
 * as Auth_Table, but with six columns, a nullable Integer id, and a Boolean is_premium column
 * stored as INTEGER. The constructor takes the Boolean type converter from the DatabaseHolder.
 * Both bind methods convert is_premium through that converter on the way in, and loadFromCursor
 * converts it on the way out. The static is_premium property reaches the same converter through
 * the adapter that FlowManager returns. As in Auth_Table, the properties array, getProperty, the
 * insert SQL, the binders and loadFromCursor must list the same columns in matching order.
 */
package com.sellenia.mobile.data.cache.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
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

public final class BusinessAccount_Table extends ModelAdapter<BusinessAccount> {

  public static final Property<Integer> id = new Property<Integer>(BusinessAccount.class, "id");

  public static final Property<String> firm_id = new Property<String>(BusinessAccount.class, "firm_id");

  public static final Property<String> name = new Property<String>(BusinessAccount.class, "name");

  public static final Property<String> image = new Property<String>(BusinessAccount.class, "image");

  public static final Property<Integer> filials_count = new Property<Integer>(BusinessAccount.class, "filials_count");

  /**
   * A static field cannot reach the instance's converter, so the getter fetches this table's
   * adapter through FlowManager and returns the converter that the constructor stored.
   */
  public static final TypeConvertedProperty<Integer, Boolean> is_premium = new TypeConvertedProperty<Integer, Boolean>(BusinessAccount.class,
    "is_premium", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        BusinessAccount_Table adapter = (BusinessAccount_Table)
            FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterBooleanConverter;
      }
    });

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, firm_id, name, image, filials_count, is_premium};

  /**
   * Set once in the constructor from the holder's converter for Boolean; every conversion of
   * is_premium in this class goes through it.
   */
  private final BooleanConverter global_typeConverterBooleanConverter;

  public BusinessAccount_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast assumes the holder's Boolean converter is a BooleanConverter; a converter of
    // another type registered for Boolean would fail here with a ClassCastException.
    global_typeConverterBooleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<BusinessAccount> getModelClass() {
    return BusinessAccount.class;
  }

  @Override
  public final String getTableName() {
    return "`BusinessAccount`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // As in Auth_Table, bare and quoted names both match: "is_premium" and "`is_premium`" return
    // the type-converted property.
    String columnClause = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnClause) {
      case "`id`":
        return id;
      case "`firm_id`":
        return firm_id;
      case "`name`":
        return name;
      case "`image`":
        return image;
      case "`filials_count`":
        return filials_count;
      case "`is_premium`":
        return is_premium;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, BusinessAccount model) {
    // Boxed fields pass straight through, so a null id or filials_count is stored as NULL. A NULL
    // id lets SQLite assign the rowid, since id is an INTEGER primary key.
    values.put("id", (model.id != null ?model.id: null));
    values.put("firm_id", (model.firm_id != null ?model.firm_id: null));
    values.put("name", (model.name != null ?model.name: null));
    values.put("image", (model.image != null ?model.image: null));
    values.put("filials_count", (model.filials_count != null ?model.filials_count: null));
    // The converter runs only for a non-null value, so null skips it and is stored as NULL, while
    // true or false becomes the Integer the converter returns.
    Integer refis_premium = null;
    if(model.is_premium != null) {
      refis_premium = global_typeConverterBooleanConverter.getDBValue(model.is_premium);
    }
    values.put("is_premium", (refis_premium != null ?refis_premium: null));
  }

  @Override
  public final void bindToContentValues(ContentValues values, BusinessAccount model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BusinessAccount model, int start) {
    if (model.id != null) {
      // Integers go through bindLong after unboxing; index start + 1 is the first placeholder, id.
      statement.bindLong(start + 1,model.id );
    } else {
      statement.bindNull(start + 1 );
    }
    if (model.firm_id != null) {
      statement.bindString(start + 2,model.firm_id );
    } else {
      statement.bindNull(start + 2 );
    }
    if (model.name != null) {
      statement.bindString(start + 3,model.name );
    } else {
      statement.bindNull(start + 3 );
    }
    if (model.image != null) {
      statement.bindString(start + 4,model.image );
    } else {
      statement.bindNull(start + 4 );
    }
    if (model.filials_count != null) {
      statement.bindLong(start + 5,model.filials_count );
    } else {
      statement.bindNull(start + 5 );
    }
    Integer refis_premium = null;
    if(model.is_premium != null) {
      refis_premium = global_typeConverterBooleanConverter.getDBValue(model.is_premium);
    }
    // is_premium is converted the same way as in bindToInsertValues and bound to placeholder 6,
    // the last column of the insert list.
    if (refis_premium != null) {
      statement.bindLong(start + 6,refis_premium );
    } else {
      statement.bindNull(start + 6 );
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, BusinessAccount model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // OR IGNORE keeps an existing row when the id clashes; a NULL id never clashes, since SQLite
    // gives it a new rowid.
    return "INSERT OR IGNORE INTO `BusinessAccount`(`id`,`firm_id`,`name`,`image`,`filials_count`,`is_premium`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `BusinessAccount`(`id`,`firm_id`,`name`,`image`,`filials_count`,`is_premium`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // is_premium is INTEGER because only the converted value is stored; id INTEGER with PRIMARY
    // KEY(`id`) makes it the rowid.
    return "CREATE TABLE IF NOT EXISTS `BusinessAccount`(`id` INTEGER,`firm_id` TEXT,`name` TEXT,`image` TEXT,`filials_count` INTEGER,`is_premium` INTEGER, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, BusinessAccount model) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      // Unlike Auth_Table, a missing or NULL id comes back as null rather than 0.
      model.id = cursor.getInt(index_id);
    } else {
      model.id = null;
    }
    int index_firm_id = cursor.getColumnIndex("firm_id");
    if(index_firm_id != -1 && !cursor.isNull(index_firm_id)) {
      model.firm_id = cursor.getString(index_firm_id);
    } else {
      model.firm_id = null;
    }
    int index_name = cursor.getColumnIndex("name");
    if(index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    } else {
      model.name = null;
    }
    int index_image = cursor.getColumnIndex("image");
    if(index_image != -1 && !cursor.isNull(index_image)) {
      model.image = cursor.getString(index_image);
    } else {
      model.image = null;
    }
    int index_filials_count = cursor.getColumnIndex("filials_count");
    if(index_filials_count != -1 && !cursor.isNull(index_filials_count)) {
      model.filials_count = cursor.getInt(index_filials_count);
    } else {
      model.filials_count = null;
    }
    int index_is_premium = cursor.getColumnIndex("is_premium");
    if(index_is_premium != -1 && !cursor.isNull(index_is_premium)) {
      // The stored Integer goes back through the same converter that wrote it, so reading and
      // writing must keep using one converter for Boolean.
      model.is_premium = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_is_premium));
    } else {
      // Unlike the bind methods, a NULL or missing column still calls the converter with null, so
      // the loaded value is whatever the converter returns for null.
      model.is_premium = global_typeConverterBooleanConverter.getModelValue(null);
    }
  }

  @Override
  public final boolean exists(BusinessAccount model, DatabaseWrapper wrapper) {
    // Looks for a stored row by id only, using the clause from getPrimaryConditionClause.
    return SQLite.selectCountOf()
    .from(BusinessAccount.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(BusinessAccount model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final BusinessAccount newInstance() {
    return new BusinessAccount();
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // Same conflict rules as Auth_Table: updates replace, inserts are ignored.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }
}
