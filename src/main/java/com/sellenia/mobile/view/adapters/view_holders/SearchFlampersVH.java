/*
 * Binds one user row of a search list: bind() stores the UserModel, fill() draws the name, avatar,
 * project, reputation and friend toggle, and handle() makes the row open that user's profile. Both
 * fill() and handle() do nothing until bind() has stored a user. Toggling the checkbox sends a
 * follow or unfollow POST through the shared PostUseCase, and an unfollow is confirmed in a dialog
 * first. The checkbox's selected flag, not its checked state, holds whether the user is a friend;
 * it is flipped when a request is sent and corrected by PostSubscriber when the response or error
 * arrives.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.data.net.RequestUrlBuilder;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.UserModel;
import com.sellenia.mobile.presenter.RequestSubscriber;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.util.UtilFlamper;
import com.sellenia.mobile.view.CircleImageView;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class SearchFlampersVH extends RecyclerView.ViewHolder implements IContentViewHolder {
    private static final String TAG = SearchFlampersVH.class.getSimpleName();

    @BindView(R.id.main_cl)
    ConstraintLayout mainCL;
    @BindView(R.id.logo_iv)
    CircleImageView userLogo;
    @BindView(R.id.user_name_ftv)
    SelleniaTextView userName;
    @BindView(R.id.rating_ftv)
    SelleniaTextView ratingTV;
    @BindView(R.id.add_to_friends_cb)
    CheckBox subscribeChbx;
    @BindView(R.id.city_ftv)
    SelleniaTextView userProject;

    /**
     * Holds the last user passed to bind(); a later bind() with a non-user item leaves it
     * unchanged, so the row keeps showing the earlier user.
     */
    private UserModel mUser;
    private Context mContext;
    private PostUseCase mPostUseCase;

    public SearchFlampersVH(View itemView, PostUseCase postUseCase) {
        super(itemView);
        mContext = itemView.getContext();
        mPostUseCase = postUseCase;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void fill() {
        if (mUser == null) {
            return;
        }
        userName.setText(UtilFlamper.getFlamperName(mUser.getName()));
        fillSubscribe();


        if (mUser.getImage() != null && mUser.getImage().length() > 0) {
            int width = mContext.getResources().getDimensionPixelSize(R.dimen.item_review_user_logo_width);
            int height = mContext.getResources().getDimensionPixelSize(R.dimen.item_review_user_logo_height);

            // Requests the URL that Util.getImageUrl builds with the "_100_100" suffix, decoded at
            // the pixel size of the logo dimensions.
            Glide.with(mContext)
                    .load(Util.getImageUrl(mUser.getImage(), "_100_100"))
                    .override(width, height)
                    .into(userLogo);
        } else {
            // A recycled holder may still have a load pending or an old avatar shown; clearing the
            // request and the drawable keeps that image off this user's row.
            Glide.clear(userLogo);
            userLogo.setImageDrawable(null);
        }

        userProject.setText(UtilFlamper.getProjectName(mUser.getProject_id()));
        ratingTV.setText(" " + UtilFlamper.getReputationString(mUser.getReputation()));
    }

    private void fillSubscribe() {
        // setSelected does not raise onCheckedChanged, so restoring friend state on a recycled row
        // sends no request; the listener reads mUser when it fires, not when it is set.
        subscribeChbx.setSelected(mUser.is_friend());
        subscribeChbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The wanted action is the opposite of the current selected flag: selected
                // (friend) means unfollow, unselected means follow. Without a user token no
                // request is sent and the auth screen opens instead.
                if (AuthHelper.isUserToken(mContext)) {
                    sendFollowRequest(mUser, !buttonView.isSelected());
                } else {
                    // navigate to auth activity
                    Router.getRouter(mContext).navigateToAuth(mContext, "Followers", "add-friend", true);
                }
            }
        });
    }

    /**
     * Both branches send the same type 66 request for the user's id with an empty body. They
     * differ in format code, 5 for unfollow and 2 for follow, and in that unfollow waits for the
     * dialog's OK; Cancel sends nothing and leaves the selected flag as it was.
     */
    private void sendFollowRequest(UserModel flamper, boolean follow) {
        AnalyticsHelper.sendFollowersFriendAdd(mContext, flamper.getId(), follow);
        String url = new RequestUrlBuilder()
                .setTypeRequest(66)
                .setEntityId(flamper.getId())
                .build();
        RequestData requestData = new RequestData(66);
        requestData.setEntityId(flamper.getId());
        requestData.setRequestUrl(url);
        requestData.setFormatRequest(2);
        requestData.setPostParams("");

        if (!follow) {
            new MaterialDialog.Builder(mContext)
                    .content("Вы точно хотите отписаться от " + mUser.getName() + "?")
                    .positiveText("Ок")
                    .positiveColorRes(R.color.color_blue)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            requestData.setFormatRequest(5);
                            // The PostSubscriber is constructed before the next line flips the
                            // flag, so its wasSelected records the state before the request; the
                            // flip gives immediate feedback that the subscriber later keeps or
                            // undoes.
                            mPostUseCase.execute(new PostSubscriber(mPostUseCase, 66), requestData, url);
                            subscribeChbx.setSelected(!subscribeChbx.isSelected());
                        }
                    }).negativeColorRes(R.color.color_blue)
                    .negativeText("Отмена").show();
        } else {
            requestData.setFormatRequest(2);
            mPostUseCase.execute(new PostSubscriber(mPostUseCase, 66), requestData, url);
            subscribeChbx.setSelected(!subscribeChbx.isSelected());
        }
    }

    @Override
    public void bind(BaseModel item, BaseModel headerEntity) {
        if (!(item instanceof UserModel)) {
            Logger.e(TAG, "item isn't User type");
        } else {
            mUser = (UserModel) item;
        }
    }

    @Override
    public void handle() {
        if (mUser == null) {
            return;
        }
        mainCL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterData data = new RouterData();
                data.id = mUser.getId();
                data.userRating = mUser.getReputation();
                data.userName = String.valueOf(mUser.getName());
                Router.getRouter(mContext).navigateToUser(mContext, data);
            }
        });
    }

    /**
     * wasSelected is read once, when the subscriber is constructed, so each instance remembers the
     * flag as it stood just before its own request.
     */
    public final class PostSubscriber extends RequestSubscriber {
        private int requestType;
        private final boolean wasSelected = subscribeChbx.isSelected();

        public PostSubscriber(UseCase useCase, int requestType) {
            super(useCase);
            this.requestType = requestType;
        }

        @Override
        public void onErrorRefresh(RequestData data, UseCase postUseCase) {
        }

        @Override
        public void onError(ResponseDTO response, Object selleniaError, String entityId) {
            subscribeChbx.setSelected(wasSelected);
            // Restoring first matters, because the retry subscriber built here reads the flag and
            // must see the pre-request value. Example: flag false, follow sent, flag flips to
            // true; the error sets it back to false, the retry subscriber stores false, and a
            // later success sets true.
            AuthHelper.checkAuthError(mContext, response, mPostUseCase, mPostUseCase, new PostSubscriber(mPostUseCase, requestType));
        }

        /**
         * The flag was flipped when the request was sent. It is flipped again from the state this
         * subscriber saw, because onError restores the old flag before an auth retry.
         */
        @Override
        public void handleRequest(ResponseDTO response) {
            subscribeChbx.setSelected(!wasSelected);
        }
    }
}
