/*
 * Builds a Notification from a JSON object: identifiers, status, type, source and content fields
 * are copied as text, the two links are kept as given, and the date is parsed by DateHelper.
 * Access goes through one eagerly created shared instance. Any exception while reading or parsing
 * becomes an ApiException whose message names UserNotification rather than Notification.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.helpers.DateHelper;
import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.Notification;

import org.json.JSONObject;

public class UserNotificationFactory extends ApiModelFactory<Notification> {

    private static UserNotificationFactory instance = new UserNotificationFactory();

    public synchronized static UserNotificationFactory getInstance() {
        return instance;
    }

    @Override
    public Notification fromJson(JSONObject jsonObject) throws ApiException {
        Notification userNotification = new Notification();
        try{
            userNotification.id = jsonObject.optString("id");
            userNotification.status = jsonObject.optString("status");
            userNotification.type = jsonObject.optString("type");
            userNotification.source = jsonObject.optString("source");
            userNotification.source_id = jsonObject.optString("source_id");
            userNotification.image = jsonObject.optString("image");
            userNotification.content = jsonObject.optString("content");
            userNotification.content_id = jsonObject.optString("content_id");
            // Of the reads here, only this one goes beyond optString, which returns empty text for
            // a missing key; whatever DateHelper throws is caught below.
            userNotification.date = DateHelper.getDateFromString(jsonObject.optString("date"));
            userNotification.collection_link = jsonObject.optString("collection_link");
            userNotification.self_link = jsonObject.optString("self_link");
        } catch (Exception e){
            throw new ApiException("Cannot build correct \"UserNotification\" object: " + e.getMessage());
        }
        return userNotification;
    }
}
