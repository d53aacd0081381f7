/*
 * Turns raw settings JSON into the parsed Settings pojo with Gson, or a whole response body into a
 * ResponseObject through ParseController. Each instance keeps its own Gson, built in the
 * constructor.
 */
package com.sellenia.mobile.data.entity.mapper.settings;

import com.sellenia.mobile.data.entity.mapper.BaseMapper;
import com.sellenia.mobile.oldflamp.network.ParseController;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;
import com.sellenia.mobile.oldflamp.pojo.Settings;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import javax.inject.Inject;

public class SettingsEntityJsonMapper extends BaseMapper {
    public static final String TAG = SettingsEntityJsonMapper.class.getSimpleName();
    private final Gson gson;

    @Inject
    public  SettingsEntityJsonMapper() {
        gson = new Gson();
    }
    public Settings transform(String settingsJsonResponse) throws JsonSyntaxException {
        try {
            // The TypeToken gives Gson the full Settings type to build. Malformed JSON raises
            // JsonSyntaxException, which the catch passes on unchanged.
            Type entityType = new TypeToken<Settings>() {}.getType();
            Settings settingsEntity = gson.fromJson(settingsJsonResponse, entityType);
            return settingsEntity;
        } catch (JsonSyntaxException jsonException){
            throw jsonException;
        }
    }

    public ResponseObject transformEntityCollection(String settingsJsonResponse, String url) throws JsonSyntaxException {
        ResponseObject responseObject;
        // A new ParseController is made for each call. The url is handed to it along with the
        // body, and its result is returned as it is.
        ParseController parseController = new ParseController();
        responseObject = parseController.parse(49, settingsJsonResponse, null, url);
        return responseObject;
    }
}
