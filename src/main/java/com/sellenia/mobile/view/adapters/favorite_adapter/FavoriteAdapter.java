/*
 * Feeds FBaseAdapter the favorites list: no header rows and a single content view type. Rows are
 * inflated from favorite_item_layout as FavoriteItemVH. Each row is filled with the FavoriteModel
 * at its content position.
 */
package com.sellenia.mobile.view.adapters.favorite_adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellenia.mobile.R;
import com.sellenia.mobile.model.FavoriteModel;
import com.sellenia.mobile.presenter.FavoritePresenter;
import com.sellenia.mobile.view.adapters.FBaseAdapter;

/**
 * The favorite filials of the user, one card each, with a loader row at the end while pages load.
 */
public class FavoriteAdapter extends FBaseAdapter {
    private static final String TAG = FavoriteAdapter.class.getSimpleName();
    private static final int FAVORITE_VIEW = 1;

    /**
     * The one presenter given to the constructor goes to every view holder the adapter creates, so
     * all rows call back into it.
     */
    private FavoritePresenter mPresenter;

    public FavoriteAdapter(FavoritePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected int getVHSize() {
        // Zero header holders, so content starts at the first adapter position.
        return 0;
    }

    @Override
    protected int getHeaderType(int pos) {
        return 0;
    }

    @Override
    protected int getContentType() {
        return FAVORITE_VIEW;
    }

    @Override
    protected RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_item_layout, parent, false);
        return new FavoriteItemVH(v, mPresenter);
    }

    @Override
    protected void bindVH(RecyclerView.ViewHolder holder, int position) {
        ((FavoriteItemVH) holder).fill((FavoriteModel) getItems().get(getContentPosition(position)));
    }

    /**
     * This override has an empty body, so a call leaves the list and the rows unchanged.
     */
    @Override
    public void removeItem(String entityId) {

    }
}
