/*
 * Feeds a RecyclerView a list of users, with an optional header row at position 0 and an optional
 * progress row after the last user. Positions map through two 0-or-1 counters: head shifts user
 * indices by one when a header exists, and progress adds a trailing row. The header binds in one
 * of two ways. For experts it shows one status row per social network, driven by the fbCount,
 * vkCount and twCount values set from outside. Otherwise it shows a pluralised friend total.
 * Follow toggles on user rows are forwarded to SubscribeListener, and callers append pages with
 * addItems, which drops the progress row first.
 */
package com.sellenia.mobile.view.adapters.find_friends;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.sellenia.mobile.R;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.model.user.User;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.util.UtilFlamper;
import com.sellenia.mobile.view.CircleImageView;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.activities.SocialActivity;
import com.sellenia.mobile.view.components.SelleniaTextView;

import java.util.ArrayList;
import java.util.List;

public class FindFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String TAG = FindFriendsAdapter.class.getSimpleName();
    private SubscribeListener subscribeListener;
    private List<User> userList;
    /**
     * progress and head are each 0 or 1 and are added directly into getItemCount and the position
     * arithmetic.
     */
    private int progress = 0;
    private int head = 0;
    private static final int HEADER = 0;
    private static final int ITEM = 1;
    private static final int PROGRESS = 2;
    private final int friendsCount;
    private final Context context;
    private final boolean isExpert;
    private final boolean isHeader;
    /**
     * Sentinel values for the per-network counts; any value of 0 or above is a friend count. The
     * counts start at -1 (SOCIAL_NO), so the header offers binding until a setter supplies another
     * value.
     */
    public static final int SOCIAL_NO = -1;
    public static final int SOCIAL_LOAD = -2;
    private final boolean isShowCity;
    private int fbCount = -1;
    private int vkCount = -1;
    private int twCount = -1;


    public FindFriendsAdapter(Context context, SubscribeListener subscribeListener, boolean isExpert, boolean isHeader, int friendsCount, boolean isShowCity) {
        userList = new ArrayList<>();
        this.context = context;
        this.friendsCount = friendsCount;
        this.subscribeListener = subscribeListener;
        this.isExpert = isExpert;
        this.isHeader = isHeader;
        this.isShowCity = isShowCity;
        head = isHeader ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The progress layout is also wrapped in a SocialHolder, and onBindViewHolder never binds
        // it. The header layout depends on isExpert, and every other row is a UserHolder.
        return viewType == PROGRESS ? new SocialHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.progress, parent, false)) :
                viewType == HEADER ?
                        isExpert ? new SocialHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_social_layout, parent, false)) :
                                new SocialHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_friends_layout, parent, false))
                        : new UserHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_flampers_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Rows of type PROGRESS match none of these branches and are left as inflated.
        if (getItemViewType(position) == HEADER && isExpert) {
            SocialHolder holderSocial = (SocialHolder) holder;
            setSocialSatus(fbCount, holderSocial.fbCount, holderSocial.fbCheckbox, holderSocial.fbField, "facebook", SocialActivity.FB);
            setSocialSatus(vkCount, holderSocial.vkCount, holderSocial.vkCheckbox, holderSocial.vkField, "vkontakte", SocialActivity.VK);
            setSocialSatus(twCount, holderSocial.twCount, holderSocial.twCheckbox, holderSocial.twField, "twitter", SocialActivity.TWITTER);

        } else if (getItemViewType(position) == HEADER && !isExpert) {
            SocialHolder holderSocial = (SocialHolder) holder;
            // getQuantityString picks the plural form for friendsCount and also formats the number
            // into it.
            String title = context.getResources().getQuantityString(R.plurals.count_social_friend_title, friendsCount, friendsCount);
            holderSocial.title.setText(title);

        } else if (getItemViewType(position) == ITEM) {
            final UserHolder holderUser = (UserHolder) holder;
            // Subtracting head maps an adapter position to a list index. With a header, position 1
            // reads user 0; without one, position 0 does.
            final User user = userList.get(position - head);
            // One listener per bind captures this user and is shared by the avatar, name, rating
            // and city views.
            View.OnClickListener redirectToUserProfileListener = v -> {
                RouterData data = new RouterData();
                data.id = user.getId();
                data.userRating = user.getReputation();
                data.userName = user.getName();
                Router.getRouter(context).navigateToUser(context, data);
            };

            holderUser.name.setText(UtilFlamper.getSmallFlamperName(user.getName()));
            holderUser.rating.setText(String.valueOf(user.getReputation()));
            String projectName = isShowCity && user.getProject() != null ? " ● " + user.getProject().getName() :"";
            // For example, 12 reviews with isShowCity set and a project named P gives "12 Отзывов
            // ● P". Without a project, or with isShowCity false, the suffix is empty.
            holderUser.city.setText(String.valueOf(user.getReviews_count() + " Отзывов" + projectName));
            holderUser.checkBox.setSelected(user.getAdditional_data() != null && user.getAdditional_data().is_friend());
            // The state before the click is passed to subscribe, and then the stored flag is
            // flipped so the next click sends the opposite. If additional data is null, nothing is
            // flipped and every click reports not-followed.
            holderUser.checkBox.setOnClickListener(v -> {
                subscribe(user.getId(), user.getAdditional_data() != null && user.getAdditional_data().is_friend(), holderUser.checkBox);
                if (user.getAdditional_data() != null)
                    user.getAdditional_data().setIs_friend(!user.getAdditional_data().is_friend());

            });

            Glide.with(context).load(Util.getImageUrl(user.getImage(), "_100_100")).into(holderUser.avatar);

            holderUser.avatar.setOnClickListener(redirectToUserProfileListener);
            holderUser.name.setOnClickListener(redirectToUserProfileListener);
            holderUser.rating.setOnClickListener(redirectToUserProfileListener);
            holderUser.city.setOnClickListener(redirectToUserProfileListener);

        }

    }

    // status is a friend count, or SOCIAL_LOAD / SOCIAL_NO
    private void setSocialSatus(int status, SelleniaTextView formCount, CheckBox checkBox, View field, String social, int userId) {
        // While counts load, the count is hidden and a tap only shows a toast asking the user to
        // wait.
        if (status == SOCIAL_LOAD) {
            formCount.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
            field.setOnClickListener(view -> Toast.makeText(context, "Пожалуйста подождите пока загрузятся данные", Toast.LENGTH_LONG).show());
        } else if (status == SOCIAL_NO) {
            formCount.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
            // The tap opens SocialActivity to bind the network given by userId, with request code
            // 244. The context must be a BaseActivity, or the cast throws when tapped.
            field.setOnClickListener(view -> {
                Intent intent = new Intent(context, SocialActivity.class);
                intent.putExtra("is_autorize_key", false);
                intent.putExtra("is_bind_key", true);
                intent.putExtra("format_request_key", 68);
                intent.putExtra("provider_key", userId);
                ((BaseActivity) context).startActivityForResult(intent, 244);

            });
        } else if (status == 0) {
            // A bound network with zero friends hides the checkbox, shows the count view and gives
            // the row an empty tap handler.
            checkBox.setVisibility(View.INVISIBLE);
            formCount.setVisibility(View.VISIBLE);
            field.setBackgroundColor(Color.WHITE);
            checkBox.setSelected(true);
            field.setOnClickListener(view -> {
            });
        } else {
            checkBox.setVisibility(View.VISIBLE);
            formCount.setVisibility(View.VISIBLE);

            // For example, status 3 selects the plural form for 3 and inserts 3 into it; a tap
            // then opens that network's friend list with the same count.
            String friends = context.getResources().getQuantityString(R.plurals.count_social_friend, status, status);
            formCount.setText(friends);
            checkBox.setSelected(true);
            field.setOnClickListener(view -> {
                AnalyticsHelper.screenSocialFriendList(context, social);

                Router.getRouter(context).navigateToFriends(context, social, status);

            });
        }
    }

    /**
     * The setters do not notify the adapter. The header reflects a new value only after position 0
     * is rebound, for example after the caller notifies a change.
     */
    public void setFbCount(int fbCount) {
        this.fbCount = fbCount;
    }

    public void setVkCount(int vkCount) {
        this.vkCount = vkCount;
    }

    public void setTwCount(int twCount) {
        this.twCount = twCount;
    }

    private void subscribe(String userId, boolean isFollow, CheckBox checkBox) {
        // The checkbox is switched to the new state before the listener runs, so the UI does not
        // wait for its result.
        checkBox.setSelected(!isFollow);
        subscribeListener.subscribe(userId, isFollow);
    }

    @Override
    public int getItemCount() {
        // For example, 10 users with a header and a progress row gives 12 positions.
        return userList.size() + progress + head;
    }


    public void addItems(List<User> users) {
        // The progress row is dropped first, so a page of results replaces the spinner rather than
        // landing above it.
        removeProgress();
        userList.addAll(users);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The header check wins first, then the last position is the progress row when one exists.
        // With a header, no users and progress, position 0 is HEADER and position 1 is PROGRESS.
        return position == 0 && isHeader ? HEADER : progress != 0 && position == getItemCount() - 1 ? PROGRESS : ITEM;
    }

    public void addPrpgress() {
        progress = 1;
        notifyDataSetChanged();
    }

    public void removeProgress() {
        // The guard makes repeated calls no-ops, so addItems can call this whether or not a
        // progress row is shown.
        if (progress != 0) {
            progress = 0;
            // the progress row was the last one, right after the remaining items
            notifyItemRemoved(getItemCount());
        }
    }

    public void removeItems() {
        // Only the user list is reset; the header and any progress row stay counted.
        userList = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * isFollowed carries the follow state before the tap, not the requested new state.
     */
    public interface SubscribeListener {
        void subscribe(String userId, boolean isFollowed);
    }

    /**
     * Serves both header layouts and the progress row. Only title is used for the non-expert
     * header, and only the nine network views for the expert one.
     */
    class SocialHolder extends RecyclerView.ViewHolder {

        private SelleniaTextView title;
        private SelleniaTextView fbCount;
        private CheckBox fbCheckbox;
        private View fbField;
        private SelleniaTextView vkCount;
        private CheckBox vkCheckbox;
        private View vkField;
        private SelleniaTextView twCount;
        private CheckBox twCheckbox;
        private View twField;

        public SocialHolder(View itemView) {
            super(itemView);
            title = (SelleniaTextView) itemView.findViewById(R.id.title);
            fbCount = (SelleniaTextView) itemView.findViewById(R.id.fb_name_count);
            fbCheckbox = (CheckBox) itemView.findViewById(R.id.fb_cb);
            fbField = itemView.findViewById(R.id.fb_field);
            vkCount = (SelleniaTextView) itemView.findViewById(R.id.vk_name_count);
            vkCheckbox = (CheckBox) itemView.findViewById(R.id.vk_cb);
            vkField = itemView.findViewById(R.id.vk_field);
            twCount = (SelleniaTextView) itemView.findViewById(R.id.twitter_name_count);
            twCheckbox = (CheckBox) itemView.findViewById(R.id.twitter_cb);
            twField = itemView.findViewById(R.id.twitter_field);
        }
    }

    /**
     * Views of one user row. They are looked up once per holder and reused across rebinds, which
     * replace their text and listeners.
     */
    class UserHolder extends RecyclerView.ViewHolder {

        private CircleImageView avatar;
        private SelleniaTextView name;
        private SelleniaTextView rating;
        private SelleniaTextView city;
        private CheckBox checkBox;


        public UserHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.logo_iv);
            name = (SelleniaTextView) itemView.findViewById(R.id.user_name_ftv);
            rating = (SelleniaTextView) itemView.findViewById(R.id.rating_ftv);
            city = (SelleniaTextView) itemView.findViewById(R.id.city_ftv);
            checkBox = (CheckBox) itemView.findViewById(R.id.add_to_friends_cb);

        }
    }

}
