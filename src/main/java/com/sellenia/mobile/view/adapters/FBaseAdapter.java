/*
 * Base for RecyclerView adapters with a fixed number of header rows, getVHSize, ahead of a content
 * list that can end in a loader stub. Adapter positions map to content indices by subtracting
 * getVHSize, so getItemCount is the content size plus the headers. Subclasses supply header and
 * content view types and create and bind their holders. The base class handles only the loader
 * row, using the photo or plain layout chosen by setPhotoLoader.
 */
package com.sellenia.mobile.view.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellenia.mobile.R;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.LoaderModel;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.view.adapters.view_holders.ProgressViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class FBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ISelleniaBaseAdapter {

    private static final int LOADER_VIEW = 500;
    protected Context mContext;
    private final String TAG = FBaseAdapter.class.getSimpleName();
    private List<BaseModel> mObjects;
    private boolean isPhotoLoader = false;

    protected abstract RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType);
    protected abstract void bindVH(RecyclerView.ViewHolder holder, int position);
    protected abstract int getVHSize();
    protected abstract int getHeaderType(int position);
    protected abstract int getContentType();


    public FBaseAdapter() {
        super();
        mObjects = new ArrayList<>();
    }
    @NonNull
    public List<? extends BaseModel> getItems() {
        return mObjects;
    }
    @Override
    public void addItems(List<? extends BaseModel> objects) {
        if (objects == null) {
            Logger.e(TAG, "addItems() objects is null!");
            return;
        }
        // A trailing loader is dropped before appending. Example: headers 1, content [a, b,
        // loader] puts the loader at adapter position 3; after removal, getItemCount() is again 3,
        // which is the removed position.
        if (mObjects.size() > 0 && mObjects.get(mObjects.size() - 1).isLoader) {
            mObjects.remove(mObjects.size() - 1);
            notifyItemRemoved(getItemCount());
        }
        mObjects.addAll(objects);
        notifyItemRangeInserted(getItemCount() - objects.size(), objects.size());
    }
    @Override
    public void updateItems(List<? extends BaseModel> objects) {
        if (objects == null) {
            Logger.e(TAG, "addItems() objects is null!");
            return;
        }
        mObjects.clear();
        mObjects.addAll(objects);
        notifyDataSetChanged();
    }

    @Override
    public void removeItems() {
        removeItems(true);
    }

    @Override
    public void removeItems(boolean isHasLoader) {
        final int oldSize = getItemCount();
        final int offsetVH = getVHSize() - 1;
        if (mObjects.size() != 0) {
            int newSize = oldSize;
            for (int i = newSize; i > offsetVH; i--)
                ;
            mObjects.clear();
            if (isHasLoader)
                addLoaderToEnd();
            notifyDataSetChanged();
        }
    }

    public void setPhotoLoader(boolean photoLoader) {
        isPhotoLoader = photoLoader;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        final RecyclerView.ViewHolder vh;

        switch (viewType) {
            case LOADER_VIEW:
                final View loaderView = LayoutInflater.from(parent.getContext())
                        .inflate(isPhotoLoader ? R.layout.item_photo_progress_layout : R.layout.item_progress_layout, parent, false);
                vh = new ProgressViewHolder(loaderView);
                break;
            default:
                vh = createVH(parent, viewType);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ProgressViewHolder)) {

            bindVH(holder, position);
        }
    }

    @Override
    public void removeItem(int position) {
        // position is an adapter position; only the list index is shifted back by the header
        // count.
        mObjects.remove(getContentPosition(position));
        notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {

        // Positions below getVHSize go to getHeaderType; later ones are LOADER_VIEW when the
        // content item is a loader, otherwise getContentType.
        return position < getVHSize() ? getHeaderType(position)
                : (isLoaderView(position) ? LOADER_VIEW : getContentType());
    }

    @Override
    public void addLoaderToEnd() {
        int endPosition = getItemCount();
        if (mObjects.size() > 0) {
            if (!mObjects.get(mObjects.size() - 1).isLoader) {
                mObjects.add(getLoaderStub());
                notifyItemInserted(endPosition);
            }

        } else {
            mObjects.add(getLoaderStub());
            notifyItemInserted(endPosition);
        }
    }

    @Override
    public int getItemCount() {

        return mObjects.size() + getVHSize();
    }


    public int getContentPosition(int currentPosition) {
        return currentPosition - getVHSize();
    }


    public int getContentCount() {
        return getItems().size();
    }

    /**
     * Converts an adapter position to a content index. A negative index, meaning a header row,
     * falls back to content item 0, and a position past the end reports false.
     */
    public boolean isLoaderView(int pos) {
        final int result = getContentPosition(pos);
        boolean isView = false;
        if (mObjects.size() > result && mObjects.size() != 0)
            isView = (result) >= 0 ? mObjects.get(result).isLoader : mObjects.get(0).isLoader;
        return isView;
    }

    private LoaderModel getLoaderStub() {
        LoaderModel stubObj = new LoaderModel();
        stubObj.isLoader = true;
        return stubObj;
    }

    public void clear() {
        mObjects.clear();
    }
}
