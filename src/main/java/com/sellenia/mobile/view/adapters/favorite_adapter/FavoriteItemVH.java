/*
 * Binds one FavoriteModel into a list row. fill() stores the filial in mFilial, sets the texts,
 * visibility and icons, then runs fillSchedule, fillPhoto and handleActions, which all read that
 * same field. The click and check lambdas read mFilial only when they fire, so once a recycled
 * holder is filled again they act on the new filial. The favorite and subscription toggles go
 * through sendPost to the presenter's post use case. The message button loads the user list
 * through the presenter, and MeSubscriber opens the chat from that result.
 */
package com.sellenia.mobile.view.adapters.favorite_adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.db.WorkHours;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.data.net.RequestUrlBuilder;
import com.sellenia.mobile.domain.dto.BaseDTO;
import com.sellenia.mobile.domain.dto.MessageRouterData;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.domain.dto.UserDTO;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.ScheduleHelper;
import com.sellenia.mobile.helper.TextHelper;
import com.sellenia.mobile.mapper.FilialDataMapper;
import com.sellenia.mobile.mapper.UserDataMapper;
import com.sellenia.mobile.model.FavoriteModel;
import com.sellenia.mobile.model.FilialModel;
import com.sellenia.mobile.model.UserModel;
import com.sellenia.mobile.presenter.FavoritePresenter;
import com.sellenia.mobile.presenter.RequestSubscriber;
import com.sellenia.mobile.presenter.SimpleRequestSubscriber;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.components.SelleniaTextView;
import com.sellenia.mobile.view.provides.PopupMenuProvider;

import java.util.Collection;
import java.util.List;

/**
 * Card of one favorite filial: rating, name, address, metro and schedule, with the favorite,
 * review-subscription, call and message actions. A tap on the card opens the filial.
 */
public class FavoriteItemVH extends RecyclerView.ViewHolder {
    /**
     * Log tag for the missing-filial error in fill().
     */
    private static final String TAG = FavoriteItemVH.class.getSimpleName();

    @BindView(R.id.main_cl)
    ConstraintLayout mainCL;
    @BindView(R.id.rating_ftv)
    SelleniaTextView ratingFTV;
    @BindView(R.id.count_reviews_ftv)
    SelleniaTextView countReviews;
    @BindView(R.id.name_filial_ftv)
    SelleniaTextView name;
    @BindView(R.id.category_filial_ftv)
    SelleniaTextView category;
    @BindView(R.id.address_filial_ftv)
    SelleniaTextView address;
    @BindView(R.id.photo_background_iv)
    ImageView photoHeaderIV;
    @BindView(R.id.schedule_filial_ftv)
    SelleniaTextView scheduleFTV;
    @BindView(R.id.info_filial_ftv)
    SelleniaTextView infoFTV;
    @BindView(R.id.metro_filial_ftv)
    SelleniaTextView metroNameFTV;
    @BindView(R.id.metro_distance_ftv)
    SelleniaTextView metroDistanceFTV;
    @BindView(R.id.top_divider_v)
    View addressDividerV;
    /**
     * Shows the subscription state only; the click that toggles it is set on the subscribe frame
     * below.
     */
    @BindView(R.id.subscribe_cb)
    CheckBox subscribeReviewsCB;
    @BindView(R.id.subscribe_reviews_fl)
    View subscribe;
    @BindView(R.id.favorite_iv)
    CheckBox favoriteCB;
    @BindView(R.id.call_iv)
    ImageView callIV;
    @BindView(R.id.messages_iv)
    ImageView messagesIV;

    /**
     * Supplies the two use cases the actions run: getPostUseCase for the toggles and getUserList
     * for the message button.
     */
    private final FavoritePresenter mPresenter;
    private final Context mContext;
    /**
     * Replaced on each fill() and null after a fill whose favorite has no filial; every listener
     * reads it at click time.
     */
    private FilialModel mFilial;

