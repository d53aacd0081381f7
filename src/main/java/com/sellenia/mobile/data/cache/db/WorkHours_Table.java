/*
 * Maps the WorkHours model onto a SQLite table with two text columns, where filial_id is the
 * primary key. Writes bind the model's fields into content values or prepared statements. Reads
 * fill the fields back from a cursor. Every save, insert, update and delete first handles the
 * parent row and then repeats the same operation on each item of the model's schedule. Inserts
 * ignore a clash on an existing key, while updates replace the row.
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

public final class WorkHours_Table extends ModelAdapter<WorkHours> {

    /**
     * Primary key column, so existence checks and the primary condition clause match on this
     * column alone.
     */
    public static final Property<String> filial_id = new Property<String>(WorkHours.class, "filial_id");

    public static final Property<String> comment = new Property<String>(WorkHours.class, "comment");

    /**
     * The order here matches the column order in the insert query and the bind positions start + 1
     * and start + 2.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{filial_id, comment};

    public WorkHours_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<WorkHours> getModelClass() {
        return WorkHours.class;
    }

    @Override
    public final String getTableName() {
        return "`WorkHours`";
    }

    @SuppressWarnings("unchecked")
    @Override
    public final BaseProperty getProperty(String columnName) {
        // Case labels are in backtick-quoted form, so the name is quoted before matching; any name
        // other than these two columns throws instead of returning null.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`filial_id`": {
                return filial_id;
            }
            case "`comment`": {
                return comment;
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
    public final void bindToInsertValues(ContentValues values, WorkHours model) {
        // Keys are the bare column names, and a null field is stored as SQL NULL.
        values.put("filial_id", model.filial_id != null ? model.filial_id : null);
        values.put("comment", model.comment != null ? model.comment : null);
    }

    @Override
    public final void bindToContentValues(ContentValues values, WorkHours model) {
        // Update values are the same as insert values, so the key column is written on update too.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, WorkHours model, int start) {
        // Statement bind positions are 1-based. With start 0, filial_id binds at 1 and comment at
        // 2, and a larger start shifts both.
        if (model.filial_id != null) {
            statement.bindString(start + 1, model.filial_id);
        } else {
            statement.bindNull(start + 1);
        }
        if (model.comment != null) {
            statement.bindString(start + 2, model.comment);
        } else {
            statement.bindNull(start + 2);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, WorkHours model) {
        // Same binding with no offset, matching the two placeholders of the compiled query.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        // OR IGNORE means inserting a row whose filial_id already exists leaves the stored row
        // unchanged and raises no error.
        return "INSERT OR IGNORE INTO `WorkHours`(`filial_id`,`comment`) VALUES (?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `WorkHours`(`filial_id`,`comment`) VALUES (?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // Both columns are TEXT, and the key is declared through PRIMARY KEY rather than on the
        // column.
        return "CREATE TABLE IF NOT EXISTS `WorkHours`(`filial_id` TEXT,`comment` TEXT, PRIMARY KEY(`filial_id`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, WorkHours model) {
        // getColumnIndex gives -1 when the column is not in the cursor. A missing column and a
        // NULL value both set the field to null, so a partial projection clears fields instead of
        // keeping their old values.
        int index_filial_id = cursor.getColumnIndex("filial_id");
        if (index_filial_id != -1 && !cursor.isNull(index_filial_id)) {
            model.filial_id = cursor.getString(index_filial_id);
        } else {
            model.filial_id = null;
        }
        int index_comment = cursor.getColumnIndex("comment");
        if (index_comment != -1 && !cursor.isNull(index_comment)) {
            model.comment = cursor.getString(index_comment);
        } else {
            model.comment = null;
        }
        // Runs only after both columns are loaded, and its result is not kept here.
        model.getSchedule();
    }

    @Override
    public final boolean exists(WorkHours model, DatabaseWrapper wrapper) {
        // Existence is decided by a count query filtered on the primary key clause.
        return SQLite.selectCountOf().from(WorkHours.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(WorkHours model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(filial_id.eq(model.filial_id));
        return clause;
    }

    @Override
    public final void delete(WorkHours model) {
        // The parent row is deleted first, then each schedule item. The field is then nulled so
        // the model stops holding the deleted children.
        super.delete(model);
        if (model.getSchedule() != null) {
            for (BaseModel child : model.getSchedule()) {
                child.delete();
            }
        }
        model.schedule = null;
    }

    @Override
    public final void delete(WorkHours model, DatabaseWrapper wrapper) {
        // Same order as the variant above, but every delete goes through the caller's wrapper.
        super.delete(model, wrapper);
        if (model.getSchedule() != null) {
            for (BaseModel child : model.getSchedule()) {
                child.delete(wrapper);
            }
        }
        model.schedule = null;
    }

    @Override
    public final void save(WorkHours model) {
        // The parent is saved before its children, and a null schedule skips the children
        // entirely.
        super.save(model);
        if (model.getSchedule() != null) {
            for (BaseModel child : model.getSchedule()) {
                child.save();
            }
        }
    }

    @Override
    public final long insert(WorkHours model) {
        // Only the parent's insert result is returned; results of the child inserts are dropped.
        long retVal = super.insert(model);
        if (model.getSchedule() != null) {
            for (BaseModel child : model.getSchedule()) {
                child.insert();
            }
        }
        return retVal;
    }

    @Override
    public final void update(WorkHours model) {
        super.update(model);
        if (model.getSchedule() != null) {
            for (BaseModel child : model.getSchedule()) {
                child.update();
            }
        }
    }

    @Override
    public final void save(WorkHours model, DatabaseWrapper wrapper) {
        super.save(model, wrapper);
        if (model.getSchedule() != null) {
            for (BaseModel child : model.getSchedule()) {
                child.save(wrapper);
            }
        }
    }

    @Override
    public final long insert(WorkHours model, DatabaseWrapper wrapper) {
        // Children are inserted through the same wrapper, and only the parent's result is
        // returned.
        long retVal = super.insert(model, wrapper);
        if (model.getSchedule() != null) {
            for (BaseModel child : model.getSchedule()) {
                child.insert(wrapper);
            }
        }
        return retVal;
    }

    @Override
    public final void update(WorkHours model, DatabaseWrapper wrapper) {
        super.update(model, wrapper);
        if (model.getSchedule() != null) {
            for (BaseModel child : model.getSchedule()) {
                child.update(wrapper);
            }
        }
    }

    @Override
    public final WorkHours newInstance() {
        return new WorkHours();
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        // Updates replace a clashing row, unlike inserts, which ignore the clash.
        return ConflictAction.REPLACE;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.IGNORE;
    }
}
