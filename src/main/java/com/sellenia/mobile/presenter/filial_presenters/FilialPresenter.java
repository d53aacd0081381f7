/*
 * Runs the filial screen: it fills a collapsing header from a FilialModel, reacts to the favorite,
 * call and message buttons, and shows a paged list of reviews. The host must call viewCreated
 * first, which stores the fragment and context, and then initialize. When initialize gets no
 * model, it fetches one, and FilialSubscriber calls initialize again with the mapped result.
 * Review pages are chained through mCurrentNextLink, which ReviewSubscriber writes and the scroll
 * listener reads. Likes, removals, reflamps and favorites go through the use case given to
 * bindPostUseCase, and PostSubscriber handles each result by its request type.
 */
package com.sellenia.mobile.presenter.filial_presenters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.db.ORMHelper;
import com.sellenia.mobile.data.cache.db.WorkHours;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.data.net.RequestUrlBuilder;
import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.domain.dto.BaseDTO;
import com.sellenia.mobile.domain.dto.FilialDTO;
import com.sellenia.mobile.domain.dto.MessageRouterData;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.dto.ReviewDTO;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.domain.dto.UserDTO;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.EndlessRecyclerOnScrollListener;
import com.sellenia.mobile.helper.FavoriteHelper;
import com.sellenia.mobile.helper.RoundedCornersTransformation;
import com.sellenia.mobile.helper.ScheduleHelper;
import com.sellenia.mobile.helper.ShapeHelper;
import com.sellenia.mobile.helper.SnackbarHelper;
import com.sellenia.mobile.helper.TextHelper;
import com.sellenia.mobile.mapper.FilialDataMapper;
import com.sellenia.mobile.mapper.ReviewDataMapper;
import com.sellenia.mobile.mapper.UserDataMapper;
import com.sellenia.mobile.model.FilialModel;
import com.sellenia.mobile.model.ReviewModel;
import com.sellenia.mobile.model.UserModel;
import com.sellenia.mobile.presenter.IPresenter;
import com.sellenia.mobile.presenter.RequestSubscriber;
import com.sellenia.mobile.router.IMainRouter;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.util.WrapContentLinearLayoutManager;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.adapters.filial_adapter.FilialAdapter;
import com.sellenia.mobile.view.adapters.main_adapter.FeedReviewVH;
import com.sellenia.mobile.view.fragments.BaseFragment;
import com.sellenia.mobile.view.fragments.FilialFragment;
import com.sellenia.mobile.view.provides.PopupMenuProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * {@link IPresenter} for the filial screen
 */
@PerActivity
public class FilialPresenter implements IPresenter {

    /**
     * Log tag used by Logger calls in this class and its inner subscribers.
     */
    public static final String TAG = FilialPresenter.class.getSimpleName();
    /**
     * Entity id for the filial and review requests; set by initialize, starts as "" and destroy
     * sets it to null.
     */
    private String mId = "";
    /**
     * Link to the next review page from the latest response; the scroll listener reads it on each
     * load-more, and FilialSubscriber also overwrites it with the filial response's link.
     */
    private String mCurrentNextLink = "";
    /**
     * Set in viewCreated; nearly every method dereferences it, so none may run before viewCreated
     * or after destroy.
     */
    private FilialFragment mFragment;
    private UseCase mReviewUseCase;
    /**
     * Stays null until bindPostUseCase is called; likes, removals, reflamps and favorite changes
     * all need it.
     */
    private UseCase mPostUseCase;
    private UseCase mFilialUseCase;
    /**
     * Null until initialize receives a model or FilialSubscriber maps one from the server.
     */
    private FilialModel mFilialModel;
    private UseCase mPhotosUseCase;
    /**
     * Created in initAdapter; destroy nulls it, and that null is what stops the bringToDefault
     * poller.
     */
    private WrapContentLinearLayoutManager mLayoutManager;
    private EndlessRecyclerOnScrollListener mContentListener;
    private Context mContext;
    /**
     * Built at most once per presenter, guarded by a null check in initialize, so a second
     * initialize does not rebuild the list or reload reviews.
     */
    private FilialAdapter mFilialAdapter;
    /**
     * Current user, loaded lazily by handleChat and read by openChatDialog for the owner side of a
     * message.
     */
    private UserModel mMyInfo;
    /**
     * Computed in initialize and reused by every menu update after a favorite change.
     */
    private boolean hasPhone = false;

    /**
     * Constructor for initialize new object {@link FilialPresenter} and injection of some {@link UseCase}
     * @param getReviews instance of {@link UseCase} for reviews
     * @param getFilial instance of {@link UseCase} for filial
     * @param getPhotos instance of {@link UseCase} for photos
     */
    @Inject
    public FilialPresenter(@Named("reviews_") UseCase getReviews, @Named("filials_") UseCase getFilial, @Named("photos_") UseCase getPhotos) {
        // Only stores the injected use cases; no view or context exists yet, so no request starts
        // here.
        this.mReviewUseCase = getReviews;
        this.mFilialUseCase = getFilial;
        this.mPhotosUseCase = getPhotos;
    }

