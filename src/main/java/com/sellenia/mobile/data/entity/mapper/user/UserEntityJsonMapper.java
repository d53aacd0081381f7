/*
 * Parses user JSON with Gson into a User, or a response body into a ResponseObject through
 * ParseController, in the same way as the settings JSON mapper. Each instance builds its own Gson
 * in the constructor.
 */
package com.sellenia.mobile.data.entity.mapper.user;

import com.sellenia.mobile.data.entity.mapper.BaseMapper;
import com.sellenia.mobile.data.entity.mapper.review.ReviewEntityJsonMapper;
import com.sellenia.mobile.oldflamp.network.ParseController;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;
import com.sellenia.mobile.oldflamp.pojo.User;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import javax.inject.Inject;

public class UserEntityJsonMapper extends BaseMapper {
    public static final String TAG = ReviewEntityJsonMapper.class.getSimpleName();
    private final Gson gson;

    @Inject
    public UserEntityJsonMapper(){
        gson = new Gson();
    }
    public User transform(String jsonResponse) throws JsonSyntaxException {
        try {
            // The TypeToken supplies the User type. Malformed input raises JsonSyntaxException,
            // which the catch rethrows as it is.
            Type entityType = new TypeToken<User>() {}.getType();
            User entity = gson.fromJson(jsonResponse, entityType);
            return entity;
        } catch (JsonSyntaxException jsonException){
            throw jsonException;
        }
    }

    public ResponseObject transformEntityCollection(String jsonResponse, String url) throws JsonSyntaxException {
        ResponseObject responseObject;
        // A fresh ParseController for each call receives the body and the url, with null passed as
        // the third argument, and its result is returned unchanged.
        ParseController parseController = new ParseController();
        responseObject = parseController.parse(29, jsonResponse, null, url);
        return responseObject;
    }
}
