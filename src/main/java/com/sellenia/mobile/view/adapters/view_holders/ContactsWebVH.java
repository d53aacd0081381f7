/*
 * Renders website contacts as logo-and-text rows in mainLL. Each row shows the contact's value.
 * Tapping a row sends a website analytics event for the branch id stored at construction, then
 * opens the raw data URL with ACTION_VIEW. Each fill clears the layout first, so only the given
 * list is shown.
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

public class ContactsWebVH extends RecyclerView.ViewHolder implements IContactsHolder{
    private static final String TAG = ContactsWebVH.class.getSimpleName();
    @BindView(R.id.main_ll)
    LinearLayout mainLL;
    private Context mContext;
    private String mFilialId;

    public ContactsWebVH(View itemView, String filialId) {
        super(itemView);
        mContext = itemView.getContext();
        mFilialId = filialId;
        ButterKnife.bind(this, itemView);
    }
    public void fill(final List<Contacts> webContacts) {
        mainLL.removeAllViews();
        for(int i = 0; i < webContacts.size(); i ++) {
            PhonesContactsView pcw = new PhonesContactsView(mContext);
            pcw.hideDescr(true);
            pcw.setLogo(webContacts.get(i).getType());
            // The visible text comes from getValue(), while the link opened comes from
            // getRawdata(), so the two fields may differ.
            pcw.setContent(webContacts.get(i).getValue());

            final String url = webContacts.get(i).getRawdata();
            pcw.setListener(v -> {
                // The analytics event is sent before the intent starts, so it is recorded even if
                // the launch then fails.
                AnalyticsHelper.sendFilialWebsite(mContext, mFilialId);
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                mContext.startActivity(myIntent);
            });
            mainLL.addView(pcw);
        }
    }
}
