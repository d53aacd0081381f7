package com.sellenia.mobile.view.provides;

/**
 * Callback asking a photo item to reload, optionally from a URL.
 */
public interface IPhotoItemFragment {
	void onRefreshPhoto();
	void onRefreshPhoto(String url);
}
