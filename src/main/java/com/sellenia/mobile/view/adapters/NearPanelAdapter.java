/*
 * Shows nearby filials in a RecyclerView, and every row uses the same search-filial layout and
 * view holder. bindFilials swaps the list and triggers a full rebind. onBindViewHolder gives each
 * holder its filial, then asks it to fill and handle itself.
 */
package com.sellenia.mobile.view.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellenia.mobile.R;
import com.sellenia.mobile.domain.interactor.GetUserList;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.model.FilialModel;
import com.sellenia.mobile.view.adapters.search_adapter.SearchFilialsVH;
import com.sellenia.mobile.view.adapters.view_holders.IContentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NearPanelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = NearPanelAdapter.class.getSimpleName();

    private List<FilialModel> mFilials;
    private Context mContext;
    private PostUseCase mPostUseCase;
    private GetUserList mUserCase;

    public NearPanelAdapter(Context context, List<FilialModel> filials,
                            PostUseCase postUseCase, GetUserList getUserList) {
        mContext = context;
        mFilials = filials;
        mPostUseCase = postUseCase;
        mUserCase = getUserList;
    }

    /**
     * Replaces the list reference and redraws every row, because notifyDataSetChanged does no
     * diffing.
     */
    public void bindFilials(ArrayList<FilialModel> filialModels) {
        mFilials = filialModels;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_list_search_filial, viewGroup, false);
        // Only one view type is used, so viewType is ignored; the two boolean flags go to the
        // holder as they stand.
        return new SearchFilialsVH(v, true, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof IContentViewHolder) {
            IContentViewHolder iViewHolder = (IContentViewHolder) viewHolder;
            // The bounds check skips bind for a position outside the list, but fill and handle
            // still run on whatever the holder already holds.
            if (mFilials != null && mFilials.size() > position) {
                iViewHolder.bind(mFilials.get(position), null);
            }
            iViewHolder.fill();
            iViewHolder.handle();
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list reference last set by the constructor or bindFilials.
        return mFilials.size();
    }
}
