package com.sellenia.mobile.data.entity.mapper.dialog;

import com.sellenia.mobile.data.entity.mapper.BaseMapper;
import com.sellenia.mobile.oldflamp.network.ParseController;
import com.sellenia.mobile.oldflamp.pojo.Dialog;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import javax.inject.Inject;

/**
 * Class used to transform from Strings representing json to valid objects.
 */
public class DialogEntityJsonMapper extends BaseMapper {

    /**
     * Created once per mapper and used for every parse.
     */
    private final Gson gson;


    @Inject
    public DialogEntityJsonMapper() {
        this.gson = new Gson();
    }

    /**
     * Transform from valid json string to {@link Dialog}.
     *
     * @param dialogJsonResponse A json representing a dialog.
     * @return {@link Dialog}.
     * @throws JsonSyntaxException if the json is malformed.
     */
    public Dialog transformDialogEntity(String dialogJsonResponse) throws JsonSyntaxException {
        try {
            // Captures the target type for Gson. Because Dialog is not generic, this is the same
            // as Dialog.class.
            Type dialogEntityType = new TypeToken<Dialog>() {
            }.getType();
            // Gson returns null for null input instead of throwing.
            Dialog dialogEntity = gson.fromJson(dialogJsonResponse, dialogEntityType);
            return dialogEntity;
        } catch (JsonSyntaxException jsonException) {
            // Malformed JSON reaches the caller as the same exception, unchanged.
            throw jsonException;
        }
    }


    /**
     * Transform from valid json string to a response holding a dialogs list.
     *
     * @param dialogsJsonResponse A json representing a dialogs list.
     * @param url The url the response was loaded from.
     * @return {@link ResponseObject}.
     * @throws JsonSyntaxException if the json is malformed.
     */
    public ResponseObject transformEntityCollection(String dialogsJsonResponse, String url) throws JsonSyntaxException {

        // A new ParseController is made for every call.
        ParseController parseController = new ParseController();

        // The format code is fixed here, unlike the event mapper where the caller passes it. No
        // extra data argument is given.
        return parseController.parse(72, dialogsJsonResponse, null, url);
    }
}
