package com.sellenia.mobile.data.entity.mapper.event;

import com.sellenia.mobile.data.entity.mapper.BaseMapper;
import com.sellenia.mobile.oldflamp.network.ParseController;
import com.sellenia.mobile.oldflamp.pojo.Event;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import javax.inject.Inject;

/**
 * Class used to transform from Strings representing json to valid objects.
 */
public class EventEntityJsonMapper extends BaseMapper {

    /**
     * Holds the simple class name, "EventEntityJsonMapper".
     */
    public static final String TAG = EventEntityJsonMapper.class.getSimpleName();
    private final Gson gson;

    //region Constructors
    @Inject
    public EventEntityJsonMapper() {
        this.gson = new Gson();
    }
    //endregion

    /**
     * Transform from valid json string to {@link Event}.
     *
     * @param eventJsonResponse A json representing an event.
     * @return {@link Event}.
     * @throws JsonSyntaxException if the json is malformed.
     */
    public Event transform(String eventJsonResponse) throws JsonSyntaxException {
        try {
            // Captures the target type for Gson. Because Event is not generic, this is the same as
            // Event.class.
            Type entityType = new TypeToken<Event>() {
            }.getType();
            // Gson returns null for null input instead of throwing.
            Event eventEntity = gson.fromJson(eventJsonResponse, entityType);
            return eventEntity;
        } catch (JsonSyntaxException jsonException) {
            // Malformed JSON reaches the caller as the same exception, unchanged.
            throw jsonException;
        }
    }


    /**
     * Transform from valid json string to a response holding a list.
     *
     * @param jsonResponse A json representing a list.
     * @param formatRequest The format the response is parsed with.
     * @param url The url the response was loaded from.
     * @return {@link ResponseObject}.
     * @throws JsonSyntaxException if the json is malformed.
     */
    public ResponseObject transformEntityCollection(String jsonResponse, int formatRequest, String url) throws JsonSyntaxException {

        // A new ParseController is made for every call. The caller's format code is passed through
        // unchanged, with no extra data argument.
        ParseController parseController = new ParseController();
        return parseController.parse(formatRequest, jsonResponse, null, url);

    }
}
