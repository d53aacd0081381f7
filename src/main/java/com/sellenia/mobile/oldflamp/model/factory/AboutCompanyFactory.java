/*
 * Singleton factory that copies the "text" field of a JSON object into an AboutCompany; the
 * eagerly created instance holds no state.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.AboutCompany;

import org.json.JSONObject;

public class AboutCompanyFactory extends ApiModelFactory<AboutCompany> {

    private static final AboutCompanyFactory instance = new AboutCompanyFactory();

    public static synchronized AboutCompanyFactory getInstance() {
        return instance;
    }

    @Override
    public AboutCompany fromJson(JSONObject object) throws ApiException {
        AboutCompany aboutCompany = new AboutCompany();
        try {
            // optString gives the empty string when the key is missing, so text is never left
            // unset.
            aboutCompany.text = object.optString("text");
        } catch (Exception e) {
            throw new ApiException("Cannot build correct \"AboutCompany\" object: " + e.getMessage());
        }
        return aboutCompany;
    }

}
