/*
 * Builds a user's Settings from JSON, copying profile fields, parsing the birthdate and delegating
 * the accounts and subscriptions lists to their factories' shared instances. Any failure inside,
 * including one from a nested factory, surfaces as one ApiException naming Settings.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.helpers.DateHelper;
import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.Settings;

import org.json.JSONObject;

public class SettingsFactory extends ApiModelFactory<Settings> {

    private static SettingsFactory instance = new SettingsFactory();

    public synchronized static SettingsFactory getInstance() {
        return instance;
    }

    @Override
    public Settings fromJson(JSONObject jsonObject) throws ApiException {
        Settings settings = new Settings();
        try{
            settings.name = jsonObject.optString("name");
            settings.alias = jsonObject.optString("alias");
            settings.sex = jsonObject.optInt("sex");
            settings.project_id = jsonObject.optInt("project_id");
            settings.accounts = optModelsList(jsonObject, "accounts", AccountFactory.getInstance());
            // Birthdate uses getUserDateFromString, a different DateHelper parser from the
            // getDateFromString used for timestamps elsewhere in these factories.
            settings.birthdate = DateHelper.getUserDateFromString(jsonObject.optString("birthdate"));
            settings.image = jsonObject.optString("image");
            // Each subscription is built by SubscriptionFactory, which can itself nest a full user
            // through UserFactory.
            settings.subscriptions = optModelsList(jsonObject, "subscriptions", SubscriptionFactory.getInstance());
            settings.email = jsonObject.optString("email");
            settings.new_email = jsonObject.optString("new_email");
            settings.id = jsonObject.optString("id");
        } catch (Exception e){
            throw new ApiException("Cannot build correct \"Settings\" object: " + e.getMessage());
        }
        return settings;
    }
}
