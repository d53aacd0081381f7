/*
 * Fills a list row with a filial's attribute group: the group name goes into the title, and each
 * attribute becomes its own AdditionalView inside mainLL. Old attribute rows are removed first, so
 * a recycled holder shows only the current group.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.db.AdditionalAttibutesFilial;
import com.sellenia.mobile.view.components.AdditionalView;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class AdditionalInfoVH extends RecyclerView.ViewHolder {

    @BindView(R.id.title_ftv) SelleniaTextView titleFTV;
    @BindView(R.id.main_ll) LinearLayout mainLL;
    private Context mContext;

    public AdditionalInfoVH(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    public void fill(AdditionalAttibutesFilial additionalAttibutesFilial) {
        titleFTV.setText(additionalAttibutesFilial.getName());
        // Walks backward so removing index i leaves lower indices unchanged, while other children
        // stay. With three old rows and a two-item list, fill ends with two rows.
        for (int i = mainLL.getChildCount() - 1; i >= 0; i--) {
            if (mainLL.getChildAt(i) instanceof AdditionalView) {
                mainLL.removeViewAt(i);
            }
        }
        for(int i = 0; i < additionalAttibutesFilial.getAttributes().size(); i++){
            AdditionalView additionalView = new AdditionalView(mContext);
            additionalView.setText(additionalAttibutesFilial.getAttributes().get(i).getName());
            mainLL.addView(additionalView);
        }
    }
}
