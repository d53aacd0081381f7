/*
 * Stores lists of photo models in the Reservoir key-value cache under a key the caller supplies,
 * and can wipe that cache. Both operations run asynchronously and return at once. Their outcomes
 * are only logged, so callers get no signal of success or failure.
 */
package com.sellenia.mobile.helper;

import com.anupcowkur.reservoir.Reservoir;
import com.anupcowkur.reservoir.ReservoirClearCallback;
import com.anupcowkur.reservoir.ReservoirPutCallback;
import com.sellenia.mobile.model.PhotoModel;
import com.sellenia.mobile.util.Logger;

import java.util.List;

public abstract class PhotoCacheHelper {

    private static final String TAG = PhotoCacheHelper.class.getSimpleName();

    /**
     * Delegates to saveCache. The signature is the Reservoir key the list is stored under.
     */
    public static void save(List<PhotoModel> photos, String signature) {
        saveCache(photos, signature);
    }

    private static void saveCache(List<PhotoModel> photos, String signature) {
        Reservoir.putAsync(signature, photos, new ReservoirPutCallback() {
            @Override
            public void onSuccess() {
                Logger.i(TAG, "save success");
            }

            @Override
            public void onFailure(Exception e) {
                Logger.d(TAG, "save error: " + e.toString());
            }
        });
    }

    /**
     * Clears the whole Reservoir cache, not just entries written by save, so anything else stored
     * there is lost as well.
     */
    public static void clear() {
        //clear photos from reservoir
        Reservoir.clearAsync(new ReservoirClearCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(Exception e) {
                Logger.d(TAG, "clear photos cache have error: " + e.toString());
            }
        });
    }
}
