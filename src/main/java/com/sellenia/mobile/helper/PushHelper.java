/*
 * Turns the data bundle of a push notification into in-app navigation. The values id, linked_id,
 * parent_id, content_id, type and message are each read and normalised, so that null, empty or the
 * literal text "null" becomes an empty string. NotificationsHelper.getType maps the type string to
 * a number. A switch on that number fills a RouterData and calls MainRouter or Router. Several
 * cases cast the context to MainActivity to switch tabs, so for those the context must be that
 * activity. Numbers not listed in the switch do nothing.
 */
package com.sellenia.mobile.helper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.activities.MainActivity;
import com.sellenia.mobile.view.fragments.ReviewFragment;

public abstract class PushHelper {

    private static final String TAG = PushHelper.class.getSimpleName();

    public static void handle(Context context, Bundle data) {
        //открыть активити, передав параметры
        MainRouter router = new MainRouter();
        // One RouterData serves every case. Each case sets only the fields its target needs, and
        // the rest keep RouterData's defaults.
        RouterData rd = new RouterData();
        String id = data.getString("id");
        if (TextUtils.isEmpty(id) || "null".equals(id)) {
            id = "";
        }
        String linkedId = data.getString("linked_id");
        if (TextUtils.isEmpty(linkedId) || "null".equals(linkedId)) {
            linkedId = "";
        }
        String parentId = data.getString("parent_id");
        if (TextUtils.isEmpty(parentId) || "null".equals(parentId)) {
            parentId = "";
        }
        String comment_id = data.getString("content_id");
        if (TextUtils.isEmpty(comment_id) || "null".equals(comment_id)) {
            comment_id = "";
        }
        String type = data.getString("type");
        if (TextUtils.isEmpty(type) || "null".equals(type)) {
            type = "";
        }
        String message = data.getString("message");
        if (TextUtils.isEmpty(message) || "null".equals(message)) {
            message = "";
        }
        // message is used only in the log line below. id and content_id serve as scroll targets in
        // the comment cases.
        int typeNotification = NotificationsHelper.getType(type);
        Logger.d(TAG, "handle: " + id + " linked_id= " + linkedId + " message: " + message);
        switch (typeNotification) {
            case 0:
                rd.id = linkedId;
                Crashlytics.log("navigateToReview 8");
                router.navigateToReview(context, rd);
                break;
            case 6:
                router.navigateToBlog(context, linkedId, false);
                break;
            case 7:
                // parent_type is read without the normalisation above. Only the exact value Review
                // opens the review; any other value, including a missing key, switches to tab 3.
                String parentType = data.getString("parent_type");
                if (parentType != null && parentType.equals("Review")) {
                    rd.id = linkedId;
                    Crashlytics.log("navigateToReview 12");
                    router.navigateToReview(context, rd);
                } else {
                    ((MainActivity) context).getFragmentController().switchTab(3);
                }
                break;
            case 8:
                rd.id = linkedId;
                // A content_id that passes Util.notNull is parsed as the comment to scroll to,
                // otherwise -1 is used. Integer.parseInt throws NumberFormatException on
                // non-numeric text.
                rd.scrollToComment = Util.notNull(comment_id) ? Integer.parseInt(comment_id) : -1;
                Crashlytics.log("navigateToReview 11");
                router.navigateToReview(context, rd);
                break;
            case 15:
                // Here the review comes from parent_id, and linked_id is used twice: as the search
                // text and, parsed, as the comment to scroll to.
                rd.id = parentId;
                rd.type = ReviewFragment.COMMENT_TO_COMMENT_REVIEW;
                rd.searchText = linkedId;
                rd.scrollToComment = Util.notNull(linkedId) ? Integer.parseInt(linkedId) : -1;
                Crashlytics.log("navigateToReview 13");
                router.navigateToReview(context, rd);
                break;
            case 22:
                rd.id = linkedId;
                router.navigateToUser(context, rd);
                break;
            case 31:
                ((MainActivity) context).getFragmentController().switchTab(3);
                break;
            case 32:
                rd.id = linkedId;
                Crashlytics.log("navigateToReview 9");
                router.navigateToReview(context, rd);
                break;
            case 33:
                // Unlike case 15, both the review id and the search text come from linked_id,
                // while the scroll target is the notification's own id.
                rd.id = linkedId;
                rd.searchText = linkedId;
                rd.type = ReviewFragment.COMMENT_TO_COMMENT_REVIEW;
                rd.scrollToComment = Util.notNull(id) ? Integer.parseInt(id) : -1;
                Crashlytics.log("navigateToReview 10");
                router.navigateToReview(context, rd);
                break;
            case 34:
                ((MainActivity) context).getFragmentController().switchTab(3);
                break;
            case 35:
                // Cases 35 to 37 go through Router.getRouter(context) rather than the local
                // MainRouter instance.
                Router.getRouter(context).navigateToMessage(context, linkedId);
                break;
            case 36:
                Router.getRouter(context).navigateToBlockedList(context);
                break;
            case 37:
                rd.id = linkedId;
                Router.getRouter(context).navigateToAward(context, rd);
                break;
        }
    }
}
