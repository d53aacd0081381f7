/*
 * Turns a JSON object into a Subscription linking a user to an object by type and target, with a
 * parsed creation date and a nested user built by UserFactory's shared instance.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.helpers.DateHelper;
import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.Subscription;

import org.json.JSONObject;

public class SubscriptionFactory extends ApiModelFactory<Subscription> {

    private static SubscriptionFactory instance = new SubscriptionFactory();

    public synchronized static SubscriptionFactory getInstance() {
        return instance;
    }

    @Override
    public Subscription fromJson(JSONObject jsonObject) throws ApiException {
        Subscription subscription = new Subscription();

        try{
            subscription.user_id = jsonObject.optString("user_id");
            subscription.object_id = jsonObject.optString("object_id");
            subscription.subscription_type = jsonObject.optString("subscription_type");
            subscription.target = jsonObject.optString("target");
            // The date text goes to DateHelper; a parse failure or any other exception in this
            // block becomes an ApiException naming Subscription.
            subscription.date_created = DateHelper.getDateFromString(jsonObject.optString("date_created"));
            // UserFactory may in turn parse this user's settings and their subscriptions, so
            // nesting can run back through this factory.
            subscription.user = optModel(jsonObject, "user", UserFactory.getInstance());
            subscription.id = jsonObject.optString("id");
        } catch (Exception e){
            throw new ApiException("Cannot build correct \"Subscription\" object: " + e.getMessage());
        }
        return subscription;
    }
}