    /**
     * The lifecycle hooks without bodies do nothing; all setup happens in viewCreated and
     * initialize.
     */
    @Override
    public void start() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void create() {

    }

    @Override
    public void createView() {

    }

    @Override
    public void viewCreated(Bundle saveInstance, BaseFragment fragment) {
        // The cast throws ClassCastException unless the fragment is a FilialFragment; the context
        // taken from it is used by everything after.
        mFragment = (FilialFragment) fragment;
        mContext = mFragment.getContext();
        prepareActionBar();
    }

    /**
     * Pads the app bar by the status bar height so the toolbar sits below it, then installs the
     * toolbar as the action bar; the cast requires the hosting activity to be a BaseActivity.
     */
    private void prepareActionBar() {
        mFragment.getAppBarLayout().setPadding(0, Util.getStatusBarHeight(mContext), 0, 0);
        mFragment.getToolbar().setTitle("");
        mFragment.getToolbar().setTitleTextColor(mContext.getResources().getColor(R.color.text_color_white));
        mFragment.getToolbar().setOverflowIcon(mContext.getResources().getDrawable(R.drawable.ic_menu_white));
        mFragment.getToolbar().setNavigationIcon(R.drawable.ic_arrow_back_white);
        ((BaseActivity) mContext).setSupportActionBar(mFragment.getToolbar());
        // The back arrow closes the fragment rather than the activity.
        mFragment.getToolbar().setNavigationOnClickListener(v -> mFragment.closeFragment());
    }

    /**
     * Bind {@link PostUseCase} from {@link FilialFragment}
     *
     * @param useCase Implementation of {@link PostUseCase}
     */
    public void bindPostUseCase(PostUseCase useCase) {
        // Must run before any post action; FavoriteHelper receives this use case cast to
        // PostUseCase, so it must be one.
        mPostUseCase = useCase;
    }

    public void setPositionHeaderButtons() {
        // Align the header buttons with the schedule view once it has been laid out
        View scheduleView = mFragment.getScheduleFTV();
        if (scheduleView != null) {
            // Posting defers the work until after layout, when getY holds the real position; for
            // example, with the schedule at y=300 and an offset of 24 px, all three buttons land
            // at y=324.
            scheduleView.post(() -> {
                float offset = mContext.getResources().getDimensionPixelSize(R.dimen.offset_messages_filial_button);
                float dY = scheduleView.getY();
                mFragment.getMessagesCb().setY(dY + offset);
                mFragment.getCallCb().setY(dY + offset);
                mFragment.getFavoriteCb().setY(dY + offset);
                mFragment.getCallCb().requestLayout();
                mFragment.getMessagesCb().requestLayout();
                mFragment.getFavoriteCb().requestLayout();
            });
        }
    }

    /**
     * Returns null until a model is known.
     */
    public FilialModel getFilialModel() {
        return mFilialModel;
    }

    public String getFilialName() {
        // Falls back to "" so callers can use it before the filial has loaded.
        return mFilialModel != null ? mFilialModel.getName_primary() : "";
    }

    /**
     * Sends analytics first, then posts request type 60 for the review; the same URL goes into the
     * request data and into the execute call. PostSubscriber for type 60 only logs, so the UI does
     * not change on success.
     */
    public void addLikeToReview(ReviewModel review) {
        AnalyticsHelper.sendFilialReviewLike(mContext, review.getId());
        String url = new RequestUrlBuilder()
                .setTypeRequest(60)
                .setEntityId(review.getId())
                .build();
        RequestData requestData = new RequestData(60);
        requestData.setEntityId(review.getId());
        requestData.setFormatRequest(2);
        requestData.setPostParams("");
        requestData.setRequestUrl(url);
        mPostUseCase.execute(new PostSubscriber(mPostUseCase, 60), requestData, url);
    }

    /**
     * Runs in two passes when no model is given: the first starts getFilialData, and
     * FilialSubscriber calls back here with the mapped model, which takes the else branch. The
     * header buttons are positioned on both passes.
     */
    public void initialize(FilialModel filialModel, String id) {
        this.mId = id;
        mFilialModel = filialModel;

        setPositionHeaderButtons();

        if (mFilialModel == null) {
            getFilialData();
        } else {
            hasPhone = Util.hasPhone(mFilialModel);
            // Only a signed-in user sees the saved favorite state; everyone else sees it
            // unselected.
            if (AuthHelper.isUserToken(mContext))
                mFragment.getFavoriteCb().setSelected(mFilialModel.is_favorite());
            else
                mFragment.getFavoriteCb().setSelected(false);

            // The first argument is the inverse of the favorite selection, and the second is
            // whether a business account exists.
            mFragment.updateMenu(!mFragment.getFavoriteCb().isSelected(), mFilialModel.getBusiness_account() != null, hasPhone);

            // Created once and captured by the listener below, so each toggle reuses the same
            // helper.
            FavoriteHelper favoriteHelper = new FavoriteHelper(mContext);

            mFragment.getMessagesCb().setEnabled(mFilialModel.getBusiness_account() != null);

            // Mirrors changeFavorite: a signed-out user is sent to auth and the selection stays as
            // it is; otherwise the current selected flag decides add or remove, then the flag is
            // flipped and the menu refreshed. The flag is tracked with setSelected, separately
            // from the checked state.
            mFragment.getFavoriteCb().setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (!AuthHelper.isUserToken(mContext)) {
                    ((IMainRouter) mFragment.getRouter()).navigateToAuth(mContext, "Filial", "add-favorites", true);
                } else {
                    if (!mFragment.getFavoriteCb().isSelected())
                        favoriteHelper.addToFavorite(mFilialModel.getId(), (PostUseCase) mPostUseCase);
                    else
                        favoriteHelper.removeFromFavorite(mFilialModel.getId(), (PostUseCase) mPostUseCase);
                    mFragment.getFavoriteCb().setSelected(!mFragment.getFavoriteCb().isSelected());

                    mFragment.updateMenu(!mFragment.getFavoriteCb().isSelected(), mFilialModel.getBusiness_account() != null, hasPhone);
                }
            });

