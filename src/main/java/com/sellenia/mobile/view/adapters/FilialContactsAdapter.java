/*
 * Builds a contact card list for one branch, with at most one row for each of address, phones,
 * websites and social links. The constructor decides which rows exist and their order in setViews,
 * and sorts contacts into three lists by type. getItemViewType reads row types from setViews, and
 * each holder is filled with the whole list for its category.
 */
package com.sellenia.mobile.view.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.db.Contacts;
import com.sellenia.mobile.data.cache.db.Filial;
import com.sellenia.mobile.view.adapters.view_holders.ContactsAddressVH;
import com.sellenia.mobile.view.adapters.view_holders.ContactsPhonesVH;
import com.sellenia.mobile.view.adapters.view_holders.ContactsSocialVH;
import com.sellenia.mobile.view.adapters.view_holders.ContactsWebVH;

import java.util.ArrayList;
import java.util.List;

public class FilialContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = FilialContactsAdapter.class.getSimpleName();
    private final int IMAGE_MAP_VIEW = 0;
    private final int ADDRESS_VIEW = 1;
    private final int PHONES_VIEW = 2;
    private final int WEB_VIEW = 3;
    private final int SOCIAL_VIEW = 4;
    /**
     * Row types in display order; its size is the item count.
     */
    private List<Integer> setViews;
    private boolean isOnePhoneView = true;
    private boolean isOneWebView = true;
    private boolean isOneSocialView = true;
    private Filial mFilial;
    private List<Contacts> phoneContacts;
    private List<Contacts> wwwContacts;
    private List<Contacts> socialContacts;


    public FilialContactsAdapter(Filial filial) {
        this.mFilial = filial;
        setViews = new ArrayList<>();
        phoneContacts = new ArrayList<>();
        wwwContacts = new ArrayList<>();
        socialContacts = new ArrayList<>();

        // The address row appears only when the address is non-null, is not the text "null", is
        // non-empty, and a nearest station is set.
        if (filial.getAddress() != null && !filial.getAddress().equals("null") && filial.getAddress().length() > 0)
            if (filial.getNearestStation() != null)
                setViews.add(ADDRESS_VIEW);


        // A category row is added on the first contact of that type, so rows follow first
        // appearance. Example: [website, phone, website, twitter] gives rows WEB, PHONES, SOCIAL,
        // with two website contacts and one each in the other lists. Other types are ignored.
        for (int i = 0; i < mFilial.getContacts().size(); i++) {
            if (mFilial.getContacts().get(i).getType().equals("phone")) {
                if (isOnePhoneView) {
                    setViews.add(PHONES_VIEW);
                    isOnePhoneView = false;
                }
                phoneContacts.add(mFilial.getContacts().get(i));
            } else if (mFilial.getContacts().get(i).getType().equals("website")) {
                if (isOneWebView) {
                    setViews.add(WEB_VIEW);
                    isOneWebView = false;
                }
                wwwContacts.add(mFilial.getContacts().get(i));
            } else if (mFilial.getContacts().get(i).getType().equals("vkontakte") || mFilial.getContacts().get(i).getType().equals("twitter") ||
                    mFilial.getContacts().get(i).getType().equals("facebook") || mFilial.getContacts().get(i).getType().equals("instagram")) {
                if (isOneSocialView) {
                    setViews.add(SOCIAL_VIEW);
                    isOneSocialView = false;
                }
                socialContacts.add(mFilial.getContacts().get(i));

            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mViewHolder = null;
        View view;
        switch (viewType) {
            case ADDRESS_VIEW:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.address_contacts_layout, parent, false);
                mViewHolder = new ContactsAddressVH(view);
                break;
            case PHONES_VIEW:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.phones_contacts_layout, parent, false);
                mViewHolder = new ContactsPhonesVH(view);
                break;
            case WEB_VIEW:
                // Website and social rows reuse the phones layout, differing only in their holder
                // and its branch id.
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.phones_contacts_layout, parent, false);
                mViewHolder = new ContactsWebVH(view, mFilial.getFilial_id());
                break;
            case SOCIAL_VIEW:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.phones_contacts_layout, parent, false);
                mViewHolder = new ContactsSocialVH(view, mFilial.getFilial_id());
                break;
        }
        return mViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return position < setViews.size() ? setViews.get(position) : super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Separate ifs, not else-ifs: each holder type receives its own data set, regardless of
        // position.
        if (holder instanceof ContactsAddressVH)
            ((ContactsAddressVH) holder).fill(mFilial);
        if (holder instanceof ContactsPhonesVH)
            ((ContactsPhonesVH) holder).fill(phoneContacts);
        if (holder instanceof ContactsWebVH)
            ((ContactsWebVH) holder).fill(wwwContacts);
        if (holder instanceof ContactsSocialVH)
            ((ContactsSocialVH) holder).fill(socialContacts);
    }

    @Override
    public int getItemCount() {
        return setViews.size();
    }
}
