/*
 * Routes navigation requests for the main screens. Most methods first log a screen event through
 * AnalyticsHelper, then either push a new fragment onto MainActivity's fragment controller or
 * start another activity with an Intent. Each fragment is built by its own static newInstance, fed
 * from RouterData, MessageRouterData or plain values. The class holds no fields, so its methods
 * can be called in any order. Dagger builds it through MainRouter_Factory, scoped per activity.
 */
package com.sellenia.mobile.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.domain.dto.MessageRouterData;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.oldflamp.pojo.Award;
import com.sellenia.mobile.view.activities.AuthActivity;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.activities.MainActivity;
import com.sellenia.mobile.view.activities.OverviewActivity;
import com.sellenia.mobile.view.fragments.AwardFragment;
import com.sellenia.mobile.view.fragments.AwardsListFragment;
import com.sellenia.mobile.view.fragments.BlockedListFragment;
import com.sellenia.mobile.view.fragments.BlogFragment;
import com.sellenia.mobile.view.fragments.BlogListFragment;
import com.sellenia.mobile.view.fragments.ChatFragment;
import com.sellenia.mobile.view.fragments.FilialContactsFragment;
import com.sellenia.mobile.view.fragments.FilialFragment;
import com.sellenia.mobile.view.fragments.FilialInformationFragment;
import com.sellenia.mobile.view.fragments.FilterUserReviewListFragment;
import com.sellenia.mobile.view.fragments.FindFriendsFragment;
import com.sellenia.mobile.view.fragments.FlamperSubscriptionsFragment;
import com.sellenia.mobile.view.fragments.FriendsFragment;
import com.sellenia.mobile.view.fragments.ProjectListFragment;
import com.sellenia.mobile.view.fragments.ReviewFragment;
import com.sellenia.mobile.view.fragments.SettingsFragment;
import com.sellenia.mobile.view.fragments.UserFragment;
import com.sellenia.mobile.view.fragments.UsersSearchFragment;
import com.sellenia.mobile.view.fragments.WrongInfoFragment;
import com.sellenia.mobile.view.fragments.photo.PhotoContainerFragment;
import com.sellenia.mobile.view.fragments.search_filials.SearchFragment;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Every fragment push casts context to MainActivity, so callers must pass that activity itself, or
 * a ClassCastException is thrown. Only navigateToAuth and navigateToMain accept any Context;
 * openReviewEdit takes any Activity (it starts the editor for a result).
 */
@PerActivity
public class MainRouter extends BaseRouter implements IMainRouter {

    @Inject
    public MainRouter() {
    }

    @Override
    public void navigateToFilial(@NonNull Context context, RouterData data) {
        // The analytics event is logged before the cast. If the context is the wrong type, the
        // screen event is still recorded and then a ClassCastException is thrown.
        AnalyticsHelper.screenFilial(context);
        ((MainActivity) context).getFragmentController().pushFragment(FilialFragment.newInstance(data));
    }

