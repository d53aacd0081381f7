package com.sellenia.mobile.view.provides;

/**
 * Callback reporting a finished request by its type and integer code.
 */
public interface IResponseDataProvider {
	void onResponse(int requestType, int code);
}
