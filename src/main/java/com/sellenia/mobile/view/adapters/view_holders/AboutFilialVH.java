/*
 * Shows a filial's about-company text in a recycled list row; the content view is bound once in
 * the constructor, and each fill call overwrites its text.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.db.Filial;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class AboutFilialVH extends RecyclerView.ViewHolder {

    @BindView(R.id.content_about_ftv) SelleniaTextView contentFTV;

    public AboutFilialVH(View itemView) {
        super(itemView);
        // Binding must come before any fill, since fill writes to contentFTV.
        ButterKnife.bind(this , itemView);
    }

    public void fill(Filial item){
        contentFTV.setText(String.valueOf(item.getAboutCompany()));
    }
}
