/*
 * Shows a horizontal strip of nearby filials inside a feed row, with their count in a label. fill
 * renders the list passed to the constructor. bindFilials later pushes a new list into the adapter
 * that fill created, so fill must run first or bindFilials does nothing. The adapter is built with
 * objects taken from the presenter's fragment.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellenia.mobile.R;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.FilialModel;
import com.sellenia.mobile.presenter.MainPresenter;
import com.sellenia.mobile.util.WrapContentLinearLayoutManager;
import com.sellenia.mobile.view.adapters.NearPanelAdapter;
import com.sellenia.mobile.view.components.ContentRecyclerView;
import com.sellenia.mobile.view.components.SelleniaTextView;
import com.sellenia.mobile.view.components.PhotoItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class NearFilialsVH extends RecyclerView.ViewHolder implements IContentViewHolder, View.OnClickListener {

    private static final String TAG = NearFilialsVH.class.getSimpleName();

    @BindView(R.id.filials_container_crv)
    ContentRecyclerView filialsCrv;

    @BindView(R.id.main_cl)
    View main;

    @BindView(R.id.near_count_ftv)
    SelleniaTextView nearCountFtv;

    private NearPanelAdapter mAdapter;
    private MainPresenter mPresenter;
    private Context mContext;
    /**
     * Held by reference from the constructor. bindFilials does not replace it, so a later fill
     * renders this list again.
     */
    private List<FilialModel> mNearFilials;


    public NearFilialsVH(View v, MainPresenter presenter, List<FilialModel> nearFilials) {
        super(v);
        mPresenter = presenter;
        mContext = v.getContext();
        mNearFilials = nearFilials;
        ButterKnife.bind(this, v);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void fill() {

        // A null list skips everything and leaves the views as they were. An empty list hides the
        // row but still sets up an adapter over the empty list.
        if( mNearFilials != null) {

            if (mNearFilials.size() > 0){
                main.setVisibility(View.VISIBLE);
                nearCountFtv.setText(String.valueOf(mNearFilials.size()));
            } else {
                main.setVisibility(View.GONE);
            }

            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            filialsCrv.setLayoutManager(layoutManager);
            // mAdapter is null only before the first fill. The decoration is therefore added once,
            // even though fill rebuilds the layout manager and adapter each time.
            if (mAdapter == null) {
                filialsCrv.addItemDecoration(new PhotoItemDecoration(itemView.getContext().getResources().getDrawable(R.drawable.photo_panel_decoration), 0));
            }
            mAdapter = new NearPanelAdapter(mContext, mNearFilials, mPresenter.getFragment().getPostUseCase(), mPresenter.getFragment().getGetUserList());
            filialsCrv.setAdapter(mAdapter);
        }
    }

    /**
     * Example: three filials make the row visible, hand the list to the adapter and show "3". An
     * empty list hides the row without clearing the adapter's items. The argument must be a
     * non-null ArrayList, since it is cast.
     */
    public void bindFilials(List<FilialModel> filials) {

        if( mAdapter != null) {

            if (filials.size() > 0){
                main.setVisibility(View.VISIBLE);
                mAdapter.bindFilials((ArrayList<FilialModel>) filials);
                nearCountFtv.setText(String.valueOf(filials.size()));
            } else {
                main.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bind(BaseModel item, BaseModel headerEntity) {

    }

    @Override
    public void handle() {

    }

}
