/*
 * Renders one row of a chooser dialog that stands for either a user or one of their business
 * accounts. When the row is tapped, it writes that owner's name, type, id and image into the
 * shared message routing data, closes the dialog and navigates to messaging. fill sets exactly one
 * of the user and business-account fields and clears the other. The click handler and every helper
 * choose their value by checking whether the user field is null, so fill must run before any of
 * them is used.
 */
package com.sellenia.mobile.view.adapters.behalf_adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.sellenia.mobile.R;
import com.sellenia.mobile.domain.dto.MessageRouterData;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.BusinessAccountModel;
import com.sellenia.mobile.model.UserModel;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.CircleImageView;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class BehalfDialogItemVH extends RecyclerView.ViewHolder {

    private static final String TAG = BehalfDialogItemVH.class.getSimpleName();

    @BindView(R.id.main_cl)
    ConstraintLayout mainCL;

    @BindView(R.id.logo_civ)
    CircleImageView logoCIV;

    @BindView(R.id.name_ftv)
    SelleniaTextView nameFTV;

    @BindView(R.id.type_ftv)
    SelleniaTextView typeFTV;

    @BindView(R.id.city_ftv)
    SelleniaTextView cityFTV;

    private Context mContext;
    private UserModel mUser;
    private BusinessAccountModel mbacModel;
    private int type;
    /**
     * The adapter hands this same routing object to every row, so each tap overwrites its owner
     * fields and the last tapped row decides what is sent.
     */
    private MessageRouterData mData;
    private MaterialDialog mDialog;


    public BehalfDialogItemVH(View itemView, MessageRouterData data, MaterialDialog dialog) {
        super(itemView);

        mContext = itemView.getContext();
        mData = data;
        mDialog = dialog;

        ButterKnife.bind(this, itemView);
    }

    public void fill(BaseModel baseModel) {

        // Holders are recycled, so the field not used by this row is reset; otherwise a row that
        // once showed a user would keep treating a later account as that user.
        if (baseModel instanceof UserModel) {

            mUser = (UserModel) baseModel;
            mbacModel = null;

        } else if (baseModel instanceof BusinessAccountModel) {

            mbacModel = (BusinessAccountModel) baseModel;
            mUser = null;
        }

        mainCL.setOnClickListener(view -> {

            mDialog.dismiss();

            mData.setOwnerName(getName());
            // The owner type is "bac" for a business account and "user" for a user. The business
            // account id goes through String.valueOf so that both branches give text.
            mData.setOwnerType(mUser == null ? "bac" : "user");
            mData.setOwnerId(mUser == null ? String.valueOf(mbacModel.getId()) : mUser.getId());
            mData.setOwnerImage(mUser == null ? mbacModel.getImage() : mUser.getImage());

            Router.getRouter(mContext).navigateToMessage(mContext, mData);
        });

        nameFTV.setText(getName());
        typeFTV.setText(getType());

        fillPhoto();

        // For users the city line becomes INVISIBLE, which keeps its space in the layout. For
        // business accounts it shows the name of the account's project.
        cityFTV.setVisibility(mUser != null ? ConstraintLayout.INVISIBLE : ConstraintLayout.VISIBLE);
        if (mUser == null) {
            cityFTV.setText(mbacModel.getProjectModel().getName());
        }
    }

    private void fillPhoto() {

        String url = mUser == null ? mbacModel.getImage() : mUser.getImage();

        // Glide loads the address built by Util.getImageUrl from the owner's image and the
        // "_100_100" suffix into the round logo view.
        Glide.with(mContext).load(Util.getImageUrl(url, "_100_100")).into(logoCIV);
    }

    private String getName() {
        return mUser == null ? mbacModel.getName() : mUser.getName();
    }

    public String getType() {
        // Returns one of two fixed labels: the first for business accounts and the second for
        // users.
        return mUser == null ? "Компания" : "Флампер";
    }
}
