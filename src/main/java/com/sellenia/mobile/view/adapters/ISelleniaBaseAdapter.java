package com.sellenia.mobile.view.adapters;

import com.sellenia.mobile.model.BaseModel;

import java.util.List;

/**
 * Shared contract for adapters that show lists of BaseModel items, with an optional loader row at
 * the end.
 */
public interface ISelleniaBaseAdapter {

    /**
     * Method for add list of models to adapter
     */
    void addItems(List<? extends BaseModel> models);

    /**
     * Method for update list of models
     */
    void updateItems(List<? extends BaseModel> models);

    /**
     * Method for remove all items from list of adapter
     */
    void removeItems();

    /**
     * Method for remove all items from list of adapter
     */
    void removeItems(boolean showLoader);

    /**
     * Method for add loader on the end of list
     */
    void addLoaderToEnd();

    /**
     * Method for remove item by specified position
     */
    void removeItem(int position);

    /**
     * Removes an item by its id rather than by its position.
     */
    void removeItem(String id);
}
