/*
 * Renders one comment of a review in a list row: author avatar, name, reputation, date and text,
 * plus a menu button. Calls must follow the order bind, then fill and handle. bind stores the
 * comment; fill draws it and does nothing while no comment is stored; handle attaches the menu
 * click, which reads the comment and review when clicked. The author is shown either as a business
 * account, with a rounded-corner logo and no rating, or as a user, with a round avatar, rating,
 * crown and links to the user's profile.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sellenia.mobile.R;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.helper.DateHelper;
import com.sellenia.mobile.helper.RoundedCornersTransformation;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.CommentModel;
import com.sellenia.mobile.model.ReviewModel;
import com.sellenia.mobile.presenter.ReviewPresenter;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.util.UtilFlamper;
import com.sellenia.mobile.view.CircleImageView;
import com.sellenia.mobile.view.components.SelleniaTextView;
import com.sellenia.mobile.view.provides.PopupMenuProvider;

import java.util.Date;
import java.util.TimeZone;

public class CommentItemVH extends RecyclerView.ViewHolder implements IContentViewHolder, View.OnClickListener {

    @BindView(R.id.avatar_civ) CircleImageView  userAvatarCIV;
    @BindView(R.id.user_name_ftv) SelleniaTextView userNameFTV;
    @BindView(R.id.banned) SelleniaTextView banned;
    @BindView(R.id.user_rating_ftv) SelleniaTextView userRatingFTV;
    @BindView(R.id.date_ftv) SelleniaTextView dateFTV;
    @BindView(R.id.content_ft) SelleniaTextView mainTextFTV;
    @BindView(R.id.menu_ib)
    ImageButton menuIB;
    @BindView(R.id.crown_iv) ImageView crownIV;

    private CommentModel mComment;
    private View.OnClickListener mListenerToUser;
    private Context mContext;
    /**
     * Measured row height; it stays zero until the first layout pass has run, and it is passed to
     * the comment menu.
     */
    private int mItemHeight;
    private ReviewPresenter mPresenter;
    private ReviewModel         mReview;
    private View mRootView;

    public CommentItemVH(View itemView, ReviewModel reviewModel, ReviewPresenter reviewPresenter) {
        super(itemView);
        mRootView = itemView;
        mContext = itemView.getContext();
        mReview = reviewModel;
        mPresenter = reviewPresenter;
        ButterKnife.bind(this, itemView);
        // remember the item height once laid out, the popup menu needs it
        itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself after the first layout, so the height is taken only
                // once; before API 16 the removal method had its older name.
                if (Build.VERSION.SDK_INT < 16) {
                    mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                mItemHeight = mRootView.getHeight();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void fill() {
        if (mComment != null) {
            // Built anew on each fill, so it reads the current comment; when the user is missing
            // it sends a rating of -1 and no name.
            mListenerToUser = v -> {
                RouterData data = new RouterData();
                data.id = mComment.getUser_id();
                if(mComment.getUser() != null){
                    data.userRating = mComment.getUser().getReputation();
                    data.userName = String.valueOf(mComment.getUser().getName());
                } else {
                    data.userRating = -1;
                }
                mPresenter.getRouter().navigateToUser(mContext, data);
            };
            Logger.d(CommentItemVH.class.getSimpleName(), "mComment.getUser() " + mComment.getUser());
            fillContent();
            // A business account id that is null, or the literal text "null", counts as absent, so
            // the avatar is round only for user authors; the branch below uses the same rule.
            userAvatarCIV.isCircleEnabled(mComment.getBusiness_account_id() == null || mComment.getBusiness_account_id().equals("null"));
            dateFTV.setText(getDate(mComment.getDate_created()));
            if (mComment.getBusiness_account_id() != null && !mComment.getBusiness_account_id().equals("null")) {
                userNameFTV.setText(mComment.getBusiness_account().getName());
                userNameFTV.setTextColor(Color.BLACK);
                banned.setVisibility(View.GONE);
                String logoUrl = Util.getImageUrl(mComment.getBusiness_account().getImage(), "_100_100");
                crownIV.setVisibility(View.GONE);
                userRatingFTV.setVisibility(View.GONE);
                // Setting this do-nothing listener replaces any profile link that a recycled user
                // row left on the hidden rating view.
                userRatingFTV.setOnClickListener(v -> {
                });
                // The logo goes through a rounded-corner transformation with a border thickness
                // taken from resources, not through the round avatar shape used for users.
                Glide.with(mContext).load(logoUrl)
                        .bitmapTransform(new RoundedCornersTransformation(mContext, 25,
                                mContext.getResources().getDimensionPixelOffset(R.dimen.logo_border_thickness)))
                        .into(userAvatarCIV);
            } else if (mComment.getUser() != null) {
                // Banned users get a grey name and rating plus the banned label; others are reset
                // to black with the label hidden, since a recycled row may carry the other state.
                if(mComment.getUser().is_banned()){
                    userNameFTV.setTextColor(mContext.getResources().getColor(R.color.gray_black));
                    userRatingFTV.setTextColor(mContext.getResources().getColor(R.color.gray_black));
                    banned.setVisibility(View.VISIBLE);
                } else {
                    userNameFTV.setTextColor(Color.BLACK);
                    userRatingFTV.setTextColor(Color.BLACK);
                    banned.setVisibility(View.GONE);
                }
                // Name, avatar and rating all open the same user-profile listener.
                userNameFTV.setText(UtilFlamper.getFlamperNameComment(mComment.getUser().getName()));
                userNameFTV.setOnClickListener(mListenerToUser);
                String logoUrl = Util.getImageUrl(mComment.getUser().getImage(), "_100_100");
                userAvatarCIV.setOnClickListener(mListenerToUser);

                crownIV.setVisibility(View.VISIBLE);
                userRatingFTV.setText(UtilFlamper.getReputationString(mComment.getUser().getReputation()));
                userRatingFTV.setOnClickListener(mListenerToUser);

                Glide.with(mContext).load(logoUrl).into(userAvatarCIV);
            }
        }
    }

    private void fillContent(){
        String content = mComment.getText();
        // A mention prefix is added only when the parent comment has a user or a business account;
        // if both exist, the business account name is used.
        if(mComment.getParent() != null && (mComment.getParent().getUser() != null || mComment.getParent().getBusiness_account() != null)){
            String parentName = "@" + (mComment.getParent().getBusiness_account() == null ? mComment.getParent().getUser().getName() : mComment.getParent().getBusiness_account().getName()) + ", ";
            content = parentName + mComment.getText();
            SpannableStringBuilder spanRange = new SpannableStringBuilder(content);
            // The span stops two characters short of the prefix end, so only the at sign and the
            // name turn blue. For a parent named Ann the prefix is "@Ann, " with length 6, and the
            // span covers 0 to 4.
            spanRange.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_blue)), 0, parentName.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mainTextFTV.setText(spanRange, TextView.BufferType.SPANNABLE);
        } else {
            mainTextFTV.setText(content);
        }
    }

    @Override
    public void bind(BaseModel item, BaseModel headerEntity) {
        mComment = (CommentModel) item;
    }

    @Override
    public void handle() {
        // show popup menu

        menuIB.setOnClickListener(v -> {
            // The operator-blocked flag comes from the review's filial. The unhide option is shown
            // when that filial is blocked or when the review itself is hidden.
            boolean operatorIsBlocked = mReview !=null && mReview.getFilial() != null &&
                    mReview.getFilial().isBac();
            boolean showUnHidden =  mReview !=null && mReview.getFilial() != null &&
                    mReview.getFilial().is_blocked();
            if (showUnHidden ||  mReview != null && mReview.is_hidden()) {
                showUnHidden = true;
            } else {
                showUnHidden = false;
            }

            // Without a review, the menu receives an empty review id.
            String revId = mReview != null ? mReview.getId() : "";
            PopupMenuProvider.showCommentMenu(mContext, v, mComment, operatorIsBlocked, mItemHeight, mRootView, revId, showUnHidden);
        });
    }

    public String getDate(Date date) {
        // A null date gives an empty string; otherwise the date is formatted in the device's
        // default time zone.
        return date != null ? DateHelper.getReadableString(date, TimeZone.getDefault(), null) : "";
    }
}
