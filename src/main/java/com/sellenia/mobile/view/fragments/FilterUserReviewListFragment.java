/*
 * Shows the reviews returned for a given filial id and user id as a list with pull-to-refresh and
 * loading of further pages on scroll. newInstance stores both ids in the arguments. Each onResume
 * runs initList, which reads the ids, sets up the toolbar, adapter, scroll and refresh listeners,
 * and requests the first page. The first-page, refresh and next-page requests all report to one
 * shared callback, which passes reviews through requestList into the adapter and updates mNextLink
 * and isLoad for paging. The view hierarchy is kept in mView after onDestroyView so a re-created
 * view reuses it, and doReflamp and addLikeToReview send share and like requests for a single
 * review.
 */
package com.sellenia.mobile.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.data.net.RequestUrlBuilder;
import com.sellenia.mobile.data.net.ScopesHelper;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.DateHelper;
import com.sellenia.mobile.model.BusinessAccountModel;
import com.sellenia.mobile.model.CommentModel;
import com.sellenia.mobile.model.FilialModel;
import com.sellenia.mobile.model.PhotoModel;
import com.sellenia.mobile.model.ReviewModel;
import com.sellenia.mobile.model.UserModel;
import com.sellenia.mobile.model.review.LikeResult;
import com.sellenia.mobile.model.review.Photo;
import com.sellenia.mobile.model.review.Review;
import com.sellenia.mobile.model.review.ReviewListResult;
import com.sellenia.mobile.model.review.ShareResult;
import com.sellenia.mobile.rest.RestFactory;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.adapters.filial_adapter.FilialAdapter;
import com.sellenia.mobile.view.adapters.filial_adapter.FilterItemVH;
import com.sellenia.mobile.view.adapters.main_adapter.FeedReviewVH;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterUserReviewListFragment extends WindowFragment {

    private static final String TAG = FilterUserReviewListFragment.class.getSimpleName();

    /**
     * Argument keys; initList reads both with a default of "-1" when a key is absent.
     */
    private static final String FILIAL_ID_KEY = "filial_id_key";
    private static final String USER_ID_KEY = "user_id_key";

    @BindView(R.id.content_fcv)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_srl)
    SwipeRefreshLayout swipeSRL;

    @BindView(R.id.empty_state)
    View emptyState;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.bottom_navigation)
    AHBottomNavigation bottomNavigation;

    private FilialAdapter adapter;

    /**
     * Link to the next page, taken from the last non-empty response. While it is empty or null the
     * scroll listener makes no page request, and a refresh resets it so paging waits for the new
     * first page.
     */
    private String mNextLink = "";
    /**
     * True while a next-page request is pending. Only the scroll listener sets it, and both
     * callback paths clear it, so scrolling does not start a second page request while one is
     * outstanding.
     */
    private boolean isLoad = false;
    private String filialId;
    private String userId;

    /**
     * View hierarchy kept from onDestroyView so onCreateView can return it instead of inflating
     * again; onDestroy clears it.
     */
    private View mView;

    /**
     * Both ids go into the arguments bundle rather than fields, so they are still there when the
     * framework re-creates the fragment.
     */
    public static FilterUserReviewListFragment newInstance(String filialID, String userId) {
        FilterUserReviewListFragment fragment = new FilterUserReviewListFragment();
        Bundle data = new Bundle();
        data.putString(FILIAL_ID_KEY, filialID);
        data.putString(USER_ID_KEY, userId);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void initializeInjector(Context activityContext) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // A reused view skips ButterKnife.bind, so the bound fields keep pointing at the views
        // from the first inflation.
        if (mView != null) {
            view = mView;
        } else {
            view = inflater.inflate(R.layout.filter_user_review_list_fragment, null, false);
            ButterKnife.bind(this, view);
        }
        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super.onViewCreated runs only for a freshly inflated view; a reused one skips it.
        if (mView == null) {
            super.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // initList runs on every resume, not once. Each return to the fragment builds a new
        // adapter and listeners and requests the first page again.
        initList();
    }

    /**
     * Single callback shared by the first-page, refresh and next-page requests; each initList
     * rebuilds it.
     */
    private Callback<ReviewListResult> callback;

    /**
     * Most recent next-page request. A refresh cancels it, and onResponse compares the finished
     * call with it to tell a page response from a first-page or refresh response.
     */
    private Call<ReviewListResult> pageCall;

    private void initList() {
        callback = new Callback<ReviewListResult>() {
            @Override
            public void onResponse(Call<ReviewListResult> call, Response<ReviewListResult> response) {
                // Any response ends the refresh indicator and frees the paging guard, whatever it
                // contains.
                swipeSRL.setRefreshing(false);

                isLoad = false;
                if (response != null
                        && response.body() != null
                        && response.body().getReviews() != null
                        && response.body().getReviews().size() > 0) {

                    // On the last page the next link may come back empty or null.
                    // TextUtils.isEmpty in the scroll listener treats both as the end, so paging
                    // stops.
                    mNextLink = response.body().getNext_link();
                    requestList(response.body().getReviews());
                    emptyState.setVisibility(View.GONE);
                    swipeSRL.setVisibility(View.VISIBLE);

                } else if (response != null
                        && response.body() != null
                        && response.body().getReviews() != null
                        && response.body().getReviews().size() == 0) {
                    // An empty first page shows the empty state; an empty later page keeps the
                    // loaded list. mNextLink keeps its previous value.
                    if (call != pageCall) {
                        emptyState.setVisibility(View.VISIBLE);
                        swipeSRL.setVisibility(View.GONE);
                    }

                } else {
                    // This branch runs only when the response, its body or its review list is
                    // null, since a non-null list of any size matched a branch above. The size is
                    // therefore always -1 here, giving the message "response error: -1".
                    int size = (response != null
                            && response.body() != null
                            && response.body().getReviews() != null) ? response.body().getReviews().size() : -1;
                    NullPointerException exception = new NullPointerException("response error: " + String.valueOf(size));
                    Crashlytics.logException(exception);
                }
            }

            @Override
            public void onFailure(Call<ReviewListResult> call, Throwable t) {
                // A page request cancelled by a refresh leaves the refresh indicator running.
                isLoad = false;
                if (!call.isCanceled()) {
                    swipeSRL.setRefreshing(false);
                }
                // Every failure is reported to Crashlytics, including calls cancelled by a
                // refresh.
                Crashlytics.logException(t);
                t.printStackTrace();
            }
        };

        // Missing arguments fall back to "-1" and are sent to the server unchanged.
        filialId = getArguments().getString(FILIAL_ID_KEY, "-1");
        userId = getArguments().getString(USER_ID_KEY, "-1");

        toolbar.setTitle(mContext.getResources().getString(R.string.write_review_item_title));
        toolbar.setTitleTextColor(mContext.getResources().getColor(R.color.text_color_white));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFragment();
            }
        });

        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        toolbar.setPadding(0, Util.getStatusBarHeight(getContext()), 0, 0);

        // A new adapter replaces the previous one on every resume. Its filter click listener does
        // nothing.
        adapter = new FilialAdapter(null,
                null,
                null,
                true,
                new FilterItemVH.FilterListener() {
                    @Override
                    public void click(FilterItemVH.FilterItem filterItem) {

                    }
                });

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.removeItems();

        // Clearing first stops repeated onResume calls from stacking scroll listeners, each of
        // which would issue its own page requests.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Three guards must all hold: no page request pending, Util.isPagination reports
                // the list has reached its paging point, and a next link exists. On a fresh
                // fragment mNextLink starts empty, so scrolling cannot request a page before the
                // first response arrives.
                if (!isLoad
                        && Util.isPagination(linearLayoutManager)
                        && !TextUtils.isEmpty(mNextLink)) {
                    // Set before enqueueing so scroll events during the request fall through.
                    isLoad = true;
                    // The stored next link is passed as the request address instead of the ids.
                    // The call is kept in pageCall so a refresh can cancel it.
                    pageCall = RestFactory.getSelleniaService()
                            .getUserFilterReviewListUrl(
                                    mNextLink,
                                    AuthHelper.getToket(),
                                    ScopesHelper.getScopes(27)
                            );
                    pageCall.enqueue(callback);
                }
            }
        });

        swipeSRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (adapter == null) {
                    swipeSRL.setRefreshing(false);
                    return;
                }

                // Cancelling the pending page keeps a late page from being appended to the
                // refreshed list; its onFailure then clears isLoad.
                if (pageCall != null) {
                    pageCall.cancel();
                }
                // Old items are cleared and mNextLink is reset before the new first page is
                // requested. Because this request is not pageCall, an empty result shows the empty
                // state.
                adapter.removeItems(false);
                mNextLink = "";
                RestFactory.getSelleniaService()
                        .getUserFilterReviewList(
                                filialId,
                                userId,
                                AuthHelper.getToket(),
                                ScopesHelper.getScopes(27)
                        )
                        .enqueue(callback);
            }
        });

        // Initial first-page request; its result arrives in the same callback as refresh and page
        // responses.
        RestFactory.getSelleniaService()
                .getUserFilterReviewList(
                        filialId,
                        userId,
                        AuthHelper.getToket(),
                        ScopesHelper.getScopes(27)
                )
                .enqueue(callback);

    }

    /**
     * Maps one page of Review objects into ReviewModel items and appends them to the adapter, so
     * successive pages add up. The nested filial, business account, official answer, additional
     * data and user are copied only when present; otherwise the model keeps its own value for that
     * field.
     */
    public void requestList(List<Review> reviewList) {
        List<ReviewModel> reviewModelList = new ArrayList<>();

        for (Review review : reviewList) {

            ReviewModel reviewModel = new ReviewModel();
            reviewModel.setId(review.getId());
            reviewModel.setFilial_id(review.getFilial_id());
            reviewModel.setUser_id(review.getUser_id());
            reviewModel.setText(review.getText());
            reviewModel.setRating(review.getRating());
            reviewModel.setIs_recommended(review.is_recommended());
            reviewModel.setDate_created(review.getDate_created());
            reviewModel.setDate_edited(review.getDate_edited());
            reviewModel.setComments_count(review.getComments_count());
            reviewModel.setShare_count(review.getShare_count());
            reviewModel.setLikes_score(review.getLikes_score());
            reviewModel.setProject_id(review.getProject_id());
            reviewModel.setUrl(review.getUrl());
            reviewModel.setHide_reason(review.getHide_reason());
            reviewModel.setIs_hidden(review.is_hidden());

            if (review.getFilial() != null) {
                FilialModel filialModel = new FilialModel();
                filialModel.setId(review.getFilial().getId());
                filialModel.setName(review.getFilial().getName());
                filialModel.setName_extension(review.getFilial().getName_extension());
                filialModel.setName_description(review.getFilial().getName_description());
                filialModel.setName_primary(review.getFilial().getName_primary());
                filialModel.setIs_blocked(review.getFilial().is_blocked());
                filialModel.setRating_decimal(review.getFilial().getRating_decimal());
                filialModel.setAddress(review.getFilial().getAddress());
                filialModel.setProject_id(review.getFilial().getProject_id());
                filialModel.setCity(review.getFilial().getCity());
                filialModel.setOffice(review.getFilial().getOffice());

                if (review.getFilial().getBusiness_account() != null) {
                    BusinessAccountModel businessAccountModel = new BusinessAccountModel();
                    businessAccountModel.setImage(review.getFilial().getBusiness_account().getImage());
                    filialModel.setBusiness_account(businessAccountModel);
                }

                reviewModel.setFilial(filialModel);
            }

            if (review.getOfficial_answer() != null) {
                CommentModel commentModel = new CommentModel();
                commentModel.setText(review.getOfficial_answer().getText());
                // The answer date is parsed from a string through DateHelper. The review's own
                // dates are copied as they come.
                commentModel.setDate_created(DateHelper.getDateFromString(review.getOfficial_answer().getDate_created()));
                reviewModel.setOfficial_answer(commentModel);
            }

            if (review.getAdditional_data() != null) {
                // The additional data object is obtained from reviewModel itself, filled, and then
                // set back on it.
                ReviewModel.AdditionalDataModel additionalDataModel = reviewModel.getInstanceAdditionalData();
                additionalDataModel.setIs_my(review.getAdditional_data().is_my());
                additionalDataModel.setIs_liked(review.getAdditional_data().is_liked());
                additionalDataModel.setIs_shared(review.getAdditional_data().is_shared());
                additionalDataModel.setIs_subscribed_to_comments(review.getAdditional_data().is_subscribed_to_comments());
                reviewModel.setAdditionalDataModel(additionalDataModel);
            }

            // An empty photo list is treated like a missing one, so setPhotos is not called.
            if (review.getPhotos() != null
                    && review.getPhotos().size() > 0) {
                ArrayList<PhotoModel> photoModels = new ArrayList<>();
                for (Photo photo : review.getPhotos()) {
                    PhotoModel photoModel = new PhotoModel();
                    photoModel.setUrl(photo.getUrl());
                    photoModel.setImage(photo.getImage());
                    photoModels.add(photoModel);
                }
                reviewModel.setPhotos(photoModels);
            }

            if (review.getUser() != null) {
                UserModel userModel = new UserModel();
                userModel.setName(review.getUser().getName());
                userModel.setImage(review.getUser().getImage());
                userModel.setReputation(review.getUser().getReputation());
                reviewModel.setUser(userModel);
            }

            reviewModelList.add(reviewModel);
        }

        adapter.addItems(reviewModelList);
    }

    /**
     * Sends a like for the review. Both outcomes are ignored, so nothing in the list changes here.
     */
    public void addLikeToReview(ReviewModel reviewModel) {

        RestFactory.getSelleniaService()
                .addReviewLike(reviewModel.getId(), AuthHelper.getToket())
                .enqueue(new Callback<LikeResult>() {
                             @Override
                             public void onResponse(Call<LikeResult> call, Response<LikeResult> response) {


                             }

                             @Override
                             public void onFailure(Call<LikeResult> call, Throwable t) {

                             }
                         }
                );

    }

    /**
     * Asks the user to confirm sharing (isReflamp true) or unsharing a review, then sends the
     * matching request and calls iReflampCallback on success. Users without a user token, and
     * reviews marked as the user's own, get no dialog and no request.
     */
    public void doReflamp(final ReviewModel reviewModel,
                          final boolean isReflamp,
                          final FeedReviewVH.IReflampCallback iReflampCallback) {
        Context context = mContext;

        if (!AuthHelper.isUserToken(context)) {
            return;
        }

        if (reviewModel.additionalDataModel.is_my()) {
            return;
        }

        // The analytics event is sent before the dialog appears, so it is recorded even if the
        // user never confirms.
        AnalyticsHelper.sendProfileReviewReflamp(context, reviewModel.getId(), isReflamp);
        String message = isReflamp ?
                context.getResources().getString(R.string.do_reflamp_dialog_text) :
                context.getResources().getString(R.string.remove_reflamp_dialog_text);

        // The request is wired to the negative button, labelled by negativeText. The positive
        // button has no callback attached.
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content(message)
                .positiveText("Отмена")
                .positiveColorRes(R.color.color_blue)
                .negativeColorRes(R.color.color_blue)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        String url;
                        RequestData requestData;

                        // Формируем URL
                        url = new RequestUrlBuilder()
                                .setTypeRequest(9)
                                .setEntityId(reviewModel.getId())
                                .build();

                        // Подготавливаем данные для запроса
                        requestData = new RequestData(9);
                        requestData.setEntityId(reviewModel.getId());
                        requestData.setFormatRequest(isReflamp ? 2 : 5);
                        requestData.setPostParams("");
                        requestData.setRequestUrl(url);

                        // true adds a share; false deletes it.
                        if (isReflamp) {
                            RestFactory.getSelleniaService()
                                    .addReviewShare(reviewModel.getId(), AuthHelper.getToket())
                                    .enqueue(new Callback<ShareResult>() {
                                        @Override
                                        public void onResponse(Call<ShareResult> call, Response<ShareResult> response) {
                                            // onResponse also fires for non-2xx HTTP statuses, so
                                            // the callback runs only for a successful status; it
                                            // never runs on a network failure.
                                            if (response.isSuccessful()) {
                                                iReflampCallback.onReflamp();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ShareResult> call, Throwable t) {

                                        }
                                    });
                        } else {
                            // Both branches call the same argument-less onReflamp, so the callback
                            // alone does not tell the caller which request succeeded.
                            RestFactory.getSelleniaService()
                                    .deleteReviewShare(reviewModel.getId(), AuthHelper.getToket())
                                    .enqueue(new Callback<ShareResult>() {
                                        @Override
                                        public void onResponse(Call<ShareResult> call, Response<ShareResult> response) {
                                            if (response.isSuccessful()) {
                                                iReflampCallback.onReflamp();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ShareResult> call, Throwable t) {

                                        }
                                    });
                        }
                    }
                })
                .negativeText("Ок")
                .show();
    }

    @Override
    public void onDestroy() {
        // Releasing the kept view here limits its reuse to the time between onDestroyView and
        // onDestroy of this instance.
        mView = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The hierarchy is kept so onCreateView can return it if the view is re-created while this
        // fragment is still alive.
        mView = getView();
        super.onDestroyView();
    }

    @Override
    public void setTabCountMessages(int countMessages) {
    }

    @Override
    public boolean isToolbar() {
        return false;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public int getTabPosition() {
        return 0;
    }

    @Override
    public BaseRouter getRouter() {
        // A new MainRouter is created on every call; no router instance is kept.
        return new MainRouter();
    }

    @Override
    public boolean isEnabledBottomNavigation() {
        return false;
    }

    @Override
    public boolean isDefaultPosition() {
        return false;
    }

    @Override
    public boolean bringToDefault() {
        return true;
    }

    @Override
    public AHBottomNavigation getBottomNavigationView() {
        return bottomNavigation;
    }
}