    @Override
    public void navigateToReview(@NonNull Context context, RouterData data) {
        // This push is the only one wrapped in a catch. Any exception, such as a failed
        // MainActivity cast or a failure inside ReviewFragment.newInstance or pushFragment, is
        // logged to Crashlytics and swallowed. The caller gets no error and no fragment is pushed.
        try {
            AnalyticsHelper.screenReview(context);
            ((MainActivity) context).getFragmentController().pushFragment(ReviewFragment.newInstance(data));
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    public void navigateToUser(@NonNull Context context, RouterData data) {
        AnalyticsHelper.screenProfile(context);
        ((MainActivity) context).getFragmentController().pushFragment(UserFragment.newInstance(data));
    }

    @Override
    public void navigateSuccessSearch(@NonNull Context context, RouterData data) {
        AnalyticsHelper.screenFilialSearch(context);
        ((MainActivity) context).getFragmentController().pushFragment(SearchFragment.newInstance(data));
    }

    @Override
    public void navigateToAuth(@NonNull Context context, String fromScreen, String fromAction, boolean isRegistration) {
        AnalyticsHelper.screenAuth(context);
        Intent intent = new Intent(context, AuthActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a Context that is not
        // an Activity, such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The origin screen, origin action and registration flag travel as extras under these
        // exact keys. The receiving side must read the same strings, so renaming a key breaks the
        // hand-off.
        intent.putExtra("from_screen", fromScreen);
        intent.putExtra("from_action", fromAction);
        intent.putExtra("is_registration", isRegistration);
        context.startActivity(intent);
    }

    @Override
    public void navigateToMain(@NonNull Context context) {
        // MainActivity is started with no extras and no flags.
        AnalyticsHelper.screenMain(context);
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void navigateToMessage(@NonNull Context context, MessageRouterData data) {
        // Two overloads open the same ChatFragment. This one takes a full MessageRouterData; the
        // next takes only a chat id string.
        AnalyticsHelper.screenMessageDialog(context);
        ((MainActivity) context).getFragmentController().pushFragment(ChatFragment.newInstance(data));
    }

    @Override
    public void navigateToMessage(@NonNull Context context, String chatId) {
        AnalyticsHelper.screenMessageDialog(context);
        ((MainActivity) context).getFragmentController().pushFragment(ChatFragment.newInstance(chatId));
    }

    @Override
    public void navigateToChangeProject(@NonNull Context context, int typeProject) {
        // typeProject is passed unchanged to ProjectListFragment.
        AnalyticsHelper.screenProjectSelect(context);
        ((MainActivity) context).getFragmentController().pushFragment(ProjectListFragment.newInstance(typeProject));
    }

    @Override
    public void openReviewEdit(@NonNull Context context, String nameFilial, String filialId, ArrayList<String> photos, String reviewId) {
        // Opens OverviewActivity rather than pushing a fragment. The filial name, filial id and
        // review id are sent as extras.
        AnalyticsHelper.screenReviewEdit(context);
        Intent intent = new Intent(context, OverviewActivity.class);
        intent.putExtra("filial_name", nameFilial);
        intent.putExtra("filial_id", filialId);
        // is_edit is set to true on every call to this method.
        intent.putExtra("is_edit", true);
        // The result comes back to the calling activity's onActivityResult under
        // BaseActivity.REQUEST_CODE_NEW_REVIEW. The cast to Activity is needed because only an
        // Activity can start another activity for a result.
        intent.putExtra("review_id_key", reviewId);
        ((Activity) context).startActivityForResult(intent, BaseActivity.REQUEST_CODE_NEW_REVIEW);
    }

    /**
     * No analytics event is logged here. Only data.id and data.typeAbuse reach WrongInfoFragment,
     * so a null data throws NullPointerException before anything is pushed.
     */
    @Override
    public void navigateToWrongInfo(@NonNull Context context, RouterData data) {
        ((MainActivity) context).getFragmentController().pushFragment(WrongInfoFragment.newInstance(data.id, data.typeAbuse));
    }

    @Override
    public void navigateToSettings(@NonNull Context context) {
        AnalyticsHelper.screenSettings(context);
        ((MainActivity) context).getFragmentController().pushFragment(SettingsFragment.newInstance());
    }

    @Override
    public void navigateToFilialInformation(@NonNull Context context, RouterData data) {
        // Only data.id is passed on to the fragment; the other RouterData fields are not used. The
        // contacts route below works the same way.
        AnalyticsHelper.screenFilialInfo(context);
        ((MainActivity) context).getFragmentController().pushFragment(FilialInformationFragment.newInstance(data.id));
    }

    @Override
    public void navigateToFilialContacts(@NonNull Context context, RouterData data) {
        AnalyticsHelper.screenFilialContacts(context);
        ((MainActivity) context).getFragmentController().pushFragment(FilialContactsFragment.newInstance(data.id));
    }

    @Override
    public void navigateToFollowers(@NonNull Context context, String userID, String userName, int followersCount,
                                    int followingCount, boolean isFollowersTab, int userSex) {
        AnalyticsHelper.screenFollowers(context);
        // The fragment is built from plain values instead of RouterData. The caller supplies the
        // user id, name, both counts, the tab flag and the sex value it already holds.
        FlamperSubscriptionsFragment flamperSubscriptionsFragment = FlamperSubscriptionsFragment
                .newInstance(userID, userName, followersCount, followingCount, isFollowersTab, userSex);
        ((MainActivity) context).getFragmentController().pushFragment(flamperSubscriptionsFragment);
    }

    @Override
    public void navigateToPhoto(@NonNull Context context, String titleName, String requestUrl,
                                int countPhotos, int position, String signature, int state, int parentType) {
        // No analytics event is logged for the photo screen. The seven arguments go to the
        // fragment as given, with no range check on position or countPhotos.
        PhotoContainerFragment fragmentPhoto = PhotoContainerFragment.newInstance(titleName, requestUrl,
                countPhotos, position, signature, state, parentType);
        ((MainActivity) context).getFragmentController().pushFragment(fragmentPhoto);
    }

    @Override
    public void navigateToFilialsList(Context context, RouterData data) {
        AnalyticsHelper.screenFilialsList(context);
        // search screen shown as a list
        data.type = SearchFragment.LIST_TYPE;
        // The caller's RouterData is changed in place, so its type and action keep these values
        // after the call returns. action is set to 2 both here and in navigateToMap.
        data.action = 2;
        ((MainActivity) context).getFragmentController().pushFragment(SearchFragment.newInstance(data));
    }

    @Override
    public void navigateToMap(Context context, RouterData data) {
        AnalyticsHelper.screenFilialFullScreenMap(context);
        // search screen shown as a full-screen map
        data.type = SearchFragment.MAP_TYPE;
        // This is the same in-place change as navigateToFilialsList; the only difference is that
        // type becomes SearchFragment.MAP_TYPE.
        data.action = 2;
        ((MainActivity) context).getFragmentController().pushFragment(SearchFragment.newInstance(data));
    }

    @Override
    public void navigateToBlogList(Context context) {
        AnalyticsHelper.screenBlogFeed(context);
        ((MainActivity) context).getFragmentController().pushFragment(BlogListFragment.newInstance());
    }

    @Override
    public void navigateToBlog(Context context, String id, boolean isScrolling) {
        AnalyticsHelper.screenBlogDetail(context);
        ((MainActivity) context).getFragmentController().pushFragment(BlogFragment.newInstance(id, isScrolling));
    }

    @Override
    public void navigateToBlockedList(Context context) {
        AnalyticsHelper.screenBlockedList(context);
        ((MainActivity) context).getFragmentController().pushFragment(BlockedListFragment.newInstance());
    }

    @Override
    public void navigateToFilterUserReviewList(Context context, String filialId, String userId) {
        AnalyticsHelper.screenBlockedList(context);
        ((MainActivity) context).getFragmentController()
                .pushFragment(FilterUserReviewListFragment.newInstance(filialId, userId));
    }

    @Override
    public void navigateToFindFriends(Context context) {
        AnalyticsHelper.screenBlockedList(context);
        ((MainActivity) context).getFragmentController().pushFragment(FindFriendsFragment.newInstance());
    }

    @Override
    public void navigateToFriends(Context context, String provider, int count) {
        AnalyticsHelper.screenBlockedList(context);
        ((MainActivity) context).getFragmentController().pushFragment(FriendsFragment.newInstance(provider, count));
    }

    @Override
    public void navigateToUsersSearch(Context context) {
        AnalyticsHelper.screenUsersSearch(context);
        ((MainActivity) context).getFragmentController().pushFragment(UsersSearchFragment.newInstance());
    }

    @Override
    public void navigateToAwards(Context context, ArrayList<Award> awards, String userId) {
        // The two navigateToAwards overloads both open AwardsListFragment. This one uses an award
        // list the caller already holds plus a user id; the next builds the fragment from
        // RouterData.
        AnalyticsHelper.screenAwards(context);
        ((MainActivity) context).getFragmentController().pushFragment(AwardsListFragment.newInstance(awards, userId));
    }

    @Override
    public void navigateToAwards(Context context, RouterData data) {
        AnalyticsHelper.screenAwards(context);
        ((MainActivity) context).getFragmentController().pushFragment(AwardsListFragment.newInstance(data));
    }

    @Override
    public void navigateToAward(Context context, Award award, String userId) {
        // The event is named from award.title, so a null award throws NullPointerException here.
        // The RouterData overload below logs data.id instead.
        AnalyticsHelper.award(context, award.title);
        ((MainActivity) context).getFragmentController().pushFragment(AwardFragment.newInstance(award, userId));
    }

    @Override
    public void navigateToAward(Context context, RouterData data) {
        AnalyticsHelper.award(context, data.id);
        ((MainActivity) context).getFragmentController().pushFragment(AwardFragment.newInstance(data));
    }
}
