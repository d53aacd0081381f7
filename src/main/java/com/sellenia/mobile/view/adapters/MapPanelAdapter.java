/*
 * Shows a list of filials in the map search panel and handles the actions each row offers. The
 * adapter keeps the item list and inflates one row per item; each ViewHolder fills name, category,
 * rating, address, review count, distance and a header image from its FilialModel. Every bound
 * holder adds its distance views to a shared list, so changeLocationVisible can show or hide them
 * all at once. The favorite, message and row taps reach the current SearchFragment through the
 * activity. The current-user data fetched for chat is kept on the adapter, so all rows share it.
 */
package com.sellenia.mobile.view.adapters;

import android.content.Context;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.domain.dto.BaseDTO;
import com.sellenia.mobile.domain.dto.MessageRouterData;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.domain.dto.UserDTO;
import com.sellenia.mobile.domain.interactor.GetUserList;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.mapper.UserDataMapper;
import com.sellenia.mobile.model.BusinessAccountModel;
import com.sellenia.mobile.model.FilialModel;
import com.sellenia.mobile.model.UserModel;
import com.sellenia.mobile.presenter.RequestSubscriber;
import com.sellenia.mobile.presenter.SimpleRequestSubscriber;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.components.SelleniaTextView;
import com.sellenia.mobile.view.fragments.WindowFragment;
import com.sellenia.mobile.view.fragments.search_filials.SearchFragment;
import com.sellenia.mobile.view.provides.PopupMenuProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MapPanelAdapter extends RecyclerView.Adapter<MapPanelAdapter.ViewHolder> {
    private static final String TAG = MapPanelAdapter.class.getSimpleName();

    /**
     * Starts as a copy of the constructor's list; changeFilials later replaces it with the
     * caller's list itself, not a copy.
     */
    private List<FilialModel> mFilials;
    /**
     * Current user for chat messages. It stays null until the first successful user request from
     * any row, and is then reused by all rows.
     */
    private UserModel mMyInfo;
    /**
     * Distance text and icon of every holder bound so far, added in pairs. It is null until the
     * first bind, and its size follows the number of distinct holders, not the number of items.
     */
    private List<View> distanceFrame;
    /**
     * Taken from the parent in onCreateViewHolder. Every holder method reads it, so it is null
     * until the first row has been created.
     */
    private Context mContext;

    public MapPanelAdapter(List<FilialModel> filialList) {
        // Copying keeps later changes to the caller's list out of the adapter; a null list throws
        // here.
        this.mFilials = new ArrayList<>(filialList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_search_filial, parent, false);
        return new ViewHolder(v);
    }

    public void changeFilials(List<FilialModel> filials) {
        int size = mFilials.size();
        mFilials = new ArrayList<>();
        // The removal notice is sent with the old size, taken before emptying. A full refresh then
        // follows for the new contents.
        notifyItemRangeRemoved(0, size);
        // The new list is kept by reference, so later edits by the caller show up at the next
        // notify.
        mFilials = filials;
        notifyDataSetChanged();
    }

    /**
     * Does nothing before any row is bound, and reaches only holders already in distanceFrame. A
     * later bind runs fillDistanceViews again and sets visibility by its own rules.
     */
    public void changeLocationVisible(boolean flag) {
        Logger.w(TAG, "changeLocationVisible " + flag);
        if (distanceFrame == null) {
            return;
        }
        for (View view : distanceFrame) {
            view.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.fill(mFilials.get(position));
        if (distanceFrame == null) {
            distanceFrame = new ArrayList<>();
        }
        // Both views of a holder are added together, so checking the text view alone stops
        // duplicates when a holder is rebound. For example, 3 holders recycled over 20 items leave
        // 6 views in the list.
        if (!distanceFrame.contains(holder.distanceFTV)) {
            distanceFrame.add(holder.distanceFTV);
            distanceFrame.add(holder.distanceIV);
        }
    }

    @Override
    public int getItemCount() {
        return mFilials.size();
    }

    /**
     * Non-static inner class, so rows read the adapter's mContext and mMyInfo directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.name_filial_ftv)
        SelleniaTextView nameFTV;
        @BindView(R.id.category_filial_ftv)
        SelleniaTextView categoryFTV;
        @BindView(R.id.address_filial_ftv)
        SelleniaTextView addressFTV;
        @BindView(R.id.rating_ftv)
        SelleniaTextView ratingFTV;
        @BindView(R.id.count_reviews_ftv)
        SelleniaTextView countReviewsFTV;
        @BindView(R.id.photo_background_iv)
        ImageView photoHeaderIV;
        @BindView(R.id.favorite_iv)
        CheckBox favoriteCB;
        @BindView(R.id.call_iv)
        ImageView callIV;
        @BindView(R.id.messages_iv)
        ImageView messagesIV;
        @BindView(R.id.distance_iv)
        ImageView distanceIV;
        @BindView(R.id.distance_ftv)
        SelleniaTextView distanceFTV;

        /**
         * The item bound last. The listeners read it when tapped, so a recycled row acts on its
         * current item.
         */
        private FilialModel mFilial;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields before anything uses them; the row itself gets the click
            // listener that opens the filial.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        protected void fill(FilialModel filial) {
            mFilial = filial;
            // The steps run in order, and one that throws ends the fill after logging. Later steps
            // then keep what this row showed for its previous item.
            try {
                fillDistanceViews();

                // The part before the first comma becomes the name and the part after the last
                // comma the category, without trimming: "Cafe, Center, Bar" gives "Cafe" and "
                // Bar". With no comma, categoryFTV is left as it was.
                String[] nameP = mFilial.getName().split(",");
                nameFTV.setText(nameP[0]);
                if (nameP.length > 1) {
                    categoryFTV.setText(nameP[nameP.length - 1]);
                }

                // A zero rating is written as "0", so a floating value does not show as "0.0";
                // other values go through String.valueOf.
                ratingFTV.setText(mFilial.getRating_decimal() == 0 ? "0" : String.valueOf(mFilial.getRating_decimal()));
                Util.setColorRating(mContext, ratingFTV, mFilial.getRating_decimal(), true);

                String addressStr = Util.handleAddress(mFilial);
                StringBuilder builderAddress = new StringBuilder();
                // The city prefix from checkCityAddress is added only when the address from
                // handleAddress is non-empty.
                builderAddress.append(!TextUtils.isEmpty(addressStr) ?
                        Util.checkCityAddress(mContext, mFilial.getProject_id(), mFilial.getCity()) : "");
                builderAddress.append(addressStr);
                addressFTV.setText(builderAddress.toString());

                handleActions();

                int reviewsCount = mFilial.getReviews_count();
                // getQuantityString picks the plural form from the count and also passes the count
                // in as the format argument.
                String reviewText = mContext.getResources().getQuantityString(
                        R.plurals.review_text_plural, reviewsCount, reviewsCount);
                countReviewsFTV.setText(reviewText);
                fillPhoto();
            } catch (Exception e) {
                Logger.e(TAG, e.toString());
            }
        }

        private void handleActions() {
            // Listeners are replaced on every fill so they act on the filial now bound, not on one
            // from an earlier bind. The selected flag starts from that filial's favorite state.
            favoriteCB.setSelected(mFilial.is_favorite());
            // The isChecked argument is not used; the selected flag stands for the favorite state.
            // Without a user token the listener only routes to sign-in and changes nothing.
            // Otherwise it sends add or remove based on the current flag, then flips the flag,
            // without waiting for the request's result.
            favoriteCB.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (!AuthHelper.isUserToken(mContext)) {
                    Router.getRouter(mContext).navigateToAuth(mContext, "FilialFullScreenMap",
                            "add-favorites", true);
                } else {
                    if (!favoriteCB.isSelected()) {
                        addToFavorite(mFilial.getId());
                    } else {
                        removeFromFavorite(mFilial.getId());
                    }

                    favoriteCB.setSelected(favoriteCB.isSelected() ? false : true);
                    // Writing the state back to the model lets a later rebind of this item show
                    // the new favorite state.
                    mFilial.setIs_favorite(favoriteCB.isSelected());
                }
            });

            callIV.setOnClickListener(v -> {
                PopupMenuProvider.showCallMenu(mContext, mFilial, v, "FilialSearch");
            });

            messagesIV.setOnClickListener(v -> {
                handleChat();
            });
        }

        // ----------------------------- Chat -----------------------------//
        private void handleChat() {
            // Request for the current user, with "me" as the entity.
            RequestData data = new RequestData(29);
            data.setEntityId("me");
            data.setFormatRequest(1);

            // Since mMyInfo is shared, only taps before the first successful fetch send a request;
            // later taps on any row open the chat directly.
            if (mMyInfo == null) {
                // The casts expect the context to be a BaseActivity whose current fragment is a
                // SearchFragment; anything else throws ClassCastException.
                SearchFragment searchFragment = (SearchFragment) ((BaseActivity) mContext).getFragment();
                searchFragment.getUserUseCase().execute(getRequestSubscriber(searchFragment), data, "");
            } else {
                openChatDialog();
            }
        }

        private RequestSubscriber getRequestSubscriber(SearchFragment searchFragment) {
            return new RequestSubscriber(searchFragment.getUserUseCase()) {
                @Override
                public void handleRequest(ResponseDTO responseDTO) {
                    // Chat opens only when the first item of the response is a UserDTO. The first
                    // mapped user then becomes mMyInfo.
                    BaseDTO baseDTO = (BaseDTO) responseDTO.getList().get(0);
                    if (baseDTO instanceof UserDTO) {
                        Collection<UserModel> modelCollection = UserDataMapper.getInstance().transform(
                                (Collection<UserDTO>) responseDTO.getList());
                        mMyInfo = ((List<UserModel>) modelCollection).get(0);
                        openChatDialog();
                    }
                }

                @Override
                public void onErrorRefresh(RequestData data, UseCase useCase) {
                    ((WindowFragment) ((BaseActivity) mContext).getFragment()).getWindowCallback()
                            .onErrorRequest(getRequestSubscriber(searchFragment), data, useCase, null);
                }

                @Override
                public void onError(ResponseDTO response, Object data, String url) {
                    // With no fragment, null use cases are passed on to checkAuthError together
                    // with a new subscriber.
                    UseCase useCase = null;
                    if (searchFragment != null) {
                        useCase = searchFragment.getPostUseCase();
                    }
                    GetUserList userInfoUseCase = null;
                    if (searchFragment != null) {
                        userInfoUseCase = searchFragment.getUserUseCase();
                    }
                    AuthHelper.checkAuthError(mContext, response, useCase, userInfoUseCase,
                            getRequestSubscriber(searchFragment));
                }
            };
        }

        private void openChatDialog() {
            // A filial without a business account only logs a warning, and no chat opens.
            if (mFilial.getBusiness_account() == null) {
                Logger.w(TAG, "filial haven't bac!");
            } else {
                // Analytics
                AnalyticsHelper.sendFilialSearchBacPrivateMessage(mContext, mFilial.getBusiness_account().getId());

                MessageRouterData data = new MessageRouterData();
                data.setContactId(String.valueOf(mFilial.getBusiness_account().getId()));
                data.setContactImage(mFilial.getBusiness_account() != null ? mFilial.getBusiness_account().getImage() : "");
                data.setContactName(mFilial.getName_primary());
                data.setContactType("bac");
                // mMyInfo is non-null here, because handleChat calls this method only after it is
                // set.
                data.setOwnerId(mMyInfo.getId());
                data.setOwnerType("user");
                data.setOwnerImage(mMyInfo.getImage());
                data.setOwnerName(mMyInfo.getName());
                Router.getRouter(mContext).navigateToMessage(mContext, data);
            }
        }

        // ----------------------------- Favorite -----------------------------//

        public void addToFavorite(String filialId) {
            // Analytics
            AnalyticsHelper.sendFilialSearchFavoritesAdd(mContext, filialId);

            RequestData requestData = new RequestData(78);
            requestData.setEntityId(filialId);
            requestData.setPostParams("");
            requestData.setFormatRequest(2);

            SearchFragment searchFragment = ((SearchFragment) ((BaseActivity) mContext).getFragment());
            UseCase useCase = searchFragment.searchPresenter.getPostUseCase();
            useCase.execute(new SimpleRequestSubscriber(mContext, useCase), requestData, "");
        }

        /**
         * Same steps as addToFavorite, but with the remove request.
         */
        public void removeFromFavorite(String filialId) {
            // Analytics
            AnalyticsHelper.sendFilialSearchFavoritesRemove(mContext, filialId);

            RequestData requestData = new RequestData(79);
            requestData.setEntityId(filialId);
            requestData.setPostParams("");
            requestData.setFormatRequest(5);

            SearchFragment searchFragment = ((SearchFragment) ((BaseActivity) mContext).getFragment());
            UseCase useCase = searchFragment.searchPresenter.getPostUseCase();
            useCase.execute(new SimpleRequestSubscriber(mContext, useCase), requestData, "");
        }

        // ----------------------------- Photo -----------------------------//
        private void logoStub() {
            // Loads the background resource chosen by the filial id, center-cropped into the
            // header image.
            Glide.with(mContext).load(Util.getFilialBackgroundID(mFilial.getId()))
                    .centerCrop().into(photoHeaderIV);
        }

        /**
         * Every branch below calls logoStub, so the header image depends only on the filial id,
         * whatever the account image or photo counts.
         */
        private void fillPhoto() {
            BusinessAccountModel businessAccount = mFilial.getBusiness_account();
            if (businessAccount != null && businessAccount.getImage() != null &&
                    businessAccount.getImage().length() > 0) {
                // < Stub
                logoStub();
                return;
            }

            if (mFilial.getPhotos() != null &&
                    (mFilial.getOwner_photos_count() > 0 ||
                            (mFilial.getPhotos() != null && mFilial.getPhotos().size() > 0))) {
                // < Stub
                logoStub();
            } else {
                // < Stub
                logoStub();
            }
        }

        // ----------------------------- Distance -----------------------------//
        private void fillDistanceViews() {
            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            // Distance is shown only with GPS hardware, GPS enabled, a non-empty address and a
            // cached location whose coordinates are not both -1. A null address counts as empty.
            if (Util.hasGPS(mContext) == true &&
                    !TextUtils.isEmpty(mFilial.getAddress()) &&
                    (SessionCache.location[0] != -1 || SessionCache.location[1] != -1) &&
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // Visibility is set again on every bind, so it replaces any earlier
                // changeLocationVisible setting for this row.
                distanceFTV.setVisibility(View.VISIBLE);
                distanceIV.setVisibility(View.VISIBLE);

                // Passes the filial's lat and lon, then the cached location's index 1 and index 0,
                // in that order.
                String distanceStr = Util.getDistance(mContext,
                        mFilial.getLat(), mFilial.getLon(),
                        SessionCache.location[1], SessionCache.location[0]);
                distanceFTV.setText(distanceStr);
            } else {
                distanceFTV.setVisibility(View.GONE);
                distanceIV.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            RouterData routerData = new RouterData();
            // The row tap opens the filial bound last, using its id.
            routerData.id = mFilial.getId();
            Router.getRouter(mContext).navigateToFilial(mContext, routerData);
        }
    }

}
