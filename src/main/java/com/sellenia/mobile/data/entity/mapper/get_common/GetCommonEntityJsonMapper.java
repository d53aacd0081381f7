/*
 * Parses a JSON string into a Common object, using a Gson instance that is created once per mapper
 * and reused for every call.
 */
package com.sellenia.mobile.data.entity.mapper.get_common;

import com.sellenia.mobile.data.entity.mapper.BaseMapper;
import com.sellenia.mobile.oldflamp.pojo.Common;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import javax.inject.Inject;

public class GetCommonEntityJsonMapper extends BaseMapper {
    public static final String TAG = GetCommonEntityJsonMapper.class.getSimpleName();
    private final Gson gson;

    @Inject
    public GetCommonEntityJsonMapper() {
        this.gson = new Gson();
    }


    /**
     * The TypeToken gives Gson the Common type to build. Malformed text reaches the caller as the
     * original JsonSyntaxException. Null or empty input makes Gson return null rather than an
     * empty Common.
     */
    public Common transform(String commonJsonResponse) throws JsonSyntaxException {
        try {
            final Type commonEntityType = new TypeToken<Common>() {}.getType();

            final Common commonEntity = gson.fromJson(commonJsonResponse, commonEntityType);

            return commonEntity;
        } catch (JsonSyntaxException jsonException) {
           throw jsonException;
        }
    }

}
