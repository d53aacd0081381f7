/*
 * Moves saved login tokens out of a private shared-preferences file into a database-backed Auth
 * record, and can later blank those tokens in the file. migrate reads the user token, the guest
 * token and an expiry value. When either token is present, it saves one Auth row with id 1 and
 * reports whether a user token was found. clear overwrites both token keys with empty strings, so
 * a later migrate call finds nothing to copy and saves nothing.
 */
package com.sellenia.mobile.view.provides;

import com.sellenia.mobile.model.PhotoModel;

import java.util.ArrayList;

/**
 * Callback that hands a batch of photos to an implementer.
 */
public interface IAddPhoto {
	void onAddedPhoto(ArrayList<PhotoModel> photos);
}
