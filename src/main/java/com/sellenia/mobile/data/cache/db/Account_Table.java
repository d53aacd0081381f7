/*
 * Maps Account objects to and from the SQLite table `Account` for DBFlow. Six String columns are
 * keyed by id, and user_id is a foreign key to the User table. Writes bind the same column order
 * everywhere: ALL_COLUMN_PROPERTIES, the positional statement binds and the INSERT text. On load,
 * each column is copied back into the model, and user_id is turned into a User object by a second
 * query. Inserts ignore an existing id while updates replace on conflict, and saveForeignKeys
 * stores the linked User before the account row refers to it.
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
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class Account_Table extends ModelAdapter<Account> {

  public static final Property<String> id = new Property<String>(Account.class, "id");

  public static final Property<String> provider = new Property<String>(Account.class, "provider");

  public static final Property<String> name = new Property<String>(Account.class, "name");

  public static final Property<String> account_user_id = new Property<String>(Account.class, "account_user_id");

  public static final Property<String> social_network_id = new Property<String>(Account.class, "social_network_id");

  /**
   * Column with no matching field in Account. Its value is taken from user.id on write and turned
   * back into a User on read.
   */
  public static final Property<String> user_id = new Property<String>(Account.class, "user_id");

  /**
   * Order matters: it matches the parameter order of the insert statement and
   * bindToInsertStatement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,provider,name,account_user_id,social_network_id,user_id};

  /**
   * The holder argument is not used; only the database definition reaches the base adapter.
   */
  public Account_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Account> getModelClass() {
    return Account.class;
  }

  @Override
  public final String getTableName() {
    return "`Account`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "name" and "`name`" reach the `name`
    // case. Any other column name throws rather than returning null.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`": {
        return id;
      }
      case "`provider`": {
        return provider;
      }
      case "`name`": {
        return name;
      }
      case "`account_user_id`": {
        return account_user_id;
      }
      case "`social_network_id`": {
        return social_network_id;
      }
      case "`user_id`": {
        return user_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void saveForeignKeys(Account model, DatabaseWrapper wrapper) {
    // Saves the linked User first so that the user_id written next points at a stored User row. A
    // null user skips this step and user_id is written as NULL.
    if (model.user != null) {
      model.user.save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Account model) {
    values.put("id", model.id != null ? model.id : null);
    values.put("provider", model.provider != null ? model.provider : null);
    values.put("name", model.name != null ? model.name : null);
    values.put("account_user_id", model.account_user_id != null ? model.account_user_id : null);
    values.put("social_network_id", model.social_network_id != null ? model.social_network_id : null);
    // Only the User's id is stored. When there is no User, an explicit NULL is put so the column
    // is cleared rather than left out.
    if (model.user != null) {
      values.put("user_id", model.user.id);
    } else {
      values.putNull("user_id");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, Account model) {
    // Updates write the same six columns as inserts, including the primary key id.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Account model, int start) {
    // SQLite parameters are 1-based and shifted by start. With start 0, id binds at 1 and user_id
    // at 6; with start 6, they bind at 7 and 12.
    if (model.id != null) {
      statement.bindString(1 + start, model.id);
    } else {
      statement.bindNull(1 + start);
    }
    if (model.provider != null) {
      statement.bindString(2 + start, model.provider);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.name != null) {
      statement.bindString(3 + start, model.name);
    } else {
      statement.bindNull(3 + start);
    }
    if (model.account_user_id != null) {
      statement.bindString(4 + start, model.account_user_id);
    } else {
      statement.bindNull(4 + start);
    }
    if (model.social_network_id != null) {
      statement.bindString(5 + start, model.social_network_id);
    } else {
      statement.bindNull(5 + start);
    }
    if (model.user != null) {
      statement.bindString(6 + start, model.user.id);
    } else {
      statement.bindNull(6 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Account model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // OR IGNORE matches getInsertOnConflictAction: inserting an id that already exists leaves the
    // stored row unchanged.
    return "INSERT OR IGNORE INTO `Account`(`id`,`provider`,`name`,`account_user_id`,`social_network_id`,`user_id`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `Account`(`id`,`provider`,`name`,`account_user_id`,`social_network_id`,`user_id`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The User table name is resolved at run time through FlowManager. NO ACTION means that
    // changing or deleting a User does not cascade into Account rows.
    return "CREATE TABLE IF NOT EXISTS `Account`(`id` TEXT,`provider` TEXT,`name` TEXT,`account_user_id` TEXT,`social_network_id` TEXT,`user_id` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`user_id`) REFERENCES " + FlowManager.getTableName(User.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Account model) {
    // Columns are found by name, so cursor column order does not matter. A column that is missing
    // (index -1) or SQL NULL sets the field to null, overwriting any earlier value.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getString(index_id);
    } else {
      model.id = null;
    }
    int index_provider = cursor.getColumnIndex("provider");
    if (index_provider != -1 && !cursor.isNull(index_provider)) {
      model.provider = cursor.getString(index_provider);
    } else {
      model.provider = null;
    }
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    } else {
      model.name = null;
    }
    int index_account_user_id = cursor.getColumnIndex("account_user_id");
    if (index_account_user_id != -1 && !cursor.isNull(index_account_user_id)) {
      model.account_user_id = cursor.getString(index_account_user_id);
    } else {
      model.account_user_id = null;
    }
    int index_social_network_id = cursor.getColumnIndex("social_network_id");
    if (index_social_network_id != -1 && !cursor.isNull(index_social_network_id)) {
      model.social_network_id = cursor.getString(index_social_network_id);
    } else {
      model.social_network_id = null;
    }
    int index_user_id = cursor.getColumnIndex("user_id");
    if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
      // Each loaded Account with a non-null user_id runs one more query, selecting the single User
      // whose id equals the stored user_id.
      model.user = (User) SQLite.select()
      .from(User.class)
      .where()
      .and(User_Table.id.eq(cursor.getString(index_user_id)))
      .querySingle();
    } else {
      model.user = null;
    }
  }

  @Override
  public final boolean exists(Account model, DatabaseWrapper wrapper) {
    // Counts Account rows whose id equals model.id and reports whether any exist.
    return SQLite.selectCountOf()
    .from(Account.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Account model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The row identity is the id column alone; no other field takes part in matching.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final Account newInstance() {
    return new Account();
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // Updates replace a conflicting row, while inserts ignore one (see getInsertOnConflictAction).
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }
}
