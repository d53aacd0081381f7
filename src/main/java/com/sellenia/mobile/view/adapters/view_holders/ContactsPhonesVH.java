/*
 * Renders a holder's list of phone contacts as PhonesContactsView rows inside mainLL. Each row
 * shows the number and a description, and tapping it dials the number. Each tap first checks the
 * CALL_PHONE runtime permission. Without it, the holder asks the hosting BaseActivity for the
 * permission and places no call, so the user has to tap again after granting it; with it, an
 * ACTION_CALL intent starts right away. The item view's context is used both to build rows and as
 * that activity, so the holder must be inflated with a BaseActivity context.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.db.Contacts;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.components.PhonesContactsView;

import java.util.List;

public class ContactsPhonesVH extends RecyclerView.ViewHolder implements IContactsHolder {
    private Context mContext;
    @BindView(R.id.main_ll)
    LinearLayout mainLL;

    public ContactsPhonesVH(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);

    }
    /**
     * Rows are appended to mainLL. Existing rows are removed first, so each call shows only the
     * given phones.
     */
    public void fill(final List<Contacts> phones) {
        mainLL.removeAllViews();
        for(int i = 0; i < phones.size(); i++) {
            PhonesContactsView pcw = new PhonesContactsView(mContext);
            pcw.setContent(phones.get(i).getValue());
            // Description priority: a non-empty comment wins, then a non-empty group name; if both
            // are null or empty, no description is set.
            if(phones.get(i).getComment() != null && phones.get(i).getComment().length() > 0) {
                pcw.setPhoneDescr(phones.get(i).getComment());
            } else if(phones.get(i).getGroupName() != null && phones.get(i).getGroupName().length() > 0) {
                pcw.setPhoneDescr(phones.get(i).getGroupName());
            }
            // A trimmed copy is captured per row, so each listener dials its own number; the
            // displayed content stays untrimmed.
            String phonenumber = phones.get(i).getValue().trim();
            pcw.setListener(v -> {
                // Permission is checked on each tap rather than at fill time, so a grant made
                // after binding takes effect without rebinding the row.
                if (ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {

                    // Should we show an explanation?
                    if (ActivityCompat.shouldShowRequestPermissionRationale((BaseActivity) mContext,
                            Manifest.permission.CALL_PHONE)) {
                        // The request goes to the activity with request code 2; its result arrives
                        // in the activity's permission callback, not in this holder, and no call
                        // is placed on this tap.
                        ActivityCompat.requestPermissions((BaseActivity) mContext,
                                new String[]{Manifest.permission.CALL_PHONE},
                                2);
                    } else {
                        // No explanation needed, we can request the permission.
                        ActivityCompat.requestPermissions((BaseActivity) mContext,
                                new String[]{Manifest.permission.CALL_PHONE},
                                2);
                    }
                } else {
                    // ACTION_CALL dials immediately with no dialer confirmation, which is why it
                    // sits behind the permission check.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phonenumber));
                    mContext.startActivity(intent);
                }
            });
            mainLL.addView(pcw);
        }
    }
}
