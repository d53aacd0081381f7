package com.sellenia.mobile.view.adapters.view_holders;

import com.sellenia.mobile.model.BaseModel;

/**
 * Content row contract: bind stores the data, and fill later renders it.
 */
public interface IContentViewHolder {

    /**
     * bind data to view
     */
    void bind(BaseModel item, BaseModel headerEntity);

    void handle();

    /**
     * fill from bound data
     */
    void fill();
}
