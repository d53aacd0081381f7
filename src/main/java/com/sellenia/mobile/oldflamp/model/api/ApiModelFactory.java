/*
 * Base for JSON-to-model converters: each subclass implements fromJson for one model type, and
 * listFromJson, optModel and optModelsList build on it. Nested fields are parsed by passing
 * another factory's singleton into optModel or optModelsList, whose method-level T is separate
 * from the class T. Those two return null when the key is missing or holds the wrong JSON type.
 */
package com.sellenia.mobile.oldflamp.model.api;

import com.sellenia.mobile.oldflamp.model.ApiException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ApiModelFactory<T extends ApiModel> {

    public <T extends ApiModel> ArrayList<T> optModelsList(JSONObject obj, String key, ApiModelFactory<T> factory) throws ApiException {
        ArrayList<T> list = null;
        JSONArray array = obj.optJSONArray(key);
        if (array != null) {
            list = factory.listFromJson(array);
        }
        return list;
    }

    public <T extends ApiModel> T optModel(JSONObject obj, String key, ApiModelFactory<T> factory) throws ApiException {
        T model = null;
        JSONObject jsonObject = obj.optJSONObject(key);
        if (jsonObject != null) {
            model = factory.fromJson(jsonObject);
        }
        return model;
    }

    /**
     * A null array returns null; a non-object element makes getJSONObject throw, and that or any
     * fromJson failure becomes one ApiException, so a single bad element loses the whole list.
     */
    public ArrayList<T> listFromJson(JSONArray array) throws ApiException {
        if (array == null) {
            return null;
        }
        ArrayList<T> list = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                T model = fromJson(object);
                list.add(model);
            }
        } catch (Exception e) {
            throw new ApiException("Cannot build correct list of objects: " + e.getMessage());
        }
        return list;
    }

    public abstract T fromJson(JSONObject object) throws ApiException;
}
