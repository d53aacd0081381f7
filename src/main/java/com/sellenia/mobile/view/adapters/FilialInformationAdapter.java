/*
 * Shows one branch's details as a list of rows built once in the constructor: an about row if the
 * branch has about-company text, a schedule row if it has work hours, then one additional-info row
 * per additional attribute. The row types are stored in order in setViews, so getItemCount is its
 * size and getItemViewType reads the type at each position. onCreateViewHolder inflates the layout
 * and holder for that type, and onBindViewHolder fills the holder from the same Filial. The Filial
 * must not be null, because the constructor reads it at once.
 */
package com.sellenia.mobile.view.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.db.Filial;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.view.adapters.view_holders.AboutFilialVH;
import com.sellenia.mobile.view.adapters.view_holders.AdditionalInfoVH;
import com.sellenia.mobile.view.adapters.view_holders.ScheduleFilialVH;

import java.util.ArrayList;
import java.util.List;

public class FilialInformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = FilialInformationAdapter.class.getSimpleName();

    private Filial mFilial;
    /**
     * Row types in display order, one entry per row; about and schedule can each appear at most
     * once and always come before the additional rows.
     */
    private List<Integer> setViews;

    private final int
            ABOUT_VIEW = 0,
            SCHEDULE_VIEW = 1,
            ADDITIONAL_INFO_VIEW = 2,
            RUBRICS_VIEW = 3;

    /**
     * Recomputed from the adapter position on every bind, so no value carries over between binds.
     */
    private int mAdditionalPosition = 0;

    public FilialInformationAdapter(Filial filial) {
        mFilial = filial;
        setViews = new ArrayList<>();

        if(mFilial.getAboutCompany() != null){
            setViews.add(ABOUT_VIEW);
        }
        if(mFilial.getWorkHours() != null){
            setViews.add(SCHEDULE_VIEW);
        }
        Logger.d(TAG, "mFilial.getAdditionalAttibutesFilial() " + (mFilial.getAdditionalAttibutesFilial() != null
                ? mFilial.getAdditionalAttibutesFilial().size() : 0));
        // Example: with about text, work hours and 3 attributes the list becomes [0, 1, 2, 2, 2],
        // giving 5 rows.
        if(mFilial.getAdditionalAttibutesFilial() != null && mFilial.getAdditionalAttibutesFilial().size() > 0){
            for(int i = 0; i < mFilial.getAdditionalAttibutesFilial().size(); i++){
                setViews.add(ADDITIONAL_INFO_VIEW);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the three types placed in setViews reach this switch, so each real row gets a
        // holder.
        RecyclerView.ViewHolder vh = null;
        View view;
        switch (viewType){
            case ABOUT_VIEW:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.about_filial_layout, parent, false);
                vh = new AboutFilialVH(view);
                break;

            case SCHEDULE_VIEW:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.schedule_filial_layout, parent, false);
                vh = new ScheduleFilialVH(view);
                break;

            case ADDITIONAL_INFO_VIEW:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.additional_info_filial_layout, parent, false);
                vh = new AdditionalInfoVH(view);
                break;

        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Each branch checks both the holder class and that the matching data is still present
        // before filling.
        if(holder instanceof AboutFilialVH && mFilial.getAboutCompany() != null){
            ((AboutFilialVH) holder).fill(mFilial);
        }

        if(holder instanceof ScheduleFilialVH && mFilial.getWorkHours() != null){
            ((ScheduleFilialVH) holder).fill(mFilial);
        }

        // Attributes are taken by adapter position, offset by the first additional row. Rows past
        // the list size are not filled.
        mAdditionalPosition = position - setViews.indexOf(ADDITIONAL_INFO_VIEW);
        // Example: for rows [0, 1, 2, 2, 2], position 3 gives 3 - 2 = 1, so the second attribute
        // is shown.
        if(holder instanceof AdditionalInfoVH && mFilial.getAdditionalAttibutesFilial() != null &&
                mAdditionalPosition < mFilial.getAdditionalAttibutesFilial().size()){
            ((AdditionalInfoVH) holder).fill(mFilial.getAdditionalAttibutesFilial().get(mAdditionalPosition));
            mAdditionalPosition ++;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the list fall back to the base adapter's type; getItemCount keeps
        // requests inside the list.
        return position < setViews.size() ? setViews.get(position) : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return setViews.size();
    }
}
