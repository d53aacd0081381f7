/*
 * Contract for header holders that bind a model, fill views and update with a resource id.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import com.sellenia.mobile.model.BaseModel;

public interface IHeaderViewHolder {

    void fill();

    boolean isExist();

    boolean bind(BaseModel model);

    void handle();

    void update(BaseModel model, int resId);
}
