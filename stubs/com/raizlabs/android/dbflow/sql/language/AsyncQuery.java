// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: written from this app's
// calls and its generated code, over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a query on the one background thread that serves every async query, in the order they
 * were queued; execute() returns at once. The callback runs on that thread after the statement:
 * with the first matching row for a SELECT, with null for a DELETE.
 */
public class AsyncQuery<T> {

    public interface QueryResultSingleCallback<T> {
        void onSingleQueryResult(AsyncQuery<T> transaction, T tResult);
    }

    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "DBFlow Transaction Queue");
        thread.setDaemon(true);
        return thread;
    });

    private final Where<T> mQuery;
    private QueryResultSingleCallback<T> mCallback;

    AsyncQuery(Where<T> query) {
        mQuery = query;
    }

    public AsyncQuery<T> querySingleResultCallback(QueryResultSingleCallback<T> callback) {
        mCallback = callback;
        return this;
    }

    public void execute() {
        QUEUE.execute(() -> {
            try {
                T result = null;
                if (mQuery.isDelete()) {
                    mQuery.execute();
                } else {
                    result = mQuery.querySingle();
                }
                if (mCallback != null) {
                    mCallback.onSingleQueryResult(this, result);
                }
            } catch (RuntimeException e) {
                Log.e(AsyncQuery.class.getSimpleName(), "async query failed", e);
            }
        });
    }
}
