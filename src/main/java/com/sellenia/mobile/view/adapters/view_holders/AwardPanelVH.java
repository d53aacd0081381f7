/*
 * Shows a user's awards as a horizontal strip in a list row, with a count label and a link that
 * opens the full award list. The model comes in through the constructor, not through bind. fill
 * builds the strip from that model and handle wires the link, so both depend on the model given at
 * construction.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellenia.mobile.R;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.UserModel;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.util.WrapContentLinearLayoutManager;
import com.sellenia.mobile.view.adapters.AwardPanelAdapter;
import com.sellenia.mobile.view.components.ContentRecyclerView;
import com.sellenia.mobile.view.components.SelleniaTextView;
import com.sellenia.mobile.view.components.PhotoItemDecoration;

public class AwardPanelVH extends RecyclerView.ViewHolder implements IContentViewHolder {
    private static final String TAG = AwardPanelVH.class.getSimpleName();
    private static final int FILIAL = 1;
    private static final int USER = 2;
    @BindView(R.id.near_count_ftv) SelleniaTextView photosCountFtv;
    @BindView(R.id.photo_container_crv) ContentRecyclerView photoContainerCrv;
    @BindView(R.id.open_award_ftv) SelleniaTextView openAwardFtv;
    private AwardPanelAdapter mAdapter;
    private String mCurrentNextLink = "";
    private Context mContext;
    private UserModel mUserModel;
    private boolean mDecorationAdded;

    public AwardPanelVH(View itemView, BaseModel entity) {
        super(itemView);
        mContext = itemView.getContext();
        // The entity must be a UserModel; any other model makes this cast throw.
        mUserModel = (UserModel) entity;
        ButterKnife.bind(this, itemView);
    }

    private int getPhotosCount() {
        // Counts the award list held by the model, treating a null list as zero. This size goes to
        // the adapter, while the label shows the model's separate award count.
        return mUserModel.getAwards() == null ? 0 : mUserModel.getAwards().size();
    }

    @Override
    public void fill() {
        photosCountFtv.setText(String.valueOf(mUserModel.getAwards_count()));

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(itemView.getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        photoContainerCrv.setLayoutManager(layoutManager);
        Drawable decorator = itemView.getContext().getResources().getDrawable(R.drawable.photo_panel_decoration);
        int offset = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.offset_16);
        // addItemDecoration stacks one more decoration on each call, so this flag keeps repeated
        // fill calls from adding the spacing again.
        if (!mDecorationAdded) {
            photoContainerCrv.addItemDecoration(new PhotoItemDecoration(decorator, offset));
            mDecorationAdded = true;
        }
        // Each fill builds a new adapter, so items given to an earlier adapter are not carried
        // over.
        mAdapter = new AwardPanelAdapter(mContext, mCurrentNextLink, getPhotosCount(), "", 11, mUserModel);
        photoContainerCrv.setAdapter(mAdapter);
        if (mUserModel.getAwards() != null && mUserModel.getAwards().size() > 0) {
            mAdapter.addItems(mUserModel.getAwards());
        }
    }

    @Override
    public void bind(BaseModel item, BaseModel headerEntity) {

    }

    @Override
    public void handle() {
        // The listener reads the model's awards at click time and converts them for the award
        // screen, passing them along with the user's id.
        openAwardFtv.setOnClickListener(v -> Router.getRouter(mContext).navigateToAwards(mContext, Util.transformAwardModelToAward(mUserModel.getAwards()), mUserModel.getId()));
    }
}
