/*
 * Maps the Settings model onto the `Settings` SQLite table for DBFlow. Static Property objects
 * name each column for building queries, and the adapter instance binds model fields to
 * ContentValues or to positional statement arguments and reads them back from a Cursor. The
 * properties array, the getProperty switch, the insert SQL, the bind indexes 1 to 11 and the
 * creation query all list the columns in one order, so a new column must be added to each in step.
 * The birthdate column goes through a SqlDateConverter fetched once in the constructor. Save,
 * insert, update and delete act on the Settings row first, then repeat the same call on each model
 * returned by getAccounts and getSubscriptions.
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
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.sql.Date;

public final class Settings_Table extends ModelAdapter<Settings> {

  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<String>(Settings.class, "id");

  public static final Property<String> name = new Property<String>(Settings.class, "name");

  public static final Property<String> alias = new Property<String>(Settings.class, "alias");

  public static final IntProperty project_id = new IntProperty(Settings.class, "project_id");

  public static final IntProperty sex = new IntProperty(Settings.class, "sex");

  public static final Property<String> image = new Property<String>(Settings.class, "image");

  public static final Property<String> email = new Property<String>(Settings.class, "email");

  public static final Property<String> new_email = new Property<String>(Settings.class, "new_email");

  /**
   * Stored as an INTEGER column holding 1 or 0, not as a SQL boolean.
   */
  public static final Property<Boolean> has_password = new Property<Boolean>(Settings.class, "has_password");

  /**
   * Left without an initializer here because the static block must supply a converter getter.
   */
  public static final TypeConvertedProperty<Long, Date> birthdate;

  public static final Property<String> self_link = new Property<String>(Settings.class, "self_link");

  /**
   * Per-instance converter between java.sql.Date and the Long written to the birthdate column,
   * shared by the insert, statement and cursor paths.
   */
  private final SqlDateConverter global_typeConverterSqlDateConverter;

  static {
    // A static field cannot reach the instance converter directly, so the getter looks up the
    // registered adapter for the model class at conversion time and takes its converter. The cast
    // assumes FlowManager hands back a Settings_Table for Settings.
    birthdate = new TypeConvertedProperty<Long, Date>(Settings.class, "birthdate",
    true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        Settings_Table adapter = (Settings_Table)
            FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterSqlDateConverter;
      }
    });
  }

  public Settings_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder's converter registered for java.sql.Date is cast to SqlDateConverter, so a
    // different converter registered for that class would fail here at construction.
    global_typeConverterSqlDateConverter = (SqlDateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<Settings> getModelClass() {
    return Settings.class;
  }

  @Override
  public final String getTableName() {
    return "`Settings`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Quoting first lets both forms match: "email" becomes "`email`" and hits the email case, and
    // an already quoted "`email`" is left as is.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`alias`": {
        return alias;
      }
      case "`project_id`": {
        return project_id;
      }
      case "`sex`": {
        return sex;
      }
      case "`image`": {
        return image;
      }
      case "`email`": {
        return email;
      }
      case "`new_email`": {
        return new_email;
      }
      case "`has_password`": {
        return has_password;
      }
      case "`birthdate`": {
        return birthdate;
      }
      case "`self_link`": {
        return self_link;
      }
      default: {
        // An unknown column name throws instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Same order as the placeholders in the insert query, so index i here lines up with bind
   * position i + 1.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES =         {id,name,alias,project_id,sex,image,email,new_email,has_password,birthdate,self_link};

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Settings model) {
    // Keys are unquoted column names, and a null field is stored as SQL NULL.
    values.put("id", model.id != null ? model.id : null);
    values.put("name", model.name != null ? model.name : null);
    values.put("alias", model.alias != null ? model.alias : null);
    values.put("project_id", model.project_id);
    values.put("sex", model.sex);
    values.put("image", model.image != null ? model.image : null);
    values.put("email", model.email != null ? model.email : null);
    values.put("new_email", model.new_email != null ? model.new_email : null);
    // The boolean becomes 1 for true and 0 for false.
    values.put("has_password", model.has_password ? 1 : 0);
    Long refbirthdate = null;
    if (model.birthdate != null) {
      // Only a non-null date is converted; a null birthdate stays null and is written as NULL.
      refbirthdate = global_typeConverterSqlDateConverter.getDBValue(model.birthdate);
    }
    values.put("birthdate", refbirthdate != null ? refbirthdate : null);
    values.put("self_link", model.self_link != null ? model.self_link : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, Settings model) {
    // Updates use the same full set of values as inserts, the id included.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Settings model, int start) {
    if (model.id != null){
      statement.bindString(1 + start, model.id);
    } else {
      statement.bindNull(1 + start);
    }
    if (model.name != null){
      statement.bindString(2 + start, model.name);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.alias != null){
      statement.bindString(3 + start, model.alias);
    } else {
      statement.bindNull(3 + start);
    }
    // project_id and sex are primitive ints, so they never bind NULL.
    statement.bindLong(4 + start, model.project_id);
    statement.bindLong(5 + start, model.sex);
    if (model.image != null){
      statement.bindString(6 + start, model.image);
    } else {
      statement.bindNull(6 + start);
    }
    if (model.email != null){
      statement.bindString(7 + start, model.email);
    } else {
      statement.bindNull(7 + start);
    }
    if (model.new_email != null){
      statement.bindString(8 + start, model.new_email);
    } else {
      statement.bindNull(8 + start);
    }
    statement.bindLong(9 + start, model.has_password ? 1L : 0L);
    Long refbirthdate = null;
    if (model.birthdate != null) {
      refbirthdate = global_typeConverterSqlDateConverter.getDBValue(model.birthdate);
    }
    if (refbirthdate != null){
      statement.bindLong(10 + start, refbirthdate);
    } else {
      statement.bindNull(10 + start);
    }
    if (model.self_link != null){
      statement.bindString(11 + start, model.self_link);
    } else {
      statement.bindNull(11 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Settings model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // OR IGNORE matches getInsertOnConflictAction: inserting a row whose id already exists leaves
    // the stored row unchanged.
    return "INSERT OR IGNORE INTO `Settings`(`id`,`name`,`alias`,`project_id`,`sex`,`image`,`email`,`new_email`,`has_password`,`birthdate`,`self_link`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `Settings`(`id`,`name`,`alias`,`project_id`,`sex`,`image`,`email`,`new_email`,`has_password`,`birthdate`,`self_link`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // PRIMARY KEY(`id`) is the constraint that makes the IGNORE and REPLACE conflict actions take
    // effect.
    return "CREATE TABLE IF NOT EXISTS `Settings`(`id` TEXT,`name` TEXT,`alias` TEXT,`project_id` INTEGER,`sex` INTEGER,`image` TEXT,`email` TEXT,`new_email` TEXT,`has_password` INTEGER,`birthdate` TEXT,`self_link` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Settings model) {
    // Columns are looked up by name, so a cursor with fewer columns still loads. A missing column
    // (-1) or a NULL value sets the field's default: null for strings, 0 for ints, false for the
    // flag.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getString(index_id);
    } else {
      model.id = null;
    }
    int index_name = cursor.getColumnIndex("name");
    if(index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    } else {
      model.name = null;
    }
    int index_alias = cursor.getColumnIndex("alias");
    if(index_alias != -1 && !cursor.isNull(index_alias)) {
      model.alias = cursor.getString(index_alias);
    } else {
      model.alias = null;
    }
    int index_project_id = cursor.getColumnIndex("project_id");
    if(index_project_id != -1 && !cursor.isNull(index_project_id)) {
      model.project_id = cursor.getInt(index_project_id);
    } else {
      model.project_id = 0;
    }
    int index_sex = cursor.getColumnIndex("sex");
    if(index_sex != -1 && !cursor.isNull(index_sex)) {
      model.sex = cursor.getInt(index_sex);
    } else {
      model.sex = 0;
    }
    int index_image = cursor.getColumnIndex("image");
    if(index_image != -1 && !cursor.isNull(index_image)) {
      model.image = cursor.getString(index_image);
    } else {
      model.image = null;
    }
    int index_email = cursor.getColumnIndex("email");
    if(index_email != -1 && !cursor.isNull(index_email)) {
      model.email = cursor.getString(index_email);
    } else {
      model.email = null;
    }
    int index_new_email = cursor.getColumnIndex("new_email");
    if(index_new_email != -1 && !cursor.isNull(index_new_email)) {
      model.new_email = cursor.getString(index_new_email);
    } else {
      model.new_email = null;
    }
    int index_has_password = cursor.getColumnIndex("has_password");
    if(index_has_password != -1 && !cursor.isNull(index_has_password)) {
      // Only a stored value of exactly 1 reads as true; 2 or -1 reads as false.
      model.has_password = cursor.getInt(index_has_password) == 1;
    } else {
      model.has_password = false;
    }
    int index_birthdate = cursor.getColumnIndex("birthdate");
    if(index_birthdate != -1 && !cursor.isNull(index_birthdate)) {
      // The stored long is passed through the same converter that wrote it to rebuild the date.
      model.birthdate = global_typeConverterSqlDateConverter.getModelValue(cursor.getLong(index_birthdate));
    } else {
      // A missing or NULL birthdate is still run through the converter, with null as input.
      model.birthdate = global_typeConverterSqlDateConverter.getModelValue(null);
    }
    int index_self_link = cursor.getColumnIndex("self_link");
    if(index_self_link != -1 && !cursor.isNull(index_self_link)) {
      model.self_link = cursor.getString(index_self_link);
    } else {
      model.self_link = null;
    }
    // After all columns are set, getAccounts and getSubscriptions are called and their results
    // discarded.
    model.getAccounts();
    model.getSubscriptions();
  }

  @Override
  public final boolean exists(Settings model, DatabaseWrapper wrapper) {
    // Counts rows matching the model's primary key clause and reports whether any data came back.
    return SQLite.selectCountOf()
    .from(Settings.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Settings model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The clause matches on id alone, the table's only primary key column.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final void delete(Settings model) {
    // The Settings row is deleted before its related models. Each child is then deleted through
    // its own delete.
    super.delete(model);
    if(model.getAccounts() != null){
      for(BaseModel model__0:model.getAccounts()){
        model__0.delete();
      }
    }
    // The accounts field is cleared whether or not a list was present, so the model no longer
    // holds the deleted children.
    model.accounts = null;
    if(model.getSubscriptions() != null){
      for(BaseModel model__1:model.getSubscriptions()){
        model__1.delete();
      }
    }
    model.subscriptions = null;
  }

  @Override
  public final void delete(Settings model, DatabaseWrapper wrapper) {
    // Same as the delete above, but every child delete runs through the given wrapper, so the
    // whole cascade uses one database connection.
    super.delete(model, wrapper);
    if(model.getAccounts() != null){
      for(BaseModel model__0:model.getAccounts()){
        model__0.delete(wrapper);
      }
    }
    model.accounts = null;
    if(model.getSubscriptions() != null){
      for(BaseModel model__1:model.getSubscriptions()){
        model__1.delete(wrapper);
      }
    }
    model.subscriptions = null;
  }

  @Override
  public final void save(Settings model) {
    // The parent is saved first, then each account and each subscription. getAccounts and
    // getSubscriptions are each called twice: once for the null check and once for the loop.
    super.save(model);
    if(model.getAccounts() != null){
      for(BaseModel model__0:model.getAccounts()){
        model__0.save();
      }
    }
    if(model.getSubscriptions() != null){
      for(BaseModel model__1:model.getSubscriptions()){
        model__1.save();
      }
    }
  }

  @Override
  public final long insert(Settings model) {
    // The returned value comes only from the Settings insert; the child inserts' results are
    // dropped.
    long changed = super.insert(model);
    if(model.getAccounts() != null){
      for(BaseModel model__0:model.getAccounts()){
        model__0.insert();
      }
    }
    if(model.getSubscriptions() != null){
      for(BaseModel model__1:model.getSubscriptions()){
        model__1.insert();
      }
    }
    return changed;
  }

  @Override
  public final void update(Settings model) {
    // Children are updated only when their list is non-null; an empty list updates none.
    super.update(model);
    if(model.getAccounts() != null){
      for(BaseModel model__0:model.getAccounts()){
        model__0.update();
      }
    }
    if(model.getSubscriptions() != null){
      for(BaseModel model__1:model.getSubscriptions()){
        model__1.update();
      }
    }
  }

  @Override
  public final void save(Settings model, DatabaseWrapper wrapper) {
    // Wrapper form of save: the parent and every child are saved through the same wrapper.
    super.save(model, wrapper);
    if(model.getAccounts() != null){
      for(BaseModel model__0:model.getAccounts()){
        model__0.save(wrapper);
      }
    }
    if(model.getSubscriptions() != null){
      for(BaseModel model__1:model.getSubscriptions()){
        model__1.save(wrapper);
      }
    }
  }

  @Override
  public final long insert(Settings model, DatabaseWrapper wrapper) {
    // Wrapper form of insert; as above, only the parent's result is returned.
    long changed = super.insert(model, wrapper);
    if(model.getAccounts() != null){
      for(BaseModel model__0:model.getAccounts()){
        model__0.insert(wrapper);
      }
    }
    if(model.getSubscriptions() != null){
      for(BaseModel model__1:model.getSubscriptions()){
        model__1.insert(wrapper);
      }
    }
    return changed;
  }

  @Override
  public final void update(Settings model, DatabaseWrapper wrapper) {
    // Wrapper form of update, passing the wrapper to each child update.
    super.update(model, wrapper);
    if(model.getAccounts() != null){
      for(BaseModel model__0:model.getAccounts()){
        model__0.update(wrapper);
      }
    }
    if(model.getSubscriptions() != null){
      for(BaseModel model__1:model.getSubscriptions()){
        model__1.update(wrapper);
      }
    }
  }

  @Override
  public final Settings newInstance() {
    // Blank instance that DBFlow fills through loadFromCursor when reading rows.
    return new Settings();
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // An update that hits an existing key replaces the conflicting row.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // An insert that hits an existing id is skipped, matching the INSERT OR IGNORE query.
    return ConflictAction.IGNORE;
  }
}
