/*
 * Binds one review into a RecyclerView row, either on a branch ("filial") page or in lists where
 * the row also shows the reviewed branch. bind() stores the ReviewModel, and may set the header
 * user as its author. fill() then writes the dates, text, author, official answer, photos and
 * counters, and creates the shared navigation listeners. handle() attaches those listeners, so it
 * depends on fill() having run. Like and reflamp taps pass the request to whichever fragment the
 * hosting BaseActivity currently shows, then redraw through updateCountsView. Because holders are
 * reused, visual states are set explicitly in both branches.
 */
package com.sellenia.mobile.view.adapters.filial_adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.sellenia.mobile.helper.ShapeHelper;
import com.sellenia.mobile.helper.TextHelper;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.ReviewModel;
import com.sellenia.mobile.model.UserModel;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.util.UtilFlamper;
import com.sellenia.mobile.util.UtilTransition;
import com.sellenia.mobile.view.CircleImageView;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.adapters.main_adapter.FeedReviewVH;
import com.sellenia.mobile.view.adapters.view_holders.IContentViewHolder;
import com.sellenia.mobile.view.components.SelleniaTextView;
import com.sellenia.mobile.view.components.PhotoSlider;
import com.sellenia.mobile.view.components.ReviewRatingBar;
import com.sellenia.mobile.view.fragments.BlockedListFragment;
import com.sellenia.mobile.view.fragments.FilialFragment;
import com.sellenia.mobile.view.fragments.FilterUserReviewListFragment;
import com.sellenia.mobile.view.fragments.UserFragment;
import com.sellenia.mobile.view.fragments.WindowFragment;
import com.sellenia.mobile.view.provides.PhotoSliderProvider;
import com.sellenia.mobile.view.provides.PopupMenuProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Holds the views of one review row. isFilialParent decides whether the branch header views are
 * looked up and which source name goes to auth and analytics. isFilialBlocked turns off activation
 * of the like and reflamp counters.
 */
public class ReviewItemVH extends RecyclerView.ViewHolder implements IContentViewHolder, View.OnClickListener {
    private static final String TAG = ReviewItemVH.class.getSimpleName();

    /**
     * The review currently bound. Every listener lambda reads this field at click time, so
     * listeners left from an earlier binding act on the newest review.
     */
    private ReviewModel mReview;

    private Context mContext;
    /**
     * Opens the review's branch page. It is recreated in handleListeners during fill(). The
     * official-answer views use it, and so do the branch header views in handle() when
     * isFilialParent is false.
     */
    private View.OnClickListener mListenerToFilial;
    /**
     * Opens the author's profile. It is created in handleListeners, and handle() attaches it to
     * the avatar, name, date and rating views.
     */
    private View.OnClickListener openUserListener;
    private boolean isFilialParent;
    /**
     * When true, the like and reflamp counters are never activated, whoever wrote the review.
     */
    private boolean isFilialBlocked;

    @BindView(R.id.more_review_ftv)
    SelleniaTextView moreReview;
    @BindView(R.id.divider_more_review)
    View moreReviewDivider;

    @BindView(R.id.avatar_civ)
    CircleImageView userAvatarCIV;
    @BindView(R.id.user_name_ftv)
    SelleniaTextView userNameFTV;
    @BindView(R.id.date_ftv)
    SelleniaTextView dateFTV;
    @BindView(R.id.user_rating_ftv)
    SelleniaTextView userRatingFTV;

    @BindView(R.id.off_answer_ftv)
    SelleniaTextView officialAnswerFTV;

    @BindView(R.id.filial_off_logo_iv)
    ImageView officialFilialLogoIV;
    @BindView(R.id.is_bac_iv)
    ImageView isBacIV;

    @BindView(R.id.official_name_ftv)
    SelleniaTextView officialNameFTV;
    @BindView(R.id.off_date_ftv)
    SelleniaTextView officialDateFTV;
    @BindView(R.id.more_icon)
    SelleniaTextView moreIV;

    @BindView(R.id.content_ft)
    SelleniaTextView mainTextFTV;
    @BindView(R.id.divider_official_answer)
    View officialDividerV;

    @BindView(R.id.rating_bar)
    ReviewRatingBar ratingRRB;

    @BindView(R.id.photo_container)
    PhotoSlider photoSlider;