            // The call button works only when Util.hasPhone found a phone on the model.
            mFragment.getCallCb().setEnabled(hasPhone);

            mFragment.getCallCb().setOnClickListener(v -> {
                PopupMenuProvider.showCallMenu(mContext, mFilialModel, v, "Filial");
            });

            fillBackground();

            mFragment.getMessagesCb().setOnClickListener(v -> {
                handleChat();
            });

            String filialNameStr = mFilialModel.getName_primary();
            mFragment.getFilialNameFTV().setText(filialNameStr);
            // A blocked filial's name is drawn in grey, any other in the accent color.
            if (mFilialModel.is_blocked())
                mFragment.getFilialNameFTV().setTextColor(mContext.getResources().getColor(R.color.cool_grey));
            else mFragment.getFilialNameFTV().setTextColor(mContext.getResources().getColor(R.color.colorAccent));

            mFragment.getInnerNameFTV().setText(filialNameStr);
            // Holds the same name but starts hidden.
            mFragment.getInnerNameFTV().setVisibility(View.INVISIBLE);

            String nameDescription = TextHelper.getNameDescription(mFilialModel.getName_extension(), mFilialModel.getName_description());

            if (!TextUtils.isEmpty(nameDescription)) {
                mFragment.getFilialDescrFTV().setVisibility(View.VISIBLE);
                mFragment.getFilialDescrFTV().setText(nameDescription);
            } else {
                // With no description, the description view is removed and the schedule is
                // re-anchored below name_anchor_space, so it no longer follows the gone view.
                mFragment.getFilialDescrFTV().setVisibility(View.GONE);
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mFragment.getScheduleFTV().getLayoutParams();
                p.addRule(RelativeLayout.BELOW, R.id.name_anchor_space);
                mFragment.getScheduleFTV().setLayoutParams(p);
            }

            fillSchedule();

            // A zero rating is written as the literal "0"; any other value uses String.valueOf.
            String ratingText = mFilialModel.getRating_decimal() == 0 ? "0" : String.valueOf(mFilialModel.getRating_decimal());
            mFragment.getFilialRatingFTV().setText(ratingText);
            Util.setColorRating(mContext, mFragment.getFilialRatingFTV(), mFilialModel.getRating_decimal(), false);

