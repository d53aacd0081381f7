/*
 * Feeds a RecyclerView showing either a filial or a user profile: a list of header rows worked out
 * once from the model, followed by review rows taken from the base adapter's items. setViews holds
 * the header row type codes in display order, and the getVHSize, getHeaderType and getContentType
 * overrides hand them to FBaseAdapter; createVH turns each code into a holder and bindVH fills it.
 * Review rows sit after the headers, so an item at index i is at adapter position setViews.size()
 * + i. setLock pauses all binding, and a delayed task clears the lock unless setLock has been
 * called again since.
 */
package com.sellenia.mobile.view.adapters.filial_adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.FilialModel;
import com.sellenia.mobile.model.ReviewModel;
import com.sellenia.mobile.model.UserModel;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.router.IMainRouter;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.view.adapters.FBaseAdapter;
import com.sellenia.mobile.view.adapters.view_holders.AwardPanelVH;
import com.sellenia.mobile.view.adapters.view_holders.IContentViewHolder;
import com.sellenia.mobile.view.adapters.view_holders.PhotoPanelVH;
import com.sellenia.mobile.view.components.SelleniaTextView;

import java.util.ArrayList;
import java.util.List;

public class FilialAdapter extends FBaseAdapter {

    private static final String TAG = FilialAdapter.class.getSimpleName();

    /**
     * Row type codes, each distinct (7 is unused); REVIEW_VIEW is the content row type and the
     * others are header types stored in setViews.
     */
    private static final int PHOTO_PANEL_VIEW = 0;
    private static final int ADS_VIEW = 1;
    private static final int CONTACTS_VIEW = 2;
    private static final int INFORMATION_VIEW = 3;
    private static final int WRITE_REVIEW_VIEW = 4;
    private static final int FILTERS_VIEW = 5;
    private static final int REVIEW_VIEW = 6;
    private static final int FOLLOWERS_FOLLOWINGS = 8;
    private static final int NO_REVIEWS = 9;
    private static final int REVIEW_BOARD = 10;
    private static final int BLOCKED_REVIEW = 11;
    private static final int AWARDS_PANEL_VIEW = 12;

    private BaseRouter mRouter = null;
    private FilialModel mFilialModel = null;
    private UserModel mUserModel = null;
    /**
     * Cached so every PHOTO_PANEL_VIEW request returns the same holder instead of building a new
     * panel.
     */
    private PhotoPanelVH mPhotoPanelVH = null;
    private AwardPanelVH mAwardPanelVH = null;
    /**
     * True when built from a FilialModel; then mFilialModel is set and mUserModel stays null, and
     * the reverse otherwise.
     */
    private boolean isFilialHeader;
    /**
     * When true, setViewTypes adds no header rows, so the list holds only review rows plus any
     * NO_REVIEWS row added later.
     */
    private boolean isOnlyReview;

    private UseCase mPhotoUseCase;
    /**
     * Ordered header type codes: index i is the type of adapter position i.
     */
    private List<Integer> setViews;
    private int mPhotosCount = 0;
    /**
     * Stays 0 for a filial, so its awards panel is never added.
     */
    private int mAwardsCount = 0;
    private final FilterItemVH.FilterListener filterListener;

    public FilialAdapter(BaseModel baseModel, UseCase photoUseCase, BaseRouter router, boolean isOnlyReview, FilterItemVH.FilterListener filterListener) {
        super();
        this.mRouter = router;
        this.isOnlyReview = isOnlyReview;
        this.filterListener = filterListener;

        // Any model that is not a FilialModel is cast to UserModel, so another BaseModel subtype
        // throws ClassCastException here.
        if (baseModel instanceof FilialModel) {
            mFilialModel = (FilialModel) baseModel;
            isFilialHeader = true;
        } else {
            mUserModel = (UserModel) baseModel;
            isFilialHeader = false;
        }

        this.mPhotoUseCase = photoUseCase;
        // Must run after the model fields are set, since it reads them.
        setViewTypes();
        addLoaderToEnd();
    }

