/*
 * Renders social-network contacts as logo-and-label rows in mainLL. Tapping a row records a social
 * analytics event for the branch id given at construction, then opens the row's raw data as a URI
 * with ACTION_VIEW. Each fill clears and rebuilds the rows, so repeated calls on a recycled holder
 * do not pile up entries.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.db.Contacts;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.view.components.PhonesContactsView;

import java.util.List;

public class ContactsSocialVH extends RecyclerView.ViewHolder implements IContactsHolder{
    private static final String TAG = ContactsSocialVH.class.getSimpleName();
    @BindView(R.id.main_ll)
    LinearLayout mainLL;
    private Context mContext;
    private String mFilialId;

    public ContactsSocialVH(View itemView, String filialId) {
        super(itemView);
        mContext = itemView.getContext();
        mFilialId = filialId;
        ButterKnife.bind(this, itemView);
    }
    public void fill(List<Contacts> contacts) {
        mainLL.removeAllViews();
        for(int i = 0; i < contacts.size(); i ++) {
            PhonesContactsView pcw = new PhonesContactsView(mContext);
            // The description line is hidden because social rows show only a logo and a label.
            pcw.hideDescr(true);
            // The contact's type selects the logo drawn for the row.
            pcw.setLogo(contacts.get(i).getType());
            pcw.setContent(contacts.get(i).getLabel());
            // The link target is the raw data, not the label; it is captured per row so each
            // listener opens its own address.
            final String value = contacts.get(i).getRawdata();
            pcw.setListener(v -> {
                AnalyticsHelper.sendFilialSocial(mContext, mFilialId);
                // Uri.parse does no validation; if no installed app handles the URI, startActivity
                // throws ActivityNotFoundException.
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
                mContext.startActivity(myIntent);
            });
            // Rows are appended after the previous ones have been cleared.
            mainLL.addView(pcw);
        }
    }
}
