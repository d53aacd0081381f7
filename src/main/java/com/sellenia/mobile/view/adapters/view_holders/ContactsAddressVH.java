/*
 * Displays one branch's address row in a RecyclerView. fill takes a Filial and handles its nearest
 * station: for a metro or bus station it shows the matching block, hides the other, and writes the
 * station name and the distance followed by the localized meter string. It then writes the
 * formatted address and makes the address view open a geo: map intent. The constructor fills the
 * view fields through ButterKnife, so fill can only run after construction. mContext comes from
 * the item view and supplies both the string resources and the activity launcher.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.db.Filial;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class ContactsAddressVH extends RecyclerView.ViewHolder {
    private static final String TAG = ContactsAddressVH.class.getSimpleName();
    @BindView(R.id.address_content_ftv)
    SelleniaTextView textContentFTV;
    @BindView(R.id.subway_address_fl)
    FrameLayout subwayMainFL;
    @BindView(R.id.bus_address_fl)
    FrameLayout busMainFL;
    @BindView(R.id.bus_address_content_ftv)
    SelleniaTextView busContentFTV;
    @BindView(R.id.subway_address_content_ftv)
    SelleniaTextView subwayContentFTV;
    @BindView(R.id.subway_distance_ftv)
    SelleniaTextView subwayDistanceFTV;
    @BindView(R.id.bus_distance_ftv)
    SelleniaTextView busDistanceFTV;
    @BindView(R.id.address_fl)
    View address;
    private Context mContext;
    private Filial mFilial;

    public ContactsAddressVH(View v){
        super(v);
        mContext = v.getContext();
        // Binding must happen here, before fill, because fill writes to every @BindView field;
        // ButterKnife assigns them through ContactsAddressVH_ViewBinding.
        ButterKnife.bind(this, v);
    }

    public void fill(Filial filial){
        mFilial = filial;
        Logger.d(TAG, "route type= " + mFilial.getNearestStation());
            // Exact, case-sensitive comparison against "metro" and then "bus"; any other route
            // type changes neither block's visibility nor its text. getNearestStation() is
            // dereferenced with no null check, so the Filial must carry a station.
            if (mFilial.getNearestStation().getRouteType().equals("metro")) {
                subwayMainFL.setVisibility(View.VISIBLE);
                busMainFL.setVisibility(View.GONE);
                subwayContentFTV.setText(mFilial.getNearestStation().getName());
                // Example: a distance of 350 gives "350 " followed by the R.string.meter text.
                String subDist = mFilial.getNearestStation().getDistance() + " " + mContext.getResources().getString(R.string.meter);
                subwayDistanceFTV.setText(subDist);
            } else if(mFilial.getNearestStation().getRouteType().equals("bus")) {
                subwayMainFL.setVisibility(View.GONE);
                busMainFL.setVisibility(View.VISIBLE);
                busContentFTV.setText(mFilial.getNearestStation().getName());
                String busDist = mFilial.getNearestStation().getDistance() + " " + mContext.getResources().getString(R.string.meter);
                busDistanceFTV.setText(busDist);
            }
        // The same formatted string is shown in the row and reused below as the query part of the
        // map URI.
        String address = Util.handleAddress(filial.getProject_id(), filial.getCity(), filial.getAddress(), filial.getOffice(), mFilial.getAdm_div());
        textContentFTV.setText(address);

        // Built as geo:<lat>,<lon>?q=<address>; for example, lat 55.75 and lon 37.61 give
        // geo:55.75,37.61?q= followed by the address text. The intent is created once per fill and
        // captured by the listener.
        Uri gmmIntentUri = Uri.parse("geo:"+filial.getLat()+","+filial.getLon()+"?q="+address);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Each fill replaces the previous listener, so a recycled holder opens the map for the
        // Filial it was filled with most recently.
        this.address.setOnClickListener(v -> {
            mContext.startActivity(mapIntent);
        });
    }
}
