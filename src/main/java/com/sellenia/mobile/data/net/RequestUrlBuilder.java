/*
 * Builds REST request URLs as strings through a fluent builder. Callers chain setters that store
 * finished query fragments or raw ids in fields, pick a request kind with setTypeRequest, and then
 * call build. build switches on that kind and either joins a path inline or hands off to a private
 * build method that reads the stored fields. Almost every URL starts from getBaseUrl, which reads
 * SessionCache.domen on each call, so a domain change takes effect on the next build. No field is
 * ever reset, so a builder that is reused carries earlier settings into later URLs.
 */
package com.sellenia.mobile.data.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.sellenia.mobile.data.cache.SessionCache;

public class RequestUrlBuilder {

    /**
     * Log tag used by build's fallback warning and by buildPhotosFromUser.
     */
    private static final String TAG = RequestUrlBuilder.class.getSimpleName();
    /**
     * Default page size; it seeds mLimit until addLimitPerPage replaces it.
     */
    public static final int LIMIT_PER_REQUEST = 12;
    /**
     * Fallback and upper bound for addRadius: a radius outside 1..999 is replaced by this value.
     */
    private final int RADIUS_DEFAULT = 1000;
    /**
     * Request kind read by build's switch. It stays 0 until setTypeRequest is called, and 0
     * matches no case, so build then returns an empty string.
     */
    private int type;
    /**
     * Each string holds a finished URL fragment. mRadius, mSort, mWorkdayFilter, mFilterRating and
     * mBlocked carry their own leading "&" and are appended bare; mLimit, mProject, mPage, mQuery,
     * mLocation, mWithMarkers and mByIp carry none, so the build methods write "?" or "&" before
     * them. mEntityId and mAccountId start as null, and string concatenation writes the text
     * "null" if they are appended before their setters run.
     */
    private String mRadius = "", mSort = "&sort=rating", mWorkdayFilter = "", mQuery = "", mLocation = "",
            mFilterRating = "", mProject = "", mPage = "page=1", mBlocked = "&is_hidden=true",
            mLimit = "limit=" + LIMIT_PER_REQUEST, mByIp = "by_ip=true", mWithMarkers = "", mProviderType = "",
            mOwnerId = "", mOwnerType = "", mContactId = "", mContactType = "", mEntityId, mAccountId
                    , what = "", buildId = "";
    /**
     * Review filter flags. Each true flag appends its own parameter in the review builders, and
     * the flags are independent, so setting both good and bad puts two rating parameters into one
     * URL.
     */
    private boolean isShowGood, isShowBad, isShowFriend, isShowReflamp, isShowAnswer, isShowRecomended;
    private int mProjectId = 1;

    public RequestUrlBuilder() {
    }

    /**
     * Chooses the branch build takes, so it must be called before build. The value is kept for any
     * later build calls.
     */
    public RequestUrlBuilder setTypeRequest(int requestType) {
        type = requestType;
        return this;
    }

    /**
     * Stored without a leading separator because buildSearchFilials decides whether it needs one.
     * The doubles use Java's default text form, so 37.6 becomes "lon=37.6".
     */
    public RequestUrlBuilder addLocation(double lon, double lat) {
        mLocation = "lon=" + lon + "&lat=" + lat;
        return this;
    }

    /**
     * For example, 3 gives "project=3". It is read by the search, markers and best-filials URLs.
     */
    public RequestUrlBuilder addProjectParameter(int idProject) {
        mProject = "project=" + idProject;
        return this;
    }

    /**
     * Both fragments already include their keys, and buildUnbindSocialNetwork appends them as they
     * are. mProviderType is shared with setEntityType, so whichever of the two runs last decides
     * its value.
     */
    public RequestUrlBuilder addSocialData(String provider, String accountId) {
        mProviderType = "provider=" + provider;
        mAccountId = "account_id=" + accountId;
        return this;
    }

