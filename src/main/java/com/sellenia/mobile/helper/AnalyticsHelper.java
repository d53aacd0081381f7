/*
 * Sends Google Analytics hits through the application's default Tracker. Public wrappers pick a
 * category, action and optional label, then hand them to the two private sendEvent overloads for
 * event hits, or to sendScreen for screen-view hits. Each private sender first checks the context
 * for null. On null it sends nothing and instead logs a NullPointerException, carrying the hit's
 * fields, to Crashlytics as a non-fatal report. The class holds no state of its own; the shared
 * state is the application's Tracker, whose screen name sendScreen sets before sending.
 */
package com.sellenia.mobile.helper;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.SelleniaApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsHelper {

    /**
     * Category strings, sent as the first field of event hits. Several wrappers hardcode the same
     * text rather than using these constants (screenMain sends the literal "Main"), so editing a
     * constant here does not rename every hit that carries that text.
     */
    public static final String CATEGORY_MAIN = "Main";
    public static final String CATEGORY_FILIAL = "Filial";
    public static final String CATEGORY_FILIAL_SEARCH = "FilialSearch";
    public static final String CATEGORY_FILIALS_LIST = "FilialsList";
    public static final String CATEGORY_FAVORITES = "Favorites";
    public static final String CATEGORY_REVIEW = "Review";
    public static final String CATEGORY_PROFILE = "Profile";
    public static final String CATEGORY_SETTINGS = "Settings";
    public static final String CATEGORY_ADD_REVIEW = "AddReview";
    public static final String CATEGORY_AUTHORIZATION = "Authorization";
    public static final String CATEGORY_FOLLOWERS = "Followers";
    public static final String CATEGORY_NOTIFICATIONS = "UserNotifications";
    public static final String CATEGORY_MAP = "FilialFullScreenMap";
    public static final String CATEGORY_MESSAGE = "MessageDialogs";
    public static final String CATEGORY_MY_PROFILE = "MyProfile";
    public static final String CATEGORY_FIND_FRIENDS = "FindFriends";
    public static final String CATEGORY_BLOG = "Blog";
    public static final String CATEGORY_ONBOARD = "ONBOARD";
    /**
     * Values the wrappers below use as categories or screen names: AWARDS and ON_BOARD become
     * screen names, AWARD and ON_BOARD_CLOSED become event categories, and DEEPLINK is the
     * category of every deeplink event.
     */
    public static final String AWARDS = "Awards";
    public static final String AWARD = "Award";
    public static final String FIND_FRIENDS = "find-friends";
    public static final String ON_BOARD = "OnBoard";
    public static final String DEEPLINK = "Deeplink";
    public static final String REVIEW_SHARE = "ReviewShare";
    public static final String ON_BOARD_CLOSED = "OnBoardClosed";
    public static final String ON_BOARD_LOGIN = "OnBoardLogin";

    /**
     * Plain string values offered to callers. This class sends one of them only when a caller
     * passes it in as a category, action or label argument, for example as the tabName of
     * sendScrollUp.
     */
    public static final String TAB_MAIN = "tab_main";
    public static final String TAB_FAVORITES = "tab_favorites";
    public static final String TAB_NOTIFICATIONS = "tab_notifications";
    public static final String TAB_MESSAGES = "tab_messages";
    public static final String MENU = "menu";
    public static final String NOTIFICATIONS = "notifications";
    public static final String FAVORITES = "favorites";
    public static final String MESSAGES = "messages";
    public static final String ADD_REVIEW = "add-review";
    public static final String ADD_COMMENT = "add-comment";
    public static final String ADD_FRIEND = "add-friend";
    public static final String ADD_COMPLAINT = "add-complaint";
    public static final String BLOG_SUBSCRIBE = "blog-subscribe";
    public static final String LIKE_REVIEW = "like-review";
    public static final String LIKE_BLOG = "like-blog";
    public static final String ADD_BAC_MESSAGE = "add-bac-message";
    public static final String ADD_USER_MESSAGE = "add-user-message";
    public static final String ADD_FAVORITES = "add-favorites";
    public static final String REFLAMP_REVIEW = "reflamp-review";
    public static final String FRIENDS_FEED = "friends-feed";
    public static final String BLOG = "blog";
    /**
     * Used as screen names by the screen methods near the end of the class. BLOCKED_LIST also
     * serves as an event category in sendBlockedListReviewDelete. SOCIAL_FRIENDS_LIST is a prefix
     * that screenSocialFriendList completes with a provider name.
     */
    public static final String BLOG_FEED = "BlogFeed";
    public static final String BLOG_DETAIL = "BlogDetail";
    public static final String BLOCKED_LIST = "BlockedList";
    public static final String SOCIAL_FRIENDS_LIST = "SocialFriendsList";
    public static final String USERS_SEARCH = "UsersSearch";

    /**
     * The application context is cast to SelleniaApplication, so a context from any other Application
     * subclass throws ClassCastException here. A null context throws before the cast, so callers
     * check for null first.
     */
    private static Tracker getTracker(Context context) {
        SelleniaApplication application = ((SelleniaApplication) context.getApplicationContext());
        // The tracker is fetched again from the application on every hit rather than cached in
        // this class.
        return application.getDefaultTracker();
    }

    /**
     * Label-less overload, used by the share, logout, deeplink and page events. In the
     * null-context report, category and action are joined with no separator: "Main" and
     * "ReviewShare" give "context is null MainReviewShare".
     */
    private static void sendEvent(Context context, String category, String acttion) {
        if (context != null)
            getTracker(context).send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(acttion)
                    .build());
        else
            Crashlytics.logException(new NullPointerException("context is null " +
                    category + acttion));
    }

    /**
     * Overload that adds a label. In the null-context report, the three fields are concatenated
     * after "event: ": "Filial", "Phone" and "42" give "context is null event: FilialPhone42". A
     * null argument appears there as the text "null".
     */
    private static void sendEvent(Context context, String category, String action, String label) {
        if (context != null)
            getTracker(context).send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .build());
        else
            Crashlytics.logException(new NullPointerException("context is null event: " +
                    category + action + label));
    }

    /**
     * Screen views take their name from the tracker, not from the builder, so setScreenName must
     * run before send or the hit would carry whatever name was set last. The name stays set on the
     * shared tracker afterwards, so later hits from it carry the name too.
     */
    private static void sendScreen(Context context, String name) {
        if (context != null) {
            getTracker(context).setScreenName(name);
            getTracker(context).send(new HitBuilders.ScreenViewBuilder().build());
        } else
            Crashlytics.logException(new NullPointerException("context is null screen: " + name));
    }

    /**
     * The category is whatever screen name the caller passes in, so the same "Phone" action can be
     * reported under any category, with the id as the label.
     */
    public static void sendPhoneClick(Context context, String fromScreen, String id) {
        sendEvent(context, fromScreen, "Phone", id);
    }

    /**
     * The FavoritesAdd methods differ only in category, one per screen the add happens on. The id
     * goes out as the label.
     */
    public static void sendFilialFavoritesAdd(Context context, String id) {
        sendEvent(context, CATEGORY_FILIAL, "FavoritesAdd", id);
    }

    public static void sendFilialSearchFavoritesAdd(Context context, String id) {
        sendEvent(context, CATEGORY_FILIAL_SEARCH, "FavoritesAdd", id);
    }

    public static void sendFavoritesFavoritesAdd(Context context, String id) {
        sendEvent(context, CATEGORY_FAVORITES, "FavoritesAdd", id);
    }

    public static void sendMainFavoritesAdd(Context context, String id) {
        sendEvent(context, CATEGORY_MAIN, "FavoritesAdd", id);
    }

    public static void sendFilialsListFavoritesAdd(Context context, String id) {
        sendEvent(context, CATEGORY_FILIALS_LIST, "FavoritesAdd", id);
    }

    /**
     * FavoritesRemove mirrors the FavoritesAdd set above, with the same five categories.
     */
    public static void sendFilialFavoritesRemove(Context context, String id) {
        sendEvent(context, CATEGORY_FILIAL, "FavoritesRemove", id);
    }

    public static void sendFilialSearchFavoritesRemove(Context context, String id) {
        sendEvent(context, CATEGORY_FILIAL_SEARCH, "FavoritesRemove", id);
    }

    public static void sendFavoritesFavoritesRemove(Context context, String id) {
        sendEvent(context, CATEGORY_FAVORITES, "FavoritesRemove", id);
    }

    public static void sendMainFavoritesRemove(Context context, String id) {
        sendEvent(context, CATEGORY_MAIN, "FavoritesRemove", id);
    }

    public static void sendFilialsListFavoritesRemove(Context context, String id) {
        sendEvent(context, CATEGORY_FILIALS_LIST, "FavoritesRemove", id);
    }

    /**
     * Sends two hits in order: a Filial "AddReview" event, then an "AddReview" screen view. The
     * tracker's screen name is left as "AddReview" afterwards.
     */
    public static void sendAddReview(Context context, String id) {
        sendEvent(context, CATEGORY_FILIAL, "AddReview", id);
        sendScreen(context, CATEGORY_ADD_REVIEW);
    }

    /**
     * Unlike sendAddReview, this sends only the event and no screen view.
     */
    public static void sendAddReviewNotAuth(Context context, String id) {
        sendEvent(context, CATEGORY_FILIAL, "AddReviewNotAuth", id);
    }

    /**
     * The ReviewLike methods share one action. The category records the screen on which the like
     * happened.
     */
    public static void sendFilialReviewLike(Context context, String id) {
        sendEvent(context, CATEGORY_FILIAL, "ReviewLike", id);
    }

    public static void sendMainReviewLike(Context context, String id) {
        sendEvent(context, CATEGORY_MAIN, "ReviewLike", id);
    }

    public static void sendProfileReviewLike(Context context, String id) {
        sendEvent(context, CATEGORY_PROFILE, "ReviewLike", id);
    }

    public static void sendReviewReviewLike(Context context, String id) {
        sendEvent(context, CATEGORY_REVIEW, "ReviewLike", id);
    }

    /**
     * The boolean picks the action: true sends "FriendAdd" and false sends "FriendRemove", both
     * under the Profile category with the same id label.
     */
    public static void sendProfileFriendAdd(Context context, String id, boolean follow) {
        if (follow) {
            sendEvent(context, CATEGORY_PROFILE, "FriendAdd", id);
        } else {
            sendEvent(context, CATEGORY_PROFILE, "FriendRemove", id);
        }
    }

    /**
     * Same true/false choice as sendProfileFriendAdd, but under the Followers category.
     */
    public static void sendFollowersFriendAdd(Context context, String id, boolean follow) {
        if (follow) {
            sendEvent(context, CATEGORY_FOLLOWERS, "FriendAdd", id);
        } else {
            sendEvent(context, CATEGORY_FOLLOWERS, "FriendRemove", id);
        }
    }

    /**
     * true sends "ReviewReflamp" and false sends "ReviewUnreflamp". The three methods below repeat
     * this choice for the Main, Profile and Review categories.
     */
    public static void sendFilialReviewReflamp(Context context, String id, boolean isReflamp) {
        if (isReflamp) {
            sendEvent(context, CATEGORY_FILIAL, "ReviewReflamp", id);
        } else {
            sendEvent(context, CATEGORY_FILIAL, "ReviewUnreflamp", id);
        }
    }

    public static void sendMainReviewReflamp(Context context, String id, boolean isReflamp) {
        if (isReflamp) {
            sendEvent(context, CATEGORY_MAIN, "ReviewReflamp", id);
        } else {
            sendEvent(context, CATEGORY_MAIN, "ReviewUnreflamp", id);
        }
    }

    public static void sendProfileReviewReflamp(Context context, String id, boolean isReflamp) {
        if (isReflamp) {
            sendEvent(context, CATEGORY_PROFILE, "ReviewReflamp", id);
        } else {
            sendEvent(context, CATEGORY_PROFILE, "ReviewUnreflamp", id);
        }
    }

    public static void sendReviewReviewReflamp(Context context, String id, boolean isReflamp) {
        if (isReflamp) {
            sendEvent(context, CATEGORY_REVIEW, "ReviewReflamp", id);
        } else {
            sendEvent(context, CATEGORY_REVIEW, "ReviewUnreflamp", id);
        }
    }

    /**
     * The label is the fixed text "user". Blog and review comments share the "AddComment" action
     * and are told apart only by category.
     */
    public static void sendAddBlogComment(Context context) {
        sendEvent(context, CATEGORY_BLOG, "AddComment", "user");
    }

    public static void sendRemoveBlogComment(Context context) {
        sendEvent(context, CATEGORY_BLOG, "RemoveComment", "user");
    }

    /**
     * The "user" label here and the "bac" label in sendAddCommentBac split comments in the Review
     * category by author kind.
     */
    public static void sendAddCommentUser(Context context) {
        sendEvent(context, CATEGORY_REVIEW, "AddComment", "user");
    }

    public static void sendAddCommentBac(Context context) {
        sendEvent(context, CATEGORY_REVIEW, "AddComment", "bac");
    }

    /**
     * Unlike the add-comment events, this one carries a caller-supplied review id as its label.
     */
    public static void sendRemoveComment(Context context, String reviewId) {
        sendEvent(context, CATEGORY_REVIEW, "RemoveComment", reviewId);
    }

    /**
     * The ReviewDelete methods differ only in category. sendBlockedListReviewDelete reuses the
     * BLOCKED_LIST screen-name constant as its category.
     */
    public static void sendFilialReviewDelete(Context context, String id) {
        sendEvent(context, CATEGORY_FILIAL, "ReviewDelete", id);
    }

    public static void sendMainReviewDelete(Context context, String id) {
        sendEvent(context, CATEGORY_MAIN, "ReviewDelete", id);
    }

    public static void sendProfileReviewDelete(Context context, String id) {
        sendEvent(context, CATEGORY_PROFILE, "ReviewDelete", id);
    }

    public static void sendBlockedListReviewDelete(Context context, String id) {
        sendEvent(context, BLOCKED_LIST, "ReviewDelete", id);
    }

    public static void sendReviewReviewDelete(Context context, String id) {
        sendEvent(context, CATEGORY_REVIEW, "ReviewDelete", id);
    }

    /**
     * Website and Social clicks are both Filial events with the id as the label.
     */
    public static void sendFilialWebsite(Context context, String id) {
        sendEvent(context, CATEGORY_FILIAL, "Website", id);
    }

    public static void sendFilialSocial(Context context, String id) {
        sendEvent(context, CATEGORY_FILIAL, "Social", id);
    }

    /**
     * The id is a String here, while the BacPrivateMessage methods take an int.
     */
    public static void sendProfileUserPrivateMessage(Context context, String id) {
        sendEvent(context, CATEGORY_PROFILE, "UserPrivateMessage", id);
    }

    /**
     * Uses the label-less overload, so the hit has only a category and an action.
     */
    public static void sendSettingsLogout(Context context) {
        sendEvent(context, CATEGORY_SETTINGS, "Logout");
    }

    /**
     * The search filters all share the "Filter" action. The label names the filter, and the card
     * filter is labelled "card-payment".
     */
    public static void sendFilialSearchRating(Context context) {
        sendEvent(context, CATEGORY_FILIAL_SEARCH, "Filter", "rating");
    }

    public static void sendFilialSearchDistance(Context context) {
        sendEvent(context, CATEGORY_FILIAL_SEARCH, "Filter", "distance");
    }

    public static void sendFilialSearchRelevance(Context context) {
        sendEvent(context, CATEGORY_FILIAL_SEARCH, "Filter", "relevance");
    }

    public static void sendFilialSearchReviews(Context context) {
        sendEvent(context, CATEGORY_FILIAL_SEARCH, "Filter", "reviews");
    }

    public static void sendFilialSearchSite(Context context) {
        sendEvent(context, CATEGORY_FILIAL_SEARCH, "Filter", "site");
    }

    public static void sendFilialSearchCard(Context context) {
        sendEvent(context, CATEGORY_FILIAL_SEARCH, "Filter", "card-payment");
    }

    public static void sendFilialSearchWorktime(Context context) {
        sendEvent(context, CATEGORY_FILIAL_SEARCH, "Filter", "worktime");
    }

    /**
     * The error text goes out as the label exactly as given.
     */
    public static void sendAddReviewError(Context context, String error) {
        sendEvent(context, CATEGORY_ADD_REVIEW, "AddReviewError", error);
    }

    /**
     * The fixed label "none" stands in the label slot so that success and error hits share the
     * same three fields.
     */
    public static void sendAddReviewSuccess(Context context) {
        sendEvent(context, CATEGORY_ADD_REVIEW, "AddReviewSuccess", "none");
    }

    /**
     * Login, registration and password restore share the "Authorization" action and differ only by
     * label.
     */
    public static void sendAuthorizationLogin(Context context) {
        sendEvent(context, CATEGORY_AUTHORIZATION, "Authorization", "login");
    }

    public static void sendAuthorizationRegistration(Context context) {
        sendEvent(context, CATEGORY_AUTHORIZATION, "Authorization", "registration");
    }

    /**
     * The category comes from the caller's screen name. The label tells which dialog mode was
     * shown.
     */
    public static void sendShowAuthDialogLogin(Context context, String fromScreen) {
        sendEvent(context, fromScreen, "ShowAuthDialog", "login");
    }

    public static void sendShowAuthDialogRegistration(Context context, String fromScreen) {
        sendEvent(context, fromScreen, "ShowAuthDialog", "registration");
    }

    public static void sendAuthorizationRestore(Context context) {
        sendEvent(context, CATEGORY_AUTHORIZATION, "Authorization", "restore-password");
    }

    /**
     * The caller's fromAction becomes the label, so success hits can be grouped by whatever the
     * user did before logging in.
     */
    public static void sendAuthorizationLoginSuccess(Context context, String fromAction) {
        sendEvent(context, CATEGORY_AUTHORIZATION, "LoginSuccess", fromAction);
    }

    public static void sendAuthorizationRegistrationSuccess(Context context, String fromAction) {
        sendEvent(context, CATEGORY_AUTHORIZATION, "RegistrationSuccess", fromAction);
    }

    public static void sendSearchMetarubric(Context context, String rubric) {
        sendEvent(context, CATEGORY_FILIAL_SEARCH, "SearchMetarubric", rubric);
    }

    /**
     * The count is sent as its decimal text: 0 becomes "0" and 15 becomes "15".
     */
    public static void sendFilialSearch(Context context, int count) {
        sendEvent(context, CATEGORY_FILIAL_SEARCH, "Search", String.valueOf(count));
    }

    public static void sendReviewSetOfficialAnswer(Context context, String bacId) {
        sendEvent(context, CATEGORY_REVIEW, "SetOfficialAnswer", bacId);
    }

    public static void sendReviewUnsetOfficialAnswer(Context context, String bacId) {
        sendEvent(context, CATEGORY_REVIEW, "UnsetOfficialAnswer", bacId);
    }

    /**
     * The raw request text becomes the label for both history and suggestion picks.
     */
    public static void sendFilialSearchSearchHistory(Context context, String request) {
        sendEvent(context, CATEGORY_FILIAL_SEARCH, "SearchHistory", request);
    }

    public static void sendFilialSearchSearchSuggest(Context context, String request) {
        sendEvent(context, CATEGORY_FILIAL_SEARCH, "SearchSuggest", request);
    }

    /**
     * The int bacId is turned into decimal text for the label. The four methods below differ only
     * in category.
     */
    public static void sendFilialBacPrivateMessage(Context context, int bacId) {
        sendEvent(context, CATEGORY_FILIAL, "BacPrivateMessage", String.valueOf(bacId));
    }

    public static void sendFilialSearchBacPrivateMessage(Context context, int bacId) {
        sendEvent(context, CATEGORY_FILIAL_SEARCH, "BacPrivateMessage", String.valueOf(bacId));
    }

    public static void sendFavoritesBacPrivateMessage(Context context, int bacId) {
        sendEvent(context, CATEGORY_FAVORITES, "BacPrivateMessage", String.valueOf(bacId));
    }

    public static void sendMainBacPrivateMessage(Context context, int bacId) {
        sendEvent(context, CATEGORY_MAIN, "BacPrivateMessage", String.valueOf(bacId));
    }

    public static void sendFilialsListBacPrivateMessage(Context context, int bacId) {
        sendEvent(context, CATEGORY_FILIALS_LIST, "BacPrivateMessage", String.valueOf(bacId));
    }

    /**
     * Here the link itself becomes the action, with no label. In the overload below, an id is
     * added as the label.
     */
    public static void sendDeeplink(Context context, String link) {
        sendEvent(context, DEEPLINK, link);
    }

    public static void sendDeeplink(Context context, String link, String id) {
        sendEvent(context, DEEPLINK, link, id);
    }

    /**
     * Unlike sendDeeplink, the action is the fixed "untreated" and the link moves into the label.
     */
    public static void sendDeeplinkUntreated(Context context, String link) {
        sendEvent(context, DEEPLINK, "untreated", link);
    }

    /**
     * The share events carry no label, so hits from one screen cannot be told apart by item.
     */
    public static void sendFilialReviewShare(Context context) {
        sendEvent(context, CATEGORY_FILIAL, "ReviewShare");
    }

    public static void sendMainReviewShare(Context context) {
        sendEvent(context, CATEGORY_MAIN, "ReviewShare");
    }

    public static void sendProfileReviewShare(Context context) {
        sendEvent(context, CATEGORY_PROFILE, "ReviewShare");
    }

    public static void sendReviewReviewShare(Context context) {
        sendEvent(context, CATEGORY_REVIEW, "ReviewShare");
    }

    public static void sendFilialFilialShare(Context context) {
        // Uses the Filial category with its own "FilialShare" action, apart from the review share
        // events.
        sendEvent(context, CATEGORY_FILIAL, "FilialShare");
    }

    //=========== SCREENS =================

    public static void screenMain(Context context) {
        // The screen methods pass literal names. Each call also overwrites the tracker's current
        // screen name.
        sendScreen(context, "Main");
    }

    public static void screenFilial(Context context) {
        sendScreen(context, "Filial");
    }

    public static void screenReview(Context context) {
        sendScreen(context, "Review");
    }

    public static void screenProfile(Context context) {
        sendScreen(context, "Profile");
    }

    public static void screenFavorit(Context context) {
        sendScreen(context, "Favorites");
    }

    public static void screenNotification(Context context) {
        sendScreen(context, "UserNotifications");
    }

    public static void screenFilialContacts(Context context) {
        sendScreen(context, "FilialContacts");
    }

    public static void screenFollowers(Context context) {
        sendScreen(context, "Followers");
    }

    public static void screenFilialInfo(Context context) {
        sendScreen(context, "FilialInfo");
    }

    public static void screenSettings(Context context) {
        sendScreen(context, "Settings");
    }

    public static void screenAddComplaint(Context context) {
        sendScreen(context, "AddComplaint");
    }

    public static void screenFilialInfoError(Context context) {
        sendScreen(context, "FilialInfoError");
    }

    public static void screenReviewEdit(Context context) {
        sendScreen(context, "ReviewEdit");
    }

    public static void screenOverview(Context context) {
        sendScreen(context, "Overview");
    }

    public static void screenMessageDialog(Context context) {
        sendScreen(context, "MessageDialog");
    }

    public static void screenMessageDialogs(Context context) {
        sendScreen(context, "MessageDialogs");
    }

    public static void screenMessageAddDialog(Context context) {
        sendScreen(context, "MessageAddDialog");
    }

    public static void screenAuth(Context context) {
        sendScreen(context, "Authorization");
    }

    public static void screenChangePassword(Context context) {
        sendScreen(context, "ChangePassword");
    }

    public static void screenProjectSelect(Context context) {
        sendScreen(context, "ProjectSelect");
    }

    public static void screenFilialFullScreenMap(Context context) {
        sendScreen(context, "FilialFullScreenMap");
    }

    public static void screenFullScreenPhotos(Context context) {
        sendScreen(context, "FullScreenPhotos");
    }

    public static void screenGridPhotos(Context context) {
        sendScreen(context, "GridPhotos");
    }

    public static void screenFilialSearch(Context context) {
        sendScreen(context, "FilialSearch");
    }

    public static void screenFilialSearchExtendedFilters(Context context) {
        sendScreen(context, "FilialSearchExtendedFilters");
    }

    public static void screenFilialsList(Context context) {
        sendScreen(context, "FilialsList");
    }

    public static void screenImagePicker(Context context) {
        sendScreen(context, "ImagePicker");
    }

    public static void screenMessageAnswerFrom(Context context) {
        sendScreen(context, "MessageAnswerFrom");
    }

    /**
     * An event, not a screen view, despite sitting among the screen methods. It uses the caller's
     * screen as the category, "Up" as the action and the tab name as the label.
     */
    public static void sendScrollUp(Context context, String fromScreen, String tabName) {
        sendEvent(context, fromScreen, "Up", tabName);
    }

    public static void screenBlogFeed(Context context) {
        sendScreen(context, BLOG_FEED);
    }

    public static void screenBlogDetail(Context context) {
        sendScreen(context, BLOG_DETAIL);
    }

    public static void screenBlockedList(Context context) {
        sendScreen(context, BLOCKED_LIST);
    }

    public static void screenSocialFriendList(Context context, String provider) {
        // The provider is appended with no separator: provider "Google" gives the screen name
        // "SocialFriendsListGoogle".
        sendScreen(context, SOCIAL_FRIENDS_LIST + provider);
    }

    public static void screenUsersSearch(Context context) {
        sendScreen(context, USERS_SEARCH);
    }

    public static void screenAwards(Context context) {
        sendScreen(context, AWARDS);
    }

    public static void onBoard(Context context) {
        // A screen view, while onBoardClosed below sends an event.
        sendScreen(context, ON_BOARD);
    }

    public static void onBoardClosed(Context context, String page) {
        // The page becomes the action under the OnBoardClosed category, with no label.
        sendEvent(context, ON_BOARD_CLOSED, page);
    }

    public static void findFriends(Context context, String page) {
        // Sends under the "FindFriends" category, with the page as the action.
        sendEvent(context, CATEGORY_FIND_FRIENDS, page);
    }

    public static void award(Context context, String page) {
        // Sends under the "Award" category, with the page as the action. The screen view comes
        // from screenAwards instead.
        sendEvent(context, AWARD, page);
    }
}
