/*
 * Reads photo JSON text into objects. A single photo is parsed directly with Gson, while a list
 * response goes through ParseController to give the ResponseObject that
 * PhotoEntityDataMapper.transform(ResponseObject) maps into DTOs.
 */
package com.sellenia.mobile.data.entity.mapper.photo;

import com.sellenia.mobile.data.entity.mapper.BaseMapper;
import com.sellenia.mobile.oldflamp.network.ParseController;
import com.sellenia.mobile.oldflamp.pojo.Photo;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import javax.inject.Inject;

/**
 * Class used to transform from Strings representing json to valid objects.
 */
public class PhotoEntityJsonMapper extends BaseMapper {

    public static final String TAG = PhotoEntityJsonMapper.class.getSimpleName();

    /**
     * Created once in the constructor and reused for every single-photo parse.
     */
    private final Gson gson;

    @Inject
    public PhotoEntityJsonMapper() {
        this.gson = new Gson();
    }

    /**
     * The TypeToken gives Gson the target type Photo. Malformed JSON raises JsonSyntaxException,
     * which is rethrown unchanged.
     */
    public Photo transform(String jsonResponse)
            throws JsonSyntaxException {
        try {
            Type entityType = new TypeToken<Photo>() {
            }.getType();
            Photo entity = this.gson.fromJson(jsonResponse, entityType);

            return entity;
        } catch (JsonSyntaxException jsonException) {
            throw jsonException;
        }
    }

    /**
     * The url goes to the parser unchanged, unlike the notification mapper, which passes an empty
     * string.
     */
    public ResponseObject transformEntityCollection(String photosJsonResponse, String url)
            throws JsonSyntaxException {
        ParseController controller = new ParseController();
        // A new ParseController is built for each call; the number 19 and the null argument are
        // fixed.
        ResponseObject responseObject = controller.parse(19, photosJsonResponse, null, url);
        return responseObject;
    }
}
