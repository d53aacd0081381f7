/*
 * Supplies the chat list's rows to FBaseAdapter through its hooks: no header rows, one content
 * view type, and rows inflated from dialog_item_layout into DialogItemVH. Each row is bound to the
 * DialogModel at its content position. removeItem deletes a row by the id of its dialog's last
 * message.
 */
package com.sellenia.mobile.view.adapters.dialog_list_adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellenia.mobile.R;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.DialogModel;
import com.sellenia.mobile.view.adapters.FBaseAdapter;

import java.util.List;

/**
 * Rows of the chat list, one DialogModel each, with a loader row at the end while pages load.
 */
public class DialogListAdapter extends FBaseAdapter {
    private static final String TAG = DialogListAdapter.class.getSimpleName();
    private static final int DIALOG_VIEW = 1;

    @Override
    protected int getVHSize() {
        // Zero here means no header holders come before the dialogs.
        return 0;
    }

    @Override
    protected int getHeaderType(int pos) {
        return 0;
    }

    @Override
    protected int getContentType() {
        return DIALOG_VIEW;
    }

    @Override
    protected RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_item_layout, parent, false);
        return new DialogItemVH(v);
    }

    @Override
    protected void bindVH(RecyclerView.ViewHolder holder, int position) {
        ((DialogItemVH) holder).bind((DialogModel) getItems().get(getContentPosition(position)));
    }

    /**
     * Removes the dialog whose last message has this id.
     */
    @Override
    public void removeItem(String lastMessageId) {
        // The row is removed straight from the list the adapter shows, so the removal must be
        // followed by the notify below.
        List<? extends BaseModel> items = getItems();
        for (int i = 0; i < items.size(); i++) {
            // Integer.valueOf throws NumberFormatException if lastMessageId isn't a decimal
            // number. The loop stops at the first match, so only one dialog is removed.
            if (items.get(i) instanceof DialogModel
                    && ((DialogModel) items.get(i)).getLast_message_id() == Integer.valueOf(lastMessageId)) {
                items.remove(i);
                // getVHSize is 0, so the adapter position equals the list index; for example,
                // removing index 2 notifies position 2.
                notifyItemRemoved(i + getVHSize());
                return;
            }
        }
    }
}