    /**
     * Example: a user viewing their own profile with 2 hidden reviews and some awards gets
     * BLOCKED_REVIEW, PHOTO_PANEL_VIEW, AWARDS_PANEL_VIEW, FOLLOWERS_FOLLOWINGS, REVIEW_BOARD,
     * FILTERS_VIEW, six headers; a filial with ads text and no address or contacts gets
     * PHOTO_PANEL_VIEW, ADS_VIEW, INFORMATION_VIEW, WRITE_REVIEW_VIEW, FILTERS_VIEW.
     */
    private void setViewTypes() {
        setViews = new ArrayList<>();

        //Header Views
        if (!isOnlyReview) {
            mPhotosCount = isFilialHeader ? mFilialModel.getPhotos_count() : mUserModel.getPhotos_count();
            mAwardsCount = isFilialHeader ? 0 : mUserModel.getAwards().size();

            if (!isFilialHeader && mUserModel != null && mUserModel.getId().equals(AuthHelper.getUserID(mContext))) {
                if (mUserModel.getReviews_hidden_count() > 0) {
                    setViews.add(BLOCKED_REVIEW);
                }
            }

            setViews.add(PHOTO_PANEL_VIEW);

            if (mAwardsCount != 0) {
                setViews.add(AWARDS_PANEL_VIEW);
            }

            if (isFilialHeader) {
                if (mFilialModel != null && !TextUtils.isEmpty(mFilialModel.getPublishment())) {
                    setViews.add(ADS_VIEW);
                }
                if (isContacts()) {
                    setViews.add(CONTACTS_VIEW);
                }
                setViews.add(INFORMATION_VIEW);
                setViews.add(WRITE_REVIEW_VIEW);
            } else {
                setViews.add(FOLLOWERS_FOLLOWINGS);
                setViews.add(REVIEW_BOARD);
            }

            setViews.add(FILTERS_VIEW);
        }
    }

    //Вернет значение true если имеется какая либо информация для вывода в блоке контакты
    private boolean isContacts() {
        // Only reached for filials, so mFilialModel is non-null; a contacts object counts even if
        // its fields are empty.
        return !TextUtils.isEmpty(mFilialModel.getAddress()) || mFilialModel.getContacts() != null;
    }

    @Override
    protected int getVHSize() {
        return setViews.size();
    }

    @Override
    protected int getHeaderType(int position) {
        return setViews.get(position);
    }

    @Override
    protected int getContentType() {
        return REVIEW_VIEW;
    }

    private boolean isLock;
    /**
     * Bumped by every setLock call so that delayed unlock tasks posted earlier can tell they are
     * stale.
     */
    private int mLockGeneration = 0;

    @Override
    protected void bindVH(RecyclerView.ViewHolder vh, int pos) {
        // While locked nothing is bound, and each bind posts its own 10000 ms task. Example:
        // setLock(true) makes the generation 1 and a bind posts a task holding 1; if setLock(true)
        // runs again five seconds later the generation is 2, so that task leaves the lock on.
        if (isLock) {
            final int generation = mLockGeneration;
            new Handler().postDelayed(() -> {
                if (generation == mLockGeneration) {
                    isLock = false;
                }
            }, 10000);
        } else if (vh instanceof IContentViewHolder) {
            IContentViewHolder contentViewHolder = (IContentViewHolder) vh;

            if (vh instanceof ReviewItemVH) {
                // Review data is bound only when content exists, but fill and handle still run on
                // every content holder.
                if (getContentCount() > 0) {
                    contentViewHolder.bind((BaseModel) getItems().get(getContentPosition(pos)), mUserModel);
                }
            }

            contentViewHolder.fill();
            contentViewHolder.handle();
        } else {
            // Other header holders are not refreshed here; they got their model when created.
            if (vh instanceof FollowersUserVH) {
                FollowersUserVH followersUserVH = (FollowersUserVH) vh;
                followersUserVH.fillCounts(mUserModel);
            } else if (vh instanceof ReviewBoardUserVH) {
                ReviewBoardUserVH reviewBoardUserVH = (ReviewBoardUserVH) vh;
                reviewBoardUserVH.fill(mUserModel);
            }
        }
    }

