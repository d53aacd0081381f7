/*
 * Renders the header block of one review inside a RecyclerView: text, date, author, rating, a
 * suggestion link, a photo slider, the business's official answer, and the like, comment and
 * reflamp counters. The constructor binds views and takes the router from the presenter, bind
 * stores the ReviewModel, fill draws everything from it, and handle installs the click listeners.
 * fill must follow bind, or it logs and draws nothing. The official-answer name and logo get
 * mListenerToFilial, which only handleListeners assigns, so handle has to run before fill for
 * those taps to navigate. Likes and reflamps go through the presenter: a like updates the local
 * counts at once, while a reflamp redraws through a callback.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.net.RequestUrlBuilder;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.DateHelper;
import com.sellenia.mobile.helper.RoundedCornersTransformation;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.ReviewModel;
import com.sellenia.mobile.presenter.ReviewPresenter;
import com.sellenia.mobile.router.IMainRouter;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.util.UtilFlamper;
import com.sellenia.mobile.util.UtilTransition;
import com.sellenia.mobile.view.CircleImageView;
import com.sellenia.mobile.view.adapters.main_adapter.FeedReviewVH;
import com.sellenia.mobile.view.components.SelleniaTextView;
import com.sellenia.mobile.view.components.PhotoSlider;
import com.sellenia.mobile.view.components.ReviewRatingBar;
import com.sellenia.mobile.view.provides.PhotoSliderProvider;

import java.util.Date;
import java.util.TimeZone;

public class HeaderReviewVH extends RecyclerView.ViewHolder implements IContentViewHolder {

    @BindView(R.id.content_ft)
    SelleniaTextView mainTextFTV;
    @BindView(R.id.comments_count_ftv)
    SelleniaTextView commentsCountFTV;
    @BindView(R.id.user_rating_ftv)
    SelleniaTextView userRatingFTV;
    @BindView(R.id.user_name_ftv)
    SelleniaTextView userNameFTV;
    @BindView(R.id.avatar_civ)
    CircleImageView userAvatarCIV;
    @BindView(R.id.date_ftv)
    SelleniaTextView dateFTV;
    @BindView(R.id.rating_bar)
    ReviewRatingBar ratingRRB;
    @BindView(R.id.expert_lable)
    View expertLable;
    @BindView(R.id.photo_container)
    PhotoSlider photoSlider;
    @BindView(R.id.share_icon)
    SelleniaTextView shareIV;
    @BindView(R.id.text_like_ftv)
    SelleniaTextView likeFTV;
    @BindView(R.id.text_comment_ftv)
    SelleniaTextView commentFTV;
    @BindView(R.id.text_reflamp_ftv)
    SelleniaTextView reflampFTV;
    @BindView(R.id.divider_official_answer)
    View officialDividerV;
    @BindView(R.id.filial_off_logo_iv)
    ImageView officialFilialLogoIV;
    @BindView(R.id.official_name_ftv)
    SelleniaTextView officialNameFTV;
    @BindView(R.id.is_bac_iv)
    ImageView isBacIV;
    @BindView(R.id.off_date_ftv)
    SelleniaTextView officialDateFTV;
    @BindView(R.id.off_answer_ftv)
    SelleniaTextView officialAnswerFTV;

    @BindView(R.id.suggestion_text_ftv)
    SelleniaTextView suggestionText;

    @BindView(R.id.suggestion_divider_up)
    View suggestionDividerUp;

    @BindView(R.id.suggestion_divider_v)
    View suggestionDividerDown;

    @BindView(R.id.banned)
    SelleniaTextView banned;

    /**
     * The review being shown; set only by bind. The listener lambdas read it when clicked, not
     * when created, so taps act on the latest bound review.
     */
    private ReviewModel mReview;
    private Context mContext;
    private IMainRouter mRouter;
    private ReviewPresenter mPresenter;

    /**
     * Created on the first review that has photos and then reused across later binds; it is
     * cleared whenever a bound review has no photos.
     */
    private PhotoSliderProvider photoSliderProvider;

    public HeaderReviewVH(final View itemView, final ReviewPresenter presenter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        mPresenter = presenter;
        // The router is fetched once here, so the presenter must be non-null when the holder is
        // built.
        mRouter = mPresenter.getRouter();
    }

    /**
     * The comments count is written to two views, the header counter and the comment action. Like
     * and reflamp are activated only when the filial is not blocked, a user token exists, and
     * additional data is present and not marked as the user's own. For example, the user's own
     * review gives allowed false, so both actions are inactive.
     */
    private void updateCountsView() {
        commentsCountFTV.setText(String.valueOf(mReview.getComments_count()));
        likeFTV.setText(String.valueOf(mReview.getLikes_score()));
        commentFTV.setText(String.valueOf(mReview.getComments_count()));
        reflampFTV.setText(String.valueOf(mReview.getShare_count()));

        boolean isFilialBlocked = mReview.getFilial() != null && mReview.getFilial().is_blocked();
        boolean allowed = mReview.additionalDataModel != null && !mReview.additionalDataModel.is_my();
        boolean isAllowedActionByReview = !isFilialBlocked
                && AuthHelper.isUserToken(mContext) && allowed;

        reflampFTV.setActivated(isAllowedActionByReview);
        likeFTV.setActivated(isAllowedActionByReview);

        // Guests stop here, so the code below sets no liked or shared selection state for them.
        if (!AuthHelper.isUserToken(mContext)) {
            return;
        }
        final ReviewModel.AdditionalDataModel additionalDataModel = mReview.additionalDataModel;
        final String reviewId = mReview != null ? mReview.getId() : "-1";
        if (additionalDataModel == null) {
            // Missing additional data is only reported to Crashlytics, not thrown; both selected
            // flags then come out false.
            Crashlytics.logException(new NullPointerException("additionalDataModel is null: " + reviewId));
        }
        likeFTV.setSelected(additionalDataModel != null && additionalDataModel.is_liked());
        reflampFTV.setSelected(additionalDataModel != null && additionalDataModel.is_shared());
    }

    @Override
    public void fill() {
        // Guards the case where bind has not run or was given a null item; every helper called
        // below dereferences mReview without checking.
        if (mReview == null) {
            Logger.e(HeaderReviewVH.class.getSimpleName(), "mReview is null!");
            return;
        }

        dateFTV.setText(getDate(mReview.getDate_created()));
        mainTextFTV.setText(mReview.getText());

        // Answers about a blocked filial are drawn in grey; the same rule is applied to the
        // official answer text.
        if (mReview.getFilial() != null && mReview.getFilial().is_blocked()) {
            mainTextFTV.setTextColor(mContext.getResources().getColor(R.color.cool_grey));
        } else {
            mainTextFTV.setTextColor(mContext.getResources().getColor(R.color.charcoal_grey));
        }

        if (mReview.getUser() != null) {
            userNameFTV.setText(UtilFlamper.getFlamperName(mReview.getUser().getName()));

            // Banned authors get greyed name and rating plus a visible banned label; the else
            // branch restores black text and hides the label, because holders are recycled.
            if(mReview.getUser().is_banned()){
                userNameFTV.setTextColor(mContext.getResources().getColor(R.color.gray_black));
                userRatingFTV.setTextColor(mContext.getResources().getColor(R.color.gray_black));
                banned.setVisibility(View.VISIBLE);
            } else {
                userNameFTV.setTextColor(Color.BLACK);
                userRatingFTV.setTextColor(Color.BLACK);
                banned.setVisibility(View.GONE);
            }

            // The avatar URL is derived from the user's image with Util.getImageUrl and loaded
            // with Glide into the circular view.
            String authorLogo = Util.getImageUrl(mReview.getUser().getImage(), "_100_100");
            Glide.with(mContext).load(authorLogo).into(userAvatarCIV);
            String rating = UtilFlamper.getReputationString(mReview.getUser().getReputation());

            userRatingFTV.setText(rating);
        }

        // Picks one suggestion line. If the signed-in user has reviews of this filial, it links to
        // those. Otherwise, if the author has more than one review of it, it links to the author's
        // reviews there. Otherwise the line and both dividers are hidden.
        if (mReview.getFilial() != null && mReview.getFilial().getMy_reviews_count() > 0) {
            suggestionDividerUp.setVisibility(View.VISIBLE);
            suggestionDividerDown.setVisibility(View.VISIBLE);
            suggestionText.setVisibility(View.VISIBLE);

            final int plural = mReview.getFilial().getMy_reviews_count();
            // The count is passed twice to getQuantityString: once to choose the plural form and
            // once as the format argument.
            final String textReviewsYou = mContext.getResources()
                    .getQuantityString(R.plurals.write_review_item_suggestion_you, plural, plural);
            suggestionText.setText(textReviewsYou);
            final String userId = AuthHelper.getUserID(mContext);
            suggestionText.setOnClickListener(view -> Router.getRouter(mContext)
                    .navigateToFilterUserReviewList(mContext, mReview.getFilial().getId(), userId));
        } else if (mReview.getCount_by_author_about_filial() > 1) {
                // This review is excluded from the count; an author with 3 reviews of the filial
                // gives plural 2, and the author's name is appended, or an empty string when the
                // user is missing.
                final int plural = mReview.getCount_by_author_about_filial() - 1;
                final String reviewsText = mContext.getResources()
                        .getQuantityString(R.plurals.write_review_item_suggestion_user, plural, plural);
                final String reviewsAbout = reviewsText + " " + (mReview.getUser() != null ? mReview.getUser().getName() : "");
                if (mReview.getUser() == null) {
                    Crashlytics.logException(new NullPointerException("user is null"));
                }
                suggestionDividerUp.setVisibility(View.VISIBLE);
                suggestionDividerDown.setVisibility(View.VISIBLE);
                suggestionText.setVisibility(View.VISIBLE);
                suggestionText.setText(reviewsAbout);
                suggestionText.setOnClickListener(view -> Router.getRouter(mContext)
                    .navigateToFilterUserReviewList(mContext, mReview.getFilial_id(), mReview.getUser_id()));
        } else {
            suggestionDividerUp.setVisibility(View.GONE);
            suggestionDividerDown.setVisibility(View.GONE);
            suggestionText.setVisibility(View.GONE);
        }

        // The star rating is always set; the expert label is shown only for expert reviews.
        ratingRRB.setRating((mReview.getRating()));
        expertLable.setVisibility(mReview.is_expert() ? View.VISIBLE : View.GONE);

        // Photos, the official answer and the counters are drawn last, each reading the same
        // mReview.
        configurePhoto();
        prepareOfficialAnswer();
        updateCountsView();
    }

    /**
     * Does nothing when the review is already liked or is the user's own. A null review or null
     * additional data is also logged. Otherwise it notifies the presenter, then raises the local
     * score by one and redraws without waiting for a result.
     */
    private void addLike() {
        if (mReview == null || mReview.additionalDataModel == null ||
                mReview.additionalDataModel.is_liked() || mReview.additionalDataModel.is_my()) {
            if (mReview == null || mReview.additionalDataModel == null) {
                final String reviewId = mReview != null ? mReview.getId() : "-1";
                Crashlytics.logException(new NullPointerException("additionalDataModel is null: " + reviewId));
            }
            return;
        }
        mPresenter.addLikeToReview();
        mReview.setLikes_score(mReview.getLikes_score() + 1);

        if (mReview.additionalDataModel != null) {
            // The guard above ensures is_liked was false, so the toggle always sets it to true
            // here.
            mReview.additionalDataModel.setIs_liked(!mReview.additionalDataModel.is_liked());
        } else{
            Crashlytics.logException(new NullPointerException("impossible"));
        }
        updateCountsView();
    }

    /**
     * Unlike addLike, there is no already-shared check: it passes the opposite of the current
     * shared flag, so a second tap asks the presenter to undo the reflamp.
     */
    private void doReflamp() {
        if (mReview == null || mReview.additionalDataModel == null || mReview.additionalDataModel.is_my()) {
            if (mReview == null || mReview.additionalDataModel == null) {
                final String reviewId = mReview != null ? mReview.getId() : "-1";
                Crashlytics.logException(new NullPointerException("additionalDataModel2 is null: " + reviewId));
            }
            return;
        }
        // The callback redraws only the reflamp counter and its selected state, from whatever
        // mReview holds when the presenter invokes it.
        final FeedReviewVH.IReflampCallback iReflampCallback = () -> {
            reflampFTV.setText(String.valueOf(mReview.getShare_count()));
            reflampFTV.setSelected(mReview.additionalDataModel.is_shared());
        };
        mPresenter.doReflamp(!mReview.additionalDataModel.is_shared(), iReflampCallback);
    }

    private void handleListeners() {
        // Navigates to the filial by its id; it is used by the official-answer name and logo.
        mListenerToFilial = view -> {
            RouterData routerData = new RouterData();
            routerData.id = mReview.getFilial_id();

            mRouter.navigateToFilial(mContext, routerData);
        };

        // Passes the author's id, and also reputation and name when the user object exists; a
        // rating of -1 is sent when it does not.
        mListenerToUser = view -> {
            RouterData routerData = new RouterData();
            routerData.id = mReview.getUser_id();
            if (mReview.getUser() != null){
                double rate = mReview.getUser().getReputation();
                routerData.userRating = rate;
                // String.valueOf turns a null name into the text "null" rather than failing.
                String username = String.valueOf(mReview.getUser().getName());
                routerData.userName = username;
            } else {
                routerData.userRating = -1;
            }


            mRouter.navigateToUser(mContext, routerData);
        };

        // Taps on a blocked filial's review are ignored silently. Guests are sent to
        // authentication with the screen name "Review" and the action "like-review".
        likeFTV.setOnClickListener(view -> {
            if (mReview.getFilial() != null && mReview.getFilial().is_blocked()) return;
            if (AuthHelper.isUserToken(mContext)) {
                addLike();
            } else {
                mRouter.navigateToAuth(mContext,
                        "Review",
                        "like-review", true);
            }
        });
        commentFTV.setOnClickListener(view -> {
        });

        // Sends the share analytics event before opening the system share intent with the review
        // URL.
        shareIV.setOnClickListener(view -> {
            AnalyticsHelper.sendReviewReviewShare(mContext);
            UtilTransition.sendShareIntent(mContext, mReview.getUrl());
        });

        // Same gating as the like button, but the authentication action is "reflamp-review".
        reflampFTV.setOnClickListener(view -> {
            if (mReview.getFilial() != null && mReview.getFilial().is_blocked()) return;
            if (AuthHelper.isUserToken(mContext)) {
                doReflamp();
            } else {
                mRouter.navigateToAuth(mContext,
                        "Review",
                        "reflamp-review", true);
            }

        });

        // Avatar, name and rating all open the author's profile through one shared listener.
        userAvatarCIV.setOnClickListener(mListenerToUser);
        userNameFTV.setOnClickListener(mListenerToUser);
        userRatingFTV.setOnClickListener(mListenerToUser);
    }

    /**
     * The official block is shown only when the answer, the filial and its business account all
     * exist; otherwise all six of its views are hidden together.
     */
    private void prepareOfficialAnswer() {
        if (mReview.getOfficial_answer() == null || mReview.getFilial() == null ||
                mReview.getFilial().getBusiness_account() == null) {
            hideOfficialBlock();
            return;
        }
        showOfficialBlock();
        officialAnswerFTV.setText(mReview.getOfficial_answer().getText());

        if (mReview.getFilial() != null && mReview.getFilial().is_blocked()) {
            officialAnswerFTV.setTextColor(mContext.getResources().getColor(R.color.cool_grey));
        } else {
            officialAnswerFTV.setTextColor(mContext.getResources().getColor(R.color.charcoal_grey));
        }
        // Filial and business account are already known to be non-null here, so getHeaderImage
        // takes its first branch.
        String logoFilialurl = getHeaderImage();
        officialNameFTV.setText(mReview.getFilial().getBusiness_account().getName());


        // The logo is loaded only for a non-empty URL, with a rounded-corners transformation whose
        // border thickness comes from the logo_border_thickness dimension.
        if (logoFilialurl != null && logoFilialurl.length() > 0) {
            Glide.with(mContext).load(logoFilialurl).bitmapTransform(new RoundedCornersTransformation(mContext, 25, mContext.getResources().getDimensionPixelOffset(R.dimen.logo_border_thickness))).into(officialFilialLogoIV);
        }
        // Uses the answer's own creation date, formatted the same way as the review date.
        officialDateFTV.setText(getDate(mReview.getOfficial_answer().getDate_created()));
        officialNameFTV.setOnClickListener(mListenerToFilial);
        officialFilialLogoIV.setOnClickListener(mListenerToFilial);
    }

    public String getHeaderImage() {
        return (mReview.getFilial() != null &&
                mReview.getFilial().getBusiness_account() != null) ?
                Util.getImageUrl(mReview.getFilial().getBusiness_account()
                        .getImage(), "_100_100") :
                mReview.getFilial().getBusiness_account() != null &&
                        mReview.getFilial().getBusiness_account().getImage() != null?
                        Util.getImageUrl(mReview.getFilial()
                        .getBusiness_account().getImage(), "_100_100") : null;
    }


    /**
     * Hides the divider, logo, name, badge, date and answer text as one group; showOfficialBlock
     * reverses exactly the same six views.
     */
    private void hideOfficialBlock() {
        officialDividerV.setVisibility(View.GONE);
        officialFilialLogoIV.setVisibility(View.GONE);
        officialNameFTV.setVisibility(View.GONE);
        isBacIV.setVisibility(View.GONE);
        officialDateFTV.setVisibility(View.GONE);
        officialAnswerFTV.setVisibility(View.GONE);
    }

    private void showOfficialBlock() {
        officialDividerV.setVisibility(View.VISIBLE);
        officialFilialLogoIV.setVisibility(View.VISIBLE);
        officialNameFTV.setVisibility(View.VISIBLE);
        isBacIV.setVisibility(View.VISIBLE);
        officialDateFTV.setVisibility(View.VISIBLE);
        officialAnswerFTV.setVisibility(View.VISIBLE);
    }

    @Override
    public void bind(final BaseModel item, final BaseModel headerEntity) {
        // The item must be a ReviewModel or the cast throws ClassCastException; headerEntity is
        // not used.
        mReview = (ReviewModel) item;
    }


    @Override
    public void handle() {
        handleListeners();
    }

    /**
     * With no photos, the provider's content and the slider's child views are dropped and the
     * slider is hidden. With photos, the slider height is taken from Util.getPhotoHeight with 3
     * for several photos and 2 for one.
     */
    private void configurePhoto() {
        if (mReview.getPhotos() == null || mReview.getPhotos().size() <= 0) {
            if (photoSliderProvider != null){
                photoSliderProvider.clear();
            }
            photoSlider.removeAllViews();
            // Visibility is changed only when it actually differs.
            if(photoSlider.getVisibility() != View.GONE)
                photoSlider.setVisibility(View.GONE);
        }
        else {
            photoSlider.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams params = photoSlider.getLayoutParams();
            params.height = Util.getPhotoHeight(mContext, mReview.getPhotos().size() > 1 ? 3 : 2);
            photoSlider.setLayoutParams(params);
            String filialName = mReview.getFilial() != null ? mReview.getFilial().getName() : "";
            // The provider is built once with the first filial name; refresh passes the current
            // name and slider on each later bind.
            if (photoSliderProvider == null) {
                photoSliderProvider = new PhotoSliderProvider(filialName);
            }
            photoSliderProvider.refresh(filialName, photoSlider, mContext);
            photoSliderProvider.setParentObject(mReview);
            photoSliderProvider.setUrl(getRequestPhotosUrl());
            photoSliderProvider.onAddedPhoto(mReview.getPhotos());
        }
    }

    private String getRequestPhotosUrl() {
        // The photo request URL is built from request type 21 and the review id, then handed to
        // the provider.
        RequestUrlBuilder builder = new RequestUrlBuilder().setTypeRequest(21).setEntityId(mReview.getId());
        return builder.build();
    }

    /**
     * A null date yields an empty string; other dates are formatted in the device's default time
     * zone.
     */
    public String getDate(Date date) {
        if (date != null) {
            return DateHelper.getReadableString(date, TimeZone.getDefault(), null);
        } else return "";
    }

    /**
     * Both listeners stay null until handleListeners assigns them.
     */
    private View.OnClickListener mListenerToUser;

    private View.OnClickListener mListenerToFilial;
}