    /**
     * Writes the raw value, with no "provider=" key, into the field addSocialData also uses.
     * buildSendComment uses it as the first path segment, and buildPhotos appends it straight
     * after the limit fragment.
     */
    public RequestUrlBuilder setEntityType(String entityType) {
        mProviderType = entityType;
        return this;
    }


    /**
     * Replaces the default "page=1". Only buildSearchFilials reads mPage.
     */
    public RequestUrlBuilder addPageParameter(int pageNum) {
        mPage = "page=" + pageNum;
        return this;
    }

    /**
     * Stores mProjectId only. The URLs here take project ids from mProject, mEntityId or
     * SessionCache.searchProjectID.
     */
    public RequestUrlBuilder setProject(int idProject) {
        mProjectId = idProject;
        return this;
    }

    /**
     * setMetarubrick, setQuery and setWhat all write mQuery, so the last call with a non-empty
     * argument wins. An empty argument keeps the earlier value, and a null argument throws
     * NullPointerException at length().
     */
    public RequestUrlBuilder setMetarubrick(String textQuery) {
        if (textQuery.length() > 0)
            mQuery = "metarubric=" + textQuery;
        return this;
    }

    /**
     * Follows the same rule as setMetarubrick with the key "query"; for example, "cafe" gives
     * "query=cafe".
     */
    public RequestUrlBuilder setQuery(String textQuery) {
        if (textQuery.length() > 0)
            mQuery = "query=" + textQuery;
        return this;
    }

    /**
     * Follows the same rule with the key "what", and it overwrites any metarubric or query
     * fragment.
     */
    public RequestUrlBuilder setWhat(String textQuery){
        if (textQuery.length() > 0){
            mQuery = "what=" + textQuery;
        }
        return this;
    }

    /**
     * In the review builders this flag adds "&rating=positive"; buildEventsFollowing reads it as
     * well.
     */
    public RequestUrlBuilder setIsShowGood(boolean isShowGood) {
        this.isShowGood = isShowGood;
        return this;
    }

    /**
     * This flag adds "&rating=negative" wherever isShowGood is read, and it is written before the
     * positive one.
     */
    public RequestUrlBuilder setIsShowBad(boolean isShowBad) {
        this.isShowBad = isShowBad;
        return this;
    }

    /**
     * This flag adds "&by_friends=true" in buildReviews and buildReviewsFromUser only.
     */
    public RequestUrlBuilder setIsShowFriend(boolean isShowFriend) {
        this.isShowFriend = isShowFriend;
        return this;
    }

    /**
     * This flag adds "&with_official_answer=true". It is always the first flag parameter after the
     * limit.
     */
    public RequestUrlBuilder setIsShowAnswer(boolean isShowAnswer) {
        this.isShowAnswer = isShowAnswer;
        return this;
    }

    /**
     * Unlike the other flags, this one adds no parameter: it switches the path segment in
     * buildReviewsFromUser from "reviews" to "reflamps".
     */
    public RequestUrlBuilder setIsShowReflamp(boolean reflamp) {
        this.isShowReflamp = reflamp;
        return this;
    }

    /**
     * This flag adds "&rating=recommendation", but only in buildReviews and buildReviewsFromUser.
     */
    public RequestUrlBuilder setIsShowRecomended(boolean recomended) {
        this.isShowRecomended = recomended;
        return this;
    }

    /**
     * Stores raw values; buildMessagesListUrl writes the "owner_id=" and "owner_type=" keys
     * itself.
     */
    public RequestUrlBuilder setOwner(String owner_id, String owner_type) {
        this.mOwnerId = owner_id;
        this.mOwnerType = owner_type;
        return this;
    }

    /**
     * Stores raw values; buildMessagesListUrl adds the "contact_id=" and "contact_type=" keys.
     */
    public RequestUrlBuilder setContact(String contact_id, String contact_type) {
        this.mContactId = contact_id;
        this.mContactType = contact_type;
        return this;
    }

    /**
     * The id is placed in the path of most entity URLs, and some builders also repeat it as an
     * "id=" query parameter.
     */
    public RequestUrlBuilder setEntityId(String entityId) {
        mEntityId = entityId;
        return this;
    }

