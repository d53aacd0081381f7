// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: written from this app's
// calls and its generated code, over android.database.sqlite.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Reads and writes one table for the generated X_Table subclass, which gives the SQL, the binding
 * and the loading. save is exists() ? update : insert. insert and update save the foreign-key
 * models first (saveForeignKeys); insert runs the generated INSERT OR IGNORE with the model bound
 * by position; update writes the bound ContentValues where the primary key matches, with the
 * table's update conflict action; delete removes the rows the primary key matches.
 * Subclasses may override save/insert/update/delete to carry children along; those overrides call
 * super, and nothing here calls them back, so each child is written once.
 */
public abstract class ModelAdapter<T> {

    private final DatabaseDefinition mDatabaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        mDatabaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract BaseProperty getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToContentValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, T model);

    public abstract String getInsertStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract void loadFromCursor(Cursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract ConditionGroup getPrimaryConditionClause(T model);

    public abstract T newInstance();

    public abstract ConflictAction getUpdateOnConflictAction();

    public abstract ConflictAction getInsertOnConflictAction();

    public void saveForeignKeys(T model, DatabaseWrapper wrapper) {
    }

    public void save(T model) {
        saveModel(model, getWritableDatabase());
    }

    public void save(T model, DatabaseWrapper wrapper) {
        saveModel(model, wrapper);
    }

    public long insert(T model) {
        return insertModel(model, getWritableDatabase());
    }

    public long insert(T model, DatabaseWrapper wrapper) {
        return insertModel(model, wrapper);
    }

    public void update(T model) {
        updateModel(model, getWritableDatabase());
    }

    public void update(T model, DatabaseWrapper wrapper) {
        updateModel(model, wrapper);
    }

    public void delete(T model) {
        deleteModel(model, getWritableDatabase());
    }

    public void delete(T model, DatabaseWrapper wrapper) {
        deleteModel(model, wrapper);
    }

    /**
     * Saves each model as save(model, wrapper) does without the subclass's overrides.
     */
    public void saveAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) {
            saveModel(model, wrapper);
        }
    }

    private DatabaseWrapper getWritableDatabase() {
        return mDatabaseDefinition.getWritableDatabase();
    }

    private void saveModel(T model, DatabaseWrapper wrapper) {
        if (exists(model, wrapper)) {
            updateModel(model, wrapper);
        } else {
            insertModel(model, wrapper);
        }
    }

    private long insertModel(T model, DatabaseWrapper wrapper) {
        saveForeignKeys(model, wrapper);
        DatabaseStatement statement = wrapper.compileStatement(getInsertStatementQuery());
        try {
            bindToInsertStatement(statement, model, 0);
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    private void updateModel(T model, DatabaseWrapper wrapper) {
        saveForeignKeys(model, wrapper);
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        List<String> args = new ArrayList<>();
        StringBuilder where = new StringBuilder();
        getPrimaryConditionClause(model).appendTo(where, args);
        wrapper.updateWithOnConflict(getTableName(), values, where.toString(),
                args.toArray(new String[args.size()]), getUpdateOnConflictAction().getAlgorithm());
    }

    private void deleteModel(T model, DatabaseWrapper wrapper) {
        List<String> args = new ArrayList<>();
        StringBuilder where = new StringBuilder();
        getPrimaryConditionClause(model).appendTo(where, args);
        wrapper.delete(getTableName(), where.toString(), args.toArray(new String[args.size()]));
    }
}
