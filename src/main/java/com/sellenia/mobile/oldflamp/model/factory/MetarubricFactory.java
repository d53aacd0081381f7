/*
 * Builds a Metarubric with a name, alias, two description strings, desktop display settings (a
 * show flag, an order and three image strings) and a list of best filials, each parsed in full by
 * FilialFactory. Any exception during reading is wrapped in ApiException with the original
 * message.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.Metarubric;

import org.json.JSONObject;

public class MetarubricFactory extends ApiModelFactory<Metarubric> {
    private static MetarubricFactory instance = new MetarubricFactory();

    public static synchronized MetarubricFactory getInstance() {
        return instance;
    }

    @Override
    public Metarubric fromJson(JSONObject metarubricJSON) throws ApiException {
        Metarubric metarubric = new Metarubric();

        try {
            // The id is read as an int, so a missing or non-numeric id becomes 0, unlike the
            // string ids read for Filial, Firm, Message, Notice and Photo.
            metarubric.id = metarubricJSON.optInt("id");
            metarubric.name = metarubricJSON.optString("name");
            metarubric.alias = metarubricJSON.optString("alias");

            metarubric.description_search = metarubricJSON.optString("description_search");
            metarubric.description_theme = metarubricJSON.optString("description_theme");

            // When absent, is_show_desktop reads as false and order_desktop as 0.
            metarubric.is_show_desktop = metarubricJSON.optBoolean("is_show_desktop", false);
            metarubric.order_desktop = metarubricJSON.optInt("order_desktop");

            metarubric.desktop_image = metarubricJSON.optString("desktop_image");
            metarubric.desktop_image_hover = metarubricJSON.optString("desktop_image_hover");
            metarubric.desktop_image_main = metarubricJSON.optString("desktop_image_main");

            metarubric.best_filials = optModelsList(metarubricJSON, "best_filials", FilialFactory.getInstance());

            metarubric.collection_link = metarubricJSON.optString("collection_link");
            metarubric.self_link = metarubricJSON.optString("self_link");

        } catch (Exception ex) {
            throw new ApiException("Cannot build correct \"Metarubric\" object: " + ex.getMessage());
        }

        return metarubric;
    }
}