    /**
     * buildSearchFilials adds "&building_id=" only when this value is non-empty, so the default
     * empty string leaves it out.
     */
    public RequestUrlBuilder setBuildId(String eid) {
        buildId = eid;
        return this;
    }

    /**
     * Clamps the radius before storing it. For example, 500 gives "&radius=500", while 0, -5, 1000
     * or 1500 all give "&radius=1000".
     */
    public RequestUrlBuilder addRadius(int radius) {

        if (radius <= 0 || radius >= RADIUS_DEFAULT) {
            radius = RADIUS_DEFAULT;
        }
        String radiuses = String.valueOf(radius);
        mRadius = "&radius=" + radiuses;
        return this;
    }

    /**
     * Maps the codes 0 to 4 to server sort names. For example, 2 gives "&sort=distance", and an
     * unknown code such as 9 falls back to "&sort=rating".
     */
    public RequestUrlBuilder addSort(int sort) {
        String str;
        switch (sort) {
            case 0:
                str = "name";
                break;
            case 1:
                str = "rating";
                break;
            case 2:
                str = "distance";
                break;
            case 3:
                str = "relevance";
                break;
            case 4:
                str = "creation_time";
                break;
            // The -1 code also lands here, and the check below then throws away this str value.
            default:
                str = "rating";
                break;
        }
        // -1 means no sort parameter at all
        if (sort != -1)
            mSort = "&sort=" + str;
        else mSort = "";
        return this;
    }

    /**
     * false clears any earlier value. buildSearchFilials adds the "&" only when the fragment is
     * non-empty.
     */
    public RequestUrlBuilder addWithMarkers(boolean b) {
        mWithMarkers = b ? "with_markers=true" : "";
        return this;
    }

    /**
     * Both ints are string resource ids resolved through context, giving "&<key>=<value>". -1
     * clears the filter, and context is touched only on the other path. The fragment is shared by
     * the review, feed, blocked-review and discussion URLs.
     */
    public RequestUrlBuilder addFilter(Context context, int typeFilter, int parameter) {

        if (typeFilter == -1) mFilterRating = "";
        else
            mFilterRating = "&" + context.getResources().getString(typeFilter) + "=" + context.getResources().getString(parameter);
        return this;
    }

    /**
     * 1 gives "&filters=now" and 2 gives "&filters=alltime". 0 or any other value clears an
     * earlier workday filter.
     */
    public RequestUrlBuilder addWorkdayFilter(int workdayFilter) {

        String str;
        boolean isNeedAdd;
        switch (workdayFilter) {
            case 1:
                str = "now";
                isNeedAdd = true;
                break;
            case 2:
                str = "alltime";
                isNeedAdd = true;
                break;
            case 0:
            default:
                str = "";
                isNeedAdd = false;
                break;
        }

        mWorkdayFilter = isNeedAdd ? "&filters=" + str : "";

        return this;
    }

    /**
     * Changes the page size for every builder that reads mLimit. buildComments and the favorites
     * case use fixed limits instead.
     */
    public RequestUrlBuilder addLimitPerPage(int limit) {
        mLimit = "limit=" + limit;
        return this;
    }

