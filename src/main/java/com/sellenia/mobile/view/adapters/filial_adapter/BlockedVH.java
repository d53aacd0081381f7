/*
 * Shows a count of blocked entries and passes taps on the item to a caller-supplied listener. Both
 * values are taken in the constructor, and fill applies them to the bound views.
 */
package com.sellenia.mobile.view.adapters.filial_adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellenia.mobile.R;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.view.adapters.view_holders.IContentViewHolder;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class BlockedVH extends RecyclerView.ViewHolder implements IContentViewHolder, View.OnClickListener {
    @BindView(R.id.main_fl)
    View main;
    @BindView(R.id.count)
    SelleniaTextView countText;


    private final View.OnClickListener listener;
    /**
     * Set once in the constructor; fill shows it as plain decimal text, so 3 appears as "3".
     */
    private int blokedCount;

    /**
     * listener must not be null: fill builds a method reference to it, and Java throws
     * NullPointerException when that reference is evaluated on a null receiver.
     */
    public BlockedVH(View itemView, int count, View.OnClickListener listener) {
        super(itemView);
        blokedCount = count;
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void fill() {
        countText.setText(String.valueOf(blokedCount));
        // The click goes to the outside listener, not to this holder's own onClick, so taps on
        // main_fl reach whoever built the holder.
        main.setOnClickListener(listener::onClick);
    }

    @Override
    public void bind(BaseModel item, BaseModel headerEntity) {
        /* not relevant */
    }

    @Override
    public void onClick(View v) {
        /* not relevant, see fill() */
    }

    @Override
    public void handle() {
        /* not relevant */
    }
}