    @BindView(R.id.text_like_ftv)
    SelleniaTextView likesCountFTV;
    @BindView(R.id.text_comment_ftv)
    SelleniaTextView commentCountFTV;
    @BindView(R.id.text_reflamp_ftv)
    SelleniaTextView reflampCountFTV;
    @BindView(R.id.share_icon)
    SelleniaTextView shareIV;

    @BindView(R.id.banned)
    SelleniaTextView banned;
    @BindView(R.id.expert_lable)
    View expertLable;

    @BindView(R.id.blocked_notice)
    View blockedNotice;
    @BindView(R.id.blocked_text)
    SelleniaTextView blockedText;

    /**
     * Created on the first binding that has photos and then reused for later bindings of this
     * holder. It is cleared when a later review has no photos.
     */
    private PhotoSliderProvider photoSliderProvider;

    /**
     * The four branch header views are looked up by hand and only when isFilialParent is false, so
     * in filial rows they stay null. Every use is guarded by the same flag.
     */
    private ImageView filialLogoIV;
    private SelleniaTextView filialNameFTV;
    private SelleniaTextView filialDescrFTV;
    private SelleniaTextView filialAddressFTV;

    public ReviewItemVH(View itemView, boolean isFilialParent, boolean isFilialBlocked) {
        super(itemView);
        mContext = itemView.getContext();
        this.isFilialParent = isFilialParent;
        this.isFilialBlocked = isFilialBlocked;
        // ButterKnife fills the @BindView fields here; the branch header views are found
        // afterwards with findViewById.
        ButterKnife.bind(this, itemView);
        if(!isFilialParent) {
            filialLogoIV = (ImageView) itemView.findViewById(R.id.filial_logo_iv);
            filialNameFTV = (SelleniaTextView) itemView.findViewById(R.id.filial_name_ftv);
            filialDescrFTV = (SelleniaTextView) itemView.findViewById(R.id.descr_filial_ftv);
            filialAddressFTV = (SelleniaTextView) itemView.findViewById(R.id.address_filial_ftv);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void fill() {
        // With no review bound, fill only logs an error and leaves the views unchanged.
        if (mReview == null) {
            Log.e(ReviewItemVH.class.getSimpleName(), "mReview is null");
        } else {
            // The date line shows the edited date when there is one, prefixed with the Russian
            // word for "edited"; otherwise it shows the creation date. Nothing is written when the
            // creation date is missing.
            if (mReview.getDate_created() != null) {
                Date date;
                if (mReview.getDate_edited() == null) {
                    date = mReview.getDate_created();
                } else {
                    date = mReview.getDate_edited();
                }
                String dateStr = (mReview.getDate_edited() == null ? "" : "изменён ") + getDate(date);
                dateFTV.setText(dateStr);
            }

            mainTextFTV.setText(mReview.getText());
            // A hidden review shows a notice with the hide reason. Tapping it opens the review
            // editor for this review, passing the branch's primary name (or an empty string when
            // there is no branch) and an empty list.
            if (mReview.is_hidden()) {
                blockedNotice.setVisibility(View.VISIBLE);
                blockedNotice.setOnClickListener(view -> {
                    Router.getRouter(mContext).openReviewEdit(mContext, mReview.getFilial() == null ? "" : mReview.getFilial().getName_primary(), mReview.getFilial_id(), new ArrayList<>(), mReview.getId());
                });
                blockedText.setText(mReview.getHide_reason());
            } else {
                blockedNotice.setVisibility(View.GONE);
            }
            // The count includes this review, so the link offers the others. With a count of 3,
            // reviewsCount is 2, the plural form for 2 is chosen, and the author's name is
            // appended when a user is present. Tapping it lists this user's reviews of this
            // branch.
            if (mReview.getCount_by_author_about_filial() > 1) {
                int reviewsCount = mReview.getCount_by_author_about_filial() - 1;
                String reviewText = mContext.getResources().getQuantityString(R.plurals.write_review_item_suggestion_user, reviewsCount, reviewsCount);
                moreReview.setVisibility(View.VISIBLE);
                moreReviewDivider.setVisibility(View.VISIBLE);
                moreReview.setText(reviewText + (mReview.getUser() != null ? " " + mReview.getUser().getName() : ""));
                moreReview.setOnClickListener(view -> {
                    Router.getRouter(mContext).navigateToFilterUserReviewList(mContext, mReview.getFilial_id(), mReview.getUser_id());
                });
            } else {
                moreReview.setVisibility(View.GONE);
                moreReviewDivider.setVisibility(View.GONE);
            }

            // Reviews of a blocked branch get grey text. Both branches set a colour so that a
            // reused row never keeps the previous one.
            if (mReview.getFilial() != null && mReview.getFilial().is_blocked()) {
                mainTextFTV.setTextColor(mContext.getResources().getColor(R.color.cool_grey));
            } else {
                mainTextFTV.setTextColor(mContext.getResources().getColor(R.color.charcoal_grey));
            }

            // The author block is filled only when a user object is present. A banned author gets
            // grey name and rating plus the banned label. The else branch restores black and hides
            // the label for reused rows. The avatar URL is built with the _100_100 suffix.
            if (mReview.getUser() != null) {
                userNameFTV.setText(UtilFlamper.getFlamperName(mReview.getUser().getName()));
                if (mReview.getUser().is_banned()) {
                    userNameFTV.setTextColor(mContext.getResources().getColor(R.color.gray_black));
                    userRatingFTV.setTextColor(mContext.getResources().getColor(R.color.gray_black));
                    banned.setVisibility(View.VISIBLE);
                } else {
                    userNameFTV.setTextColor(Color.BLACK);
                    userRatingFTV.setTextColor(Color.BLACK);
                    banned.setVisibility(View.GONE);
                }
                String authorLogo = Util.getImageUrl(mReview.getUser().getImage(), "_100_100");
                Glide.with(mContext).load(authorLogo).into(userAvatarCIV);
                String reputation = UtilFlamper.getReputationString(mReview.getUser().getReputation());
                userRatingFTV.setText(reputation);
            }
            // prepareOfficialAnswer runs before handleListeners, so its click handlers read
            // mListenerToFilial at click time rather than when they are set.
            prepareOfficialAnswer();
            ratingRRB.setRating(mReview.getRating());

            expertLable.setVisibility(mReview.is_expert() ? View.VISIBLE : View.GONE);

            // Photos, counters and listeners follow the official answer. handleListeners must run
            // before handle() uses the listener fields. fillFilialViews runs only in rows that
            // looked up the branch views.
            configurePhoto();
            fillBottomPanel();
            handleListeners();
            if(!isFilialParent)
                fillFilialViews();
        }
    }

    /**
     * Fills the branch header for rows outside a branch page. Without a business-account logo, it
     * passes Glide a generated placeholder built from the first letter of the branch name and its
     * decimal rating, for an empty load. For example, the name "Cafe" gives the label "C".
     */
    private void fillFilialViews(){
        if(getFilialLogoUrl() == null){
            boolean isValid = false;

            if (mReview.getFilial() != null && !TextUtils.isEmpty(mReview.getFilial().getName())) {
                isValid = true;
            }
            String label = isValid ? mReview.getFilial().getName().substring(0, 1) : "";
            double rating = mReview.getFilial() != null ? mReview.getFilial().getRating_decimal() : 0d;

            // A missing branch or an empty name is logged to Crashlytics with the branch id, or -1
            // when there is no branch. The label then stays empty and the rating 0.
            if (!isValid) {
                String id = mReview.getFilial() != null ? mReview.getFilial().getId() : "-1";
                Crashlytics.logException(new NullPointerException("Filial not valid id: " + id));
            }

            // Replaces any grey border background that the logo branch set when this ImageView
            // showed a logo in an earlier binding.
            filialLogoIV.setBackgroundColor(0);
            Glide.with(mContext).load("")
                    .placeholder(ShapeHelper.createShapeFilial(mContext, label, rating))
                    .into(filialLogoIV);
        } else {
            // A real logo gets the grey rounded border background and is drawn through
            // RoundedCornersTransformation with 25 and the logo_border_thickness dimension.
            filialLogoIV.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.rounded_avatar_gray_border));
            Glide.with(mContext).load(getFilialLogoUrl())
                    .bitmapTransform(new RoundedCornersTransformation(mContext, 25, mContext.getResources().getDimensionPixelOffset(R.dimen.logo_border_thickness)))
                    .into(filialLogoIV);
        }

        if (mReview.getFilial() == null) {
            Crashlytics.logException(new NullPointerException("Filial not found: " + mReview.toString()));
        }
        filialNameFTV.setText(mReview.getFilial() == null ? "" : mReview.getFilial().getName_primary());

        // The address is made INVISIBLE rather than GONE, so its line keeps its space when there
        // is no address.
        if (mReview.getFilial() != null && mReview.getFilial().getAddress() != null) {
            filialAddressFTV.setVisibility(View.VISIBLE);
            filialAddressFTV.setText(Util.handleAddress(mReview.getFilial()));
        } else {
            filialAddressFTV.setVisibility(View.INVISIBLE);
        }

        // TextHelper joins the name extension and description. The line is emptied and hidden when
        // the result is empty or there is no branch.
        if (mReview.getFilial() != null) {
            String nameDescription = TextHelper.getNameDescription(mReview.getFilial().getName_extension(), mReview.getFilial().getName_description());

            if (!TextUtils.isEmpty(nameDescription)) {
                filialDescrFTV.setText(nameDescription);
                filialDescrFTV.setVisibility(View.VISIBLE);
            } else {
                filialDescrFTV.setText("");
                filialDescrFTV.setVisibility(View.GONE);
            }
        } else {
            filialDescrFTV.setText("");
            filialDescrFTV.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the _100_100 logo URL only when the branch, its business account and the account
     * image are all present. Otherwise it returns null, which makes fillFilialViews use the
     * generated placeholder.
     */
    public String getFilialLogoUrl() {
        return mReview.getFilial() != null && mReview.getFilial().getBusiness_account() != null && mReview.getFilial().getBusiness_account().getImage() != null ?
                Util.getImageUrl(mReview.getFilial().getBusiness_account().getImage(), "_100_100") : null;
    }

    /**
     * Recreates both navigation listeners on each fill, and they read mReview at click time. The
     * user listener passes the author's name and reputation when a user object is present, and a
     * rating of -1 otherwise.
     */
    private void handleListeners() {
        mListenerToFilial = view -> {
            RouterData routerData = new RouterData();
            routerData.id = mReview.getFilial_id();
            Router.getRouter(mContext).navigateToFilial(mContext, routerData);
        };
        openUserListener = view -> {
            RouterData routerData = new RouterData();
            routerData.id = mReview.getUser_id();
            if(mReview.getUser() != null) {
                routerData.userRating = mReview.getUser().getReputation();
                routerData.userName = mReview.getUser().getName();
            }else {
                routerData.userRating = -1;
            }
            Router.getRouter(mContext).navigateToUser(mContext, routerData);
        };
    }

    /**
     * The answer block appears only when the review has an official answer and the branch has a
     * business account. Otherwise all six views are hidden, and a missing branch is also logged to
     * Crashlytics.
     */
    private void prepareOfficialAnswer() {
        if (mReview.getOfficial_answer() != null && mReview.getFilial() != null && mReview.getFilial().getBusiness_account() != null) {
            showOfficialBlock();
            officialAnswerFTV.setText(mReview.getOfficial_answer().getText());

            if (mReview.getFilial() != null && mReview.getFilial().is_blocked()) {
                officialAnswerFTV.setTextColor(mContext.getResources().getColor(R.color.cool_grey));
            } else {
                officialAnswerFTV.setTextColor(mContext.getResources().getColor(R.color.charcoal_grey));
            }

            // Tapping the answer text opens the full review, the same as tapping the main text in
            // handle().
            officialAnswerFTV.setOnClickListener(view -> {
                RouterData routerData = new RouterData();
                routerData.id = mReview.getId();
                Logger.d(ReviewItemVH.class.getSimpleName(), "getRouter= " + ((WindowFragment) ((BaseActivity) mContext).getFragment()).getRouter());
                Crashlytics.log("navigateToReview 15");
                Router.getRouter(mContext).navigateToReview(mContext, routerData);
            });
            // Here the branch and its business account are non-null, so getHeaderImage builds the
            // URL from the account image. The logo is loaded only when that URL is non-empty.
            String logoFilialurl = getHeaderImage();

            officialNameFTV.setText(mReview.getFilial().getName_primary());
            if (logoFilialurl != null && logoFilialurl.length() > 0) {
                Glide.with(mContext).load(logoFilialurl)
                        .bitmapTransform(new RoundedCornersTransformation(mContext, 25, mContext.getResources().getDimensionPixelOffset(R.dimen.logo_border_thickness)))
                        .into(officialFilialLogoIV);
            }
            officialDateFTV.setText(getDate(mReview.getOfficial_answer().getDate_created()));
            officialNameFTV.setOnClickListener(v -> mListenerToFilial.onClick(v));
            officialFilialLogoIV.setOnClickListener(v -> mListenerToFilial.onClick(v));
        } else {
            if (mReview.getFilial() == null) {
                String id = mReview != null ? mReview.getId() : "-1";
                Crashlytics.logException(new NullPointerException("prepareOfficialAnswer id: " + id));
            }
            hideOfficialBlock();
        }
    }

    /**
     * When the branch and its business account are present, builds the _100_100 URL from the
     * account image.
     */
    public String getHeaderImage() {
        return mReview.getFilial() != null && mReview.getFilial().getBusiness_account() != null ? Util.getImageUrl(mReview.getFilial().getBusiness_account().getImage(), "_100_100")
                : mReview.getFilial().getBusiness_account() != null && mReview.getFilial().getBusiness_account().getImage() != null ?
                Util.getImageUrl(mReview.getFilial().getBusiness_account().getImage(), "_100_100") : null;
    }

    /**
     * Hides the divider, logo, name, isBacIV, date and text together, so the official-answer block
     * is never partly shown.
     */
    private void hideOfficialBlock() {
        officialDividerV.setVisibility(View.GONE);
        officialFilialLogoIV.setVisibility(View.GONE);
        officialNameFTV.setVisibility(View.GONE);
        isBacIV.setVisibility(View.GONE);
        officialDateFTV.setVisibility(View.GONE);
        officialAnswerFTV.setVisibility(View.GONE);
    }

    /**
     * Shows the same six views that hideOfficialBlock hides.
     */
    private void showOfficialBlock() {
        officialDividerV.setVisibility(View.VISIBLE);
        officialFilialLogoIV.setVisibility(View.VISIBLE);
        officialNameFTV.setVisibility(View.VISIBLE);
        isBacIV.setVisibility(View.VISIBLE);
        officialDateFTV.setVisibility(View.VISIBLE);
        officialAnswerFTV.setVisibility(View.VISIBLE);
    }

    /**
     * Writes the like, comment and reflamp counts and their states. Like and reflamp are activated
     * only when the branch is not blocked and the review is not marked as the user's own, or has
     * no additional data. Like is selected only for a logged-in user who liked the review. Reflamp
     * selection is worked out on its own: selected only when logged in and the additional data
     * says shared.
     */
    private void updateCountsView(){
        likesCountFTV.setText(String.valueOf(mReview.getLikes_score()));
        commentCountFTV.setText(String.valueOf(mReview.getComments_count()));
        reflampCountFTV.setText(String.valueOf(mReview.getShare_count()));
        if(!isFilialBlocked && (mReview == null || mReview.additionalDataModel == null || !mReview.additionalDataModel.is_my())){
            reflampCountFTV.setActivated(true);
            likesCountFTV.setActivated(true);
            likesCountFTV.setSelected(AuthHelper.isUserToken(mContext) && mReview.additionalDataModel != null && mReview.additionalDataModel.is_liked());

        }else{
            likesCountFTV.setActivated(false);
            likesCountFTV.setSelected(false);
            reflampCountFTV.setActivated(false);
        }
        reflampCountFTV.setSelected(!AuthHelper.isUserToken(mContext) || mReview.additionalDataModel == null || !mReview.additionalDataModel.is_shared() ? false : true);

    }
    /**
     * Sets the counters and installs the bottom-bar listeners. Without a user token, like and
     * reflamp open the auth flow, with source "Filial" or "Profile" and an action tag.
     */
    private void fillBottomPanel() {
        updateCountsView();

        likesCountFTV.setOnClickListener(v -> {
            if(AuthHelper.isUserToken(mContext)) {
                addLike();
            }else{
                String source = isFilialParent ? "Filial" : "Profile";
                Router.getRouter(mContext).navigateToAuth(mContext, source, "like-review", true);
            }

        });
        // The comment counter opens the review with scrollToComment set to 1.
        commentCountFTV.setOnClickListener(v -> {
            RouterData data = new RouterData();
            data.id = mReview.getId();
            data.scrollToComment = 1;
            Crashlytics.log("navigateToReview 14");
            Router.getRouter(mContext).navigateToReview(mContext, data);
        });
        reflampCountFTV.setOnClickListener(v -> {
            if(AuthHelper.isUserToken(mContext)) {
                doReflamp();
            }
            else{
                String source = isFilialParent ? "Filial" : "Profile";
                Router.getRouter(mContext).navigateToAuth(mContext, source, "reflamp-review", true);
            }
        });
        // Sends the share analytics event for the row's context (filial or profile), then a share
        // intent with the review URL.
        shareIV.setOnClickListener(v -> {
            if(isFilialParent){
                AnalyticsHelper.sendFilialReviewShare(mContext);
            }else{
                AnalyticsHelper.sendProfileReviewShare(mContext);
            }
            UtilTransition.sendShareIntent(mContext, mReview.getUrl());

        });

        // The menu's delete callback sends the matching analytics event and removes the review
        // from the current FilialFragment, UserFragment or BlockedListFragment. With any other
        // fragment nothing is removed.
        moreIV.setOnClickListener(v -> {
            String source = isFilialParent ? "Filial" : "Profile";
            PopupMenuProvider.showReviewMenu(mContext, v, mReview,  source ,id ->{
                if(((BaseActivity)mContext).getFragment() instanceof FilialFragment){
                    AnalyticsHelper.sendFilialReviewDelete(mContext, id);
                    ((FilialFragment)((BaseActivity) mContext).getFragment()).removeReview(id);
                }else if(((BaseActivity)mContext).getFragment() instanceof  UserFragment){
                    AnalyticsHelper.sendProfileReviewDelete(mContext, id);
                    ((UserFragment)((BaseActivity) mContext).getFragment()).removeReview(id);
                }else if(((BaseActivity)mContext).getFragment() instanceof BlockedListFragment){
                    AnalyticsHelper.sendBlockedListReviewDelete(mContext, id);
                    ((BlockedListFragment) ((BaseActivity) mContext).getFragment()).removeReview(id);
                }
            });
        });
    }

    /**
     * Does nothing unless additional data exists and the review is neither liked already nor the
     * user's own. The review goes to the current fragment: FilialFragment's presenter for filial
     * rows, otherwise FilterUserReviewListFragment or UserFragment's presenter. Once that call
     * returns the model is updated: is_liked is false here, so a score of 4 becomes 5 and is_liked
     * turns true before the redraw.
     */
    private void addLike(){
        if(mReview.additionalDataModel != null && !mReview.additionalDataModel.is_liked() && !mReview.additionalDataModel.is_my()){
            if(isFilialParent){
                ((FilialFragment) ((BaseActivity)  mContext).getFragment()).getFilialPresenter().addLikeToReview(mReview);
            }else{
                if( ((BaseActivity) mContext).getFragment() instanceof FilterUserReviewListFragment) {
                    ((FilterUserReviewListFragment) ((BaseActivity) mContext).getFragment()).addLikeToReview(mReview);
                } else {
                    ((UserFragment) ((BaseActivity) mContext).getFragment()).getPresenter().addLikeToReview(mReview);
                }
            }
            int count;
            if(!mReview.additionalDataModel.is_liked()){
                count = mReview.getLikes_score() + 1;
            }else {
                count = mReview.getLikes_score() - 1;
            }
            mReview.setLikes_score(count);
            mReview.additionalDataModel.setIs_liked(!mReview.additionalDataModel.is_liked());
            updateCountsView();
        }
    }

    /**
     * Skipped when there is no additional data or the review is the user's own. The request
     * carries the negated shared flag. Unlike addLike, the counter changes only inside the
     * callback handed to the fragment or presenter.
     */
    private void doReflamp(){
        if(mReview.additionalDataModel != null && !mReview.additionalDataModel.is_my()){
            // Toggles the shared flag and moves the count by one, clamped at zero. For example, a
            // count of 0 with is_shared true would give -1 and is stored as 0.
            FeedReviewVH.IReflampCallback iReflampCallback = () -> {
                int count;
                if(!mReview.additionalDataModel.is_shared()){
                    count = mReview.getShare_count() + 1;
                }else {
                    count = mReview.getShare_count() - 1;
                }
                if(count < 0)
                    count = 0;
                mReview.setShare_count(count);
                mReview.additionalDataModel.setIs_shared(!mReview.additionalDataModel.is_shared());
                updateCountsView();
            };
            if(isFilialParent){
                ((FilialFragment) ((BaseActivity)  mContext).getFragment()).getFilialPresenter().doReflamp(mReview, !mReview.additionalDataModel.is_shared(), iReflampCallback);
            }else{
                if( ((BaseActivity) mContext).getFragment() instanceof FilterUserReviewListFragment) {
                    ((FilterUserReviewListFragment) ((BaseActivity) mContext).getFragment()).doReflamp(mReview, !mReview.additionalDataModel.is_shared(), iReflampCallback);
                } else {
                    ((UserFragment) ((BaseActivity) mContext).getFragment()).getPresenter().doReflamp(mReview, !mReview.additionalDataModel.is_shared(), iReflampCallback);
                }
            }
        }
    }

    /**
     * Returns an empty string for a null date; otherwise DateHelper formats the date in the
     * device's default time zone.
     */
    public String getDate(Date date) {
        return date != null ? DateHelper.getReadableString(date, TimeZone.getDefault(), null) : "";
    }

    /**
     * With photos, sets the slider height through Util.getPhotoHeight, passing 3 for several
     * photos and 2 for one. It then refreshes the reused provider with the branch name, the
     * review, the request URL and the photo list. This path reads the branch name, so it needs a
     * non-null filial.
     */
    private void configurePhoto(){
        if (mReview.getPhotos() != null && mReview.getPhotos().size() > 0) {
            photoSlider.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams sliderParams = photoSlider.getLayoutParams();
            sliderParams.height = Util.getPhotoHeight(mContext, (mReview.getPhotos().size() > 1 ? 3 : 2));
            photoSlider.setLayoutParams(sliderParams);

            if (photoSliderProvider == null) {
                photoSliderProvider = new PhotoSliderProvider(mReview.getFilial().getName());
            }
            photoSliderProvider.refresh(mReview.getFilial().getName(), photoSlider, mContext);
            photoSliderProvider.setParentObject(mReview);
            photoSliderProvider.setUrl(getRequestPhotosUrl());
            photoSliderProvider.onAddedPhoto(mReview.getPhotos());
        } else {
            // Without photos, the provider is cleared and the slider is emptied and hidden, so a
            // reused row shows no earlier photos.
            if (photoSliderProvider != null) {
                photoSliderProvider.clear();
            }

            photoSlider.removeAllViews();
            if (photoSlider.getVisibility() != View.GONE) {
                photoSlider.setVisibility(View.GONE);
            }
        }
    }
    private String getRequestPhotosUrl(){
        // request type for the photos of a review
        return new RequestUrlBuilder().setTypeRequest(21).setEntityId(mReview.getId()).build();
    }

    @Override
    public void bind(BaseModel item, BaseModel headerEntity) {
        mReview = (ReviewModel) item;
        if(headerEntity != null && headerEntity instanceof UserModel)
            mReview.setUser((UserModel) headerEntity);
    }

    @Override
    public void handle() {
        userAvatarCIV.setOnClickListener(view -> {
            RouterData routerData = new RouterData();
            routerData.id = mReview.getUser_id();
            if(mReview.getUser() != null) {
                routerData.userName = mReview.getUser().getName();
                routerData.userRating = mReview.getUser().getReputation();
            }else {
                routerData.userRating = -1;
            }
            Router.getRouter(mContext).navigateToUser(mContext, routerData);

        });
        // Tapping the main text opens the review detail through the Router.
        mainTextFTV.setOnClickListener(view -> {
            RouterData routerData = new RouterData();
            routerData.id = mReview.getId();
            Logger.d(ReviewItemVH.class.getSimpleName(), "getRouter= "+((WindowFragment) ((BaseActivity) mContext).getFragment()).getRouter());
            Crashlytics.log("navigateToReview 15");
            Router.getRouter(mContext).navigateToReview(mContext, routerData);
        });
        userAvatarCIV.setOnClickListener(openUserListener);
        userNameFTV.setOnClickListener(openUserListener);
        dateFTV.setOnClickListener(openUserListener);
        userRatingFTV.setOnClickListener(openUserListener);
        if(!isFilialParent) {
            filialLogoIV.setOnClickListener(mListenerToFilial);
            filialNameFTV.setOnClickListener(mListenerToFilial);
            filialDescrFTV.setOnClickListener(mListenerToFilial);
            filialAddressFTV.setOnClickListener(mListenerToFilial);
        }
    }
}
