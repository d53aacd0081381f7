/*
 * Reads dialog metadata into a Meta: the owner and contact as users through UserFactory, plus
 * their ids, types, names and images as strings, with no messages.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.Meta;

import org.json.JSONObject;

public class DialogMetaFactory extends ApiModelFactory<Meta> {
    public static final String TAG = DialogMetaFactory.class.getSimpleName();

    private static DialogMetaFactory instance = new DialogMetaFactory();

    public synchronized static DialogMetaFactory getInstance() {
        return instance;
    }

    public DialogMetaFactory() {
    }

    @Override
    public Meta fromJson(JSONObject json) throws ApiException {
        // There is no try block: exceptions from UserFactory propagate unwrapped, and missing
        // string keys give "".
        Meta object = new Meta();
        object.owner = optModel(json, "owner", UserFactory.getInstance());
        object.contact = optModel(json, "contact", UserFactory.getInstance());
        object.owner_id = json.optString("owner_id");
        object.owner_type = json.optString("owner_type");
        object.owner_image = json.optString("owner_image");
        object.owner_name = json.optString("owner_name");
        object.contact_id = json.optString("contact_id");
        object.contact_type = json.optString("contact_type");
        object.contact_name = json.optString("contact_name");
        object.contact_image = json.optString("contact_image");
        // owner_has_messages keeps the raw string from optString, so a JSON true arrives as "true"
        // and a missing key as "", not as a boolean.
        object.owner_has_messages = json.optString("owner_has_messages");
        return object;
    }
}
