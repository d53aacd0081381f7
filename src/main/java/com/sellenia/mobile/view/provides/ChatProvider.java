/*
 * Runs one chat dialog in a RecyclerView. bind attaches a ChatAdapter and its layout manager,
 * bindUseCase and setDialogData supply the request use cases and the two parties, and handle then
 * loads the messages. Loaded MessageDTOs are mapped to models and added to the adapter; only on
 * the first load are they also confirmed and scrolled to the end. sendMessage posts a message and
 * shows it in the list at once. Auth errors on either request go to AuthHelper together with a
 * fresh subscriber for the retry.
 */
package com.sellenia.mobile.view.provides;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.data.net.RequestUrlBuilder;
import com.sellenia.mobile.domain.dto.BaseDTO;
import com.sellenia.mobile.domain.dto.MessageDTO;
import com.sellenia.mobile.domain.dto.MessageRouterData;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.SnackbarHelper;
import com.sellenia.mobile.mapper.MessageDataMapper;
import com.sellenia.mobile.model.MessageModel;
import com.sellenia.mobile.model.PoolingDataModel;
import com.sellenia.mobile.presenter.RequestSubscriber;
import com.sellenia.mobile.presenter.SimpleRequestSubscriber;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.util.WrapContentLinearLayoutManager;
import com.sellenia.mobile.view.adapters.ChatAdapter;
import com.sellenia.mobile.view.components.ContentRecyclerView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class ChatProvider {
  @Inject
  MessageDataMapper mMessageDataMapper;


  private static final String TAG = ChatProvider.class.getSimpleName();

  private Context mContext;
  private UseCase mUseCase = null;
  private UseCase mPostUseCase = null;
  private MessageRouterData mMessageRouterData;
  private ChatAdapter mChatAdapter;
  private MessageModel.MetaModel mMetaData;
  private ContentRecyclerView mContentView;
  /**
   * Cleared after the first non-empty message load, so the confirmation and the scroll to the end
   * happen once per provider.
   */
  private boolean isFirst = true;

  @Inject
  public ChatProvider(Context context) {
    mContext = context;
    mChatAdapter = new ChatAdapter();
  }

  public ChatProvider bind(ContentRecyclerView contentView) {
    // A null view makes this setup throw; the exception is logged to Crashlytics and the provider
    // is still returned, with the adapter left unattached.
    try {
      mContentView = contentView;
      WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mContext);
      mContentView.setLayoutManager(layoutManager);
      mContentView.setAdapter(mChatAdapter);
      mChatAdapter.setLayoutManager(layoutManager);
    } catch (NullPointerException ex) {
      Crashlytics.logException(ex);
    }
    return this;
  }

  public void handle() {
    // Does nothing until both bindUseCase and setDialogData have been called.
    if (mMessageRouterData == null || mChatAdapter == null || mUseCase == null) return;
    mChatAdapter.setDialogData(mMessageRouterData.getOwnerId(), mMessageRouterData.getContactId());
    mUseCase.execute(getRequestSubscriber(), mMessageRouterData, "");
  }

  private RequestSubscriber getRequestSubscriber() {
    return new RequestSubscriber(mUseCase) {
      @Override
      public void handleRequest(ResponseDTO responseDTO) {
        // A missing or empty list is ignored; otherwise the first element decides whether the
        // whole list is treated as messages.
        if (responseDTO.getList() == null || responseDTO.getList().size() == 0) return;
        BaseDTO baseDTO = (BaseDTO) responseDTO.getList().get(0);
        if (baseDTO instanceof MessageDTO) {
          List<MessageDTO> list = (List<MessageDTO>) responseDTO.getList();
          Collection<MessageModel> messagesModelsCollection = mMessageDataMapper.transform(list);
          // Meta data is read from the first mapped model and is later used by sendMessage for the
          // sender and recipient.
          mMetaData = messagesModelsCollection.iterator().next().getMetaModel();
          mChatAdapter.addItems(messagesModelsCollection);
          // On the first load, confirm the messages and scroll to the latest one
          if (isFirst) {
            isFirst = false;
            sendConfirmationRequest();
            // Scrolls to the last index of the response list, e.g. 20 messages gives position 19.
            mContentView.scrollToPosition(responseDTO.getList().size() - 1);
          }
        }
      }

      @Override
      public void onErrorRefresh(RequestData data, UseCase useCase) {

      }

      @Override
      public void onError(ResponseDTO response, Object data, String url) {
        // Passes a new subscriber built the same way, so a retried load is handled like the first
        // one.
        AuthHelper.checkAuthError(mContext, response, mPostUseCase, mUseCase, getRequestSubscriber());
      }
    };
  }

  private void sendConfirmationRequest() {
    // The same request type 73 is used for the RequestData and the URL; the body carries the owner
    // and contact ids and types from the dialog data.
    RequestData data = new RequestData(73);
    String requestUrl = new RequestUrlBuilder()
        .setTypeRequest(73)
        .build();
    StringBuilder postStr = new StringBuilder();
    postStr
        .append("owner_id=" + mMessageRouterData.getOwnerId())
        .append("&owner_type=" + mMessageRouterData.getOwnerType())
        .append("&contact_id=" + mMessageRouterData.getContactId())
        .append("&contact_type=" + mMessageRouterData.getContactType());
    data.setPostParams(postStr.toString());
    data.setFormatRequest(2);
    data.setRequestUrl(requestUrl);
    // Needs bindUseCase and setDialogData to have run first, because it reads mPostUseCase and
    // mMessageRouterData.
    mPostUseCase.execute(new SimpleRequestSubscriber(mContext, mPostUseCase), data, requestUrl);
  }

  public ChatProvider bindUseCase(UseCase useCase, UseCase postUseCase) {
    mUseCase = useCase;
    mPostUseCase = postUseCase;
    return this;
  }

  public ChatProvider setDialogData(MessageRouterData messageRouterData) {
    mMessageRouterData = messageRouterData;
    return this;
  }

  public void sendMessage(String content) {
    // Once a load has set mMetaData, its owner and contact fields take precedence; otherwise the
    // router's owner is the sender and its contact is the recipient.
    String senderID = mMetaData == null ? mMessageRouterData.getOwnerId() : mMetaData.getOwner_id();
    String senderType = mMetaData == null ? mMessageRouterData.getOwnerType() : mMetaData.getOwner_type();
    String recipientID = mMetaData == null ? mMessageRouterData.getContactId() : mMetaData.getContact_id();
    String recipientType = mMetaData == null ? mMessageRouterData.getContactType() : mMetaData.getContact_type();
    StringBuilder builderParams = new StringBuilder();

    Logger.d(TAG, "mMetaData = " + (mMetaData == null));

    RequestData data = new RequestData(77);
    data.setFormatRequest(2);
    // Only the message text is encoded; the ids and types are appended as they are.
    String params = builderParams
        .append("sender_id=" + senderID)
        .append("&sender_type=" + senderType)
        .append("&recipient_id=" + recipientID)
        .append("&recipient_type=" + recipientType)
        .append("&message=" + Util.getEncodedText(content))
        .toString();
    data.setPostParams(params);

    // The post starts before the local item is added, and the local item stays shown whether the
    // post later succeeds or fails.
    mPostUseCase.execute(getSendMessageSubscriber(), data, "");

    // Show the sent message locally right away
    MessageModel messageModel = new MessageModel();
    messageModel.setId("nope");
    messageModel.setSenderId(senderID);
    messageModel.setSenderType(senderType);
    messageModel.setRecipientId(recipientID);
    messageModel.setRecipientType(recipientType);
    messageModel.setSenderStatus("read");
    messageModel.setRecipientStatus("unread");
    // Stamped with the device's current time.
    messageModel.setDateCreated(Calendar.getInstance().getTime());
    messageModel.setMessage(content);
    mChatAdapter.addItem(messageModel);
    mChatAdapter.notifyDataSetChanged();
  }

  private RequestSubscriber getSendMessageSubscriber() {
    return new SimpleRequestSubscriber(mContext, mPostUseCase) {
      @Override
      public void onError(ResponseDTO response, Object data, String url) {
        // Auth handling runs first; then, for a response code of 400 or 403, the server's message
        // is shown in an error snackbar on the list.
        AuthHelper.checkAuthError(mContext, response, mPostUseCase, mUseCase, getSendMessageSubscriber());
        if (response != null && Arrays.asList(400, 403).contains(response.getCommonDTO().getCode())) {
          SnackbarHelper.showErrorButton(mContentView, response.getCommonDTO().getMessage());
        }
      }
    };
  }

  public void addItem(PoolingDataModel poolingDataModel) {
    // Each polled item triggers a confirmation request for the whole dialog before it is added and
    // the list is refreshed.
    sendConfirmationRequest();
    mChatAdapter.addItem(poolingDataModel);
    mChatAdapter.notifyDataSetChanged();
  }
}
