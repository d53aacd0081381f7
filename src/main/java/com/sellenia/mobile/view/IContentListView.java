/*
 * Declares the one callback through which a view receives a collection of models to display,
 * together with a VH_TYPES value.
 */
package com.sellenia.mobile.view;

import com.sellenia.mobile.constant.VH_TYPES;
import com.sellenia.mobile.model.BaseModel;

import java.util.Collection;

public interface IContentListView {

    void render(Collection<? extends BaseModel> collection, VH_TYPES type);

}
