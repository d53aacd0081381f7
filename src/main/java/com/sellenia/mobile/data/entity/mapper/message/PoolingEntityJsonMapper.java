/*
 * Reads message pooling JSON into a PoolingData. It can go directly through a Gson instance kept
 * by the mapper, or through ParseController, taking only the first item of the parsed list.
 */
package com.sellenia.mobile.data.entity.mapper.message;

import com.sellenia.mobile.data.entity.mapper.BaseMapper;
import com.sellenia.mobile.oldflamp.network.ParseController;
import com.sellenia.mobile.oldflamp.pojo.PoolingData;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import javax.inject.Inject;

public class PoolingEntityJsonMapper extends BaseMapper {
    private final Gson gson;

    @Inject
    public PoolingEntityJsonMapper() {
        this.gson = new Gson();
    }

    /**
     * Malformed JSON reaches the caller as JsonSyntaxException. Null or empty text makes Gson
     * return null.
     */
    public PoolingData transformPoolingEntity(String poolingJsonResponse) throws JsonSyntaxException {
        try {
            final Type poolingEntityType = new TypeToken<PoolingData>() {}.getType();

            final PoolingData poolingEntity = gson.fromJson(poolingJsonResponse, poolingEntityType);

            return poolingEntity;
        } catch (JsonSyntaxException jsonException) {
           throw jsonException;
        }
    }

    public PoolingData transformEntity(String poolingJsonResponse, String entityURL) throws JsonSyntaxException {
        ParseController parseController = new ParseController();
        // 76 is the parse format code for message pooling data
        ResponseObject responseObject = parseController.parse(76, poolingJsonResponse, null, entityURL);
        // Returns the first parsed item cast to PoolingData, or null when the list is empty. A
        // null list throws NullPointerException here. Items after the first are ignored, so a
        // two-item list yields only item 0.
        if (responseObject.getList().size() > 0){
            return (PoolingData) responseObject.getList().get(0);
        }else {
            return null;
        }
    }


}
