/*
 * Contract for a view's item list: reloading it, inserting or removing models, and scrolling to a
 * comment.
 */
package com.sellenia.mobile.view.provides;

import android.view.View;

import com.sellenia.mobile.model.BaseModel;

public interface IDataProvider {
	void refresh();
	void addItem(BaseModel model);
	void addItem(BaseModel model, String position);
	void removeItem(String itemId);
	void scrollCommentToComment(String id, int height, View firstCommentHolder);
}
