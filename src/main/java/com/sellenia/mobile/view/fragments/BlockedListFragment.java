/*
 * Lists the current user's blocked reviews with paging, pull-to-refresh and an empty state. Every
 * onResume runs initList, which rebuilds the callback, toolbar, adapter and scroll listener and
 * then requests the first page with getBlockedReviewList. One shared callback handles the first
 * page and the later pages. It stores the reply's next link, converts the Review objects to
 * ReviewModel items in requestBlogList and appends them, or shows the empty state when nothing is
 * listed. Scrolling fetches the page at the stored link, guarded by isLoad, and a refresh cancels
 * that page call and starts over. removeReview deletes one review on the server and drops its row.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.net.ScopesHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.DateHelper;
import com.sellenia.mobile.helper.SnackbarHelper;
import com.sellenia.mobile.model.BusinessAccountModel;
import com.sellenia.mobile.model.CommentModel;
import com.sellenia.mobile.model.FilialModel;
import com.sellenia.mobile.model.PhotoModel;
import com.sellenia.mobile.model.ReviewModel;
import com.sellenia.mobile.model.UserModel;
import com.sellenia.mobile.model.blog.StatusResult;
import com.sellenia.mobile.model.review.Photo;
import com.sellenia.mobile.model.review.Review;
import com.sellenia.mobile.model.review.ReviewListResult;
import com.sellenia.mobile.rest.RestFactory;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.adapters.filial_adapter.FilialAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockedListFragment extends WindowFragment {
    private static final String TAG = BlockedListFragment.class.getSimpleName();
    FilialAdapter adapter;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.content_fcv) RecyclerView recyclerView;
    @BindView(R.id.bottom_navigation) AHBottomNavigation bottomNavigation;
    private Callback<ReviewListResult> callback;
    @BindView(R.id.swipe_srl) SwipeRefreshLayout swipeSRL;
    private View mView;
    @BindView(R.id.empty_state) View emptyState;
    /**
     * Link to the next page, taken from the last non-empty reply. While it is empty, as at start
     * and right after a refresh, scrolling requests no page.
     */
    private String mNextLink ="";
    /**
     * True from the moment a page request is sent until a reply or failure arrives or a refresh
     * resets it; it blocks further page requests in the meantime.
     */
    private boolean isLoad = false;
    /**
     * Kept so the next initList can remove this listener before it adds a new one.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Kept so a refresh can cancel a page request that is still in flight.
     */
    private Call<ReviewListResult> pageCall;
    /**
     * Takes no arguments; the user id is read from AuthHelper when the list is requested.
     */
    public static BlockedListFragment newInstance() {
        BlockedListFragment fragment = new BlockedListFragment();
        return fragment;
    }
    @Override
    protected void initializeInjector(Context activityContext) {}
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        if (mView != null) {
            view = mView;
        } else {
            view = inflater.inflate(R.layout.blockedlist_fragment, null, false);
            ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Only a fresh view goes through the base setup; the list itself is built in onResume, not
        // here.
        if (mView == null) {
            super.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen reloads the list from the first
        // page.
        initList();
    }

    private void initList(){
        callback = new Callback<ReviewListResult>() {
            @Override
            public void onResponse(Call<ReviewListResult> call, Response<ReviewListResult> response) {
                // The spinner and isLoad are reset before the body is checked, so every reply,
                // even an empty or broken one, allows paging again.
                swipeSRL.setRefreshing(false);
                isLoad = false;
                if (response != null && response.body() != null && response.body().getReviews() != null && response.body().getReviews().size() > 0){
                    // A null or empty next link makes TextUtils.isEmpty true in the scroll
                    // listener, so no further page is requested.
                    mNextLink = response.body().getNext_link();
                    requestBlogList(response.body().getReviews());
                    emptyState.setVisibility(View.GONE);
                    swipeSRL.setVisibility(View.VISIBLE);
                } else if (response != null && response.body() != null && response.body().getReviews() != null && response.body().getReviews().size() == 0) {
                    // Only the loader row left means no review is listed.
                    if (adapter.getItems().isEmpty() || adapter.getItems().get(0).isLoader) {
                        emptyState.setVisibility(View.VISIBLE);
                        swipeSRL.setVisibility(View.GONE);
                    }
                }else {
                    // This branch is reached only when the response, its body or its review list
                    // is null, so size is always -1 here; the value goes into the logged
                    // exception's message.
                    int size = (response != null && response.body() != null && response.body().getReviews() != null) ? response.body().getReviews().size() : -1;
                    Crashlytics.logException(new NullPointerException("response error: " + String.valueOf(size)));
                }
            }
            @Override
            public void onFailure(Call<ReviewListResult> call, Throwable t) {
                // A page call cancelled by a refresh ends here. Returning early keeps it from
                // stopping the new refresh's spinner or resetting isLoad, and keeps it out of the
                // crash log.
                if (call.isCanceled()) {
                    return;
                }
                swipeSRL.setRefreshing(false);
                isLoad = false;
                Crashlytics.logException(t);
                t.printStackTrace();
            }
        };
        toolbar.setTitle(mContext.getResources().getString(R.string.hide_reviews));
        toolbar.setTitleTextColor(mContext.getResources().getColor(R.color.text_color_white));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(v -> closeFragment());
        toolbar.setPadding(0, Util.getStatusBarHeight(getContext()), 0, 0);
        // Built with nulls for the first three arguments, true as the fourth, and an item listener
        // that does nothing.
        adapter = new FilialAdapter(null, null, null, true, item -> {
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.removeItems();
        // Removing the listener from the previous initList keeps repeated resumes from stacking
        // listeners, each of which would send its own page request.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A page is requested only when none is loading, Util.isPagination reports true
                // for the layout manager, and a next link is known.
                if (!isLoad && Util.isPagination(linearLayoutManager) && !TextUtils.isEmpty(mNextLink)){
                    isLoad = true;
                    // The stored link is requested as it stands, together with the token and
                    // scopes.
                    pageCall = RestFactory.getSelleniaService().getBlockedReviewListUrl(mNextLink, AuthHelper.getToket(), ScopesHelper.getScopes(27));
                    pageCall.enqueue(callback);
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        swipeSRL.setOnRefreshListener(() -> {
            if (adapter == null){
                swipeSRL.setRefreshing(false);
            } else {
                adapter.removeItems(false);
                // Cancelling the page call, clearing isLoad and emptying mNextLink stop an older
                // page from being appended after the fresh first page. They also stop scrolling
                // from paging until the new reply sets a link.
                if (pageCall != null) {
                    pageCall.cancel();
                }
                isLoad = false;
                mNextLink = "";
                RestFactory.getSelleniaService().getBlockedReviewList(AuthHelper.getUserID(getContext()), true, AuthHelper.getToket(), ScopesHelper.getScopes(27)).enqueue(callback);
            }
        });
        // The first page is requested by user id rather than by link, and its reply supplies the
        // first next link.
        RestFactory.getSelleniaService().getBlockedReviewList(AuthHelper.getUserID(getContext()), true, AuthHelper.getToket(), ScopesHelper.getScopes(27)).enqueue(callback);
    }
    /**
     * Copies each Review into a ReviewModel field by field and appends the batch to the adapter in
     * the order received. Nested objects are built only when their source is non-null. The filial
     * carries just the business account image, and the official answer's date is parsed by
     * DateHelper. Photos are copied only when at least one exists, and the user gets only name,
     * image and reputation. An empty input list still calls addItems, with an empty list.
     */
    public void requestBlogList(List<Review> reviews){
        List<ReviewModel> reviewsModel = new ArrayList<>();
        for (Review review: reviews){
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
            if (review.getFilial() != null ){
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
                if (review.getFilial().getBusiness_account() != null){
                    BusinessAccountModel businessAccountModel = new BusinessAccountModel();
                    businessAccountModel.setImage(review.getFilial().getBusiness_account().getImage());
                    filialModel.setBusiness_account(businessAccountModel);
                }
                reviewModel.setFilial(filialModel);
            }
            if (review.getOfficial_answer() != null){
                CommentModel commentModel = new CommentModel();
                commentModel.setText(review.getOfficial_answer().getText());
                commentModel.setDate_created(DateHelper.getDateFromString(review.getOfficial_answer().getDate_created()));
                reviewModel.setOfficial_answer(commentModel);
            }
            if (review.getAdditional_data() != null){
                // The additional-data object comes from reviewModel's own factory method, is
                // filled in, and is then set back on the same model.
                ReviewModel.AdditionalDataModel additionalDataModel = reviewModel.getInstanceAdditionalData();
                additionalDataModel.setIs_my(review.getAdditional_data().is_my());
                additionalDataModel.setIs_liked(review.getAdditional_data().is_liked());
                additionalDataModel.setIs_shared(review.getAdditional_data().is_shared());
                additionalDataModel.setIs_subscribed_to_comments(review.getAdditional_data().is_subscribed_to_comments());
                reviewModel.setAdditionalDataModel(additionalDataModel);
            }
            // A missing or empty photo list leaves the model's photos unset rather than set to an
            // empty list.
            if (review.getPhotos() != null && review.getPhotos().size() > 0){
                ArrayList<PhotoModel> photos = new ArrayList<>();
                for (Photo p: review.getPhotos()){
                    PhotoModel photoModel = new PhotoModel();
                    photoModel.setUrl(p.getUrl());
                    photoModel.setImage(p.getImage());
                    photos.add(photoModel);
                }
                reviewModel.setPhotos(photos);
            }
            if (review.getUser() != null){
                UserModel userModel = new UserModel();
                userModel.setName(review.getUser().getName());
                userModel.setImage(review.getUser().getImage());
                userModel.setReputation(review.getUser().getReputation());
                reviewModel.setUser(userModel);
            }
            reviewsModel.add(reviewModel);
        }
        adapter.addItems(reviewsModel);
    }
    /**
     * Deletes a review on the server. onResponse runs for any HTTP reply, so the row and the toast
     * follow only a successful status. A network failure offers a retry that calls this method
     * again with the same id.
     */
    public void removeReview(final String id){
        RestFactory.getSelleniaService().deleteReview(id, AuthHelper.getToket()).enqueue(new Callback<StatusResult>() {
            @Override
            public void onResponse(Call<StatusResult> call, Response<StatusResult> response) {
                if (response.isSuccessful()) {
                    adapter.removeItem(id);
                    Toast.makeText(getContext(), getString(R.string.review_deleted), Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<StatusResult> call, Throwable t) {
                SnackbarHelper.showRefreshRequest(getView(), getContext().getResources().getString(R.string.connection_error), v -> removeReview(id));
            }
        });
    }
    @Override
    public void onDestroy() {
        // The cached view is dropped together with the fragment, so a new instance inflates its
        // own layout.
        mView = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Keeping the view lets the next onCreateView return it with its bindings; onResume still
        // rebuilds the list on it.
        mView = getView();
        super.onDestroyView();
    }

    @Override
    public void setTabCountMessages(int count) {

    }

    /**
     * This method and the ones after it give fixed answers: false for isToolbar,
     * isEnabledBottomNavigation and isDefaultPosition, true for bringToDefault, and tab position
     * 0. getRouter builds a new MainRouter on each call.
     */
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
