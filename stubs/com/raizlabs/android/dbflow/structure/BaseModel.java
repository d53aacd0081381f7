// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: written from this app's
// calls and its generated code, over android.database.sqlite.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * A model that writes itself through its table's ModelAdapter (the generated X_Table), so the
 * adapter's overrides that carry children along apply.
 */
public class BaseModel {

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> getModelAdapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter((Class) getClass());
    }

    public void save() {
        getModelAdapter().save(this);
    }

    public void save(DatabaseWrapper wrapper) {
        getModelAdapter().save(this, wrapper);
    }

    public long insert() {
        return getModelAdapter().insert(this);
    }

    public long insert(DatabaseWrapper wrapper) {
        return getModelAdapter().insert(this, wrapper);
    }

    public void update() {
        getModelAdapter().update(this);
    }

    public void update(DatabaseWrapper wrapper) {
        getModelAdapter().update(this, wrapper);
    }

    public void delete() {
        getModelAdapter().delete(this);
    }

    public void delete(DatabaseWrapper wrapper) {
        getModelAdapter().delete(this, wrapper);
    }
}
