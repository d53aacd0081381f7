/*
 * Reads notification JSON text into objects. A single notification is parsed directly with Gson
 * into a Notification. A list response goes through ParseController, which produces a
 * ResponseObject of the kind NotificationEntityDataMapper.transform(ResponseObject) accepts.
 */
package com.sellenia.mobile.data.entity.mapper.notification;

import com.sellenia.mobile.data.entity.mapper.BaseMapper;
import com.sellenia.mobile.oldflamp.network.ParseController;
import com.sellenia.mobile.oldflamp.pojo.Notification;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import javax.inject.Inject;

/**
 * Class used to transform from Strings representing json to valid objects.
 */
public class NotificationEntityJsonMapper extends BaseMapper {

    public static final String TAG = NotificationEntityJsonMapper.class.getSimpleName();

    /**
     * One Gson per mapper, created in the constructor and reused for every single-object parse.
     */
    private final Gson gson;

    @Inject
    public NotificationEntityJsonMapper() {
        this.gson = new Gson();
    }

    /**
     * The TypeToken gives Gson the target type Notification. Malformed JSON raises
     * JsonSyntaxException, which the catch rethrows unchanged to the caller.
     */
    public Notification transformNotificationEntity(String notificationJsonResponse)
            throws JsonSyntaxException {
        try {
            Type notificationEntityType = new TypeToken<Notification>() {
            }.getType();
            Notification notificationEntity = this.gson.fromJson(notificationJsonResponse,
                    notificationEntityType);

            return notificationEntity;
        } catch (JsonSyntaxException jsonException) {
            throw jsonException;
        }
    }

    public ResponseObject transformNotificationEntityCollection(String notificationsJsonResponse)
            throws JsonSyntaxException {
        ParseController controller = new ParseController();
        // A new ParseController is built for each call. The number 45 and the null argument are
        // fixed, and the last argument is always the empty string.
        ResponseObject responseObject = controller.parse(45, notificationsJsonResponse, null, "");
        return responseObject;
    }
}