    /**
     * Never returns null: a kind that matches no case logs a warning and yields "". Some kinds
     * share a branch (28 and 90, 81 and 82, 4 and 10), and 11 and 23, 12 and 54, and 32 and 38
     * each produce identical paths.
     */
    @NonNull
    public String build() {
        String url;
        switch (type) {
            case 13:
                url = buildSearchFilials();
                break;
            case 27:
                url = buildReviews();
                break;
            case 19:
                url = buildPhotos();
                break;
            case 29:
                url = buildUser();
                break;
            case 14:
                // The inline cases join mEntityId straight into the path, so setEntityId must be
                // called first.
                url = RequestUrlBuilder.this.getBaseUrl() + "firms/" + mEntityId + "/filials";
                break;
            case 20:
                url = buildPhotosFromUser();
                break;
            case 21:
                url = buildPhotosFromReviews();
                break;
            case 34:
                url = buildComments(true);
                break;
            case 35:
                url = buildComments(false);
                break;
            case 55:
                url = buildDiscussions();
                break;
            case 49:
                url = buildSettings();
                break;
            case 56:
                url = buildListProjects();
                break;
            case 57:
                url = buildProjectByIP();
                break;
            case 40:
                url = buildListMetarubrics();
                break;
            case 59:
                url = buildFeedReviews();
                break;
            case 51:
                url = buildSendReview();
                break;
            case 52:
                url = buildEditReview();
                break;
            case 53:
                url = buildSuggests();
                break;
            case 17:
                url = buildMetarubrickFilials();
                break;
            case 16:
                url = RequestUrlBuilder.this.getBaseUrl() + "filials/" + mEntityId;
                break;
            case 60:
                url = RequestUrlBuilder.this.getBaseUrl() + "reviews/" + mEntityId + "/likes";
                break;
            case 61:
                url = RequestUrlBuilder.this.getBaseUrl() + "discussions/" + mEntityId + "/likes";
                break;
            case 28:
            case 90:
                url = buildReviewsFromUser();
                break;
            case 88:
                url = buildBlockedReviewsFromUser();
                break;
            case 48:
                url = buildEventsFollowing();
                break;
            case 78:
                // The flag is passed as text and becomes the subscribe query value.
                url = buildAddFavorite("true");
                break;
            case 79:
                url = buildAddFavorite("false");
                break;
            case 11:
                url = RequestUrlBuilder.this.getBaseUrl() + "reviews/" + mEntityId;
                break;
            case 87:
                url = RequestUrlBuilder.this.getBaseUrl() + "filials/" + mEntityId + "/updateinfo";
                break;
            case 83:
                url = RequestUrlBuilder.this.getBaseUrl() + "users/" + mEntityId + "/additionaldata";
                break;
            case 12:
                url = RequestUrlBuilder.this.getBaseUrl() + "discussions/" + mEntityId;
                break;
            case 54:
                url = RequestUrlBuilder.this.getBaseUrl() + "discussions/" + mEntityId;
                break;
            case 23:
                url = RequestUrlBuilder.this.getBaseUrl() + "reviews/" + mEntityId;
                break;
            case 31:
                url = buildMarkers();
                break;
            case 15:
                url = RequestUrlBuilder.this.getBaseUrl() + "filials/markers?firm_id=" + mEntityId;
                break;
            case 75:
                url = buildMessagesListUrl();
                break;
            case 72:
                url = buildDialogListUrl();
                break;
            case 73:
                url = RequestUrlBuilder.this.getBaseUrl() + "messages" + "/" + "confirmation";
                break;
            case 74:
                url = RequestUrlBuilder.this.getBaseUrl() + "messages" + "/" + "blacklist";
                break;
            case 77:
                url = RequestUrlBuilder.this.getBaseUrl() + "messages";
                break;
            case 47:
                // The user id appears in both the path and the "id" parameter, next to a fixed
                // list of types and an unread status. For id 7 this gives
                // "users/7/notifications/count?id=7&types=...&status=unread".
                StringBuilder builder = new StringBuilder();
                builder.append("?id=" + mEntityId)
                        .append("&types=award,friendship,newBlog,comment2review,comment2commentReview,complaint,newReview," +
                                "newReviewBusiness,newCommentBusiness,hideReview,hideReviewDraft")
                        .append("&status=unread");
                url = RequestUrlBuilder.this.getBaseUrl() + "users/" + mEntityId + "/notifications/count" + builder.toString();
                break;
            case 32:
                url = RequestUrlBuilder.this.getBaseUrl() + "comments/" + mEntityId;
                break;
            case 38:
                url = RequestUrlBuilder.this.getBaseUrl() + "comments/" + mEntityId;
                break;
            case 4:
            case 10:
                // The token endpoint sits outside the "api/2.0/" prefix, so this case joins
                // SessionCache.domen directly instead of calling getBaseUrl.
                url = SessionCache.domen + "api/authorization/token";
                break;
            case 2:
                url = RequestUrlBuilder.this.getBaseUrl() + "users/" + mEntityId + "/urbanairship";
                break;
            case 3:
                url = RequestUrlBuilder.this.getBaseUrl() + "users";
                break;
            case 6:
                url = RequestUrlBuilder.this.getBaseUrl() + "users/passwordreset";
                break;
            case 7:
                url = RequestUrlBuilder.this.getBaseUrl() + "users/me/email";
                break;
            case 9:
                url = RequestUrlBuilder.this.getBaseUrl() + "reviews/" + mEntityId + "/share";
                break;
            case 71:
                url = RequestUrlBuilder.this.getBaseUrl() + "achievements";
                break;
            case 45:
                url = buildUserNotifications();
                break;
            case 46:
                url = RequestUrlBuilder.this.getBaseUrl() + "users/me/notifications";
                break;
            case 33:
                // The limit here is the fixed text 12 and does not follow addLimitPerPage.
                url = RequestUrlBuilder.this.getBaseUrl() + "users/" + mEntityId + "/favorites?limit=12";
                break;
            case 8:
                url = buildLogout();
                break;
            case 39:
                url = RequestUrlBuilder.this.getBaseUrl() + "users/me/password";
                break;
            case 62:
                url = buildLikeDislikeComment("likes");
                break;
            case 63:
                url = buildLikeDislikeComment("dislikes");
                break;
            case 58:
                url = buildSendComment();
                break;
            case 42:
                url = buildUserFollow("followers");
                break;
            case 43:
                url = buildUserFollow("followings");
                break;
            case 66:
                url = buildFollowUnfollow();
                break;
            case 67:
                url = buildSearchFlampers();
                break;
            case 68:
                url = buildAddSocialNetwork();
                break;
            case 69:
                url = buildUnbindSocialNetwork();
                break;
            case 24:
                url = RequestUrlBuilder.this.getBaseUrl() + "reviews/" + mEntityId + "/complaints";
                break;
            case 25:
                url = RequestUrlBuilder.this.getBaseUrl() + "discussions/" + mEntityId + "/complaints";
                break;
            case 26:
                url = RequestUrlBuilder.this.getBaseUrl() + "photos/" + mEntityId + "/complaints";
                break;
            case 84:
                url = RequestUrlBuilder.this.getBaseUrl() + "projects/" + mEntityId + "/blogs";
                break;
            case 85:
                url = RequestUrlBuilder.this.getBaseUrl() + "blogs/" + mEntityId;
                break;
            case 50:
                url = RequestUrlBuilder.this.getBaseUrl() + "photos";
                break;
            case 81:
                url = buildSubscribeReviews();
                break;
            case 82:
                url = buildSubscribeReviews();
                break;
            default:
                // An unmatched kind is only logged, and the empty string is returned to the
                // caller.
                Log.w(TAG, "not found");
                url = "";
        }
        return url;
    }

