/*
 * Turns response text into domain objects in two ways. transform reads a single Project with Gson.
 * transformEntityCollection passes the text, a caller-chosen format code and the entity URL to
 * ParseController and returns its ResponseObject unchanged. The Gson instance is built once per
 * mapper and reused on every transform call.
 */
package com.sellenia.mobile.data.entity.mapper.get;

import android.util.Log;

import com.sellenia.mobile.data.entity.mapper.BaseMapper;
import com.sellenia.mobile.oldflamp.network.ParseController;
import com.sellenia.mobile.oldflamp.pojo.Project;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import javax.inject.Inject;

public class GetEntityJsonMapper extends BaseMapper {
    public static final String TAG = GetEntityJsonMapper.class.getSimpleName();
    private final Gson gson;

    @Inject
    public GetEntityJsonMapper() {
        this.gson = new Gson();
    }


    /**
     * Malformed JSON reaches the caller as the same JsonSyntaxException that Gson threw. Gson
     * returns null for null or empty input, so callers must allow a null Project.
     */
    public Project transform(String file_responseEntity) throws JsonSyntaxException {
        try {
            final Type entityType = new TypeToken<Project>() {}.getType();

            final Project file_entity = gson.fromJson(file_responseEntity, entityType);

            return file_entity;
        } catch (JsonSyntaxException jsonException) {
           throw jsonException;
        }
    }

    public ResponseObject transformEntityCollection(String file_responseCollectionEntity, int format, String entityURL) throws JsonSyntaxException {

        // A new ParseController is created on every call. The format code and URL are passed
        // through unchanged, with null as the parser's third argument.
        ParseController parseController = new ParseController();
        Log.d(TAG,"transformEntityCollection ");

        ResponseObject responseObject = parseController.parse(format, file_responseCollectionEntity, null, entityURL);
        Log.d(TAG,"transformEntityCollection after");

        return responseObject;
    }


}
