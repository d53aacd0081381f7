/*
 * Hosts a chat screen whose behaviour lives in ChatPresenter, while the fragment supplies
 * arguments, views and lifecycle events. It is created with either a parcelled MessageRouterData
 * or a chat id string, and onCreate reads both, using "-1" when no id was given. The presenter is
 * injected through MainActivity's components; onViewCreated hands the fragment and saved state to
 * the presenter, adjusts window flags, loads the two avatars and then calls initialize. Pause,
 * stop and view destruction are forwarded to the presenter, and the getters give it access to the
 * bound views and the router data.
 */
package com.sellenia.mobile.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.bumptech.glide.Glide;
import com.sellenia.mobile.R;
import com.sellenia.mobile.di.components.DaggerMessageComponent;
import com.sellenia.mobile.di.components.MessageComponent;
import com.sellenia.mobile.domain.dto.MessageRouterData;
import com.sellenia.mobile.presenter.ChatPresenter;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.CircleImageView;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.activities.MainActivity;
import com.sellenia.mobile.view.components.CommentView;
import com.sellenia.mobile.view.components.ContentRecyclerView;

import javax.inject.Inject;

public class ChatFragment extends WindowFragment{
    public static final String TAG = ChatFragment.class.getSimpleName();
    private static final String MESSAGE_ROUTER_DATA = "message_router_data_key";
    private static final String CHAT_ID_ROUTER_DATA = "chat_id_router_data";

    /**
     * With this factory no chat id is stored, so getChatId returns "-1".
     */
    public static ChatFragment newInstance(MessageRouterData messageRouterData) {
        ChatFragment chatDialogFragment = new ChatFragment();

        Bundle args = new Bundle();
        args.putParcelable(MESSAGE_ROUTER_DATA, messageRouterData);
        chatDialogFragment.setArguments(args);

        return chatDialogFragment;
    }

    /**
     * With this factory mMessageRouterData stays null, so loadPhoto loads nothing.
     */
    public static ChatFragment newInstance(String chat_id) {
        ChatFragment chatDialogFragment = new ChatFragment();

        Bundle args = new Bundle();
        args.putString(CHAT_ID_ROUTER_DATA, chat_id);
        chatDialogFragment.setArguments(args);

        return chatDialogFragment;
    }

    @Override
    protected void initializeInjector(Context activityContext) {
        // Both casts require the host to be MainActivity; any other activity fails here with
        // ClassCastException.
        MessageComponent messageComponent = DaggerMessageComponent.builder()
                .applicationComponent(((MainActivity) activityContext).getApplicationComponent())
                .activityModule(((MainActivity) activityContext).getActivityModule())
                .build();

        messageComponent.inject(this);
    }

    @Inject ChatPresenter chatPresenter;

    @BindView(R.id.contact_civ) CircleImageView contactCIV;
    @BindView(R.id.logo_iv) CircleImageView logoCommentCIV;
    @BindView(R.id.list_crv) ContentRecyclerView contentRV;
    @BindView(R.id.send_iv) ImageView sendMessageIV;
    @BindView(R.id.toolbar) Toolbar toolbarT;
    @BindView(R.id.message_et) CommentView messageCV;

    /**
     * Set in onAttach and cleared in onDestroy; loadPhoto passes it to Glide.
     */
    public Context mContext;

    private MessageRouterData mMessageRouterData;
    private String chatId;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public boolean isToolbar() {
        return true;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbarT;
    }

    @Override
    public int getTabPosition() {
        return 0;
    }

    @Override
    public BaseRouter getRouter() {
        return null;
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
        return false;
    }

    @Override
    public AHBottomNavigation getBottomNavigationView() {
        return null;
    }

    @Override
    public void setTabCountMessages(int count) {
        return;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mMessageRouterData = args.getParcelable(MESSAGE_ROUTER_DATA);
        // "-1" is the fallback when the fragment was built from MessageRouterData.
        chatId = args.getString(CHAT_ID_ROUTER_DATA, "-1");
    }

    public ChatPresenter getChatPresenter(){
        return chatPresenter;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        final View fragmentView = inflater.inflate(R.layout.chat_fragment, null, false);
        unbinder = ButterKnife.bind(this, fragmentView);

        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The presenter is destroyed while the view fields are still bound; unbind then nulls
        // them, and the Unbinder is dropped so it is not called twice.
        chatPresenter.destroy();

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the context, router data and presenter once the fragment is finished.
        mContext = null;
        mMessageRouterData = null;
        chatPresenter = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter receives the fragment and saved state before initialize runs at the end of
        // this method.
        chatPresenter.viewCreated(savedInstanceState, this);

        // Requires a BaseActivity host; turns off the translucent status bar and lets the window
        // draw the system bar backgrounds.
        Window w = ((BaseActivity)getContext()).getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Forces a redraw after the window flags change.
        this.getView().invalidate();

        loadPhoto();

        chatPresenter.initialize();
    }

    /**
     * Loads the owner image into the logo view and the contact image into the contact view, both
     * with the "_100_100" argument to Util.getImageUrl; a missing or empty image name leaves the
     * URL as an empty string.
     */
    public void loadPhoto(){
        if (mMessageRouterData != null){
            String avatar = "";
            String ownerImg = mMessageRouterData.getOwnerImage();

            if (ownerImg != null && ownerImg.length() > 0) {
                avatar = Util.getImageUrl(ownerImg, "_100_100");
            }

            Glide.with(mContext).load(avatar).into(logoCommentCIV); //TODO Set default img

            avatar = "";
            ownerImg = mMessageRouterData.getContactImage();

            if (ownerImg != null && ownerImg.length() > 0) {
                avatar = Util.getImageUrl(ownerImg, "_100_100");
            }

            Glide.with(mContext).load(avatar).into(contactCIV); //TODO Set default img
        }
    }

    @Override
    public void onPause() {
        // The presenter is paused before the fragment's own pause runs.
        chatPresenter.pause();

        super.onPause();
    }

    @Override
    public void onStop() {
        // The presenter is stopped before the fragment's own stop runs.
        chatPresenter.stop();

        super.onStop();
    }

    public CommentView getMessageCV() {
        return messageCV;
    }

    public CircleImageView getLogoCommentCIV() {
        return logoCommentCIV;
    }

    public ContentRecyclerView getContentRV() {
        return contentRV;
    }

    public ImageView getSendMessageIV() {
        return sendMessageIV;
    }

    public CircleImageView getContactCIV() {
        return contactCIV;
    }

    public MessageRouterData getMessageRouterData() {
        return mMessageRouterData;
    }

    /**
     * Only replaces the data; the avatars change only if loadPhoto is called again.
     */
    public void updateMessageRouterData(MessageRouterData messageRouterData) {
        mMessageRouterData = messageRouterData;
    }

    @Override
    public String getAnalyticsScreen() {
        // Screen name reported to analytics for this fragment.
        return "MessageDialogs";
    }

    public String getChatId() {
        return chatId;
    }
}
