/*
 * Displays one chat message in a RecyclerView row. The adapter calls bind with a MessageModel, may
 * set the same-contact flag, and then calls fill. Because fill dereferences the stored message,
 * bind must have succeeded first. The constructor's type picks the bubble side and the avatar
 * source: type 1 uses the owner image and type 2 the contact image.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sellenia.mobile.R;
import com.sellenia.mobile.helper.DateHelper;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.MessageModel;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.CircleImageView;
import com.sellenia.mobile.view.components.SelleniaBubble;
import com.sellenia.mobile.view.components.SelleniaTextView;

import java.util.TimeZone;

public class MessagesVH extends RecyclerView.ViewHolder implements View.OnClickListener, IContentViewHolder,
    IMessageViewHolder {

    public static final String TAG = MessagesVH.class.getSimpleName();

    /**
     * Shared by every instance. It is refreshed when a type 1 row with metadata is filled, and
     * reused by later type 1 rows whose message has no metadata.
     */
    private static String sOwnerImage = "";

    private Context mContext;

    private MessageModel mMessage;

    @BindView(R.id.main_cl)
    ConstraintLayout mainLayoutRL;

    @BindView(R.id.avatar_iv)
    CircleImageView avatarCIV;

    @BindView(R.id.bubble_fb)
    SelleniaBubble bubleFB;

    @BindView(R.id.indicator_iv)
    ImageView indicatorIV;

    @BindView(R.id.date_ftv)
    SelleniaTextView dateFTV;

    /**
     * Types other than 1 and 2 get an empty avatar URL but still run fillIndicator.
     */
    private int mType;

    private boolean hasPrevSameContact = false;

    public MessagesVH(View v, int type) {
        super(v);
        mContext = v.getContext();
        mType = type;
        ButterKnife.bind(this, v);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void fill() {

        bubleFB.setSide(mType, hasPrevSameContact);
        bubleFB.setText(mMessage.getMessage());

        String url = "";

        String tmp = "";

        // type 1: own message, type 2: message from the contact
        if(mType == 1){
            tmp = getOwnerImage();

        } else if(mType == 2){
            tmp = getRawSenderImage();
        }

        // Skips null and empty paths. In that case url stays empty, and the load below still runs
        // with an empty string.
        if(tmp != null && tmp.length()>0) {
            url = Util.getImageUrl(tmp, "_100_100");
        }

        Glide.with(mContext).load(url).into(avatarCIV);

        // Contact messages (type 2) drop the indicator from the layout with GONE.
        if(mType != 2) fillIndicator();
        else indicatorIV.setVisibility(View.GONE);

        fillDate();

    }

    private String getOwnerImage() {
        if ( mMessage.getMetaModel() != null )
            sOwnerImage = mMessage.getMetaModel().getOwner_image();

        return sOwnerImage;
    }

    /**
     * Falls back to the sender image only when metadata is absent, not when its contact image is
     * empty.
     */
    private String getRawSenderImage() {
        return ((mMessage.getMetaModel() != null) ? mMessage.getMetaModel().getContact_image() : mMessage.getSenderImage());
    }

    private void fillDate() {
        dateFTV.setText(DateHelper.getReadableString(mMessage.getDateCreated(), TimeZone.getDefault(), null));
    }

    /**
     * Status "read" makes the indicator INVISIBLE, which keeps its space in the layout; any other
     * string shows it. The status must be non-null, since a switch on a String dereferences it.
     */
    private void fillIndicator(){
        int visibility = View.VISIBLE;
        Logger.d(TAG, "sender status= "+mMessage.getSenderStatus());
        switch (mMessage.getSenderStatus()){
            case "read":
                visibility = View.INVISIBLE;
                break;
            default:
                break;

        }
        indicatorIV.setVisibility(visibility);
    }

    /**
     * An item of the wrong type is logged and ignored, so mMessage keeps the previously bound
     * message. headerEntity is not used.
     */
    @Override
    public void bind(BaseModel item, BaseModel headerEntity) {
        if (!(item instanceof MessageModel)) {
            Logger.e(TAG, "item isn't MessageModel type");
            return;
        }
        mMessage = (MessageModel) item;
        Logger.d(TAG, "bind() name MessageModel");
    }

    @Override
    public void handle() {

    }

    @Override
    public void hasSameContact(boolean value) {
        hasPrevSameContact = value;
    }

}
