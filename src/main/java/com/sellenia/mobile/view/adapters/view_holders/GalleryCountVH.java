/*
 * Shows a gallery header row: setCount writes a title and a numeric count into the two bound text
 * views. The IContentViewHolder methods fill, bind and handle have empty bodies here, so setCount
 * is the only way content reaches this holder.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellenia.mobile.R;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class GalleryCountVH extends RecyclerView.ViewHolder implements IContentViewHolder {
    private Context mContext;
    private View mRootView;

    @BindView(R.id.title_ftv)
    SelleniaTextView titleFTV;
    @BindView(R.id.count_ftv)
    SelleniaTextView countFTV;

    public GalleryCountVH(View v) {
        super(v);
        mRootView = v;
        mContext = v.getContext();
        ButterKnife.bind(this, v);
    }

    public void setCount(String title, int count){
        titleFTV.setText(title);
        // String.valueOf avoids setText(int), which would treat the number as a string resource id
        // and fail to resolve it.
        countFTV.setText(String.valueOf(count));
    }

    @Override
    public void fill() {

    }

    @Override
    public void bind(BaseModel object, BaseModel source) {

    }

    @Override
    public void handle() {

    }
}