    public FavoriteItemVH(View itemView, FavoritePresenter presenter) {
        super(itemView);
        mPresenter = presenter;
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    /**
     * Called on each bind, so every view and listener is reset here, since the holder may still
     * show an earlier favorite.
     */
    public void fill(FavoriteModel favorite) {
        mFilial = favorite.getFilial();
        // Without a filial the row is hidden and its listeners removed, because listeners from an
        // earlier fill would read the now-null mFilial.
        if (mFilial == null) {
            Logger.e(TAG, "favorite " + favorite.getId() + " has no filial");
            itemView.setVisibility(View.GONE);
            mainCL.setOnClickListener(null);
            favoriteCB.setOnCheckedChangeListener(null);
            subscribe.setOnClickListener(null);
            callIV.setOnClickListener(null);
            messagesIV.setOnClickListener(null);
            return;
        }
        // A recycled holder may have been hidden by the branch above.
        itemView.setVisibility(View.VISIBLE);

        name.setText(mFilial.getName_primary());
        String categoryName = TextHelper.getNameDescription(mFilial.getName_extension(), mFilial.getName_description());
        category.setText(categoryName);
        category.setVisibility(TextUtils.isEmpty(categoryName) ? View.GONE : View.VISIBLE);

        // A zero rating is written as the plain text 0.
        ratingFTV.setText(mFilial.getRating_decimal() == 0 ? "0" : String.valueOf(mFilial.getRating_decimal()));
        Util.setColorRating(mContext, ratingFTV, mFilial.getRating_decimal(), true);
        int revCount = mFilial.getReviews_count();
        // The count both picks the plural form and fills the number into it, e.g. 5 gives the form
        // for 5 with 5 in it.
        countReviews.setText(mContext.getResources().getQuantityString(R.plurals.review_text_plural, revCount, revCount));

        String addressStr = Util.handleAddress(mFilial);
        address.setText(addressStr);
        address.setVisibility(TextUtils.isEmpty(addressStr) ? View.GONE : View.VISIBLE);
        // The divider is shown and hidden together with the address.
        addressDividerV.setVisibility(TextUtils.isEmpty(addressStr) ? View.GONE : View.VISIBLE);

        // Only the first station is shown, with its distance and a unit suffix; with no stations
        // both views are hidden.
        if (mFilial.getNearest_stations() != null && mFilial.getNearest_stations().size() > 0) {
            metroNameFTV.setVisibility(View.VISIBLE);
            metroDistanceFTV.setVisibility(View.VISIBLE);
            metroNameFTV.setText(mFilial.getNearest_stations().get(0).name);
            metroDistanceFTV.setText(String.valueOf(mFilial.getNearest_stations().get(0).distance) + " м");
        } else {
            metroNameFTV.setVisibility(View.GONE);
            metroDistanceFTV.setVisibility(View.GONE);
        }

        // The user's own reviews take priority: 1 own and 3 from followings shows notify_self, not
        // the followings count.
        if (mFilial.getMy_reviews_count() != 0) {
            infoFTV.setVisibility(View.VISIBLE);
            infoFTV.setText(mContext.getText(R.string.notify_self));
        } else if (mFilial.getFollowings_reviews_count() != 0) {
            int count = mFilial.getFollowings_reviews_count();
            infoFTV.setVisibility(View.VISIBLE);
            infoFTV.setText(mContext.getResources().getQuantityString(R.plurals.notify_friend, count, count));
        } else {
            infoFTV.setVisibility(View.GONE);
        }

        fillSchedule();
        fillPhoto();
        handleActions();
    }

    /**
     * Only whether the status text is empty matters: non-empty picks the open icon and the open
     * string, empty picks the closed pair.
     */
    private void fillSchedule() {
        WorkHours workHours = FilialDataMapper.getInstance().getWorkHoursDB(mFilial.getWork_hours(), mFilial.getId());
        String openText = ScheduleHelper.getItemWorkHoursStatus(workHours, mFilial.getProject_id());
        int iconRes = openText.length() > 0 ? R.drawable.ic_schedule_open : R.drawable.ic_schedule;
        scheduleFTV.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(iconRes), null, null, null);
        scheduleFTV.setText(mContext.getResources().getString(openText.length() > 0 ? R.string.search_schedule_open : R.string.search_schedule_closed));
    }

