// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: written from this app's
// calls and its generated code, over android.database.sqlite.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Saves a batch of models of one table on the wrapper it is given, in list order.
 */
public final class FastStoreModelTransaction<T> implements ITransaction {

    private final ModelAdapter<T> mAdapter;
    private final List<T> mModels;

    private FastStoreModelTransaction(Builder<T> builder) {
        mAdapter = builder.mAdapter;
        mModels = new ArrayList<>(builder.mModels);
    }

    public static <T> Builder<T> saveBuilder(ModelAdapter<T> modelAdapter) {
        return new Builder<>(modelAdapter);
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        mAdapter.saveAll(mModels, databaseWrapper);
    }

    public static final class Builder<T> {
        private final ModelAdapter<T> mAdapter;
        private final List<T> mModels = new ArrayList<>();

        Builder(ModelAdapter<T> adapter) {
            mAdapter = adapter;
        }

        public Builder<T> add(T model) {
            mModels.add(model);
            return this;
        }

        public Builder<T> addAll(Collection<? extends T> models) {
            mModels.addAll(models);
            return this;
        }

        public FastStoreModelTransaction<T> build() {
            return new FastStoreModelTransaction<>(this);
        }
    }
}
