/*
 * Supplies the rows of the chooser dialog. Position 0 is the user, and each later position is one
 * of that user's business accounts, so the count is the account list size plus one. Every holder
 * receives the same routing data and the dialog held at the moment it is created. setDialog must
 * therefore be called before the list creates holders, or they keep a null dialog that their click
 * handler dismisses.
 */
package com.sellenia.mobile.view.adapters.behalf_adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sellenia.mobile.R;
import com.sellenia.mobile.domain.dto.MessageRouterData;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.UserModel;
import com.sellenia.mobile.view.adapters.FBaseAdapter;

public class BehalfItemAdapter extends FBaseAdapter {

    private static final String TAG = BehalfItemAdapter.class.getSimpleName();
    private UserModel mUser;
    private MessageRouterData mData;
    private MaterialDialog mDialog;


    public BehalfItemAdapter(UserModel mUser, MessageRouterData mData) {
        this.mUser = mUser;
        this.mData = mData;
    }

    public void setDialog(MaterialDialog mDialog) {

        this.mDialog = mDialog;
    }

    /**
     * There is one holder kind, and both header and content report type 0, so every row goes
     * through createVH with the same layout.
     */
    @Override
    protected int getVHSize() {
        return 1;
    }

    @Override
    protected int getHeaderType(int position) {
        return 0;
    }

    @Override
    protected int getContentType() {
        return 0;
    }

    @Override
    public void removeItem(String entityId) {

    }

    @Override
    protected RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.behalf_dialog_item, parent, false);


        return new BehalfDialogItemVH(v, mData, mDialog);
    }

    @Override
    protected void bindVH(RecyclerView.ViewHolder holder, int position) {

        // With two business accounts the count is 3. Position 0 binds the user, and positions 1
        // and 2 bind the accounts at indexes 0 and 1.
        if (position == 0) {

            ((BehalfDialogItemVH)holder).fill(mUser);

        } else if (position > 0) {

            ((BehalfDialogItemVH)holder).fill((BaseModel) mUser.getBusiness_accounts().get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        return mUser.getBusiness_accounts().size() + 1;
    }
}
