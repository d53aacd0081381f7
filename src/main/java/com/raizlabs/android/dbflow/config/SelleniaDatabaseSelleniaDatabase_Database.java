/*
 * Builds DBFlow's runtime description of the SelleniaDatabase schema for SQLite. The constructor
 * does all the work: it binds each entity class to this definition in the shared DatabaseHolder,
 * fills the version-keyed migration map, and registers each entity in the model list, the
 * table-name lookup and the adapter map. The overridden getters hand the library fixed settings,
 * the most important being schema version 34, which must move together with the highest migration
 * key. Everything is set in the constructor, so the maps are complete before any getter or adapter
 * lookup can run.
 */
package com.raizlabs.android.dbflow.config;

import com.sellenia.mobile.data.cache.db.Account;
import com.sellenia.mobile.data.cache.db.Account_Table;
import com.sellenia.mobile.data.cache.db.AdditionalAttibutesFilial;
import com.sellenia.mobile.data.cache.db.AdditionalAttibutesFilial_Table;
import com.sellenia.mobile.data.cache.db.AttributesFilial;
import com.sellenia.mobile.data.cache.db.AttributesFilial_Table;
import com.sellenia.mobile.data.cache.db.Auth;
import com.sellenia.mobile.data.cache.db.Auth_Table;
import com.sellenia.mobile.data.cache.db.BusinessAccount;
import com.sellenia.mobile.data.cache.db.BusinessAccount_Table;
import com.sellenia.mobile.data.cache.db.CommonCache;
import com.sellenia.mobile.data.cache.db.CommonCache_Table;
import com.sellenia.mobile.data.cache.db.Contacts;
import com.sellenia.mobile.data.cache.db.Contacts_Table;
import com.sellenia.mobile.data.cache.db.Favorite;
import com.sellenia.mobile.data.cache.db.Favorite_Table;
import com.sellenia.mobile.data.cache.db.Filial;
import com.sellenia.mobile.data.cache.db.Filial_Table;
import com.sellenia.mobile.data.cache.db.SelleniaDatabase;
import com.sellenia.mobile.data.cache.db.NearestStation;
import com.sellenia.mobile.data.cache.db.NearestStation_Table;
import com.sellenia.mobile.data.cache.db.Photo;
import com.sellenia.mobile.data.cache.db.Photo_Table;
import com.sellenia.mobile.data.cache.db.Project;
import com.sellenia.mobile.data.cache.db.Project_Table;
import com.sellenia.mobile.data.cache.db.Schedule;
import com.sellenia.mobile.data.cache.db.Schedule_Table;
import com.sellenia.mobile.data.cache.db.Settings;
import com.sellenia.mobile.data.cache.db.Settings_Table;
import com.sellenia.mobile.data.cache.db.Subscription;
import com.sellenia.mobile.data.cache.db.Subscription_Table;
import com.sellenia.mobile.data.cache.db.User;
import com.sellenia.mobile.data.cache.db.User_Table;
import com.sellenia.mobile.data.cache.db.WorkHour;
import com.sellenia.mobile.data.cache.db.WorkHour_Table;
import com.sellenia.mobile.data.cache.db.WorkHours;
import com.sellenia.mobile.data.cache.db.WorkHours_Table;
import com.raizlabs.android.dbflow.sql.migration.Migration;

import java.util.ArrayList;
import java.util.List;

/**
 * This is generated code. Please do not modify and instead, rebuild your project.
 */
public final class SelleniaDatabaseSelleniaDatabase_Database extends DatabaseDefinition {