    /**
     * Always false, so the base class never shows an empty state for this adapter.
     */
    protected boolean hasEmptyState(boolean isLoaded) {
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder createVH(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder vh;
        View v;

        switch (type) {
            case PHOTO_PANEL_VIEW:
                // With no photos a placeholder holder is built without any model.
                if (mPhotosCount == 0) {
                    v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.no_photo_panel, viewGroup, false);
                    vh = new NoPhotoVH(v);
                } else {
                    if (mPhotoPanelVH == null) {
                        v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.photo_panel, viewGroup, false);
                        mPhotoPanelVH = new PhotoPanelVH(v, isFilialHeader ? mFilialModel : mUserModel, mPhotoUseCase);
                    }
                    vh = mPhotoPanelVH;
                }

                break;
            case ADS_VIEW:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ads_filial_item, viewGroup, false);
                vh = new AdsItemVH(v, mFilialModel);
                break;
            case CONTACTS_VIEW:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.contacts_filial_item, viewGroup, false);
                vh = new ContactsReviewVH(v, mFilialModel);
                break;
            case INFORMATION_VIEW:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.information_filial_item, viewGroup, false);
                vh = new InformationReviewVH(v, mFilialModel);
                break;
            case WRITE_REVIEW_VIEW:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.write_review_item, viewGroup, false);
                // Requires the router to implement IMainRouter, otherwise creating this row throws
                // ClassCastException.
                vh = new WriteReviewVH(v, mFilialModel, (IMainRouter) mRouter);
                break;
            case FILTERS_VIEW:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.filter_item, viewGroup, false);
                // A user profile passes the user model and true; a filial passes the filial model
                // and false.
                vh = new FilterItemVH(v, mUserModel == null ? mFilialModel : mUserModel, mUserModel != null, false, filterListener);
                break;
            case FOLLOWERS_FOLLOWINGS:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.followers_followings_item, viewGroup, false);
                vh = new FollowersUserVH(v);
                break;
            case REVIEW_VIEW:
                // The layout and the holder flags depend on whether this is a filial; the blocked
                // flag can only be true for a filial.
                v = LayoutInflater.from(viewGroup.getContext()).inflate(mFilialModel != null ? R.layout.review_item : R.layout.user_review_item, viewGroup, false);
                vh = new ReviewItemVH(v, mFilialModel != null, mFilialModel != null && mFilialModel.is_blocked());
                break;
            case NO_REVIEWS:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.no_reviews, viewGroup, false);
                // A filial passes a null id, which makes NoReviewsVH show the other-user text.
                vh = new NoReviewsVH(v, mUserModel != null ? mUserModel.getId() : null);
                break;
            case REVIEW_BOARD:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.review_board_item, viewGroup, false);
                vh = new ReviewBoardUserVH(v);
                break;
            case BLOCKED_REVIEW:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.profile_blocked_review_item, viewGroup, false);
                // mUserModel is non-null here because BLOCKED_REVIEW is added only for user
                // profiles.
                vh = new BlockedVH(v, mUserModel.getReviews_hidden_count(),
                        v1 -> Router.getRouter(mContext).navigateToBlockedList(mContext));
                break;
            case AWARDS_PANEL_VIEW:
                if (mAwardPanelVH == null) {
                    v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.award_panel, viewGroup, false);
                    mAwardPanelVH = new AwardPanelVH(v, mUserModel);
                }

                vh = mAwardPanelVH;
                break;
            // Any type not produced by setViews or getContentType ends here with a
            // RuntimeException.
            default:
                Logger.e(TAG, "it's never should happen");
                throw new RuntimeException();
        }

        return vh;
    }

    @Override
    public void removeItem(String reviewId) {
        int size = getItems().size();

        if (getItems().size() != 0) {
            for (int i = size; i > -1; i--) {
                if (getItems().size() > i && ((ArrayList<ReviewModel>) getItems()).get(i).getId().equals(reviewId)) {
                    getItems().remove(i);
                    notifyItemRemoved(setViews.size() + i);
                }
            }
        }
    }

    /**
     * Idempotent: NO_REVIEWS is appended once, after every existing header and so after
     * FILTERS_VIEW.
     */
    public void addNoReviews() {
        for (int setView : setViews) {
            if (setView == NO_REVIEWS) {
                return;
            }
        }

        setViews.add(NO_REVIEWS);
        notifyDataSetChanged();
    }

    public void removeNoReviews() {
        // Tracks the index so remove(int) removes by position rather than by value.
        int pos = 0;

        for (Integer integer : setViews) {
            if (integer == NO_REVIEWS) {
                setViews.remove(pos);
                // the list must not be iterated further after a removal
                break;
            }

            pos++;
        }

        // Runs even when no NO_REVIEWS row was found.
        notifyDataSetChanged();
    }

    public static class NoPhotoVH extends RecyclerView.ViewHolder {

        public NoPhotoVH(View v) {
            super(v);
        }
    }

    /**
     * Picks the self text only when both SessionCache.userID and id are non-empty and equal;
     * otherwise it shows the other-user text.
     */
    public static class NoReviewsVH extends RecyclerView.ViewHolder {

        public NoReviewsVH(View v, String id) {
            super(v);

            int description;

            boolean isSelf;

            if (TextUtils.isEmpty(SessionCache.userID) || TextUtils.isEmpty(id)) {
                isSelf = false;
            } else {
                isSelf = id.equals(SessionCache.userID);
            }

            description = isSelf ? R.string.my_no_reviews_descr : R.string.user_no_reviews_descr;

            String content = v.getContext().getResources().getString(description);
            ((SelleniaTextView) v.findViewById(R.id.content_ftv)).setText(content);
        }
    }

    public void setLock(boolean isLock) {
        // Each call invalidates every pending unlock task, including when the lock is cleared
        // directly.
        mLockGeneration++;
        this.isLock = isLock;
    }
}
