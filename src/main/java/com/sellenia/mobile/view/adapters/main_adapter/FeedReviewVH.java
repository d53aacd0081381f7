/*
 * Renders one review in the main feed: the filial header, the author, the rating, the text,
 * photos, like, comment and reflamp counters, and an optional official answer from the filial's
 * business account. bind only stores the ReviewModel, and fill does nothing while it is null, so
 * bind must come first. fill populates the views and builds the filial, review and user click
 * listeners, which handle then attaches; until fill has run, handle attaches null listeners. Likes
 * and reflamps change the shared model in place through the presenter of the hosting MainFragment
 * and then redraw the counters with updateCountsView.
 */
package com.sellenia.mobile.view.adapters.main_adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.net.RequestUrlBuilder;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.DateHelper;
import com.sellenia.mobile.helper.RoundedCornersTransformation;
import com.sellenia.mobile.helper.ShapeHelper;
import com.sellenia.mobile.helper.TextHelper;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.ReviewModel;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.util.UtilFlamper;
import com.sellenia.mobile.util.UtilTransition;
import com.sellenia.mobile.view.CircleImageView;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.adapters.view_holders.IContentViewHolder;
import com.sellenia.mobile.view.adapters.view_holders.IReviewItemListener;
import com.sellenia.mobile.view.components.SelleniaTextView;
import com.sellenia.mobile.view.components.PhotoSlider;
import com.sellenia.mobile.view.components.ReviewRatingBar;
import com.sellenia.mobile.view.fragments.MainFragment;
import com.sellenia.mobile.view.provides.PhotoSliderProvider;
import com.sellenia.mobile.view.provides.PopupMenuProvider;

import java.util.Date;
import java.util.TimeZone;

import javax.inject.Inject;

public class FeedReviewVH extends RecyclerView.ViewHolder implements IContentViewHolder, View.OnClickListener {

    /**
     * Together with the next five views, this forms the official-answer block, which
     * showOfficialBlock and hideOfficialBlock switch as one unit.
     */
    @BindView(R.id.is_bac_iv)
    ImageView isBacIV;

    @BindView(R.id.official_name_ftv)
    SelleniaTextView officialNameFTV;

    @BindView(R.id.off_date_ftv)
    SelleniaTextView officialDateFTV;

    @BindView(R.id.off_answer_ftv)
    SelleniaTextView officialAnswerFTV;

    @BindView(R.id.divider_official_answer)
    View officialDividerV;

    @BindView(R.id.filial_off_logo_iv)
    ImageView officialFilialLogoIV;

    /**
     * The recommending user's avatar and the reflamp icon become visible only when Glide finishes
     * loading that avatar. Otherwise fill hides them with GONE.
     */
    @BindView(R.id.avatar_recomended_civ)
    CircleImageView recomendedAvatarCIV;

    @BindView(R.id.reflamp_iv)
    ImageView reflampIV;

    @BindView(R.id.banned)
    SelleniaTextView banned;

    @BindView(R.id.expert_lable)
    View expertLable;

    @BindView(R.id.divider_more_review)
    View moreReviewDivider;

    /**
     * This context is cast to BaseActivity in addLike, doReflamp and the remove callback, so the
     * item view must be inflated with a BaseActivity context whose current fragment is a
     * MainFragment for those paths.
     */
    private Context mContext;

    @BindView(R.id.filial_logo_iv)
    ImageView filialLogoIV;

    @BindView(R.id.avatar_civ)
    CircleImageView userAvatarCIV;

    @BindView(R.id.filial_name_ftv)
    SelleniaTextView filialNameFTV;

    @BindView(R.id.descr_filial_ftv)
    SelleniaTextView filialCategoryFTV;

    @BindView(R.id.address_filial_ftv)
    SelleniaTextView addressFTV;

    @BindView(R.id.user_name_ftv)
    SelleniaTextView userNameFTV;

    @BindView(R.id.date_ftv)
    SelleniaTextView dateFTV;

