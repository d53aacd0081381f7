/*
 * Dispatches an incoming deep-link URI to an in-app screen by matching its path segments against a
 * chain of patterns, where the first match wins. Each branch logs the link through
 * AnalyticsHelper. It then starts an activity, calls a Router navigation method, sets the initial
 * tab on the passed MainFragment, or switches the MainActivity tab. The review-writing,
 * hidden-reviews, profile, settings and friends-feed branches check AuthHelper.isUserToken first.
 * Firm-style segments are reduced to their trailing id by parceId, and paths that match no branch
 * are offered to other apps through a chooser.
 */
package com.sellenia.mobile.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.view.activities.MainActivity;
import com.sellenia.mobile.view.activities.OverviewActivity;
import com.sellenia.mobile.view.fragments.MainFragment;

import java.util.ArrayList;
import java.util.List;

public class DeeplinkHelper {
    /**
     * Path segment keys matched by route; ADD_NEW_REVIEW, EDIT_REVIEW, SEARCH and ROOT are only
     * used as analytics labels, and EDIT is matched as a prefix of the last segment.
     */
    private static final String EDIT = "edit";
    private static final String R_LINK = "r";
    /**
     * FIRM, R_LINK and RM are interchangeable first segments, all accepted by isFirm.
     */
    private static final String RM = "rm";
    private static final String REVIEW = "review";
    private static final String OTZYV = "otzyv";
    private static final String ADD_REVIEW = "addreview";
    private static final String ADD_NEW_REVIEW = "add_review";
    private static final String EDIT_REVIEW = "edit_review";
    private static final String FIRM = "firm";
    private static final String FEED = "feed";
    private static final String MESSAGES = "messages";
    private static final String FAVORITES = "favorites";
    private static final String PROFILE = "profile";
    private static final String USER = "user";
    private static final String AWARDS = "awards";
    private static final String FRIENDS = "friends";
    private static final String SETTINGS = "settings";
    private static final String BEST = "best";
    private static final String SEARCH = "search";
    private static final String BLOG = "blog";
    private static final String HIDDENREVIEWS = "hiddenreviews";
    private static final String ROOT = "root";

