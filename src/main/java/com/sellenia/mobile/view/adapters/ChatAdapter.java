/*
 * Chat message adapter for a RecyclerView that keeps every message in one list, re-sorted by
 * MessageModel's natural order after each addition. Each row becomes a right or left bubble by
 * comparing the owner id with the message's recipient and sender. setDialogData must be called
 * before rows are typed, and setLayoutManager before a single message is added. Binding runs bind,
 * hasSameContact, fill and handle on each holder.
 */
package com.sellenia.mobile.view.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellenia.mobile.R;
import com.sellenia.mobile.model.MessageModel;
import com.sellenia.mobile.model.PoolingDataModel;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.WrapContentLinearLayoutManager;
import com.sellenia.mobile.view.adapters.view_holders.IContentViewHolder;
import com.sellenia.mobile.view.adapters.view_holders.IMessageViewHolder;
import com.sellenia.mobile.view.adapters.view_holders.MessagesVH;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Chat messages Adapter
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = ChatAdapter.class.getSimpleName();


    /**
     * getItemViewType in this class returns only 1, 2 or 0, never DATE.
     */
    public final static int RIGHT_MESSAGE = 1; // Сообщение справа
    public final static int LEFT_MESSAGE = 2; // Сообщение слева
    public final static int DATE = 3; // Дата

     /**
      * Kept sorted after every insert, so adapter positions follow the sort order, not arrival
      * order.
      */
     private List<MessageModel> mObjects = new ArrayList<>();

    private WrapContentLinearLayoutManager mLayoutManager;
    private String mOwnerID;
    private String mContactID;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MessagesVH vh = null;
        View widgetView = null;
        if(viewType == RIGHT_MESSAGE || viewType == LEFT_MESSAGE) {
            // Right bubbles hold messages the owner sent; left bubbles hold messages the owner
            // received.
            int layoutRes = viewType == RIGHT_MESSAGE ? R.layout.item_messages_right : R.layout.item_messages_left;
            widgetView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        }
        vh = new MessagesVH(widgetView, viewType);

        return vh;
    }

    public void setLayoutManager(WrapContentLinearLayoutManager lm) {
        this.mLayoutManager = lm;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Logger.d(TAG, "onBindViewHolder() ");
        ((IContentViewHolder)holder).bind(mObjects.get(position),null);

        // Tells the holder whether the next row has the same sender; the last row always gets
        // false.
        boolean isCoincidence = isСoincidence(position);

        Logger.d(TAG, "isCoincidence() " + isCoincidence);


        ((IMessageViewHolder)holder).hasSameContact(isCoincidence);
        ((IContentViewHolder)holder).fill();
        ((IContentViewHolder)holder).handle();
    }

    /**
     * Sets the dialog's owner and contact IDs.
     *
     * @param ownerID  who create chat
     * @param contactID contact with
     */
    public void setDialogData(String ownerID, String contactID) {
        mOwnerID = ownerID;
        mContactID = contactID;
    }


    @Override
    public int getItemViewType(int position) {
        Logger.d(TAG, "getViewType recipient_id: " + mObjects.get(position).getRecipientId() + " sender_id= " + mObjects.get(position).getSenderId()
                + " owner_id: " + mOwnerID + " contact_id= " + mContactID);

        if(mOwnerID == null || mContactID == null) {
            Logger.e(TAG, "OwnerID or ContactID is empty!");
        }

        // Example with owner "A": recipient "A" gives LEFT_MESSAGE, sender "A" gives
        // RIGHT_MESSAGE, and neither gives 0. The recipient is checked first, so a message from A
        // to A is shown on the left.
        return mOwnerID.equals(mObjects.get(position).getRecipientId()) ? LEFT_MESSAGE : (mOwnerID.equals(mObjects.get(position).getSenderId()) ? RIGHT_MESSAGE : 0);
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    /**
     * Appends the whole batch before a single sort.
     */
    public void addItems(Collection<MessageModel> messages) {
        mObjects.addAll(messages);

        Collections.sort(mObjects);

        // The new messages may land anywhere in that order, so every row is bound again.
        notifyDataSetChanged();
    }

    /**
     * Wraps the message so the PoolingDataModel overload does the insert, sort and scroll.
     */
    public void addItem(MessageModel messageModel) {
        PoolingDataModel poolingDataModel = new PoolingDataModel();

        poolingDataModel.setMessage(messageModel);

        addItem(poolingDataModel);

    }

    private void clearStubMessage() {
        // Removes the first stub message, marked by the id "nope"
        for (MessageModel element : mObjects) {
            if (element.getId().equals("nope")) {
                // Leaving the loop right after the removal keeps the for-each iterator from
                // advancing over a changed list, which would throw
                // ConcurrentModificationException.
                mObjects.remove(element);
                break;
            }
        }
    }

    public void addItem(PoolingDataModel poolingDataModel) {
        mObjects.add(poolingDataModel.getMessage());

        Collections.sort(mObjects);
        // The insert is reported where sorting put the message. setLayoutManager must be called
        // first; the list then scrolls to the last position.
        notifyItemInserted(mObjects.indexOf(poolingDataModel.getMessage()));

        mLayoutManager.scrollToPosition(mObjects.size() - 1);
    }


    /**
     * Compares the sender of row pos with row pos + 1. Example with senders [a, a, b]: position 0
     * gives true, position 1 false, and position 2 false because no row follows.
     */
    public boolean isСoincidence(int pos) {
        return  mObjects.size() > pos + 1 ?
                mObjects.get(pos).getSenderId().equals(mObjects.get(pos + 1).getSenderId()) : false;
    }

}