    @BindView(R.id.user_rating_ftv)
    SelleniaTextView userRatingFTV;

    @BindView(R.id.rating_bar)
    ReviewRatingBar ratingRRB;

    @BindView(R.id.more_icon)
    SelleniaTextView moreIV;

    @BindView(R.id.content_ft)
    SelleniaTextView mainTextFTV;

    @BindView(R.id.share_icon)
    SelleniaTextView shareIV;

    @BindView(R.id.photo_container)
    PhotoSlider photoSlider;
    /**
     * Created the first time this holder shows a review with photos, then reused and refreshed on
     * each later bind of the same holder.
     */
    private PhotoSliderProvider photoSliderProvider;


    @BindView(R.id.text_like_ftv)
    SelleniaTextView likeFTV;

    @BindView(R.id.text_comment_ftv)
    SelleniaTextView commentFTV;

    @BindView(R.id.text_reflamp_ftv)
    SelleniaTextView reflampFTV;

    @BindView(R.id.more_review_ftv)
    SelleniaTextView moreReview;


    @Inject
    MainRouter mainRouter;

    /**
     * Set by bind. Every listener reads this field when it is clicked, not when it is created, so
     * after a rebind the existing listeners act on the new review.
     */
    private ReviewModel mReview;
    /**
     * All three are rebuilt by initListeners on every fill and attached by handle.
     */
    private View.OnClickListener openFilialListener;
    private View.OnClickListener openReviewListener;
    private View.OnClickListener openUserListener;

    /**
     * Caches the view's context for resources, Glide and routing, then binds the annotated fields.
     * ButterKnife requires each annotated id to be present in the view.
     */
    public FeedReviewVH(View view) {
        super(view);
        mContext = view.getContext();
        ButterKnife.bind(this, view);
    }

    @Override
    public void onClick(View view) {


    }

    @Override
    public void fill() {
        if (mReview != null) {

            if(mReview.getFilial() != null){
                if (mReview.getFilial().getAddress() != null) {
                    addressFTV.setVisibility(View.VISIBLE);
                    addressFTV.setText(Util.handleAddress(mReview.getFilial()));
                } else {
                    // INVISIBLE keeps the address row's space in the layout, while an empty
                    // category below is collapsed with GONE.
                    addressFTV.setVisibility(View.INVISIBLE);
                }

                filialNameFTV.setText(mReview.getFilial().getName_primary());


                String description = TextHelper.getNameDescription(mReview.getFilial().getName_extension(), mReview.getFilial().getName_description());
                if (!TextUtils.isEmpty(description)) {
                    filialCategoryFTV.setVisibility(View.VISIBLE);
                    filialCategoryFTV.setText(description);
                    filialCategoryFTV.setOnClickListener(openFilialListener);
                } else {
                    // The text is cleared as well as hidden, so a recycled holder never keeps the
                    // previous review's category.
                    filialCategoryFTV.setText("");
                    filialCategoryFTV.setVisibility(View.GONE);
                }
            }
            else{
                addressFTV.setVisibility(View.INVISIBLE);
            }


            initListeners();
            fillBottomPanel();

            // The edited date takes priority over the creation date, and the same null check
            // decides whether the edit prefix is written.
            Date readableDate;
            if (mReview.getDate_edited() == null) {
                readableDate = mReview.getDate_created();
            } else {
                readableDate = mReview.getDate_edited();
            }

            // For example, an edited review shows the prefix followed by the formatted edit date.
            // An unedited one shows only the formatted creation date, because the prefix is empty.
            // A null date becomes an empty string in getDate.
            dateFTV.setText(String.format("%s%s", mReview.getDate_edited() == null ? "" : "изменён ",
                    getDate(readableDate)));
            mainTextFTV.setText(mReview.getText());

            // A blocked filial greys out the text, and the same check turns the like, comment and
            // reflamp handlers into no-ops.
            if (mReview.getFilial() != null && mReview.getFilial().is_blocked()) {
                mainTextFTV.setTextColor(mContext.getResources().getColor(R.color.cool_grey));
            } else {
                mainTextFTV.setTextColor(mContext.getResources().getColor(R.color.charcoal_grey));
            }

            Logger.d(FeedReviewVH.class.getSimpleName(), "filial logo url = " + getFilialLogoUrl());

            // Used when the filial has no business-account logo. Glide gets an empty model, so the
            // view shows the placeholder: a shape built from the first character of the filial
            // name (for example "C" for "Cafe") and the filial's decimal rating.
            if (getFilialLogoUrl() == null && mReview.getFilial() != null) {
                filialLogoIV.setBackgroundColor(Color.TRANSPARENT);
                Glide.with(mContext)
                        .load("")
                        .placeholder(ShapeHelper.createShapeFilial(mContext, Util.getFilialName(mReview.getFilial()).substring(0, 1), mReview.getFilial().getRating_decimal()))
                        .into(filialLogoIV);
            } else {

                // Reached when a logo URL exists, and also when the review has no filial, in which
                // case the URL passed to Glide is null.
                filialLogoIV.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.rounded_avatar_gray_border));
                Glide.with(mContext)
                        .load(getFilialLogoUrl())
                        .bitmapTransform(new RoundedCornersTransformation(mContext, 25, mContext.getResources().getDimensionPixelOffset(R.dimen.logo_border_thickness)))
                        .into(filialLogoIV);

            }