    /**
     * Хендлер диплинков
     */
    public static void route(Context activity, Uri uri, MainFragment fragment){
        // A null uri does nothing; an empty path is not rejected here but reaches the ROOT branch
        // below, which only logs.
        if (uri!=null) {
            // Branch order decides the outcome, e.g. /r/hiddenreviews opens the hidden reviews
            // list rather than a firm, because the hiddenreviews test runs before the firm tests.
            List<String> parameters = uri.getPathSegments();
            // /addreview/{id}: a logged-in user gets OverviewActivity with the id as filial_id,
            // while a guest is sent to auth with reason add-review.
            if (parameters.size()==2&&ADD_REVIEW.equals(parameters.get(0))){
                AnalyticsHelper.sendDeeplink(activity, ADD_NEW_REVIEW);
                if (AuthHelper.isUserToken(activity)){
                    // The add-review event is sent only for logged-in users; the deeplink event
                    // above is sent for everyone.
                    AnalyticsHelper.sendAddReview(activity, parameters.get(1));
                    Intent intent = new Intent(activity,OverviewActivity.class);
                    intent.putExtra("filial_name","Написать отзыв");
                    intent.putExtra("filial_id",parameters.get(1));
                    activity.startActivity(intent);
                }else {
                    Router.getRouter(activity).navigateToAuth(activity, "Deeplink", "add-review", true);
                }
            } else if (parameters.size()>=1 && HIDDENREVIEWS.equals(parameters.get(0))
                    || parameters.size()>=2 && HIDDENREVIEWS.equals(parameters.get(1))){
                // Matches hiddenreviews as the first or second segment; && binds tighter than ||,
                // so each size check guards only its own get. Guests get a toast instead of being
                // sent to auth.
                if (AuthHelper.isUserToken(activity)){
                    AnalyticsHelper.sendDeeplink(activity, HIDDENREVIEWS);
                    Router.getRouter(activity).navigateToBlockedList(activity);
                }else {
                    Toast.makeText(activity, activity.getString(R.string.filial_not_edit), Toast.LENGTH_LONG).show();
                }
            } else if (parameters.size()==4&&isFirm(parameters.get(0))&&parameters.get(3).startsWith(EDIT)){
                AnalyticsHelper.sendDeeplink(activity, EDIT_REVIEW);
                Router.getRouter(activity).openReviewEdit(activity, "Написать отзыв", parceId(parameters.get(1)), new ArrayList<>(), parceId(parameters.get(2)));
            } else if (parameters.size()==3&&isFirm(parameters.get(0))){
                AnalyticsHelper.sendDeeplink(activity, FIRM);
                RouterData data = new RouterData();
                data.id = parceId(parameters.get(2));
                Router.getRouter(activity).navigateToReview(activity, data);
            } else if (parameters.size()>1&&isFirm(parameters.get(0))){
                AnalyticsHelper.sendDeeplink(activity, FIRM);
                RouterData data = new RouterData();
                data.id = parceId(parameters.get(1));
                Router.getRouter(activity).navigateToFilial(activity, data);
            } else if (parameters.size()==1&&BLOG.equals(parameters.get(0))){
                AnalyticsHelper.sendDeeplink(activity, "BlogFeed");
                Router.getRouter(activity).navigateToBlogList(activity);
            } else if (parameters.size()==2&&BLOG.equals(parameters.get(0))){
                AnalyticsHelper.sendDeeplink(activity, "blog", parameters.get(1));
                Router.getRouter(activity).navigateToBlog(activity,parameters.get(1),false );
            } else if (parameters.size()==1&&FEED.equals(parameters.get(0))){
                AnalyticsHelper.sendDeeplink(activity, FEED, "all");
            } else if (parameters.size()==2&&FEED.equals(parameters.get(0))&&BEST.equals(parameters.get(1))){
                // The feed branches call setInitTab on the fragment, so fragment must be non-null
                // for them: best selects tab 1, and friends selects tab 2 but only for logged-in
                // users.
                AnalyticsHelper.sendDeeplink(activity, FEED, BEST);
                fragment.setInitTab(1);
            } else if (parameters.size()==2&&FEED.equals(parameters.get(0))&&FRIENDS.equals(parameters.get(1))){
                if (AuthHelper.isUserToken(activity)){
                    AnalyticsHelper.sendDeeplink(activity, FEED, FRIENDS);
                    fragment.setInitTab(2);
                }else {
                    Router.getRouter(activity).navigateToAuth(activity, "Deeplink", "friends", true);
                }
            } else if (parameters.size()>=1 && MESSAGES.equals(parameters.get(0))){
                // messages matches with any number of further segments, while favorites must stand
                // alone. Both cast the context to MainActivity, so these links need a MainActivity
                // context.
                AnalyticsHelper.sendDeeplink(activity, MESSAGES);
                ((MainActivity) activity).getFragmentController().switchTab(1);
            } else if (parameters.size()==1 && FAVORITES.equals(parameters.get(0))){
                AnalyticsHelper.sendDeeplink(activity, FAVORITES);
                ((MainActivity) activity).getFragmentController().switchTab(2);
            } else if (parameters.size()==1&&PROFILE.equals(parameters.get(0))){
                // /profile opens the current user by SessionCache.userID; analytics is sent before
                // the login check here, unlike the friends branch.
                AnalyticsHelper.sendDeeplink(activity, PROFILE);
                if (AuthHelper.isUserToken(activity)){
                    RouterData data = new RouterData();
                    data.id = SessionCache.userID;
                    Router.getRouter(activity).navigateToUser(activity, data);
                }else {
                    Router.getRouter(activity).navigateToAuth(activity, "Deeplink", "add-review", true);
                }
            } else if (parameters.size()==1&&SETTINGS.equals(parameters.get(0))){
                AnalyticsHelper.sendDeeplink(activity, SETTINGS);
                if (AuthHelper.isUserToken(activity)){
                    Router.getRouter(activity).navigateToSettings(activity);
                }else {
                    Router.getRouter(activity).navigateToAuth(activity, "Deeplink", "add-review", true);
                }
            } else if (parameters.size()==2&&AWARDS.equals(parameters.get(1))){
                AnalyticsHelper.sendDeeplink(activity, SEARCH);
                RouterData data = new RouterData();
                data.searchText = parameters.get(0);
                Router.getRouter(activity).navigateToAwards(activity, data);
            } else if (parameters.size()==3&&AWARDS.equals(parameters.get(1))){
                AnalyticsHelper.sendDeeplink(activity, SEARCH);
                RouterData data = new RouterData();
                data.searchText = parameters.get(0);
                data.id = parameters.get(2);
                Router.getRouter(activity).navigateToAward(activity, data);
            } else if (parameters.size()>0 && !TextUtils.isEmpty(parameters.get(0)) && parameters.get(0).startsWith(USER)){
                AnalyticsHelper.sendDeeplink(activity, USER);
                RouterData data = new RouterData();
                data.id = parameters.get(0);
                Router.getRouter(activity).navigateToUser(activity, data);
            } else if (parameters.size()==0){
                AnalyticsHelper.sendDeeplink(activity, ROOT);
            } else if (parameters.size()==2&&SEARCH.equals(parameters.get(0))){
                AnalyticsHelper.sendDeeplink(activity, SEARCH);
                RouterData data = new RouterData();
                data.searchText = parameters.get(1);
                data.type = 1;
                Router.getRouter(activity).navigateSuccessSearch(activity, data);
            } else {// На случай если будут еще какие-то другие диплинки
                // Сгенерировать список интентов и вывести все в chooser
                PackageManager packageManager = activity.getPackageManager();
                // Fallback: collects every activity able to VIEW the uri and drops this app's own
                // package, so the link does not loop back into route.
                List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(new Intent(Intent.ACTION_VIEW, uri), 0);
                List<LabeledIntent> intentList = new ArrayList<>();
                for (int i = 0; i < resolveInfo.size(); i++) {
                    ResolveInfo ri = resolveInfo.get(i);
                    String packageName = ri.activityInfo.packageName;
                    if (!"com.sellenia.mobile".equals(packageName)) {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        // LabeledIntent carries each app's label and icon into the chooser.
                        intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(packageManager), ri.icon));
                    }
                }

                // The first collected intent becomes the chooser target and the rest go in as
                // EXTRA_INITIAL_INTENTS; with no other handler, a plain VIEW intent is the target.
                Intent target = intentList.isEmpty() ? new Intent(Intent.ACTION_VIEW, uri) : intentList.remove(0);
                Intent newIntent = Intent.createChooser(target, "Открыть браузер");
                LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[intentList.size()]);
                newIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
                activity.startActivity(newIntent);
            }
        }
    }

    /**
     * Returns the text after the last dash, e.g. "cafe-12-345" gives "345" and "345" gives "345".
     * split drops trailing empties, so "abc-" gives "abc". The else runs only when split yields
     * nothing, as for "--", and returns the input unchanged.
     */
    private static String parceId(String firm) {
        String firmId;

        if (firm.split("-").length>0){
            firmId = firm.split("-")[firm.split("-").length-1];
        }else firmId = firm;

        return firmId;
    }

    /**
     * True for the three first-segment spellings of a firm link; the match is exact and
     * case-sensitive.
     */
    private static boolean isFirm(String string) {
        return FIRM.equals(string) || R_LINK.equals(string) || RM.equals(string);
    }
}
