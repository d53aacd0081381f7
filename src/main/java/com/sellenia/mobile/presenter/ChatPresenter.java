/*
 * Drives one chat screen. viewCreated must run first to take the fragment, its context and its
 * dialog data; initialize then wires the send button and binds ChatProvider to the message list
 * with the chat and post use cases. A chat id of "-1" means the dialog data already came with the
 * fragment; any other id makes initialize fetch it from the server, and binding waits for the
 * reply. Polled messages reach addNewMessage and are shown only when they come from the current
 * contact. stop and destroy unsubscribe both use cases, and destroy also drops the fragment, which
 * the network callback checks.
 */
package com.sellenia.mobile.presenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.net.ScopesHelper;
import com.sellenia.mobile.domain.dto.MessageRouterData;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.model.PoolingDataModel;
import com.sellenia.mobile.model.chat.Message;
import com.sellenia.mobile.model.chat.MessageResult;
import com.sellenia.mobile.rest.RestFactory;
import com.sellenia.mobile.util.PreferencesUtil;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.fragments.BaseFragment;
import com.sellenia.mobile.view.fragments.ChatFragment;
import com.sellenia.mobile.view.fragments.WindowFragment;
import com.sellenia.mobile.view.provides.ChatProvider;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatPresenter implements IPresenter {

    public final static String TAG = ChatlistPresenter.class.getSimpleName();

    private Context mContextActivity;

    private ChatFragment mFragment;

    /**
     * Injected by the "chat" binding and set to null in destroy.
     */
    private UseCase mChatUseCase;

    private UseCase mPostUseCase;

    /**
     * Taken from the fragment in viewCreated and replaced when the server returns chat info by id.
     */
    private MessageRouterData mMessageRouterData;

    /**
     * Set by the members injector after the constructor returns, so it is still null inside the
     * constructor.
     */
    @Inject
    ChatProvider mProvider;

    @Inject
    public ChatPresenter(@Named("chat") UseCase getChat,
                         @Named("post_use_case") UseCase postUseCase) {
        this.mChatUseCase = getChat;
        this.mPostUseCase = postUseCase;
    }

    public void initialize() {

        // Clears the stored message filter for a fresh chat; addNewMessage adds the ids of shown
        // messages to that filter.
        PreferencesUtil.clearFilter(mContextActivity);

        mFragment.getToolbar().setPadding(0, 0, 0, 0);
        mFragment.getView().invalidate();

        // Requires the fragment's context to be a BaseActivity; the flags let the window draw its
        // own status bar background.
        Window window = ((BaseActivity) mFragment.getContext()).getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        mFragment.getSendMessageIV().setOnClickListener(
                v -> {
                    // Whitespace-only input is ignored, but the text is sent untrimmed, so "  hi "
                    // is sent as "  hi ".
                    if (mFragment.getMessageCV().getText().toString().trim().length() > 0) {
                        mProvider.sendMessage(mFragment.getMessageCV().getText().toString());
                        Util.hideSoftKeyboard(mContextActivity);
                        mFragment.getMessageCV().setText("");
                    }

                });
        // "-1" can bind at once from the data the fragment carried.
        if ("-1".equals(mFragment.getChatId())) {
            mProvider.bind(mFragment.getContentRV())
                    .bindUseCase(mChatUseCase, mPostUseCase)
                    .setDialogData(mMessageRouterData)
                    .handle();
        } else {
            getChatInfobyId();
        }

    }

    public void getChatInfobyId() {
        // Retrofit enqueues the call asynchronously, and on Android its callbacks arrive on the
        // main thread.
        RestFactory.getSelleniaService().getChatInfoById(
                mFragment.getChatId(),
                ScopesHelper.getScopes(86),
                AuthHelper.getToket()).enqueue(new Callback<MessageResult>() {
            @Override
            public void onResponse(Call<MessageResult> call, Response<MessageResult> response) {
                // The fragment is null after destroy, so a reply arriving later is dropped.
                if (mFragment == null) {
                    return;
                }
                // Needs body, message and sender; otherwise the gap is reported as a non-fatal
                // exception and the list stays unbound.
                if (response.body() != null && response.body().getMessage() != null && response.body().getMessage().getSender() != null) {
                    Message message = response.body().getMessage();
                    mMessageRouterData = new MessageRouterData();
                    // The sender becomes the contact and the recipient becomes the owner of the
                    // dialog.
                    mMessageRouterData.setContactId(String.valueOf(message.getSender_id()));
                    mMessageRouterData.setContactName(message.getSender().getName());
                    mMessageRouterData.setContactImage(message.getSender().getImage());
                    mMessageRouterData.setContactType(message.getSender_type());
                    mMessageRouterData.setOwnerId(String.valueOf(message.getRecipient_id()));
                    mMessageRouterData.setOwnerType(message.getRecipient_type());
                    // The recipient object is optional; without it the owner image stays unset.
                    if (message.getRecipient() != null) {
                        mMessageRouterData.setOwnerImage(message.getRecipient().getImage());
                    }

                    mProvider.bind(mFragment.getContentRV())
                            .bindUseCase(mChatUseCase, mPostUseCase)
                            .setDialogData(mMessageRouterData)
                            .handle();

                    // The toolbar is set up only now, because its title is the contact name from
                    // the reply.
                    prepareActionBar();
                    mFragment.updateMessageRouterData(mMessageRouterData);
                    mFragment.loadPhoto();
                } else {
                    Crashlytics.logException(new NullPointerException("chatInfobyId is null"));
                }
            }

            @Override
            public void onFailure(Call<MessageResult> call, Throwable t) {
                t.printStackTrace();
                Crashlytics.logException(t);
            }
        });
    }

    /**
     * Adds a polled message only when dialog data with a contact id exists and the message's
     * sender id equals that contact id; a message from anyone else is ignored, and each one shown
     * has its id added to the filter.
     */
    public void addNewMessage(PoolingDataModel pData) {
        if (mMessageRouterData != null && !TextUtils.isEmpty(mMessageRouterData.getContactId()))
            if (pData.getMessage() != null && pData.getMessage().getSenderId() != null) {
                if (mMessageRouterData.getContactId().equals(pData.getMessage().getSenderId())) {
                    mProvider.addItem(pData);

                    PreferencesUtil.addMessageToFilter(mContextActivity, pData.getMessage().getId());
                }
            }
    }

    @Override
    public void start() {

    }

    @Override
    public void resume() {
        // Expects the activity's current fragment to be a WindowFragment.
        if (mContextActivity != null) {
            ((WindowFragment) ((BaseActivity) mContextActivity).getFragment()).updateNotification();
        }
    }

    @Override
    public void create() {

    }

    @Override
    public void createView() {

    }

    @Override
    public void viewCreated(Bundle saveInstance, BaseFragment fragment) {
        // viewCreated must run before initialize and getChatInfobyId, which both use these fields.
        mFragment = (ChatFragment) fragment;
        mContextActivity = mFragment.getContext();
        mMessageRouterData = mFragment.getMessageRouterData();
        // For any other id the toolbar waits for the server reply.
        if ("-1".equals(mFragment.getChatId())) {
            prepareActionBar();
        }
    }

    private void prepareActionBar() {
        mFragment.getToolbar().setTitle(mMessageRouterData.getContactName());
        mFragment.getToolbar().setTitleTextColor(
                Color.WHITE);
        mFragment.getToolbar().setPadding(0, 0, 0, 0);

        mFragment.getToolbar().setNavigationIcon(R.drawable.ic_arrow_back_white);
        ((BaseActivity) mFragment.mContext).setSupportActionBar(mFragment.getToolbar());
        mFragment.getToolbar().setNavigationOnClickListener(v -> {
            // The back arrow closes the chat fragment.
            mFragment.closeFragment();
        });
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
        // Cancels use-case work but keeps the references, so destroy can still unsubscribe and
        // clear them.
        unsubscribe();
    }

    @Override
    public void destroy() {

        unsubscribe();
        // Nulling both use cases turns any later unsubscribe into a no-op.
        mChatUseCase = null;
        mPostUseCase = null;

        mFragment = null;

        mContextActivity = null;
    }

    /**
     * The null checks let this run after destroy or more than once.
     */
    private void unsubscribe() {
        if (mChatUseCase != null) {
            mChatUseCase.unsubscribe();
        }
        if (mPostUseCase != null) {
            mPostUseCase.unsubscribe();
        }
    }
}