            // A review counts as recommended only when both the author and the recommending user
            // have non-empty ids and those ids differ. Ids "a" and "b" qualify, while "a" and "a"
            // do not.
            boolean isValidUser = mReview.getUser() != null && !TextUtils.isEmpty(mReview.getUser().getId());
            boolean isValidRecomendedUser = mReview.getRecomended_user() != null && !TextUtils.isEmpty(mReview.getRecomended_user().getId());
            final boolean isRecommendedReview = isValidUser && isValidRecomendedUser && !mReview.getUser().getId().equals(mReview.getRecomended_user().getId());

            if (isRecommendedReview) {

                String recommendedUserUrl = Util.getImageUrl(mReview.getRecomended_user().getImage(), "_100_100");

                // Returning false from both callbacks lets Glide still place the drawable in the
                // target. A failed load leaves the avatar and icon visibility unchanged.
                RequestListener<String, GlideDrawable> listener = new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String name, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        recomendedAvatarCIV.setVisibility(View.VISIBLE);
                        reflampIV.setVisibility(View.VISIBLE);
                        return false;
                    }
                };

                Glide.with(mContext)
                        .load(recommendedUserUrl)
                        .listener(listener)
                        .into(recomendedAvatarCIV);

            } else {
                recomendedAvatarCIV.setVisibility(View.GONE);
                reflampIV.setVisibility(View.GONE);
            }

            // The link counts the author's other reviews of this filial, so the review being shown
            // is subtracted. For example, 3 reviews in total gives count 2, which picks the plural
            // form for 2 and is followed by the author name when the review has a user.
            if (mReview.getCount_by_author_about_filial() > 1) {
                int count = mReview.getCount_by_author_about_filial() - 1;
                final String totalReviews = mContext.getResources().getQuantityString(R.plurals.write_review_item_suggestion_user, count, count);
                moreReview.setVisibility(View.VISIBLE);
                moreReviewDivider.setVisibility(View.VISIBLE);
                moreReview.setText(mReview.getUser() != null ? String.format("%s %s", totalReviews, mReview.getUser().getName()) : totalReviews);

                moreReview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.getRouter(mContext).navigateToFilterUserReviewList(mContext, mReview.getFilial_id(), mReview.getUser_id());
                    }
                });

            } else {
                moreReview.setVisibility(View.GONE);
                moreReviewDivider.setVisibility(View.GONE);
            }

            // The recommended flag is passed along with the name, so UtilFlamper can mark the
            // displayed name for recommended reviews.
            if (mReview.getUser() != null) {
                String userName = mReview.getUser().getName();
                userNameFTV.setText(UtilFlamper.getFlamperName(userName, isRecommendedReview));
                // Banned authors get grey name and rating text plus the banned label. Each branch
                // sets all three, so a recycled holder never keeps the other state.
                if (mReview.getUser().is_banned()) {
                    userNameFTV.setTextColor(mContext.getResources().getColor(R.color.gray_black));
                    userRatingFTV.setTextColor(mContext.getResources().getColor(R.color.gray_black));
                    banned.setVisibility(View.VISIBLE);
                } else {
                    userNameFTV.setTextColor(Color.BLACK);
                    userRatingFTV.setTextColor(Color.BLACK);
                    banned.setVisibility(View.GONE);
                }

                String userPhotoUrl = Util.getImageUrl(mReview.getUser().getImage(), "_100_100");
                Glide.with(mContext)
                        .load(userPhotoUrl)
                        .into(userAvatarCIV);


                String userRating = UtilFlamper.getReputationString(mReview.getUser().getReputation());
                userRatingFTV.setText(userRating);
            } else {
                userNameFTV.setText("");
                userRatingFTV.setText("");
                banned.setVisibility(View.GONE);
                Glide.clear(userAvatarCIV);
                userAvatarCIV.setImageDrawable(null);
            }

            ratingRRB.setRating(mReview.getRating());
            expertLable.setVisibility(mReview.is_expert() ? View.VISIBLE : View.GONE);


            // Photos and counters come after the bottom panel. updateCountsView overwrites the
            // like and comment texts that fillBottomPanel set and adds the reflamp count and
            // button states.
            configurePhoto();
            updateCountsView();

            likeFTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The like, comment and reflamp handlers do nothing for a blocked filial; a
                    // review without a filial counts as unblocked.
                    if (mReview.getFilial() == null || !mReview.getFilial().is_blocked()) {
                        // Signed-out users are sent to the auth screen with the source "Main" and
                        // the action tag, instead of liking.
                        if (AuthHelper.isUserToken(mContext)) {
                            addLike();
                        } else {
                            Router.getRouter(mContext).navigateToAuth(mContext, "Main", "like-review", true);
                        }
                    }
                }
            });

            commentFTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mReview.getFilial() == null || !mReview.getFilial().is_blocked()) {
                        // Unlike openReviewListener, this opens the review screen with
                        // scrollToComment set.
                        RouterData data = new RouterData();
                        data.id = mReview.getId();
                        data.scrollToComment = -2;
                        Crashlytics.log("navigateToReview 1");
                        Router.getRouter(mContext).navigateToReview(mContext, data);
                    }
                }
            });

            reflampFTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mReview.getFilial() == null || !mReview.getFilial().is_blocked()) {
                        if (AuthHelper.isUserToken(mContext)) {
                            doReflamp();
                        } else {
                            Router.getRouter(mContext).navigateToAuth(mContext, "Main", "reflamp-review", true);
                        }
                    }
                }
            });


            // The official answer is prepared last. It reuses getDate and the same blocked-filial
            // colouring as the review text.
            prepareOfficialAnswer();

        }
    }

    /**
     * Runs only when extra data exists, the review is not yet liked and is not the user's own.
     * Because is_liked is false at this point, the count always goes up by one (for example 4
     * becomes 5) and is_liked becomes true. The presenter request and the local update happen
     * together, without waiting for a result.
     */
    private void addLike() {

        if (mReview.additionalDataModel != null && !mReview.additionalDataModel.is_liked() && !mReview.additionalDataModel.is_my()) {
            ((MainFragment) ((BaseActivity) mContext).getFragment()).getPresenter().addLikeToReview(mReview);
            int likes;
            if (!mReview.additionalDataModel.is_liked()) {
                likes = mReview.getLikes_score() + 1;
            } else {
                likes = mReview.getLikes_score() - 1;
            }
            mReview.setLikes_score(likes);
            mReview.additionalDataModel.setIs_liked(!mReview.additionalDataModel.is_liked());
            updateCountsView();
        }
    }

    /**
     * The review is captured in a final local so the callback updates the model it was started
     * for, even if this holder is rebound before the presenter calls back.
     */
    private void doReflamp() {

        final ReviewModel review = mReview;
        IReflampCallback iReflampCallback = new IReflampCallback() {
            @Override
            public void onReflamp() {
                // The count moves toward the new shared state and is clamped at zero. For example,
                // unsharing with a count of 0 gives -1, which is stored as 0. The flag is flipped
                // after the count is computed.
                int share = 0;
                if (!review.additionalDataModel.is_shared()) {
                    share = review.getShare_count() + 1;
                } else {
                    share = review.getShare_count() - 1;
                }

                if (share < 0) {
                    share = 0;
                }

                review.setShare_count(share);
                review.additionalDataModel.setIs_shared(!review.additionalDataModel.is_shared());
                // The view is redrawn only if the holder still shows the same review object. A
                // recycled holder leaves its new review's counters alone.
                if (review == mReview) {
                    updateCountsView();
                }
            }
        };

        // The requested state is the opposite of the current is_shared, and own reviews cannot be
        // reflamped.
        if (mReview.additionalDataModel != null && !mReview.additionalDataModel.is_my()) {
            ((MainFragment) ((BaseActivity) mContext).getFragment()).getPresenter().doReflamp(mReview, !mReview.additionalDataModel.is_shared(), iReflampCallback);
        }
    }



    /**
     * Writes the three counts and then the button states. A user's own review on an unblocked
     * filial gets deactivated buttons. Otherwise the buttons are activated, and they show as
     * selected only when a user token exists and the review is liked or shared.
     */
    private void updateCountsView(){
        commentFTV.setText(String.valueOf(mReview.getComments_count()));
        likeFTV.setText(String.valueOf(mReview.getLikes_score()));
        commentFTV.setText(String.valueOf(mReview.getComments_count()));
        reflampFTV.setText(String.valueOf(mReview.getShare_count()));

        boolean isBlocked = mReview.getFilial() != null && mReview.getFilial().is_blocked();

        if (!isBlocked && mReview != null && mReview.additionalDataModel != null && mReview.additionalDataModel.is_my()) {
            likeFTV.setActivated(false);
            reflampFTV.setActivated(false);
        } else if (mReview.additionalDataModel != null) {
            likeFTV.setActivated(true);
            reflampFTV.setActivated(true);
            likeFTV.setSelected(AuthHelper.isUserToken(mContext) && mReview.additionalDataModel.is_liked());
            reflampFTV.setSelected(AuthHelper.isUserToken(mContext) && mReview.additionalDataModel.is_shared());
        } else {
            likeFTV.setActivated(true);
            reflampFTV.setActivated(true);
            likeFTV.setSelected(false);
            reflampFTV.setSelected(false);
        }
    }

    /**
     * When the block is shown, all of its text, colour, name and date are rewritten from the
     * current review.
     */
    private void prepareOfficialAnswer(){
        // The official block needs the filial's business account; without a filial it stays hidden.
        if (mReview.getOfficial_answer() != null && mReview.getFilial() != null && mReview.getFilial().getBusiness_account() != null) {
            showOfficialBlock();

            officialAnswerFTV.setText(mReview.getOfficial_answer().getText());
            if (mReview.getFilial() != null && mReview.getFilial().is_blocked()) {
                officialAnswerFTV.setTextColor(mContext.getResources().getColor(R.color.cool_grey));
            } else {
                officialAnswerFTV.setTextColor(mContext.getResources().getColor(R.color.charcoal_grey));

            }

            String logoBusinessUrl = getHeaderImage();

            officialNameFTV.setText(mReview.getFilial().getBusiness_account().getName());

            // The business logo is loaded only for a non-empty URL.
            if (logoBusinessUrl != null && logoBusinessUrl.length() > 0) {
                Glide.with(mContext)
                        .load(logoBusinessUrl)
                        .bitmapTransform(new RoundedCornersTransformation(mContext, 25, mContext.getResources().getDimensionPixelOffset(R.dimen.logo_border_thickness)))
                        .into(officialFilialLogoIV);
            }

            officialDateFTV.setText(getDate(mReview.getOfficial_answer().getDate_created()));

        } else {
            hideOfficialBlock();
        }
    }

    /**
     * Hides the same six views that showOfficialBlock reveals, so both methods must stay in step
     * when a view is added to the block.
     */
    private void hideOfficialBlock(){
        officialDividerV.setVisibility(View.GONE);
        officialFilialLogoIV.setVisibility(View.GONE);
        officialNameFTV.setVisibility(View.GONE);
        isBacIV.setVisibility(View.GONE);
        officialDateFTV.setVisibility(View.GONE);
        officialAnswerFTV.setVisibility(View.GONE);
    }

    private void showOfficialBlock(){
        officialDividerV.setVisibility(View.VISIBLE);
        officialFilialLogoIV.setVisibility(View.VISIBLE);
        officialNameFTV.setVisibility(View.VISIBLE);
        isBacIV.setVisibility(View.VISIBLE);
        officialDateFTV.setVisibility(View.VISIBLE);
        officialAnswerFTV.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the business-account image URL with the same size suffix used for the avatars, or
     * null when the filial has no business account.
     */
    public String getHeaderImage(){
        String logo = null;
        if (mReview.getFilial() != null && mReview.getFilial().getBusiness_account() != null) {
            logo = Util.getImageUrl(mReview.getFilial().getBusiness_account().getImage(), "_100_100");
        } else if (mReview.getFilial().getBusiness_account() != null && mReview.getFilial().getBusiness_account().getImage() != null) {
            logo = Util.getImageUrl(mReview.getFilial().getBusiness_account().getImage(), "_100_100");
        }

        return logo;
    }


    /**
     * Each listener builds a fresh RouterData when clicked. The user listener passes the
     * reputation and name when the author exists, and -1 as the rating otherwise.
     */
    private void initListeners() {

        openFilialListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterData data = new RouterData();
                data.id = mReview.getFilial_id();
                Router.getRouter(mContext).navigateToFilial(mContext, data);
            }
        };

        openReviewListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterData data = new RouterData();
                data.id = mReview.getId();
                Crashlytics.log("navigateToReview 2");
                Router.getRouter(mContext).navigateToReview(mContext, data);
            }
        };

        openUserListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterData data = new RouterData();
                data.id = mReview.getUser_id();
                if (mReview.getUser() != null) {
                    data.userRating = mReview.getUser().getReputation();
                    data.userName = String.valueOf(mReview.getUser().getName());
                } else {
                    data.userRating = -1;
                }
                Router.getRouter(mContext).navigateToUser(mContext, data);
            }
        };

    }

    /**
     * The slider height is derived from the photo count. Two or more photos pass 3 to
     * Util.getPhotoHeight, and a single photo passes 2. The provider then receives the filial
     * name, the review as parent, the photo request URL and the photo list, in that order.
     */
    private void configurePhoto() {

        if (mReview.getPhotos() != null && mReview.getPhotos().size() > 0) {
            photoSlider.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams params = photoSlider.getLayoutParams();
            params.height = Util.getPhotoHeight(mContext, mReview.getPhotos().size() > 1 ? 3 : 2);
            photoSlider.setLayoutParams(params);

            String filialName = mReview.getFilial() != null ? mReview.getFilial().getName() : "";
            if (photoSliderProvider == null) {
                photoSliderProvider = new PhotoSliderProvider(filialName);
            }

            photoSliderProvider.refresh(filialName, photoSlider, mContext);
            photoSliderProvider.setParentObject(mReview);
            photoSliderProvider.setUrl(getRequestPhotosUrl());
            photoSliderProvider.onAddedPhoto(mReview.getPhotos());
        } else {
            // With no photos, the provider and slider are emptied so a recycled holder shows none
            // of the previous review's images.
            if (photoSliderProvider != null) {
                photoSliderProvider.clear();
            }
            photoSlider.removeAllViews();
            if (photoSlider.getVisibility() != View.GONE) {
                photoSlider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the photo request URL from request type 21 and this review's id.
     */
    private String getRequestPhotosUrl() {
        RequestUrlBuilder builder = new RequestUrlBuilder();
        return builder.setTypeRequest(21).setEntityId(mReview.getId()).build();
    }

    /**
     * Formats the date in the device's default time zone and returns an empty string for null.
     */
    public String getDate(Date date) {
        return date != null ? DateHelper.getReadableString(date, TimeZone.getDefault(), null) : "";
    }

    /**
     * Only stores the entity, cast to ReviewModel, which throws if another model is passed. No
     * view changes until fill runs.
     */
    @Override
    public void bind(BaseModel entity, BaseModel parentEntity) {
        this.mReview = (ReviewModel) entity;
    }

    /**
     * The menu's remove callback acts only while the activity's current fragment is a
     * MainFragment. It sends an analytics event and then removes the review from that fragment.
     * Share sends an analytics event and then a share intent with the review URL.
     */
    private void fillBottomPanel() {

        likeFTV.setText(String.valueOf(mReview.getLikes_score()));
        commentFTV.setText(String.valueOf(mReview.getComments_count()));

        moreIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenuProvider.showReviewMenu(mContext, v, mReview, "Main", new IReviewItemListener() {
                    @Override
                    public void removeReview(String reviewId) {
                        if (((BaseActivity) mContext).getFragment() instanceof MainFragment) {
                            AnalyticsHelper.sendMainReviewDelete(mContext, reviewId);
                            ((MainFragment) ((BaseActivity) mContext).getFragment()).removeReview(reviewId);
                        }
                    }
                });
            }
        });

        shareIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsHelper.sendMainReviewShare(mContext);
                UtilTransition.sendShareIntent(mContext, mReview.getUrl());
            }
        });
    }

    /**
     * Attaches the listeners created in fill's initListeners call. The date and rating texts open
     * the author's profile, the same as the avatar and name.
     */
    @Override
    public void handle() {

        filialLogoIV.setOnClickListener(openFilialListener);
        filialNameFTV.setOnClickListener(openFilialListener);
        filialCategoryFTV.setOnClickListener(openFilialListener);
        addressFTV.setOnClickListener(openFilialListener);

        mainTextFTV.setOnClickListener(openReviewListener);


        officialAnswerFTV.setOnClickListener(openReviewListener);

        userAvatarCIV.setOnClickListener(openUserListener);
        userNameFTV.setOnClickListener(openUserListener);
        dateFTV.setOnClickListener(openUserListener);
        userRatingFTV.setOnClickListener(openUserListener);

    }

    /**
     * Returns null when there is no review, no filial, no business account or no image, so fill
     * can pick the generated placeholder instead.
     */
    public String getFilialLogoUrl() {

        String logoFilialUrl = null;
        if (mReview != null && mReview.getFilial() != null) {
            if (mReview.getFilial().getBusiness_account() != null && mReview.getFilial().getBusiness_account().getImage() != null) {
                logoFilialUrl = Util.getImageUrl(mReview.getFilial().getBusiness_account().getImage(), "_100_100");
            }

        }

        return logoFilialUrl;
    }


    /**
     * Passed to the presenter with a reflamp request. onReflamp applies the local share toggle
     * once the presenter invokes it.
     */
    public interface IReflampCallback {
        void onReflamp();
    }

}