    @NonNull
    private String buildSubscribeReviews() {
        StringBuilder builder = new StringBuilder(getBaseUrl());
        builder.append("filials")
                .append("/").append(mEntityId)
                .append("/").append("subscribe");
        return builder.toString();
    }

    @NonNull
    private String buildAddFavorite(String bol) {
        StringBuilder builder = new StringBuilder(getBaseUrl());
                builder.append("filials")
                .append("/").append(mEntityId)
                .append("/").append("favorite")
                .append("?subscribe=" + bol);
        return builder.toString();
    }

    @NonNull
    private String buildMessagesListUrl() {
        StringBuilder builder = new StringBuilder(getBaseUrl());
        builder.append("messages")
                .append("?")
                .append("owner_id=" + mOwnerId)
                .append("&owner_type=" + mOwnerType)
                .append("&contact_id=" + mContactId)
                .append("&contact_type=" + mContactType)
                .append("&" + mLimit);
        return builder.toString();
    }

    @NonNull
    private String buildDialogListUrl() {
        // For example, this gives "messages/dialogs?limit=12"; only the page size varies.
        StringBuilder builder = new StringBuilder(getBaseUrl());
        builder.append("messages")
                .append("/").append("dialogs")
                .append("?").append(mLimit);
        return builder.toString();
    }

