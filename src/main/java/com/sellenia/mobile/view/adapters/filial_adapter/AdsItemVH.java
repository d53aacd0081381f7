/*
 * Shows a filial's publication text and legal notice in one list item. The filial model is fixed
 * in the constructor, and fill reads it each time it runs.
 */
package com.sellenia.mobile.view.adapters.filial_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellenia.mobile.R;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.FilialModel;
import com.sellenia.mobile.view.adapters.view_holders.IContentViewHolder;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class AdsItemVH extends RecyclerView.ViewHolder implements IContentViewHolder, View.OnClickListener {

    @BindView(R.id.ads_ftv)
    SelleniaTextView adsFTV;
    @BindView(R.id.lable)
    SelleniaTextView legalFTV;

    private Context mContext;
    private FilialModel mFilial;


    /**
     * The model comes from the caller and is never replaced, so this holder always renders the
     * same filial. fill needs it to be non-null.
     */
    public AdsItemVH(View itemView, FilialModel filialModel) {
        super(itemView);
        this.mContext = itemView.getContext();
        this.mFilial = filialModel;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void fill() {
        adsFTV.setText(mFilial.getPublishment());
        // The resource string is always shown, with the legal information appended after a space
        // when present. For example, legal info "X" gives "<label> X"; null or "" gives "<label>"
        // alone, with no trailing space.
        String legal = mContext.getString(R.string.filial_ads);
        legalFTV.setText(TextUtils.isEmpty(mFilial.getLegal_information()) ? legal : legal + " " + mFilial.getLegal_information());
    }

    @Override
    public void bind(BaseModel item, BaseModel headerEntity) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void handle() {

    }
}