            if (mFilialAdapter == null) {
                // The lambda is the adapter's filter callback: it rebuilds a type 27 review URL
                // with the item's show flags, clears the list, shows a loader and reloads. The
                // request is a refresh with an empty message, so ReviewSubscriber clears the list
                // again before adding the results.
                mFilialAdapter = new FilialAdapter(mFilialModel, mPhotosUseCase, mFragment.getRouter(), false,
                        item -> {
                            RequestData requestData = new RequestData(27);
                            requestData.setEntityId(mId);
                            RequestUrlBuilder builder = new RequestUrlBuilder()
                                    .setTypeRequest(27)
                                    .setEntityId(mId);
                            builder.setIsShowAnswer(item.isShowAnswer());
                            builder.setIsShowBad(item.isShowBad());
                            builder.setIsShowFriend(item.isShowFriend());
                            builder.setIsShowGood(item.isShowGood());
                            builder.setIsShowRecomended(item.isShowRecomended());
                            builder.setIsShowReflamp(item.isShowReflamp());
                            mFilialAdapter.removeItems();
                            mFilialAdapter.addLoaderToEnd();
                            requestData.setEntityId(mId);
                            mReviewUseCase.execute(new ReviewSubscriber(mReviewUseCase, true, ""), requestData, builder.build());
                        });
                // Also sends the first review page request, so reviews load only on the pass that
                // creates the adapter.
                initAdapter();
            }
        }
    }

    private void fillSchedule() {
        // Converts the model's work hours to the database form, and ScheduleHelper turns them into
        // a status string; an empty string means no open status.
        WorkHours workHours = FilialDataMapper.getInstance().getWorkHoursDB(mFilialModel.getWork_hours(), mFilialModel.getId());
        String scheduleText = ScheduleHelper.getItemWorkHoursStatus(workHours, mFilialModel.getProject_id());

        // An empty status picks the plain icon and the closed text; any other picks the open icon
        // and shows the status itself.
        Drawable scheduleIcon = mContext.getResources().getDrawable(scheduleText.length() > 0 ? R.drawable.ic_schedule_open : R.drawable.ic_schedule);
        mFragment.getScheduleFTV().setCompoundDrawablesWithIntrinsicBounds(scheduleIcon, null, null, null);
        mFragment.getScheduleFTV().setText(scheduleText.length() > 0 ? scheduleText : mContext.getResources().getString(R.string.search_schedule_closed));
        mFragment.getScheduleFTV().setOnClickListener(v -> {
            RouterData data = new RouterData();
            data.id = mFilialModel.getId();
            // Tapping the schedule opens the filial information screen for this id.
            Router.getRouter(mContext).navigateToFilialInformation(mContext, data);
        });
    }

    /**
     * Expects mMyInfo to be loaded, which handleChat ensures; without a business account it only
     * logs a warning and returns. The contact side of the message comes from the business account
     * and the filial name, the owner side from the current user.
     */
    private void openChatDialog() {

        if (mFilialModel.getBusiness_account() == null) {
            Logger.w(TAG, "filial haven't bac!");
            return;
        }

        AnalyticsHelper.sendFilialBacPrivateMessage(mContext, mFilialModel.getBusiness_account().getId());
        MessageRouterData data = new MessageRouterData();
        data.setContactId(String.valueOf(mFilialModel.getBusiness_account().getId()));
        data.setContactImage(mFilialModel.getBusiness_account() != null ? mFilialModel.getBusiness_account().getImage() : "");
        data.setContactName(mFilialModel.getName_primary());
        data.setContactType("bac");
        data.setOwnerId(mMyInfo.getId());
        data.setOwnerType("user");
        data.setOwnerImage(mMyInfo.getImage());
        data.setOwnerName(mMyInfo.getName());
        ((IMainRouter) mFragment.getRouter()).navigateToMessage(mContext, data);
    }

    /**
     * A signed-out user goes to auth. Otherwise, the first tap requests type 29 for "me", and its
     * subscriber caches the user and opens the chat; later taps open the chat at once from the
     * cache.
     */
    public void handleChat() {
        if (!AuthHelper.isUserToken(mContext)) {
            ((IMainRouter) mFragment.getRouter()).navigateToAuth(mContext, "Filial", "add-bac-message", true);
        } else {
            RequestData data = new RequestData(29);
            data.setEntityId("me");
            data.setFormatRequest(1);
            if (mMyInfo == null) {
                mFragment.getGetUserList().execute(getUserListReviewSubscriber(), data, "");
            } else {
                openChatDialog();
            }
        }
    }

    /**
     * Reads only the first element of the response, and only a UserDTO caches the user and opens
     * the chat. Both error paths hand over a new subscriber of the same kind, so a retry repeats
     * the whole flow.
     */
    private RequestSubscriber getUserListReviewSubscriber() {
        return new RequestSubscriber(mFragment.getGetUserList()) {
            @Override
            public void handleRequest(ResponseDTO responseDTO) {
                BaseDTO baseDTO = (BaseDTO) responseDTO.getList().get(0);
                if (baseDTO instanceof UserDTO) {
                    Collection<UserModel> modelCollection = UserDataMapper.getInstance().transform((Collection<UserDTO>) responseDTO.getList());
                    mMyInfo = ((List<UserModel>) modelCollection).get(0);
                    openChatDialog();
                }
            }

            @Override
            public void onErrorRefresh(RequestData data, UseCase useCase) {
                mFragment.getWindowCallback().onErrorRequest(getUserListReviewSubscriber(), data, useCase, null);
            }

            @Override
            public void onError(ResponseDTO response, Object data, String url) {
                // Each fragment-derived argument is null-guarded because the error may arrive
                // after destroy has cleared mFragment.
                AuthHelper.checkAuthError(mFragment != null ? mFragment.getContext() : null, response, mFragment != null ? mFragment.getPostUseCase() : null, mFragment != null ? mFragment.getGetUserList() : null, getUserListReviewSubscriber());
            }

        };
    }

    /**
     * Picks the header background in three cases: a business account with a cover loads the scaled
     * "_640" image; a business account without a cover but with photos uses a drawable chosen by
     * the filial id; no business account uses the empty background. A business account with
     * neither cover nor photos leaves the background as it is. The logo follows the same business
     * account check.
     */
    private void fillBackground() {
        if (mFilialModel.getBusiness_account() != null) {
            String url = Util.getFilialCover(mFilialModel);
            if (!TextUtils.isEmpty(url)) {
                Glide
                        .with(mContext)
                        .load(Util.getImageUrl(url, "_640"))
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // Glide calls back asynchronously, so the fragment or its app bar
                                // may be gone by now.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && mFragment != null && mFragment.getAppBarLayout() != null) {
                                    int with = mFragment.getAppBarLayout().getWidth();
                                    int height = mFragment.getAppBarLayout().getHeight();
                                    float scaleWith = (float) with / resource.getWidth();
                                    float scaleHeight = (float) height / resource.getHeight();
                                    // The larger of the two ratios makes the image cover both
                                    // sides: an app bar of 1080x600 and an image of 640x480 give
                                    // 1.6875 and 1.25, so the image becomes 1080x810 and
                                    // scaleAndCrop trims it to 1080x600.
                                    float scale = scaleWith > scaleHeight ? scaleWith : scaleHeight;
                                    if (mFragment != null && mFragment.getAppBarLayout() != null) {
                                        int withScale = (int) (resource.getWidth() * scale);
                                        int heightScale = (int) (resource.getHeight() * scale);
                                        Bitmap bitmap = Bitmap.createScaledBitmap(resource, withScale, heightScale, false);
                                        bitmap = Util.scaleAndCrop(bitmap, with, height);
                                        Drawable scaleDrawable = new BitmapDrawable(bitmap);
                                        // SRC_ATOP tints only the pixels the bitmap draws, over
                                        // the whole scaled image.
                                        scaleDrawable.setColorFilter(Color.parseColor("#b32f353f"), PorterDuff.Mode.SRC_ATOP);
                                        mFragment.getAppBarLayout().setBackground(scaleDrawable);
                                    }
                                }
                            }
                        });

            } else if (mFilialModel.getPhotos() != null && mFilialModel.getPhotos().size() > 0) {
                mFragment.getAppBarLayout().setBackground(mContext.getResources().getDrawable(Util.getFilialBackgroundID(mFilialModel.getId())));
            }
        } else {
            mFragment.getAppBarLayout().setBackground(mContext.getResources().getDrawable(R.drawable.empty_background_filial));
        }

        if (mFilialModel.getBusiness_account() != null) {
            setBacEnabled(true);

            // A gray rounded border goes behind the business account image, which loads as a
            // rounded 100x100 variant only when an image URL exists.
            mFragment.getLogoFilialIV().setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.rounded_avatar_gray_border));
            if (mFilialModel.getBusiness_account().getImage() != null) {
                Glide.with(mContext)
                        .load(Util.getImageUrl(mFilialModel.getBusiness_account().getImage(), "_100_100"))
                        .bitmapTransform(
                                new RoundedCornersTransformation(mContext, 25,
                                        mContext.getResources().getDimensionPixelOffset(R.dimen.logo_border_thickness)))
                        .into(mFragment.getLogoFilialIV());
            }
        } else {
            mFragment.getLogoFilialIV().setBackgroundColor(Color.TRANSPARENT);
            // Loading an empty URL leaves only the placeholder on screen, a shape made from the
            // first letter of the name and the rating.
            Glide.with(mContext)
                    .load("")
                    .placeholder(ShapeHelper.createShapeFilial(mContext, mFilialModel.getName().substring(0, 1), mFilialModel.getRating_decimal()))
                    .into(mFragment.getLogoFilialIV());
            setBacEnabled(false);
        }
    }

    /**
     * Sets the label text and icon for both states; INVISIBLE rather than GONE keeps the label's
     * space in the layout.
     */
    private void setBacEnabled(boolean isEnabled) {
        String text = mContext.getResources().getString(isEnabled ? R.string.there_is_bac_text : R.string.there_isnt_bac_text);

        int drawableId = isEnabled ? R.drawable.ic_bac_enabled : R.drawable.ic_bac_disabled;
        mFragment.getBacFTV().setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(drawableId), null, null, null);
        mFragment.getBacFTV().setText(text);
        mFragment.getBacFTV().setVisibility(isEnabled ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Starts an asynchronous request of type 16 for mId with an empty URL; FilialSubscriber
     * handles the response.
     */
    private boolean getFilialData() {
        RequestData requestData = new RequestData(16);
        requestData.setEntityId(mId);
        mFilialUseCase.execute(new FilialSubscriber(mFilialUseCase), requestData, "");
        return false;
    }

    private void initAdapter() {
        // orientation 1 is vertical
        mLayoutManager = new WrapContentLinearLayoutManager(mFragment.getContentRV().getContext(), 1, false);
        // getNextLink reads the field on each call, so the listener always follows the link from
        // the latest response.
        mContentListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public String getNextLink() {
                return mCurrentNextLink;
            }

            @Override
            public void onLoadMore(String nextLink) {
                // The loader row is added only when a next link exists, but the request is sent
                // either way.
                if (nextLink != null && nextLink.length() > 0)
                    mFilialAdapter.addLoaderToEnd();
                sendReviewRequest(nextLink);
            }
        };

        // Scrolling up while the first item is visible re-expands the collapsed header.
        mContentListener.bindScrollListener((firstVisiblePosition, isMoveUp) -> {
            if (firstVisiblePosition == 0 && isMoveUp)
                mFragment.getAppBarLayout().setExpanded(true, true);
        });

        mFragment.getContentRV().addOnScrollListener(mContentListener);
        mFragment.getContentRV().setLayoutManager(mLayoutManager);
        mFragment.getContentRV().setAdapter(mFilialAdapter);
        RequestData requestData = new RequestData(27);
        requestData.setEntityId(mId);
        // The URL passed is mCurrentNextLink: "" on a fresh presenter, or the filial response's
        // link when FilialSubscriber ran first.
        mReviewUseCase.execute(new ReviewSubscriber(mReviewUseCase, false, ""), requestData, mCurrentNextLink);
    }

    /**
     * Later pages carry no entity id; the next link alone addresses the page, and the results are
     * appended, not refreshed.
     */
    private void sendReviewRequest(String nextLink) {
        mReviewUseCase.execute(new ReviewSubscriber(mReviewUseCase, false, ""), new RequestData(27), nextLink);
    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    /**
     * Clears the list, unsubscribes the review and filial use cases and nulls the state. The
     * bringToDefault poller stops when it sees mLayoutManager null, and its posted work returns
     * once mFragment or the adapter is null. The post and photos use cases are not unsubscribed
     * here.
     */
    @Override
    public void destroy() {
        if (mFilialAdapter != null)
            mFilialAdapter.removeItems();
        mFilialAdapter = null;
        mReviewUseCase.unsubscribe();
        mFilialUseCase.unsubscribe();
        mReviewUseCase = null;
        mFilialUseCase = null;
        mContext = null;
        mFragment = null;
        mLayoutManager = null;
        mContentListener = null;
        mFilialModel = null;
        mMyInfo = null;
        mId = null;
        mCurrentNextLink = null;
    }

    public void call(View v) {
        // Does nothing until the filial model is known.
        if (mFilialModel != null)
            PopupMenuProvider.showCallMenu(mContext, mFilialModel, v, "Filial");
    }

    /**
     * Does the same as the favorite button's listener, for a menu action; the helper is built even
     * when the user is signed out.
     */
    public void changeFavorite() {
        FavoriteHelper favoriteHelper = new FavoriteHelper(mContext);
        if (!AuthHelper.isUserToken(mContext)) {
            ((IMainRouter) mFragment.getRouter()).navigateToAuth(mContext, "Filial", "add-favorites", true);
        } else {
            if (!mFragment.getFavoriteCb().isSelected())
                favoriteHelper.addToFavorite(mFilialModel.getId(), (PostUseCase) mPostUseCase);
            else
                favoriteHelper.removeFromFavorite(mFilialModel.getId(), (PostUseCase) mPostUseCase);
            mFragment.getFavoriteCb().setSelected(!mFragment.getFavoriteCb().isSelected());

            mFragment.updateMenu(!mFragment.getFavoriteCb().isSelected(), mFilialModel.getBusiness_account() != null, hasPhone);
        }
    }

    public void refreshContent(String message) {
        RequestData requestData = new RequestData(27);
        requestData.setEntityId(mId);
        // Reloads the first page (empty URL) as a refresh: on success the list is replaced and
        // message is shown in a snackbar.
        mReviewUseCase.execute(new ReviewSubscriber(mReviewUseCase, true, message), requestData, "");
    }

    public void removeReview(String id) {
        String url = new RequestUrlBuilder().setTypeRequest(11).setEntityId(id).build();
        RequestData data = new RequestData(11);
        data.setEntityId(id);
        data.setFormatRequest(5);
        data.setRequestUrl(url);
        data.setPostParams("");
        // Format 5 with request type 11; the review id travels in the subscriber, so on success a
        // toast is shown and that row is removed from the adapter.
        mPostUseCase.execute(new PostSubscriber(mPostUseCase, 11, id), data, url);
    }

    /**
     * Does nothing for signed-out users or for the user's own reviews. Otherwise it sends
     * analytics and shows a dialog; only the negative action sends the request, of type 9, and the
     * callback runs when PostSubscriber receives the response.
     */
    public void doReflamp(ReviewModel review, boolean isReflamp, FeedReviewVH.IReflampCallback iReflampCallback) {
        if (AuthHelper.isUserToken(mContext)) {
            if (!review.additionalDataModel.is_my()) {
                AnalyticsHelper.sendFilialReviewReflamp(mFragment.getContext(), review.getId(), isReflamp);
                new MaterialDialog.Builder(mFragment.getContext())
                        .content(mFragment.getContext().getResources().getString(isReflamp ? R.string.do_reflamp_dialog_text : R.string.remove_reflamp_dialog_text))
                        .positiveText("\u041e\u0442\u043c\u0435\u043d\u0430")
                        .positiveColorRes(R.color.color_blue)
                        .negativeColorRes(R.color.color_blue)
                        .onNegative((dialog, which) -> {
                            String url = new RequestUrlBuilder().setTypeRequest(9).setEntityId(review.getId()).build();
                            RequestData requestData = new RequestData(9);
                            requestData.setEntityId(review.getId());
                            requestData.setFormatRequest(isReflamp ? 2 : 5);
                            requestData.setPostParams("");
                            requestData.setRequestUrl(url);
                            mPostUseCase.execute(new PostSubscriber(mPostUseCase, 9, iReflampCallback), requestData, url);
                        })
                        .negativeText("\u041e\u043a")
                        .show();
            }
        }
    }

    public void bringToDefault() {
        if (mFragment.getContentRV() != null && mFilialAdapter != null) {
            // Only lists scrolled past the third item jump back; nearer positions are left alone.
            if (mLayoutManager.findFirstVisibleItemPosition() > 2) {
                AnalyticsHelper.sendScrollUp(mFragment.getContext(), "Filial", mFragment.getTabName());
                mFragment.getContentRV().smoothScrollToPosition(0);
                // Locking the adapter while the smooth scroll runs is undone by the poller below
                // in both finish cases.
                mFilialAdapter.setLock(true);
                Handler handler = new Handler(Looper.getMainLooper());
                ScheduledExecutorService executorService = Executors.newScheduledThreadPool(1);
                // A one-element array lets the lambda update the previous position between ticks;
                // for example, 10, 6, 2, 0 finishes at the top, while 10 then 12 counts as
                // scrolling down.
                int[] lastPosition = {mLayoutManager.findFirstVisibleItemPosition()};
                // Polls every 20 ms, with no initial delay, on a background thread until the
                // smooth scroll reaches the top, the user scrolls down again or the screen is
                // destroyed. The adapter stays locked until then. View work is posted to the main
                // looper, and shutdownNow stops the polling.
                executorService.scheduleAtFixedRate(() -> {
                    // Reads the field once, so the null check and the call below use the same
                    // reference even if destroy runs between them.
                    WrapContentLinearLayoutManager layoutManager = mLayoutManager;
                    if (layoutManager == null) {
                        executorService.shutdownNow();
                        return;
                    }
                    int position = layoutManager.findFirstVisibleItemPosition();
                    if (position == 0) {
                        handler.post(() -> {
                            if (mFragment == null || mFilialAdapter == null)
                                return;
                            mFragment.getAppBarLayout().setExpanded(true);
                            mFilialAdapter.setLock(false);
                            mFilialAdapter.notifyDataSetChanged();
                        });
                        executorService.shutdownNow();
                    } else if (position >= 0 && lastPosition[0] >= 0 && position > lastPosition[0]) {
                        // The user scrolled down again: the list stays where it is.
                        handler.post(() -> {
                            if (mFilialAdapter != null) {
                                mFilialAdapter.setLock(false);
                                mFilialAdapter.notifyDataSetChanged();
                            }
                        });
                        executorService.shutdownNow();
                    }
                    // Skips -1, which RecyclerView returns when no item is visible, so a transient
                    // empty layout does not reset the comparison.
                    if (position >= 0)
                        lastPosition[0] = position;
                }, 0, 20, TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * requestType chooses what handleRequest does, and the constructors fill in only the optional
     * callback or review id that the type needs; the retry paths use the four-argument form to
     * carry both.
     */
    final class PostSubscriber extends RequestSubscriber {
        private int requestType;
        private FeedReviewVH.IReflampCallback iReflampCallback;
        private String reviewID;

        private PostSubscriber(UseCase useCase, int requestType) {
            super(useCase);
            this.requestType = requestType;
        }

        private PostSubscriber(UseCase useCase, int requestType, String id) {
            super(useCase);
            this.requestType = requestType;
            reviewID = id;
        }

        public PostSubscriber(UseCase useCase, int requestType, FeedReviewVH.IReflampCallback iReflampCallback) {
            super(useCase);
            this.requestType = requestType;
            this.iReflampCallback = iReflampCallback;
        }

        public PostSubscriber(UseCase useCase, int requestType, FeedReviewVH.IReflampCallback iReflampCallback, String id) {
            super(useCase);
            this.requestType = requestType;
            this.iReflampCallback = iReflampCallback;
            reviewID = id;
        }

        @Override
        public void handleRequest(ResponseDTO responseDTO) {
            // Type 9 runs the reflamp callback, 60 only logs, and 11 shows a toast and removes the
            // review; any other type does nothing.
            switch (requestType) {
                case 9:
                    if (iReflampCallback != null) {
                        iReflampCallback.onReflamp();
                    }
                    break;
                case 60:
                    Logger.d(TAG, "like_review_comment handle request");
                    break;
                case 11:
                    Toast.makeText(mFragment.getContext(), mFragment.getContext().getString(R.string.review_deleted), Toast.LENGTH_LONG).show();
                    mFilialAdapter.removeItem(reviewID);
                    break;
            }
        }

        @Override
        public void onErrorRefresh(RequestData data, UseCase useCase) {
            // Retries with a new subscriber that keeps the type, callback and review id.
            mFragment.getWindowCallback().onErrorRequest(new PostSubscriber(useCase, requestType, iReflampCallback, reviewID), data, useCase, null);
        }

        @Override
        public void onError(ResponseDTO response, Object data, String url) {
            // Passes the fragment's post use case for both use case arguments, and builds the
            // retry subscriber on it too.
            AuthHelper.checkAuthError(mFragment != null ? mFragment.getContext() : null, response, mFragment != null ? mFragment.getPostUseCase() : null, mFragment != null ? mFragment.getPostUseCase() : null, new PostSubscriber(mFragment != null ? mFragment.getPostUseCase() : null, requestType, iReflampCallback, reviewID));
        }
    }

    /**
     * isRefresh decides whether a successful page replaces the list or is appended; message is
     * shown only on a refresh.
     */
    final class ReviewSubscriber extends RequestSubscriber {
        private boolean isRefresh = false;
        private String message;

        private ReviewSubscriber(UseCase useCase, boolean isRefresh, String message) {
            super(useCase);
            this.isRefresh = isRefresh;
            this.message = message;
        }

        @Override
        public void handleRequest(ResponseDTO responseDTO) {
            // The link and the loaded flag are updated first, so paging can continue even if the
            // response turns out to be empty.
            mCurrentNextLink = responseDTO.getNextLink();
            mContentListener.setLoaded();
            // An empty page calls removeItems(false) on the adapter, and nothing is added.
            if (responseDTO.getList() == null || responseDTO.getList().size() == 0) {
                mFilialAdapter.removeItems(false);
            } else {
                BaseDTO baseDTO = (BaseDTO) responseDTO.getList().get(0);
                if (baseDTO instanceof ReviewDTO) {
                    Collection<ReviewModel> reviewModelCollection = ReviewDataMapper.getInstance().transform((Collection<ReviewDTO>) responseDTO.getList());
                    // A refresh clears the old rows and shows the message; a plain page load
                    // appends to them.
                    if (isRefresh) {
                        mFilialAdapter.removeItems();
                        SnackbarHelper.showMessage(mFragment.getView(), message);
                    }
                    mFilialAdapter.addItems((List) reviewModelCollection);
                }
            }
        }

        @Override
        public void onErrorRefresh(RequestData data, UseCase useCase) {
            mFragment.getWindowCallback().onErrorRequest(new ReviewSubscriber(useCase, isRefresh, message), data, useCase, null);
        }

        @Override
        public void onError(ResponseDTO response, Object data, String url) {
            // Resets the loading flag so that a later scroll can try again.
            if (mContentListener != null)
                mContentListener.setLoaded();
            // An empty page takes the loader row away.
            if (mFilialAdapter != null)
                mFilialAdapter.addItems(new ArrayList<>());
            // Retries with the same refresh flag and message on the presenter's review use case.
            AuthHelper.checkAuthError(mFragment != null ? mFragment.getContext() : null, response, mFragment != null ? mFragment.getPostUseCase() : null, mReviewUseCase,new ReviewSubscriber(mReviewUseCase, isRefresh, message));
        }
    }

    /**
     * Subscriber for {@link #mFilialUseCase}
     */
    public final class FilialSubscriber extends RequestSubscriber {

        /**
         * Subscriber for the result of a filial request
         *
         * @param useCase {@link UseCase} which call this
         */
        public FilialSubscriber(UseCase useCase) {
            super(useCase);
        }


        /**
         * Event when request filial from server
         *
         * @param responseDTO list model
         */
        @Override
        public void handleRequest(ResponseDTO responseDTO) {
            // Also overwrites mCurrentNextLink, which initAdapter then uses for the first review
            // request.
            mCurrentNextLink = responseDTO.getNextLink();
            if (responseDTO.getList() != null && responseDTO.getList().size() != 0) {
                BaseDTO baseDTO = (BaseDTO) responseDTO.getList().get(0);
                if (baseDTO instanceof FilialDTO) {
                    // Caches the first mapped model and writes the first DTO to the database, then
                    // calls initialize, which now takes the branch for a known model.
                    Collection<FilialModel> filialModelCollection = FilialDataMapper.getInstance().transform((Collection<FilialDTO>) responseDTO.getList());
                    mFilialModel = ((List<FilialModel>) filialModelCollection).get(0);
                    ORMHelper.writeFilial(FilialDataMapper.getInstance().transformToDB((FilialDTO) responseDTO.getList().get(0)));
                    initialize(mFilialModel, mId);
                    // Runs after initialize, so the menu already exists; a blocked filial hides
                    // the write_review item.
                    if(mFilialModel != null && mFilialModel.is_blocked())
                        mFragment.getMenu().findItem(R.id.write_review).setVisible(false);
                }
            }
        }

        @Override
        public void onErrorRefresh(RequestData data, UseCase useCase) {
            mFragment.getWindowCallback().onErrorRequest(new FilialSubscriber(useCase), data, useCase, null);
        }

        @Override
        public void onError(ResponseDTO response, Object data, String url) {
            // A 404 shows the not-found toast and goes back; the auth error check still runs after
            // it.
            if(response != null && response.getCommonDTO() != null && response.getCommonDTO().getCode() == 404) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.filial_not_found), Toast.LENGTH_LONG).show();
                mFragment.getActivity().onBackPressed();
            }
            AuthHelper.checkAuthError(mFragment != null ? mFragment.getContext() : null, response, mFragment != null ? mFragment.getPostUseCase() : null, mFilialUseCase,new FilialSubscriber(mFilialUseCase));
        }
    }
}