    @NonNull
    private String buildMarkers() {
        StringBuilder builder = new StringBuilder(getBaseUrl());
        builder.append("filials")
                .append("/")
                .append("markers")
                .append("?").append(mQuery)
                .append("&").append(mProject)
                .append("&").append(mLimit);
        return builder.toString();
    }

    /**
     * mEntityId is used twice: once in the path and once as "&id=". Entity 7 with isShowGood gives
     * "users/7/followings/events?limit=12&rating=positive&id=7&types=review".
     */
    private String buildEventsFollowing() {
        StringBuilder builder = new StringBuilder(getBaseUrl());
        builder.append("users")
                .append("/")
                .append(mEntityId)
                .append("/")
                .append("followings/events")
                .append("?").append(mLimit)
                .append(isShowAnswer ? "&with_official_answer=true" : "")
                .append(isShowBad ? "&rating=negative" : "")
                .append(isShowGood ? "&rating=positive" : "")
                .append("&id=" + mEntityId)
                .append("&types=review");

        return builder.toString();
    }

    @NonNull
    private String buildLogout() {
        // This is a fixed path with no stored fields.
        StringBuilder builder = new StringBuilder(getBaseUrl());
        builder.append("users")
                .append("/")
                .append("logout");
        return builder.toString();
    }

    @NonNull
    private String buildMetarubrickFilials() {
        StringBuilder builder = new StringBuilder();
        builder.append(getBaseUrl())
                .append("filials")
                .append("/")
                .append("best")
                .append("?")
                .append(mQuery)
                .append("&")
                .append(mLimit)
                .append("&")
                .append(mProject);
        return builder.toString();
    }


    @NonNull
    private String buildUnbindSocialNetwork() {
        StringBuilder builder = new StringBuilder();
        builder.append(getBaseUrl())
                .append("users")
                .append("/")
                .append(mEntityId)
                .append("/")
                .append("socialnetwork")
                .append("?")
                .append(mProviderType)
                .append("&")
                .append("id="+ mEntityId)
                .append("&")
                .append(mAccountId);
        return builder.toString();
    }

    @NonNull
    private String buildAddSocialNetwork() {
        StringBuilder builder = new StringBuilder();
        builder.append(getBaseUrl())
                .append("users")
                .append("/")
                .append(mEntityId)
                .append("/")
                .append("socialnetwork");
        return builder.toString();
    }

    @NonNull
    private String buildSettings() {
        // This is a fixed path for the current user.
        StringBuilder builder = new StringBuilder();
        builder.append(getBaseUrl())
                .append("users")
                .append("/")
                .append("me")
                .append("/")
                .append("settings");
        return builder.toString();
    }

    @NonNull
    private String buildSearchFlampers() {
        StringBuilder builder = new StringBuilder();
        builder.append(getBaseUrl())
                .append("users")
                .append("/")
                .append("?")
                .append(mQuery)
                .append("&")
                .append(mLimit);
        return builder.toString();
    }

    @NonNull
    private String buildFollowUnfollow() {
        StringBuilder builder = new StringBuilder();
        builder.append(getBaseUrl())
                .append("users")
                .append("/")
                .append(mEntityId)
                .append("/")
                .append("follow");
        return builder.toString();
    }

    @NonNull
    private String buildUserFollow(String url) {
        StringBuilder builder = new StringBuilder();
        builder.append(getBaseUrl())
                .append("users")
                .append("/")
                .append(mEntityId)
                .append("/")
                .append(url)
                .append("?")
                .append(mLimit);
        return builder.toString();
    }

