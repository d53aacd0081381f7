package com.sellenia.mobile.data.entity.mapper.comment;

import android.util.Log;

import com.sellenia.mobile.data.entity.mapper.BaseMapper;
import com.sellenia.mobile.oldflamp.network.ParseController;
import com.sellenia.mobile.oldflamp.pojo.Comment;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import javax.inject.Inject;

/**
 * This extends BaseMapper but calls ParseController directly for collections.
 */
public class CommentEntityJsonMapper extends BaseMapper {
    public static final String TAG = CommentEntityJsonMapper.class.getSimpleName();

    private final Gson gson;

    @Inject
    public CommentEntityJsonMapper() {
        this.gson = new Gson();
    }

    /**
     * Transforms JSON in the form of an internal String to an implementation of {@link Comment}.
     *
     * @param commentJsonResponse A string in JSON format that will be transform into a {@link Comment}
     *                            implementation object.
     * @return {@link Comment}
     * @throws JsonSyntaxException If the specified text is not valid json, this method throws.
     */
    public Comment transform(String commentJsonResponse) throws JsonSyntaxException {
        Comment entity;

        try {
            // The TypeToken resolves to Comment itself, so this acts like fromJson with
            // Comment.class, and empty input gives null.
            final Type commentEntityType = new TypeToken<Comment>() {
            }.getType();
            entity = this.gson.fromJson(commentJsonResponse, commentEntityType);
        } catch (JsonSyntaxException jsonException) {
            throw jsonException;
        }

        return entity;
    }

    /**
     * Parses a response string into a {@link ResponseObject}.
     *
     * @param entityJsonResponse A string in JSON format that will be transform into {@link Comment}
     *                           implementation objects.
     * @return {@link ResponseObject}
     * @throws JsonSyntaxException If the specified text is not valid json, this method throws.
     */
    public ResponseObject transformEntityCollection(String entityJsonResponse, int format_request, String filePath) throws JsonSyntaxException {
        // This is the same parse as BaseMapper.transformResponse, with debug logging of the result
        // around it.
        ParseController parseController = new ParseController();
        Log.d(TAG, "transformEntityCollection ResponseObject before ");
        ResponseObject responseObjectEntity = parseController.parse(format_request, entityJsonResponse, null, filePath);
        Log.d(TAG, "transformEntityCollection ResponseObject == " + responseObjectEntity);
        return responseObjectEntity;
    }


}
