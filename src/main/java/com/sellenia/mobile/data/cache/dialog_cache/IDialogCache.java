/*
 * Contract for a dialog cache: read by numeric id, write, per-id presence check, expiry check and
 * full eviction.
 */
package com.sellenia.mobile.data.cache.dialog_cache;

import com.sellenia.mobile.oldflamp.pojo.Dialog;

import rx.Observable;

public interface IDialogCache {
    Observable<Dialog> get(final int dialogId);

    void put(Dialog dialogEntity);

    boolean isCached(String dialogId);

    boolean isExpired();

    void evictAll();
}