    @NonNull
    private String buildLikeDislikeComment(String url) {
        StringBuilder builder = new StringBuilder();
        builder.append(getBaseUrl())
                .append("comments")
                .append("/")
                .append(mEntityId)
                .append("/")
                .append(url);
        return builder.toString();
    }

    @NonNull
    private String buildUserNotifications() {
        StringBuilder builder = new StringBuilder();
        builder.append(getBaseUrl())
                .append("users")
                .append("/")
                .append(mEntityId)
                .append("/")
                .append("notifications")
                .append("?")
                .append("types=award,friendship,newBlog,comment2review,comment2commentReview," +
                        "complaint,newReview,newReviewBusiness,newCommentBusiness,hideReview,hideReviewDraft")
                .append("&")
                .append(mLimit);
        return builder.toString();
    }

    @NonNull
    private String buildSendComment() {
        StringBuilder builder = new StringBuilder();
        builder.append(getBaseUrl())
                .append(mProviderType)
                .append("/")
                .append(mEntityId)
                .append("/")
                .append("comments");
        return builder.toString();
    }

    @NonNull
    private String buildSearchFilials() {
        StringBuilder builder = new StringBuilder();
        // With both a query and a location set, the location gets a leading "&" so it follows the
        // query, e.g. "?query=cafe&lon=37.6&lat=55.7". With no query it sits straight after "?" as
        // "?lon=37.6&lat=55.7".
        String location = (mQuery.length() > 0 && mLocation.length() > 0) ? "&" + mLocation : mLocation;
        builder.append(getBaseUrl())
                .append("filials")
                .append("/")
                .append("?")
                .append(mQuery)
                .append(location)
                .append("&")
                .append(mLimit)
                .append(!TextUtils.isEmpty(buildId) ? "&building_id=" + buildId : "")
                .append("&")
                .append(mProject)
                .append(mWithMarkers.length() > 0 ? "&" + mWithMarkers : "")
                .append("&")
                .append(mPage)
                .append(mRadius)
                .append(mSort)
                .append(mWorkdayFilter);
        return builder.toString();
    }

    @NonNull
    private String buildReviews() {
        StringBuilder builder = new StringBuilder();
        builder.append(getBaseUrl())
                .append("filials")
                .append("/")
                .append(mEntityId)
                .append("/")
                .append("reviews")
                .append("?")
                .append(mLimit)
                .append(isShowAnswer ? "&with_official_answer=true" : "")
                .append(isShowBad ? "&rating=negative" : "")
                .append(isShowGood ? "&rating=positive" : "")
                .append(isShowRecomended ? "&rating=recommendation" : "")
                .append(isShowFriend ? "&by_friends=true" : "")
                .append(mFilterRating);
        return builder.toString();
    }

    @NonNull
    private String buildFeedReviews() {
        StringBuilder builder = new StringBuilder();
        builder.append(getBaseUrl())
                .append("projects")
                .append("/")
                .append(SessionCache.searchProjectID)
                .append("/")
                .append("reviews")
                .append("?")
                .append(mLimit)
                .append(isShowAnswer ? "&with_official_answer=true" : "")
                .append(isShowBad ? "&rating=negative" : "")
                .append(isShowGood ? "&rating=positive" : "")
                .append(mFilterRating);
        return builder.toString();
    }

    @NonNull
    private String buildReviewsFromUser() {
        StringBuilder builder = new StringBuilder();
        builder.append(getBaseUrl())
                .append("users")
                .append("/")
                .append(mEntityId)
                .append("/")
                .append(isShowReflamp ? "reflamps" : "reviews")
                .append("?")
                .append(mLimit)
                .append(isShowAnswer ? "&with_official_answer=true" : "")
                .append(isShowBad ? "&rating=negative" : "")
                .append(isShowGood ? "&rating=positive" : "")
                .append(isShowRecomended ? "&rating=recommendation" : "")
                .append(isShowFriend ? "&by_friends=true" : "")
                .append(mFilterRating);
        return builder.toString();
    }

