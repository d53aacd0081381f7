/*
 * Holds one chat-list row. The constructor finds the row's views and sets the tap and long-press
 * handlers once. bind() stores the DialogModel in mDialog and fills the views from it. Both
 * handlers read mDialog when they fire, so a recycled holder acts on the dialog bound last. A tap
 * turns the contact and owner fields into MessageRouterData for the Router. A long press shows a
 * two-item menu whose choice goes to the ChatlistFragment presenter.
 */
package com.sellenia.mobile.view.adapters.dialog_list_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.sellenia.mobile.R;
import com.sellenia.mobile.domain.dto.MessageRouterData;
import com.sellenia.mobile.helper.DateHelper;
import com.sellenia.mobile.model.DialogModel;
import com.sellenia.mobile.model.MessageModel;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.CircleImageView;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.components.SelleniaTextView;
import com.sellenia.mobile.view.fragments.ChatlistFragment;

import java.util.TimeZone;

/**
 * One conversation of the chat list: the contact, the last message and its date, the unread
 * count. A tap opens the chat; a long press offers deleting the dialog or blacklisting the
 * contact.
 */
public class DialogItemVH extends RecyclerView.ViewHolder {

    private final CircleImageView avatarCIV;
    private final SelleniaTextView userNameFTV;
    private final SelleniaTextView lastMessageFTV;
    private final SelleniaTextView dateFTV;
    private final SelleniaTextView unreadCountFTV;
    private final Context mContext;
    /**
     * This is null until the first bind(), and both handlers return early while it is.
     */
    private DialogModel mDialog;

    public DialogItemVH(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        avatarCIV = (CircleImageView) itemView.findViewById(R.id.avatar_civ);
        userNameFTV = (SelleniaTextView) itemView.findViewById(R.id.user_name_ftv);
        lastMessageFTV = (SelleniaTextView) itemView.findViewById(R.id.last_message_ftv);
        dateFTV = (SelleniaTextView) itemView.findViewById(R.id.date_ftv);
        unreadCountFTV = (SelleniaTextView) itemView.findViewById(R.id.unread_count_ftv);

        // The handlers are set once here rather than in bind(), which is why they go through
        // mDialog instead of capturing a model.
        itemView.setOnClickListener(v -> openChat());
        itemView.setOnLongClickListener(v -> {
            showActions();
            return true;
        });
    }

    public void bind(DialogModel dialog) {
        mDialog = dialog;
        userNameFTV.setText(dialog.getContact_name());
        // Business accounts get a square logo, users a round avatar.
        avatarCIV.isCircleEnabled(!"bac".equals(dialog.getContact_type()));
        // The image name and the _100_100 suffix go to Util.getImageUrl to build the URL loaded
        // into the avatar.
        Glide.with(mContext)
                .load(Util.getImageUrl(dialog.getContact_image(), "_100_100"))
                .into(avatarCIV);

        MessageModel lastMessage = dialog.getLast_message();
        // A dialog without a last message gets empty text, so a recycled holder doesn't keep the
        // previous row's message.
        lastMessageFTV.setText(lastMessage != null ? lastMessage.getMessage() : "");
        // The date also needs a non-null creation date. It is formatted in the device's default
        // time zone; otherwise it is blank.
        dateFTV.setText(lastMessage != null && lastMessage.getDateCreated() != null
                ? DateHelper.getReadableString(lastMessage.getDateCreated(), TimeZone.getDefault(), null) : "");

        // A count of 3 shows the badge with "3"; zero or less hides it with GONE, so it takes no
        // space.
        if (dialog.getUnread_messages_count() > 0) {
            unreadCountFTV.setVisibility(View.VISIBLE);
            unreadCountFTV.setText(String.valueOf(dialog.getUnread_messages_count()));
        } else {
            unreadCountFTV.setVisibility(View.GONE);
        }
    }

    private void openChat() {
        if (mDialog == null)
            return;
        // All eight contact and owner fields are copied from the bound dialog into the data handed
        // to navigateToMessage.
        MessageRouterData data = new MessageRouterData();
        data.setContactId(mDialog.getContact_id());
        data.setContactName(mDialog.getContact_name());
        data.setContactImage(mDialog.getContact_image());
        data.setContactType(mDialog.getContact_type());
        data.setOwnerId(mDialog.getOwner_id());
        data.setOwnerName(mDialog.getOwner_name());
        data.setOwnerImage(mDialog.getOwner_image());
        data.setOwnerType(mDialog.getOwner_type());
        Router.getRouter(mContext).navigateToMessage(mContext, data);
    }

    private void showActions() {
        if (mDialog == null)
            return;
        // The dialog is captured now, so the menu acts on the row that was long-pressed even if
        // the holder is rebound before an item is chosen.
        DialogModel dialog = mDialog;
        new MaterialDialog.Builder(mContext)
                .items("Удалить диалог", "Заблокировать")
                .itemsCallback((materialDialog, view, position, text) -> {
                    // The casts require the holder's context to be a BaseActivity whose current
                    // fragment is a ChatlistFragment; otherwise they throw ClassCastException.
                    ChatlistFragment fragment = (ChatlistFragment) ((BaseActivity) mContext).getFragment();
                    // Position 0 is the first item, deleting the dialog. Any other position, in
                    // practice the second item, adds the dialog to the blacklist.
                    if (position == 0) {
                        fragment.getPresenter().removeDialog(dialog);
                    } else {
                        fragment.getPresenter().addDialogToBlacklist(dialog);
                    }
                })
                .show();
    }
}
