/*
 * Builds a Message between a sender and a recipient, each given as an id, a type string and an
 * optional nested user parsed by UserFactory, plus per-side statuses, the text, links and a
 * creation date. All reading happens inside one try block, so any failure, including one from date
 * parsing, reaches the caller as ApiException.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.helpers.DateHelper;
import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.Message;

import org.json.JSONObject;

public class MessageFactory extends ApiModelFactory<Message> {
    private static MessageFactory instance = new MessageFactory();

    public static synchronized MessageFactory getInstance() {
        return instance;
    }

    @Override
    public Message fromJson(JSONObject messageJSON) throws ApiException {
        Message message = new Message();
        
        try {
            message.id = messageJSON.optString("id");

            message.sender_id = messageJSON.optString("sender_id");
            message.sender_type = messageJSON.optString("sender_type");
            message.sender = optModel(messageJSON, "sender", UserFactory.getInstance());
            message.sender_image = messageJSON.optString("sender_image");

            message.recipient_id = messageJSON.optString("recipient_id");
            message.recipient_type = messageJSON.optString("recipient_type");
            message.recipient = optModel(messageJSON, "recipient", UserFactory.getInstance());
            message.message = messageJSON.optString("message");

            message.sender_status = messageJSON.optString("sender_status");
            message.recipient_status = messageJSON.optString("recipient_status");
            
            // A JSON null arrives as the text "null" and is mapped to a null date without calling
            // DateHelper; any other text, including "" for a missing key, is handed to
            // DateHelper.getDateFromString.
            message.date_created = messageJSON.optString("date_created").equals("null") ? null : DateHelper.getDateFromString(messageJSON.optString("date_created"));

            message.collection_link = messageJSON.optString("collection_link");
            message.self_link = messageJSON.optString("self_link");
        } catch (Exception e) {
            throw new ApiException("Cannot build correct \"Message\" object: "+e.getMessage());
        }

        return message;
    }
}