    @NonNull
    private String buildBlockedReviewsFromUser() {
        StringBuilder builder = new StringBuilder();
        builder.append(getBaseUrl())
                .append("users")
                .append("/")
                .append(mEntityId)
                .append("/")
                .append("reviews")
                .append("?")
                .append(mLimit)
                .append(mBlocked)
                .append(mFilterRating);
        return builder.toString();
    }

    @NonNull
    private String buildDiscussions() {
        StringBuilder builder = new StringBuilder();
        builder.append(getBaseUrl())
                .append("filials")
                .append("/")
                .append(mEntityId)
                .append("/")
                .append("discussions")
                .append("?")
                .append(mLimit)
                .append(mFilterRating);
        return builder.toString();
    }

    @NonNull
    private String buildComments(boolean reviews) {
        StringBuilder builder = new StringBuilder();
        builder.append(getBaseUrl())
                .append(reviews ? "reviews" : "discussions")
                .append("/")
                .append(mEntityId)
                .append("/")
                .append("comments")
                .append("?")
                .append("limit=" + 500);
        return builder.toString();
    }

    @NonNull
    private String buildPhotos() {
        StringBuilder builder = new StringBuilder();
        builder.append(getBaseUrl())
                .append("filials")
                .append("/")
                .append(mEntityId)
                .append("/")
                .append("photos")
                .append("?")
                .append(mLimit)
                .append(mProviderType)
                .append("&with_owner=true");
        return builder.toString();
    }

    @NonNull
    private String buildPhotosFromUser() {
        StringBuilder builder = new StringBuilder();
        builder.append(getBaseUrl())
                .append("users/")
                .append(mEntityId + "/")
                .append("photos")
                .append("?")
                .append(mLimit);
        Log.d(TAG, "url request userPhoto = " + builder.toString());
        return builder.toString();
    }

    @NonNull
    private String buildPhotosFromReviews() {
        StringBuilder builder = new StringBuilder();
        builder.append(getBaseUrl())
                .append("reviews")
                .append("/")
                .append(mEntityId)
                .append("/")
                .append("photos")
                .append("?")
                .append(mLimit);
        return builder.toString();
    }

    @NonNull
    private String buildUser() {
        StringBuilder builder = new StringBuilder();
        builder.append(getBaseUrl())
                .append("users")
                .append("/")
                .append(mEntityId);
        return builder.toString();
    }

    @NonNull
    private String buildListMetarubrics() {
        StringBuilder builder = new StringBuilder();
        builder.append(getBaseUrl())
                .append("projects")
                .append("/")
                .append(mEntityId)
                .append("/")
                .append("metarubrics")
                .append("?")
                .append(mLimit);
        return builder.toString();
    }

    @NonNull
    private String buildSendReview() {
        StringBuilder builder = new StringBuilder();
        builder.append(getBaseUrl())
                .append("reviews");
        return builder.toString();
    }

    @NonNull
    private String buildEditReview() {
        StringBuilder builder = new StringBuilder();
        builder.append(getBaseUrl())
                .append("reviews")
                .append("/")
                .append(mEntityId);
        return builder.toString();
    }

    @NonNull
    private String buildSuggests() {
        StringBuilder builder = new StringBuilder();
        builder.append(getBaseUrl())
                .append("projects")
                .append("/")
                .append(mEntityId)
                .append("/")
                .append("suggest")
                .append("?")
                .append(mQuery)
                .append("&")
                .append(mLimit);
        return builder.toString();
    }

    @NonNull
    private String buildListProjects() {
        StringBuilder builder = new StringBuilder();
        builder.append(getBaseUrl())
                .append("projects");
        return builder.toString();
    }

    @NonNull
    private String buildProjectByIP() {
        StringBuilder builder = new StringBuilder();
        builder.append(getBaseUrl())
                .append("projects")
                .append("?")
                .append(mByIp);
        return builder.toString();
    }

    /**
     * The shared versioned prefix. It is read fresh on each call, so the URL follows the current
     * SessionCache.domen.
     */
    private String getBaseUrl() {
        return SessionCache.domen + "api/2.0/";
    }

}
