/*
 * Builds a Firm from an API JSON object: names, ratings and counters are copied with the opt*
 * getters, while nested reviews, discussions, comments, photos, additional counters, the business
 * account and the firm's filials go to the singleton factories of their types. Each entry of
 * filials runs through the full FilialFactory parse, so a firm with many filials carries each
 * one's own nested reviews, notices and photos.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.Firm;

import org.json.JSONObject;

public class FirmFactory extends ApiModelFactory<Firm> {
	public static final String TAG = FirmFactory.class.getSimpleName();
	private static FirmFactory instance = new FirmFactory();

	public static synchronized FirmFactory getInstance() {
		return instance;
	}
	
	@Override
	public Firm fromJson(JSONObject firmJSON) throws ApiException {
		Firm firm = new Firm();
		
		firm.id = firmJSON.optString("id");

		firm.name = firmJSON.optString("name");
		
		// optDouble gives NaN for a missing rating or rating_decimal, while the int counters below
		// fall back to 0.
		firm.rating = firmJSON.optDouble("rating");
		
		firm.rating_decimal = firmJSON.optDouble("rating_decimal");

		firm.project_id = firmJSON.optInt("project_id");

		// Counters
		firm.reviews_count = firmJSON.optInt("reviews_count");
		firm.public_discussions_count = firmJSON.optInt("public_discussions_count");
		firm.private_discussions_count = firmJSON.optInt("private_discussions_count");
		firm.comments_count = firmJSON.optInt("comments_count");
		firm.photos_count = firmJSON.optInt("photos_count");
		firm.owner_photos_count = firmJSON.optInt("owner_photos_count");
		firm.filials_count = firmJSON.optInt("filials_count");
		
		firm.additional_counters = optModelsList(firmJSON, "additional_counters", AdditionalCounterFactory.getInstance());

		firm.business_account = optModel(firmJSON, "business_account", BusinessAccountFactory.getInstance());

		firm.reviews = optModelsList(firmJSON, "reviews", ReviewFactory.getInstance());

		firm.discussions = optModelsList(firmJSON, "discussions", DiscussionFactory.getInstance());

		firm.comments = optModelsList(firmJSON, "comments", CommentFactory.getInstance());

		firm.photos = optModelsList(firmJSON, "photos", PhotoFactory.getInstance());
		
		// business_account_id is read as a plain string separately from the nested
		// business_account object, so either can be set without the other.
		firm.business_account_id = firmJSON.optString("business_account_id");
		
		// Subentities of firm
		firm.filials = optModelsList(firmJSON, "filials", FilialFactory.getInstance());

		firm.collection_link = firmJSON.optString("collection_link");
		firm.self_link = firmJSON.optString("self_link");

		return firm;
	}
	
}
