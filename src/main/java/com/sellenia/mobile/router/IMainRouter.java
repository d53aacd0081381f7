/*
 * Declares the navigation the main screen flow offers beyond the five shared tab targets. It
 * covers auth, search results, filials, reviews, users, messages, photos, friends and followers,
 * settings, blogs, awards, maps, review editing and filial details. Most targets take RouterData,
 * while others take explicit ids, counts and flags.
 */
package com.sellenia.mobile.router;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sellenia.mobile.domain.dto.MessageRouterData;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.oldflamp.pojo.Award;

import java.util.ArrayList;

/**
 * A component for the main router of the application
 */
public interface IMainRouter extends IBaseRouter {

    /**
     * Besides the context, it takes address and city strings and a flag named isWrongInfoActivity.
     */
    void navigateToAuth(@NonNull Context context, String address, String city, boolean isWrongInfoActivity);

    void navigateSuccessSearch(@NonNull Context context, RouterData data);

    void navigateToFilial(@NonNull Context context, RouterData data);

    void navigateToChangeProject(@NonNull Context context, int projectId);

    void navigateToReview(@NonNull Context context, RouterData data);

    void navigateToUser(@NonNull Context context, RouterData data);

    /**
     * Two overloads open a chat: this one from MessageRouterData and the next from a profile id
     * string alone.
     */
    void navigateToMessage(@NonNull Context context, MessageRouterData data);

    void navigateToMessage(@NonNull Context context, String profileId);

    /**
     * Takes a photo id, profile id, index, count, title, created_at and comment count as separate
     * values, not as RouterData.
     */
    void navigateToPhoto(@NonNull Context context, String photoId, String profileId, int index, int count,
                         String title, int created_at, int commentCount);

    void navigateToFriends(Context context, String profileId, int count);

    void navigateToFindFriends(Context context);

    void navigateToUsersSearch(Context context);

    /**
     * Paging values offset and count travel with isFollowers and followers_view, so the same entry
     * point is used for more than one list.
     */
    void navigateToFollowers(@NonNull Context context, String profileId, String username, int offset, int count,
                             boolean isFollowers, int followers_view);

    void navigateToSettings(@NonNull Context context);

    void navigateToBlogList(Context context);

    void navigateToBlog(Context context, String id, boolean openComment);

    void navigateToBlockedList(Context context);

    /**
     * Awards can be opened from an Award object with a user id, or from RouterData; the two list
     * overloads below follow the same split.
     */
    void navigateToAward(Context context, Award awardKey, String userId);

    void navigateToAward(Context context, RouterData data);

    void navigateToAwards(Context context, ArrayList<Award> awards, String userId);

    void navigateToAwards(Context context, RouterData data);

    void navigateToMap(Context context, RouterData data);

    /**
     * Review editing takes the review id, its text, its photo strings and a filial id.
     */
    void openReviewEdit(@NonNull Context context, String id, String text, ArrayList<String> photos, String filialId);

    void navigateToFilterUserReviewList(Context context, String userId, String filialId);

    void navigateToFilialsList(Context context, RouterData data);

    void navigateToWrongInfo(@NonNull Context context, RouterData data);

    void navigateToFilialInformation(@NonNull Context context, RouterData data);

    void navigateToFilialContacts(@NonNull Context context, RouterData data);
}
