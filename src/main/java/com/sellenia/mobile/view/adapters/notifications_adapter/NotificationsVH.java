/*
 * Binds one notification to a list row: bind() stores the model, and fill() then paints the
 * background by read status, writes date, source and action text, loads the avatar and chooses a
 * click action. fill() maps the raw type through NotificationsHelper.getType(), and a switch picks
 * the text, view visibility and the navigation lambda kept in listener. Taps go to the row
 * container. When a case leaves listener null, the holder's own onClick() handles them from the
 * stored type code. Comment-type notifications first fetch the comment through the hosting
 * NotificationsFragment's use case and only then navigate to the review.
 */
package com.sellenia.mobile.view.adapters.notifications_adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.data.net.RequestUrlBuilder;
import com.sellenia.mobile.domain.dto.BaseDTO;
import com.sellenia.mobile.domain.dto.CommentDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.dto.ReviewDTO;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.DateHelper;
import com.sellenia.mobile.helper.NotificationsHelper;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.NotificationModel;
import com.sellenia.mobile.presenter.RequestSubscriber;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.CircleImageView;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.fragments.NotificationsFragment;
import com.sellenia.mobile.view.fragments.ReviewFragment;

import java.util.List;
import java.util.TimeZone;

/**
 * Kept for one row and reused by the RecyclerView, so every field here is overwritten on each
 * fill().
 */
public class NotificationsVH extends RecyclerView.ViewHolder implements View.OnClickListener
{
    public static final String TAG = NotificationsVH.class.getSimpleName();


    /**
     * The row container, which takes the background and the click listener.
     */
    @BindView(R.id.main_cl) ConstraintLayout mainCL;
    @BindView(R.id.date_tv) TextView timeTV;
    @BindView(R.id.picture_iv) CircleImageView pictureCIV;
    @BindView(R.id.title_notif_tv) TextView titleTV;
    @BindView(R.id.type_notif_tv) TextView typeActionTV;


    /**
     * Holds the click action chosen by the last fill(). It is cleared before the switch, so
     * notification types with no case leave it null.
     */
    private View.OnClickListener listener = null;


    /**
     * Set only by bind(). fill() and the click lambdas read it, so bind() must succeed before the
     * first fill().
     */
    private NotificationModel mNotification;
    /**
     * Mapped type code written by fill() and read later by onClick(). It therefore reflects the
     * item from the last fill().
     */
    private int mTypeNotification;

    /**
     * The item view's context. Later code casts it to BaseActivity, so the holder must live inside
     * such an activity.
     */
    private Context mContext;

    public NotificationsVH(View itemView)
    {
        super(itemView);
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }


    /**
     * Must run after bind(), because every step dereferences mNotification. It compares the status
     * against the literal "unread", so a null status would throw at the first line.
     */
    public void fill()
    {
        // Older platforms get a flat color, and newer ones get a selector drawable, which can show
        // a pressed state. Unread rows get their own color or selector in both branches.
        if (Util.isPreLolipop()) {
            int colorRes = mNotification.getStatus().equals("unread")
                    ? R.color.unread_background : R.color.colorAccent;
            mainCL.setBackgroundColor(mContext.getResources().getColor(colorRes));
        }else{
            int drawableRes = mNotification.getStatus().equals("unread")
                    ? R.drawable.selector_notifications_background : R.drawable.selector_white_background;
            mainCL.setBackground(mContext.getResources().getDrawable(drawableRes));
        }
        mainCL.invalidate();

        // This installs the holder itself as the click listener first. If the switch leaves
        // listener null, taps still reach onClick(), which handles only the types it knows.
        handle();

        // The mapped code, not the raw type string, drives both the switch below and onClick().
        mTypeNotification = NotificationsHelper.getType(mNotification.getType());
        // The date is formatted in the device's default time zone, and the third argument is
        // passed as null.
        String date = DateHelper.getReadableString(mNotification.getDate(), TimeZone.getDefault(), null);
        titleTV.setText(mNotification.getSource());
        timeTV.setText(date);

        mNotification.getContent();

        // action collects plain text for the generic setText() after the switch. Cases that build
        // a SpannableString empty it again so that step doesn't overwrite their styled text.
        String action = "";
        // Both are reset because the holder is recycled. Without this a previous item's lambda or
        // text would survive into a type with no case or a null listener.
        listener = null;
        typeActionTV.setText(action);

        switch (mTypeNotification)
        {
            // Styled cases follow one pattern: prefix plus appended text, bold-italic from prefix
            // length to the end. For example, a 23-character prefix plus a 10-character source
            // gives a span over characters 23 to 33, so only the source is styled. The title is
            // hidden because the source is already inside this text.
            case 0:
                action = "Получен новый отзыв о ";
                SpannableString spannableReview = new SpannableString(action + mNotification.getSource());
                spannableReview.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), action.length(), spannableReview.length(), 0);
                action = "";

