/*
 * Callbacks for showing filial markers and progress on a MapFragment, and for clearing its
 * markers; MapFragment.getListener returns its MapPresenter as this type.
 */
package com.sellenia.mobile.view.fragments.search_filials;

import com.sellenia.mobile.model.FilialModel;

import java.util.ArrayList;

public interface IMapFilials {

    void handleRequest(MapFragment mapFragment, ArrayList<FilialModel.MarkerModel> markerModels);

    void removeMarkers();

    void showProgress(MapFragment mapFragment);

    void hideProgress(MapFragment mapFragment);
}
