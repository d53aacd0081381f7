/*
 * Converts cached model objects to JSON text and back with one Gson instance kept for the object's
 * lifetime. Each serialize overload passes its parameter's declared class to Gson, so output
 * follows that type's fields. deserialize parses a string into whichever ApiModel subtype the
 * caller names, and the caller casts the result. The class is a singleton within its injection
 * scope, so users of that scope share the same Gson.
 */
package com.sellenia.mobile.data.cache.serializer;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;
import com.sellenia.mobile.oldflamp.pojo.Dialog;
import com.sellenia.mobile.oldflamp.pojo.Message;
import com.sellenia.mobile.oldflamp.pojo.Notification;
import com.sellenia.mobile.oldflamp.pojo.PoolingData;
import com.sellenia.mobile.oldflamp.pojo.Review;
import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Class used to serialize objects to json and deserialize objects from json.
 */
@Singleton
public class JsonSerializer {
    /**
     * Created once in the constructor and reused by every call, so all calls share the same
     * default Gson configuration.
     */
    private final Gson gson;

    @Inject
    public JsonSerializer() {
        this.gson = new Gson();
    }

    public String serialize(Notification notification) {
        // Passing the class fixes the type Gson uses to pick fields, here Notification.
        final String jsonString = this.gson.toJson(notification, Notification.class);
        return jsonString;
    }

    public String serialize(Review review) {
        final String jsonString = this.gson.toJson(review, Review.class);
        return jsonString;
    }

    public String serialize(PoolingData poolingData) {
        final String jsonString = this.gson.toJson(poolingData, PoolingData.class);
        return jsonString;
    }

    public String serialize(Dialog dialog) {
        final String jsonString = this.gson.toJson(dialog, Dialog.class);
        return jsonString;
    }

    public String serialize(Message message) {
        final String jsonString = this.gson.toJson(message, Message.class);
        return jsonString;
    }

    public ApiModel deserialize(String string, Class<? extends ApiModel> classType) {
        // Gson returns null when the string is null, and the user cache treats that null as not
        // found.
        final ApiModel model = this.gson.fromJson(string, classType);
        return model;
    }
}
