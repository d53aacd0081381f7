/*
 * Builds a Marker that ties a filial id and a building id to a lat/lon point; missing coordinates
 * become NaN and missing ids "".
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.Marker;

import org.json.JSONObject;

public class MarkerFactory extends ApiModelFactory<Marker> {
    private static MarkerFactory instance = new MarkerFactory();

    public static synchronized MarkerFactory getInstance() {
        return instance;
    }

    @Override
    public Marker fromJson(JSONObject markerJSON) throws ApiException {
        Marker marker = new Marker();
        try {
            marker.filial_id = markerJSON.optString("filial_id");
            marker.building_id = markerJSON.optString("building_id");
            marker.lat = markerJSON.optDouble("lat");
            marker.lon = markerJSON.optDouble("lon");

        } catch (Exception e) {
            // Any exception while reading is rethrown as ApiException carrying only the original
            // message, so callers deal with one exception type.
            throw new ApiException("Cannot build correct \"Marker\" object: "+e.getMessage());
        }
        return marker;
    }
}
