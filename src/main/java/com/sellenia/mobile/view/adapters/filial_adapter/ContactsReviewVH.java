/*
 * Shows a filial's address and nearest metro station, and opens that filial's contacts screen when
 * the item is tapped. fill sets the text and visibility from the model given at construction.
 * handle attaches the tap listener separately, so the item does nothing when tapped until handle
 * is called.
 */
package com.sellenia.mobile.view.adapters.filial_adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellenia.mobile.R;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.FilialModel;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.adapters.view_holders.IContentViewHolder;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class ContactsReviewVH  extends RecyclerView.ViewHolder implements IContentViewHolder, View.OnClickListener {
    @BindView(R.id.main_cl)
    ConstraintLayout mainCL;
    @BindView(R.id.address_ftv)
    SelleniaTextView addressFTV;
    @BindView(R.id.metro_filial_ftv)
    SelleniaTextView metroNameFTV;

    private Context mContext;
    private FilialModel mFilial;

    public ContactsReviewVH(View itemView, FilialModel filialModel) {
        super(itemView);
        this.mContext = itemView.getContext();
        this.mFilial = filialModel;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Each row sets its visibility in both branches, so the views always match the current model,
     * whatever state they were in before.
     */
    @Override
    public void fill() {

        // The emptiness check uses the raw address, but the text shown comes from
        // Util.handleAddress on the whole model.
        if (!TextUtils.isEmpty(mFilial.getAddress())) {
            addressFTV.setVisibility(View.VISIBLE);
            addressFTV.setText(Util.handleAddress(mFilial));
        } else {
            addressFTV.setVisibility(View.GONE);
        }

        String distance;
        // Only the first station in the list is shown. A null or empty list hides the row, and
        // GONE also frees its space in the layout.
        if (mFilial.getNearest_stations() != null && mFilial.getNearest_stations().size() > 0 ) {
            // The literal " м" is appended to the station's distance: a station N at distance 350
            // shows as "N 350 м".
            distance = String.valueOf(mFilial.getNearest_stations().get(0).distance) + " м";
            metroNameFTV.setVisibility(View.VISIBLE);
            metroNameFTV.setText(mFilial.getNearest_stations().get(0).name + " " + distance);
        } else {
            metroNameFTV.setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(BaseModel item, BaseModel headerEntity) {

    }

    @Override
    public void handle() {
        // The listener reads mFilial and looks up the router only when a tap happens, not when it
        // is attached. Each tap sends a new RouterData that carries just the filial id.
        mainCL.setOnClickListener(view -> {
            RouterData routerData = new RouterData();
            routerData.id = mFilial.getId();
            Router.getRouter(mContext).navigateToFilialContacts(mContext, routerData);
        });
    }

    @Override
    public void onClick(View v) {

    }
}
