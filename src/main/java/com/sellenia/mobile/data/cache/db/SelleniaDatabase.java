/*
 * Declares the DBFlow database that Favorite, Filial and the other cached tables belong to, with
 * its name and schema version, and the migrations that add columns to tables of databases created
 * at older versions. Each nested class is an AlterTableMigration tied to one model table by its
 * type argument and to a version number by its annotation. DBFlow builds each migration with that
 * table's class and calls onPreMigrate, where the columns to add are listed. Column names given to
 * addColumn must match the field names that the model adapters read and write.
 */
package com.sellenia.mobile.data.cache.db;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

@Database(name = SelleniaDatabase.NAME, version = SelleniaDatabase.VERSION)
public class SelleniaDatabase {
    public static final String NAME = "SelleniaDatabase"; // we will add the .db extension

    /**
     * Raising this number on an existing database makes DBFlow run the migrations whose version is
     * above the stored version and no higher than this one.
     */
    public static final int VERSION = 34;
    /**
     * Runs when an existing database is upgraded past version 2; ALTER TABLE adds a TEXT column
     * with no default, so existing rows read it as null.
     */
    @Migration(version = 2, database = SelleniaDatabase.class)
    public static class AddAvatar extends AlterTableMigration<Auth> {

        public AddAvatar(Class<Auth> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, "avatar");
        }
    }

    @Migration(version = 3, database = SelleniaDatabase.class)
    public static class AddAdm extends AlterTableMigration<Filial> {

        public AddAdm(Class<Filial> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // The name must match the Filial field adm_div for the adapter to read and write it.
            addColumn(SQLiteType.TEXT, "adm_div");
        }
    }

    @Migration(version = 4, database = SelleniaDatabase.class)
    public static class AddRefreshToken extends AlterTableMigration<Auth> {

        public AddRefreshToken(Class<Auth> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, "refresh_token");
        }
    }

    @Migration(version = 5, database = SelleniaDatabase.class)
    public static class AddFirmBuildId extends AlterTableMigration<Filial> {

        public AddFirmBuildId(Class<Filial> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // Matches Filial's String field building_id, hence TEXT.
            addColumn(SQLiteType.TEXT, "building_id");
        }
    }

    @Migration(version = 6, database = SelleniaDatabase.class)
    public static class AddToGroupName extends AlterTableMigration<Contacts> {

        public AddToGroupName(Class<Contacts> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, "group_name");
        }
    }

    @Migration(version = 7, database = SelleniaDatabase.class)
    public static class AddToWorkHour extends AlterTableMigration<WorkHour> {

        public AddToWorkHour(Class<WorkHour> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, "from_hour");
        }
    }

    @Migration(version = 8, database = SelleniaDatabase.class)
    public static class AddToWorkHourOfWeek extends AlterTableMigration<Schedule> {

        public AddToWorkHourOfWeek(Class<Schedule> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // Both columns are added in the order listed, within the same version step.
            addColumn(SQLiteType.TEXT, "day_of_week");
            addColumn(SQLiteType.TEXT, "dinner_day_of_week");
        }
    }

    @Migration(version = 9, database = SelleniaDatabase.class)
    public static class AddOffset extends AlterTableMigration<Project> {

        public AddOffset(Class<Project> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // INTEGER rather than TEXT, unlike the other columns these migrations add.
            addColumn(SQLiteType.INTEGER, "timezone_offset");
        }
    }

    @Migration(version = 10, database = SelleniaDatabase.class)
    public static class AddProjectIDToAuth extends AlterTableMigration<Auth> {

        public AddProjectIDToAuth(Class<Auth> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // Adds project_id to the Auth table as TEXT, a column separate from the Integer
            // project_id field of Filial.
            addColumn(SQLiteType.TEXT, "project_id");
        }
    }

}
