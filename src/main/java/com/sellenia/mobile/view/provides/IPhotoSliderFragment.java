package com.sellenia.mobile.view.provides;

/**
 * Callbacks from slider items: load outcome, indicator visibility, and opening full screen.
 */
public interface IPhotoSliderFragment {
	void onSuccess();
	void onError(IPhotoItemFragment iPhotoItemFragment);
	void onShowIndicators();
	void onHideIndicators();
	void onOpenFullFragment();
}
