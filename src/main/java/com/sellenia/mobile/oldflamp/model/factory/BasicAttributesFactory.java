/*
 * Singleton factory that builds BasicAttributes from a list of payment types, flags, an average
 * price and text fields. Payment types go through getPaymentMethods, which turns a JSON array into
 * a list of strings. Any exception is rewrapped as an ApiException.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.BasicAttributes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BasicAttributesFactory extends ApiModelFactory<BasicAttributes> {

    private static BasicAttributesFactory instance = new BasicAttributesFactory();

    public static synchronized BasicAttributesFactory getInstance() {
        return instance;
    }

    @Override
    public BasicAttributes fromJson(JSONObject obj) throws ApiException {
        BasicAttributes item = new BasicAttributes();
        try {
            item.payment_type = getPaymentMethods(obj, "payment_type");
            item.wifi = obj.optBoolean("wifi");
            // optInt gives 0 when avg_price is missing and truncates a fractional price.
            item.avg_price = obj.optInt("avg_price");
            item.office = obj.optString("office");
            item.business_lunch = obj.optBoolean("business_lunch");
            item.collection_link = obj.optString("collection_link");
        } catch (Exception e) {
            throw new ApiException("Cannot build correct \"BasicAttributes\" object: " + e.getMessage());
        }
        return item;
    }

    /**
     * A missing or non-array key returns null, while an empty array returns an empty list. Each
     * element goes through optString, so a number such as 2 becomes "2".
     */
    private ArrayList<String> getPaymentMethods(JSONObject obj, String key){
        ArrayList<String> payment_types = new ArrayList<>();
        JSONArray jsonArray;
        jsonArray = obj.optJSONArray(key);
        String payment_type;
        if(jsonArray!=null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                payment_type = jsonArray.optString(i);
                payment_types.add(payment_type);
            }
        }else {
            payment_types = null;
        }
        return payment_types;
    }
}
