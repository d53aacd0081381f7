/*
 * Drives a search results list with one filter row ahead of the filial rows. The header type list
 * holds a single FILTER_VIEW entry, and every content item is reported as FILIAL_VIEW. The base
 * adapter maps positions to these types. createVH builds the filter holder once and then reuses
 * it, so setUpdateFiltersState can re-sync that row without a rebind.
 */
package com.sellenia.mobile.view.adapters.search_adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellenia.mobile.R;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.view.adapters.FBaseAdapter;
import com.sellenia.mobile.view.adapters.view_holders.IContentViewHolder;
import com.sellenia.mobile.view.fragments.search_filials.ISearchFilials;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends FBaseAdapter {

    private static final String TAG = SearchAdapter.class.getSimpleName();

    private static final int FILTER_VIEW = 0;
    private static final int FILIAL_VIEW = 1;


    /**
     * Header view types by header position. The constructor seeds it with FILTER_VIEW, so
     * getVHSize reports one header.
     */
    private List<Integer> setViews;

    private ISearchFilials iSearchFilials;

    private View mFilterView = null;
    /**
     * The filter holder and its inflated view are created on the first FILTER_VIEW request and
     * kept from then on.
     */
    private SearchFilterVH mSearchFilter;

    private boolean isFilialList;

    public SearchAdapter(ISearchFilials iSearchFilials, boolean isFilialList) {
        this.iSearchFilials = iSearchFilials;
        setViews = new ArrayList<>();
        this.isFilialList = isFilialList;
        setViews.add(FILTER_VIEW);
    }


    @Override
    protected int getVHSize() {
        return setViews.size();
    }

    @Override
    protected int getHeaderType(int position) {
        return setViews.get(position);
    }

    @Override
    protected int getContentType() {
        return FILIAL_VIEW;
    }

    @Override
    public void removeItem(String item) {
    }

    /**
     * A filter request inflates search_filter_item only while mSearchFilter is null; after that it
     * returns the cached holder, so the checkboxes keep one set of listeners. Each filial request
     * gets a new holder with isMainPage false, and any other type is logged and throws a
     * RuntimeException.
     */
    @Override
    protected RecyclerView.ViewHolder createVH(ViewGroup parent, int getItemViewType) {
        RecyclerView.ViewHolder holder;
        switch (getItemViewType) {
            case FILTER_VIEW:
                if (mSearchFilter == null) {
                    mFilterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_filter_item, parent, false);
                    mSearchFilter = new SearchFilterVH(mFilterView, iSearchFilials);
                }
                holder = mSearchFilter;
                break;
            case FILIAL_VIEW:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_search_filial, parent, false);
                holder = new SearchFilialsVH(view, false, isFilialList);
                break;
            default:
                Logger.e(TAG, "it's never should happen");
                throw new RuntimeException();
        }
        return holder;
    }

    @Override
    protected void bindVH(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof SearchFilialsVH) {
            IContentViewHolder holder = (IContentViewHolder) viewHolder;
            // bind must run before fill, because fill reads the filial that bind stores. The
            // adapter position is turned into a content index before the item list is read.
            holder.bind((BaseModel) getItems().get(getContentPosition(position)), null);
            holder.fill();
            holder.handle();
        } else if (viewHolder instanceof SearchFilterVH) {
            SearchFilterVH filterVH = (SearchFilterVH) viewHolder;
            filterVH.updateState();
        }
    }

    /**
     * Does nothing until createVH has built the filter holder.
     */
    public void setUpdateFiltersState() {
        Logger.e(TAG, "setUpdateFiltersState");
        if (mSearchFilter != null)
            mSearchFilter.updateState();
    }

}
