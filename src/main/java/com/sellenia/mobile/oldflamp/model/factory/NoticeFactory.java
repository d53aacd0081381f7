/*
 * Builds a Notice tied to a filial and a user: text, counters, a source string, the creation date,
 * and nested project, additional data, filial, user, photo and comment list, each parsed by its
 * own factory. Because FilialFactory and PhotoFactory in turn parse notices through this class,
 * nested JSON can pass between these factories more than once. Any exception is wrapped into
 * ApiException.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.helpers.DateHelper;
import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.Notice;

import org.json.JSONObject;

public class NoticeFactory extends ApiModelFactory<Notice> {
    private static NoticeFactory instance = new NoticeFactory();

    public static synchronized NoticeFactory getInstance() {
        return instance;
    }

    @Override
    public Notice fromJson(JSONObject noticeJSON) throws ApiException {
        Notice notice = new Notice();

        try {
            notice.filial_id = noticeJSON.optString("filial_id");
            notice.user_id = noticeJSON.optString("user_id");
            notice.text = noticeJSON.optString("text");

            // The date_created text, including "null" for a JSON null or "" for a missing key, is
            // passed to DateHelper as is, and any exception it throws surfaces as ApiException.
            notice.date_created = DateHelper.getDateFromString(noticeJSON.optString("date_created"));

            notice.comments_count = noticeJSON.optInt("comments_count");
            notice.likes_score = noticeJSON.optInt("likes_score");
            notice.project_id = noticeJSON.optInt("project_id");
            notice.source = noticeJSON.optString("source");

            notice.project = optModel(noticeJSON, "project", ProjectFactory.getInstance());

            notice.additional_data = optModel(noticeJSON, "additional_data", AdditionalDataFactory.getInstance());

            notice.filial = optModel(noticeJSON, "filial", FilialFactory.getInstance());
            notice.user = optModel(noticeJSON, "user", UserFactory.getInstance());

            notice.photo = optModel(noticeJSON, "photo", PhotoFactory.getInstance());

            notice.comments = optModelsList(noticeJSON, "comments", CommentFactory.getInstance());

            notice.url = noticeJSON.optString("url");

            notice.id = noticeJSON.optString("id");

        } catch (Exception e) {
            throw new ApiException("Cannot build correct \"Notice\" object: "+e.getMessage());
        }
        return notice;
    }
}
