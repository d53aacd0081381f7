/*
 * Feeds notification items to a RecyclerView through the FBaseAdapter base class, which calls the
 * hooks here. Every row is created as a NotificationsVH inflated from item_notifications. Binding
 * maps the adapter position to an item through getContentPosition before handing it to the holder.
 * The constructor calls addLoaderToEnd once on creation.
 */
package com.sellenia.mobile.view.adapters.notifications_adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.adapters.FBaseAdapter;

public class NotificationsAdapter extends FBaseAdapter {
    private static final String TAG = NotificationsAdapter.class.getSimpleName();
    private static final int NOTIFICATION_VIEW = 1;

    public NotificationsAdapter() {
        addLoaderToEnd();
    }

    @Override
    protected int getVHSize() {
        return 0;
    }

    @Override
    protected int getHeaderType(int pos) {
        return 0;
    }

    @Override
    protected int getContentType() {
        return NOTIFICATION_VIEW;
    }

    /**
     * viewType is ignored, so every row built here is a NotificationsVH.
     */
    @Override
    protected RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params to the row but
        // leaves attaching it to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notifications, parent, false);
        return new NotificationsVH(v);
    }

    /**
     * getContentPosition turns the adapter position into an index into getItems(). The holder
     * receives that item through bind, and fill is called after it, in that order.
     */
    @Override
    protected void bindVH(RecyclerView.ViewHolder holder, int position) {
        ((NotificationsVH) holder).bind(getItems().get(getContentPosition(position)));
        ((NotificationsVH) holder).fill();
    }

    @Override
    public void removeItem(String entityId) {

    }
}
