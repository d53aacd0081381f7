/*
 * Callbacks for a dialog collecting photo file paths: count, single changes or reset, panel state
 * and merging of path lists.
 */
package com.sellenia.mobile.helper;

import java.util.List;

public interface IPhotosDialog {
    /**
     * Текущее значение фоток в диалоге
     * @return int
     */
    int getPhotosCount();

    void onChangePhotos(String path, boolean reset);

    void onEmptyPhotosPanel();

    void onPhotoPanelVisible();

    List<String> getPhotosPath();

    void mergePhotos(List<String> photosPath);
}