                typeActionTV.setText(spannableReview);
                titleTV.setVisibility(View.GONE);
                pictureCIV.setVisibility(View.VISIBLE);

                // The lambda reads mNotification when tapped, not when built. It therefore uses
                // whatever item was bound at tap time.
                listener = (view) -> {
                    RouterData data = new RouterData();
                    data.id = mNotification.getContent_id();
                    Crashlytics.log("navigateToReview 5");
                    Router.getRouter(mContext).navigateToReview(mContext, data);
                };
                break;
            case 3:
                action = "Добавлена новая фотография";
                titleTV.setVisibility(View.VISIBLE);
                pictureCIV.setVisibility(View.VISIBLE);
                // An empty listener is non-null, so it replaces the holder's own listener at the
                // end of fill(). Taps on this type then do nothing.
                listener  = (view) -> {
                };
                break;

            case 6:
                    // The blog title comes from the content here, not from the source, and the
                    // lambda opens the blog by content id with false as its third argument.
                    titleTV.setVisibility(View.GONE);
                    pictureCIV.setVisibility(View.VISIBLE);


                    action = "Новая запись в блоге ";
                    SpannableString spannableString = new SpannableString(action + mNotification.getContent());
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), action.length(), spannableString.length(), 0);
                    action = "";

                    typeActionTV.setText(spannableString);
                    listener  = (view) -> {
                        Router.getRouter(mContext).navigateToBlog(mContext, mNotification.getContent_id(), false);
                    };
                break;

            case 8:
                //commented your review
                action = "Оставил комментарий к отзыву";
                titleTV.setVisibility(View.VISIBLE);
                pictureCIV.setVisibility(View.VISIBLE);
                // Here the content id is a comment id, so the review must be looked up over the
                // network before navigating.
                listener  = (view) -> {
                    checkCommentedReview(mNotification.getContent_id());

                };
                break;
            case 12:
                //answered  on your question
                action = "Оставил комментарий к вопросу:";
                titleTV.setVisibility(View.VISIBLE);
                pictureCIV.setVisibility(View.VISIBLE);
                // With listener null, the holder itself stays the click listener, and onClick()
                // decides from the type code.
                listener  = null;
                break;
            case 13:
                pictureCIV.setVisibility(View.VISIBLE);
                action = "Оставил комментарий к статье";
                listener  = null;
                titleTV.setVisibility(View.VISIBLE);
                break;
            case 14:
                //Оставил комментарий к вашему блогу
                titleTV.setVisibility(View.VISIBLE);
                pictureCIV.setVisibility(View.VISIBLE);
                action = "Оставил комментарий к блогу";
                // Same navigation as the blog case above, but passing true as the third argument.
                listener  = (view) -> Router.getRouter(mContext).navigateToBlog(mContext, mNotification.getContent_id(), true);
                break;
            case 15:
                action = "Ответил на комментарий к отзыву";
                pictureCIV.setVisibility(View.VISIBLE);
                titleTV.setVisibility(View.VISIBLE);

                listener  = (view) -> {
                    checkCommentedReview(mNotification.getContent_id());
                };
            break;
            case 16:
                action = "Ответил на комментарий к подсказке";
                pictureCIV.setVisibility(View.VISIBLE);
                listener  = null;
                titleTV.setVisibility(View.VISIBLE);
                break;

            case 19:
                action = "Ответил на комментарий по вопросу:";
                pictureCIV.setVisibility(View.VISIBLE);
                titleTV.setVisibility(View.VISIBLE);
                listener  = null;
                break;
            case 20:
                action = "Ответил на комментарий к статье";
                pictureCIV.setVisibility(View.VISIBLE);
                listener  = null;
                titleTV.setVisibility(View.VISIBLE);
                break;
            case 21:
                titleTV.setVisibility(View.VISIBLE);
                pictureCIV.setVisibility(View.VISIBLE);
                action = "Ответил на комментарий в блоге";
                listener  = (view) -> Router.getRouter(mContext).navigateToBlog(mContext, mNotification.getContent_id(), true);
                break;
            case 22:
                titleTV.setVisibility(View.VISIBLE);
                pictureCIV.setVisibility(View.VISIBLE);
                action = "Подписался на ваши отзывы";
                // This opens the user screen with the source id, not the content id.
                listener  = (view) -> {
                    RouterData data = new RouterData();
                    data.id = mNotification.getSource_id();
                    Router.getRouter(mContext).navigateToUser(mContext, data);
                };
                break;
            case 31:
                // The complaint reply is appended as plain text after a line break, so no styling
                // applies.
                action = "Ответ на жалобу: \n" + mNotification.getContent();
                listener  = null;
                pictureCIV.setVisibility(View.VISIBLE);
                // INVISIBLE, unlike GONE in the styled cases, keeps the title's space in the
                // layout.
                titleTV.setVisibility(View.INVISIBLE);
                break;
            case 32:
                action = "Получен новый отзыв о вашей компании ";
                SpannableString spannable = new SpannableString(action + mNotification.getSource());
                spannable.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), action.length(), spannable.length(), 0);
                action = "";

                typeActionTV.setText(spannable);
                titleTV.setVisibility(View.GONE);
                pictureCIV.setVisibility(View.VISIBLE);

                // scrollToComment takes the notification's own id, parsed as an integer, or -1
                // when Util.notNull rejects it. A non-numeric id would throw NumberFormatException
                // on tap.
                listener = (view) -> {
                    RouterData data = new RouterData();
                    data.id = mNotification.getContent_id();
                    //выбираем коментарий по id
                    data.scrollToComment = Util.notNull(mNotification.getId()) ? Integer.parseInt(mNotification.getId()) : -1;

                    Crashlytics.log("navigateToReview 3");
                    Router.getRouter(mContext).navigateToReview(mContext, data);
                };
            break;
            case 33:
                action = "Получен новый комментарий о вашей компании ";
                SpannableString spannableString1 = new SpannableString(action + mNotification.getSource());
                spannableString1.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), action.length(), spannableString1.length(), 0);
                action = "";

                typeActionTV.setText(spannableString1);
                titleTV.setVisibility(View.GONE);
                pictureCIV.setVisibility(View.VISIBLE);

                // For this type the review screen gets the source id as its id and the content id
                // as searchText. COMMENT_TO_COMMENT_REVIEW tells ReviewFragment how to treat them.
                listener = (view) -> {
                    RouterData data = new RouterData();
                    data.id = mNotification.getSource_id();
                    data.searchText = mNotification.getContent_id(); //Текст выполнения поиска
                    data.type = ReviewFragment.COMMENT_TO_COMMENT_REVIEW;
                    //выбираем коментарий по id
                    data.scrollToComment = Util.notNull(mNotification.getId()) ? Integer.parseInt(mNotification.getId()) : -1;

                    Crashlytics.log("navigateToReview 4");
                    Router.getRouter(mContext).navigateToReview(mContext, data);
                };
                break;
            case 34:
                action = "Ваш отзыв удалён по причине: ";
                SpannableString spannableString3 = new SpannableString(action + mNotification.getSource());
                spannableString3.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), action.length(), spannableString3.length(), 0);
                action = "";

                typeActionTV.setText(spannableString3);
                titleTV.setVisibility(View.GONE);
                pictureCIV.setVisibility(View.VISIBLE);

                // The styled text shows the deletion reason, and no click action is set.
                listener = null;
                break;
            case 36:
                action = "Ваш отзыв нуждается в редактировании: ";
                SpannableString spannableString2 = new SpannableString(action + mNotification.getSource());
                spannableString2.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), action.length(), spannableString2.length(), 0);
                action = "";

                typeActionTV.setText(spannableString2);
                titleTV.setVisibility(View.GONE);
                pictureCIV.setVisibility(View.VISIBLE);

                // Only the blocked list is opened, so the RouterData built here is not passed on.
                listener = (view) -> {
                    RouterData data = new RouterData();
                    data.id = mNotification.getContent_id();
                    Router.getRouter(mContext).navigateToBlockedList(mContext);
                };
                break;
            case 37:
                action = "Поздравляем! У вас новая награда ";
                SpannableString award = new SpannableString(action + mNotification.getContent());
                award.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), action.length(), award.length(), 0);
                action = "";

                typeActionTV.setText(award);
                titleTV.setVisibility(View.GONE);
                pictureCIV.setVisibility(View.VISIBLE);

                listener = (view) -> {
                    RouterData data = new RouterData();
                    data.id = mNotification.getContent_id();
                    Router.getRouter(mContext).navigateToAward(mContext, data);
                };
                break;
        }

        // Only plain-text cases reach this step. Styled cases already set their text and emptied
        // action.
        if (!TextUtils.isEmpty(action))
        {
            typeActionTV.setText(action);
        }

        // When non-null, listener replaces the holder set by handle(), so onClick() is then
        // bypassed for this row.
        if (listener != null) {
            mainCL.setOnClickListener(listener);
        }

        // Turned into the size suffix "_100_100" that Util.getImageUrl adds to the image name.
        final int pictureSize = 100;

        String image = "";
        // Award images are used as given. Every other type gets a sized URL built from the image
        // name.
        if(mTypeNotification == 37){
            if(!TextUtils.isEmpty(mNotification.getImage())){
                image = mNotification.getImage();
            }

        }else{
            if(!TextUtils.isEmpty(mNotification.getImage())){
                image = Util.getImageUrl(mNotification.getImage(), "_" + pictureSize + "_" + pictureSize);
            }
        }

        // Both an empty value and the literal text "null" fall back to the app placeholder.
        // Loading "" still goes through Glide, so it replaces any image left in the recycled view.
        if(image.length() > 0 && !image.equals("null")){
            Glide.with(mContext).load(image).into(pictureCIV);
        }else{
            Glide.with(mContext).load("").placeholder(mContext.getResources().getDrawable(R.drawable.ic_round_sellenia)).into(pictureCIV);
        }
    }


    /**
     * Resolves a comment id to the review it belongs to and opens that review scrolled to the
     * comment. It casts the context to BaseActivity and its current fragment to
     * NotificationsFragment, so it works only while that fragment is shown. The request type and
     * format numbers must match what RequestUrlBuilder and the use case expect.
     */
    private void checkCommentedReview(String entityId){
        NotificationsFragment fragment = ((NotificationsFragment)((BaseActivity)mContext).getFragment());

        final UseCase commentUseCase = fragment.getCommentsUseCase();
        // The same type number goes into both RequestData and the URL builder, so changing one
        // means changing the other.
        RequestData requestData = new RequestData(32);
        final String url = new RequestUrlBuilder()
                .setTypeRequest(32)
                .setEntityId(entityId)
                .build();

        requestData.setEntityId(entityId);
        requestData.setFormatRequest(1);
        requestData.setRequestUrl(url);

        commentUseCase.execute(new RequestSubscriber(commentUseCase) {
            @Override
            public void handleRequest(ResponseDTO response) {
                List<? extends BaseDTO> commentList = response.getList();
                // Only the first list item is checked. Nothing happens when the list is empty, the
                // item is not a CommentDTO, or the commented object is not a review.
                if(commentList.size() > 0 && commentList.get(0) instanceof CommentDTO){
                    final CommentDTO comment = ((CommentDTO)commentList.get(0));
                    if(comment.getCommented_object() != null && comment.getCommented_object_type().equals("review")){
                        RouterData data = new RouterData();
                        // The cast assumes the commented object is a ReviewDTO whenever its type
                        // string is "review".
                        data.id = ((ReviewDTO)comment.getCommented_object()).getId();
                        //выбираем коментарий по id
                        data.scrollToComment = Util.notNull(comment.getId()) ? Integer.parseInt(comment.getId()) : -1;
                        Crashlytics.log("navigateToReview 6");
                        Router.getRouter(mContext).navigateToReview(mContext, data);
                    }
                }
            }

            @Override
            public void onErrorRefresh(RequestData requestData, UseCase useCase) {

            }

            @Override
            public void onError(ResponseDTO t, Object data, String url) {
                // Auth errors go to AuthHelper with the fragment's post use case, the comment use
                // case and a fresh subscriber. The fresh subscriber repeats this success handling,
                // so whatever AuthHelper runs with it ends in the same navigation.
                if (mContext != null)
                {
                    final UseCase postCommentUseCase =
                            ((NotificationsFragment) ((BaseActivity) mContext).getFragment()).getPostUseCase();
                    AuthHelper.checkAuthError(mContext, t, postCommentUseCase, commentUseCase, getRequestSubscriber(commentUseCase));
                }
            }
        }, requestData, url);
    }

    /**
     * Builds a subscriber with the same success and error handling as the one in
     * checkCommentedReview(). Its onError() calls this method again, so each auth error gets a new
     * subscriber.
     */
    private RequestSubscriber getRequestSubscriber(UseCase commentUseCase)
    {
        return new RequestSubscriber(commentUseCase)
        {
            @Override
            public void handleRequest(ResponseDTO response)
            {
                List<? extends BaseDTO> commentList = response.getList();
                if(commentList.size() > 0 && commentList.get(0) instanceof CommentDTO){
                    final CommentDTO comment = ((CommentDTO)commentList.get(0));
                    if(comment.getCommented_object() != null && comment.getCommented_object_type().equals("review")){
                        RouterData data = new RouterData();
                        data.id = ((ReviewDTO)comment.getCommented_object()).getId();
                        //выбираем коментарий по id
                        data.scrollToComment = Util.notNull(comment.getId()) ? Integer.parseInt(comment.getId()) : -1;
                        Crashlytics.log("navigateToReview 6");
                        Router.getRouter(mContext).navigateToReview(mContext, data);
                    }
                }
            }

            @Override
            public void onErrorRefresh(RequestData requestData, UseCase useCase)
            {

            }

            @Override
            public void onError(ResponseDTO t, Object data, String url)
            {
                if (mContext != null)
                {
                    final UseCase postCommentUseCase =
                            ((NotificationsFragment) ((BaseActivity) mContext).getFragment()).getPostUseCase();
                    AuthHelper.checkAuthError(mContext, t, postCommentUseCase, commentUseCase, getRequestSubscriber(commentUseCase));
                }
            }
        };
    }

    /**
     * A wrong item type is only logged. mNotification then keeps the previous item, or null on a
     * new holder, and the next fill() renders that.
     */
    public void bind(BaseModel item)
    {
        if (!(item instanceof NotificationModel)){
            Logger.e(TAG, "item isn't NotificationModel type");
        }else{
            mNotification = (NotificationModel)item;
            Logger.d(TAG, "bind() name NotificationModel");
        }
    }

    /**
     * Sets the holder as the default click target. fill() calls it before the switch, so a
     * listener chosen there replaces it.
     */
    private void handle()
    {
        mainCL.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Runs any stored lambda. The type checks below run in either case.
        if (listener != null)
        {
            listener.onClick(v); //работаем через listener
        }
            Logger.d(TAG, "onClick: " + mTypeNotification);

            // These codes open the review by content id, and the next branch opens the user by
            // source id. Other codes, including those whose case left listener null, do nothing
            // here.
            if(mTypeNotification == 0
                    || mTypeNotification == 15
                    || mTypeNotification == 24
                    || mTypeNotification == 25){
                RouterData data = new RouterData();
                data.id = mNotification.getContent_id();
                Crashlytics.log("navigateToReview 7");
                Router.getRouter(mContext).navigateToReview(mContext, data);

            } else if (mTypeNotification == 23){
                RouterData data = new RouterData();
                data.id = mNotification.getSource_id();
                Router.getRouter(mContext).navigateToUser(mContext, data);
             }
    }
}