  public SelleniaDatabaseSelleniaDatabase_Database(DatabaseHolder holder) {
    super();
    // Holder registration comes first, so the holder already maps each model class to this
    // definition when the adapters below are built with that same holder; a model added to the
    // other maps without this call would have no owning database in the holder.
    holder.putDatabaseForTable(Contacts.class, this);
    holder.putDatabaseForTable(User.class, this);
    holder.putDatabaseForTable(Project.class, this);
    holder.putDatabaseForTable(Filial.class, this);
    holder.putDatabaseForTable(NearestStation.class, this);
    holder.putDatabaseForTable(WorkHour.class, this);
    holder.putDatabaseForTable(Account.class, this);
    holder.putDatabaseForTable(Auth.class, this);
    holder.putDatabaseForTable(AdditionalAttibutesFilial.class, this);
    holder.putDatabaseForTable(CommonCache.class, this);
    holder.putDatabaseForTable(Subscription.class, this);
    holder.putDatabaseForTable(BusinessAccount.class, this);
    holder.putDatabaseForTable(AttributesFilial.class, this);
    holder.putDatabaseForTable(Photo.class, this);
    holder.putDatabaseForTable(Favorite.class, this);
    holder.putDatabaseForTable(Settings.class, this);
    holder.putDatabaseForTable(Schedule.class, this);
    holder.putDatabaseForTable(WorkHours.class, this);

    // Each version key gets its own list, and the key is the schema version the migration upgrades
    // to. For example, a stored database at version 30 opened with version 34 has the lists for
    // 31, 32, 33 and 34 applied in that order. No list is keyed 28, so that step adds no
    // migration.
    List<Migration> migration_25 = new ArrayList<>();
    migrationMap.put(25, migration_25);
    // The migration is bound to the table class it alters, here Auth; the migration classes are
    // nested in SelleniaDatabase, the same class returned by getAssociatedDatabaseClassFile.
    migration_25.add(new SelleniaDatabase.AddProjectIDToAuth(Auth.class));

    List<Migration> migration_26 = new ArrayList<>();
    migrationMap.put(26, migration_26);
    migration_26.add(new SelleniaDatabase.AddToWorkHour(WorkHour.class));

    List<Migration> migration_27 = new ArrayList<>();
    migrationMap.put(27, migration_27);
    migration_27.add(new SelleniaDatabase.AddToWorkHourOfWeek(Schedule.class));

    List<Migration> migration_29 = new ArrayList<>();
    migrationMap.put(29, migration_29);
    migration_29.add(new SelleniaDatabase.AddToGroupName(Contacts.class));

    List<Migration> migration_30 = new ArrayList<>();
    migrationMap.put(30, migration_30);
    migration_30.add(new SelleniaDatabase.AddRefreshToken(Auth.class));

    List<Migration> migration_31 = new ArrayList<>();
    migrationMap.put(31, migration_31);
    migration_31.add(new SelleniaDatabase.AddOffset(Project.class));

    List<Migration> migration_32 = new ArrayList<>();
    migrationMap.put(32, migration_32);
    migration_32.add(new SelleniaDatabase.AddAvatar(Auth.class));

    List<Migration> migration_33 = new ArrayList<>();
    migrationMap.put(33, migration_33);
    migration_33.add(new SelleniaDatabase.AddAdm(Filial.class));

    // Version 34 is the highest key and equals getDatabaseVersion; a new migration needs a higher
    // key and a matching version bump, or it never runs on upgrade.
    List<Migration> migration_34 = new ArrayList<>();
    migrationMap.put(34, migration_34);
    migration_34.add(new SelleniaDatabase.AddFirmBuildId(Filial.class));

    // Each of the 18 entities is registered three ways: models holds the class list the library
    // creates tables from, modelTableNames maps the table name string back to the class, and
    // modelAdapters maps the class to its generated _Table adapter that does the row reading and
    // writing. An entity left out of any of the three would be missing from that lookup.
    models.add(Contacts.class);
    modelTableNames.put("Contacts", Contacts.class);
    modelAdapters.put(Contacts.class, new Contacts_Table(holder, this));

    models.add(User.class);
    modelTableNames.put("User", User.class);
    modelAdapters.put(User.class, new User_Table(holder, this));

    models.add(Project.class);
    modelTableNames.put("Project", Project.class);
    modelAdapters.put(Project.class, new Project_Table(holder, this));

    models.add(Filial.class);
    modelTableNames.put("Filial", Filial.class);
    modelAdapters.put(Filial.class, new Filial_Table(holder, this));

    models.add(NearestStation.class);
    modelTableNames.put("NearestStation", NearestStation.class);
    modelAdapters.put(NearestStation.class, new NearestStation_Table(holder, this));

    models.add(WorkHour.class);
    modelTableNames.put("WorkHour", WorkHour.class);
    modelAdapters.put(WorkHour.class, new WorkHour_Table(holder, this));

    models.add(Account.class);
    modelTableNames.put("Account", Account.class);
    modelAdapters.put(Account.class, new Account_Table(holder, this));

    models.add(Auth.class);
    modelTableNames.put("Auth", Auth.class);
    modelAdapters.put(Auth.class, new Auth_Table(holder, this));

    models.add(AdditionalAttibutesFilial.class);
    // The table name string is spelled exactly like the class name, including its spelling, so
    // lookups by table name must use this same string.
    modelTableNames.put("AdditionalAttibutesFilial", AdditionalAttibutesFilial.class);
    modelAdapters.put(AdditionalAttibutesFilial.class, new AdditionalAttibutesFilial_Table(holder, this));

    models.add(CommonCache.class);
    modelTableNames.put("CommonCache", CommonCache.class);
    modelAdapters.put(CommonCache.class, new CommonCache_Table(holder, this));

    models.add(Subscription.class);
    modelTableNames.put("Subscription", Subscription.class);
    modelAdapters.put(Subscription.class, new Subscription_Table(holder, this));

    models.add(BusinessAccount.class);
    modelTableNames.put("BusinessAccount", BusinessAccount.class);
    modelAdapters.put(BusinessAccount.class, new BusinessAccount_Table(holder, this));

    models.add(AttributesFilial.class);
    modelTableNames.put("AttributesFilial", AttributesFilial.class);
    modelAdapters.put(AttributesFilial.class, new AttributesFilial_Table(holder, this));

    models.add(Photo.class);
    modelTableNames.put("Photo", Photo.class);
    modelAdapters.put(Photo.class, new Photo_Table(holder, this));

    models.add(Favorite.class);
    modelTableNames.put("Favorite", Favorite.class);
    modelAdapters.put(Favorite.class, new Favorite_Table(holder, this));

    models.add(Settings.class);
    modelTableNames.put("Settings", Settings.class);
    modelAdapters.put(Settings.class, new Settings_Table(holder, this));

    models.add(Schedule.class);
    modelTableNames.put("Schedule", Schedule.class);
    modelAdapters.put(Schedule.class, new Schedule_Table(holder, this));

    models.add(WorkHours.class);
    modelTableNames.put("WorkHours", WorkHours.class);
    modelAdapters.put(WorkHours.class, new WorkHours_Table(holder, this));
  }

  /**
   * Ties this runtime definition to the annotated database class it describes.
   */
  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return SelleniaDatabase.class;
  }

  /**
   * Returning false keeps SQLite foreign key enforcement off for this database, so related rows
   * are not checked or cascaded by the engine.
   */
  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  /**
   * False means the data lives in a file named by getDatabaseName rather than only in memory, so
   * it survives process restarts.
   */
  @Override
  public final boolean isInMemory() {
    return false;
  }

  /**
   * No backup copy of the database file is kept by the library.
   */
  @Override
  public final boolean backupEnabled() {
    return false;
  }

  /**
   * Integrity checks are not run when the database is opened.
   */
  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  /**
   * The library compares this number with the version stored in the file to decide whether to run
   * the upgrade migrations from the map built in the constructor.
   */
  @Override
  public final int getDatabaseVersion() {
    return 34;
  }

  /**
   * This string is the name the library uses for the database file, so changing it points the app
   * at a different, empty database.
   */
  @Override
  public final String getDatabaseName() {
    return "SelleniaDatabase";
  }
}