    /**
     * A cover URL loads the "_320" variant of that image; without one, a background resource
     * picked from the filial id is shown instead.
     */
    private void fillPhoto() {
        String url = Util.getFilialCover(mFilial);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext)
                    .load(Util.getImageUrl(url, "_320"))
                    .centerCrop()
                    .into(photoHeaderIV);
        } else {
            Glide.with(mContext).load(Util.getFilialBackgroundID(mFilial.getId()))
                    .centerCrop().into(photoHeaderIV);
        }
    }

    /**
     * Installs every listener again on each fill, so each one refers to the current holder state.
     */
    private void handleActions() {
        mainCL.setOnClickListener(v -> {
            RouterData data = new RouterData();
            data.id = mFilial.getId();
            Router.getRouter(mContext).navigateToFilial(mContext, data);
        });

        // Every card of this list is a favorite; unchecking removes it, checking adds it back.
        favoriteCB.setOnCheckedChangeListener(null);
        // The listener was removed first, so restoring the check on a recycled row sends no
        // request.
        favoriteCB.setChecked(true);
        favoriteCB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                AnalyticsHelper.sendFavoritesFavoritesAdd(mContext, mFilial.getId());
                sendPost(78, 2);
            } else {
                AnalyticsHelper.sendFavoritesFavoritesRemove(mContext, mFilial.getId());
                sendPost(79, 5);
            }
        });

        // The box has no listener of its own, so setting it from the model sends nothing.
        subscribeReviewsCB.setChecked(mFilial.is_subscribed());
        subscribe.setOnClickListener(v -> {
            // The new state is the opposite of the box. A checked box becomes unsubscribed and
            // sends 82 with format 5. It is written into the model, so a later fill from the same
            // model shows it.
            boolean isSubscribed = !subscribeReviewsCB.isChecked();
            subscribeReviewsCB.setChecked(isSubscribed);
            mFilial.setIs_subscribed(isSubscribed);
            sendPost(isSubscribed ? 81 : 82, isSubscribed ? 2 : 5);
        });

        callIV.setOnClickListener(v -> PopupMenuProvider.showCallMenu(mContext, mFilial, v, "Favorites"));

        // The message action exists only for filials that have a business account.
        messagesIV.setVisibility(mFilial.getBusiness_account() != null ? View.VISIBLE : View.GONE);
        messagesIV.setOnClickListener(v -> {
            RequestData data = new RequestData(29);
            data.setEntityId("me");
            data.setFormatRequest(1);
            // The current mFilial is passed in now, so the chat opens for the filial clicked even
            // if the holder is refilled before the answer.
            mPresenter.getUserList().execute(new MeSubscriber(mPresenter.getUserList(), mFilial), data, "");
        });
    }

    /**
     * Builds the URL from the request type and filial id and puts the same type, id and URL into
     * RequestData with empty post params. Nothing here updates the views from the answer; the box
     * keeps the state the user set.
     */
    private void sendPost(int requestType, int format) {
        String url = new RequestUrlBuilder().setTypeRequest(requestType).setEntityId(mFilial.getId()).build();
        RequestData requestData = new RequestData(requestType);
        requestData.setEntityId(mFilial.getId());
        requestData.setPostParams("");
        requestData.setFormatRequest(format);
        requestData.setRequestUrl(url);
        UseCase useCase = mPresenter.getPostUseCase();
        useCase.execute(new SimpleRequestSubscriber(mContext, useCase), requestData, url);
    }

    /**
     * Gets the user's own profile, then opens the chat with the filial's business account.
     */
    private final class MeSubscriber extends RequestSubscriber {
        /**
         * Filial captured when the message button was clicked.
         */
        private final FilialModel filial;

        private MeSubscriber(UseCase useCase, FilialModel filial) {
            super(useCase);
            this.filial = filial;
        }

        @Override
        public void handleRequest(ResponseDTO responseDTO) {
            // Quietly ignores an empty answer or one whose first element is not a UserDTO; only
            // that first element is checked.
            if (responseDTO.getList() == null || responseDTO.getList().size() == 0
                    || !((BaseDTO) responseDTO.getList().get(0) instanceof UserDTO))
                return;
            Collection<UserModel> users = UserDataMapper.getInstance().transform((Collection<UserDTO>) responseDTO.getList());
            // The first mapped user is the chat's owner.
            UserModel me = ((List<UserModel>) users).get(0);

            AnalyticsHelper.sendFavoritesBacPrivateMessage(mContext, filial.getBusiness_account().getId());
            MessageRouterData data = new MessageRouterData();
            // The contact is the business account by id and image, but named with the filial's
            // primary name.
            data.setContactId(String.valueOf(filial.getBusiness_account().getId()));
            data.setContactImage(filial.getBusiness_account().getImage());
            data.setContactName(filial.getName_primary());
            data.setContactType("bac");
            data.setOwnerId(me.getId());
            data.setOwnerType("user");
            data.setOwnerImage(me.getImage());
            data.setOwnerName(me.getName());
            Router.getRouter(mContext).navigateToMessage(mContext, data);
        }

        @Override
        public void onErrorRefresh(RequestData data, UseCase useCase) {
        }

        @Override
        public void onError(ResponseDTO response, Object data, String url) {
            // Hands AuthHelper both use cases and a new MeSubscriber for the same filial, so any
            // follow-up request still targets that filial.
            AuthHelper.checkAuthError(mContext, response, mPresenter.getPostUseCase(), mPresenter.getUserList(),
                    new MeSubscriber(mPresenter.getUserList(), filial));
        }
    }
}
