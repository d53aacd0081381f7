/*
 * Reads message JSON in two ways. A single Message is read through Gson. A list goes through
 * ParseController, which returns the whole ResponseObject for a data mapper to convert. The Gson
 * instance is built once per mapper and reused.
 */
package com.sellenia.mobile.data.entity.mapper.message;

import com.sellenia.mobile.data.entity.mapper.BaseMapper;
import com.sellenia.mobile.oldflamp.network.ParseController;
import com.sellenia.mobile.oldflamp.pojo.Message;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import javax.inject.Inject;

public class MessageEntityJsonMapper extends BaseMapper {
    private final Gson gson;

    @Inject
    public MessageEntityJsonMapper() {
        this.gson = new Gson();
    }

    /**
     * Malformed JSON reaches the caller as JsonSyntaxException. Gson yields null for null or empty
     * text.
     */
    public Message transformMessageEntity(String messageJsonResponse) throws JsonSyntaxException {
        try {
            final Type messageEntityType = new TypeToken<Message>() {}.getType();

            final Message messageEntity = gson.fromJson(messageJsonResponse, messageEntityType);

            return messageEntity;
        } catch (JsonSyntaxException jsonException) {
           throw jsonException;
        }
    }

    public ResponseObject transformEntityCollection(String mesaggesJsonResponse, String entityURL) throws JsonSyntaxException {
        // Unlike GetEntityJsonMapper, the format code is fixed here rather than supplied by the
        // caller. A new parser is created per call, with null as its third argument.
        ParseController parseController = new ParseController();

        // 75 is the parse format code for a message list
        return parseController.parse(75, mesaggesJsonResponse, null, entityURL);
    }


}
