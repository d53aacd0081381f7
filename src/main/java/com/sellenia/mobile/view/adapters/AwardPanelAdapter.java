/*
 * Shows a user's award images in a RecyclerView, one PhotoLoaderView per award, and opens the
 * award screen on tap. The items list comes from the FBaseAdapter base through getItems(). bindVH
 * drives each holder through bind, fill and handle in that order; fill and handle depend on the
 * awardModel that bind stores. The UserModel passed to the constructor supplies the user id for
 * every award navigation.
 */
package com.sellenia.mobile.view.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.sellenia.mobile.R;
import com.sellenia.mobile.model.AwardModel;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.UserModel;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.adapters.view_holders.IContentViewHolder;
import com.sellenia.mobile.view.components.PhotoLoaderView;

public class AwardPanelAdapter extends FBaseAdapter {

    public static final String TAG = AwardPanelAdapter.class.getSimpleName();

    private Context mContext;
    private String mName = "";
    private String mRequestUrl = "";
    private int mPhotosCount = 0;
    private int mType;
    private final UserModel userModel;


    public AwardPanelAdapter(Context context, String requestUrl, int count, String nameEntity, int type, BaseModel model) {
        mContext = context;
        mRequestUrl = requestUrl;
        mPhotosCount = count;
        mName = nameEntity;
        mType = type;
        // The cast throws ClassCastException if a different BaseModel subtype is passed.
        userModel = (UserModel) model;

        setPhotoLoader(true);
        addLoaderToEnd();
    }

    public void setRequestUrl(String mRequestUrl) {
        this.mRequestUrl = mRequestUrl;
    }

    @Override
    protected int getVHSize() {
        return 0;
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
    protected RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {

        // The view type is ignored: every holder gets a freshly built PhotoLoaderView, with no
        // layout inflated.
        View convertView = new PhotoLoaderView(parent.getContext());
        return new PhotoItemVH(convertView);
    }

    @Override
    protected void bindVH(RecyclerView.ViewHolder holder, int position) {
        // The order matters: bind must store the award before fill builds its image URL and before
        // handle sets up the click that uses it.
        if(holder instanceof PhotoItemVH){
            ((PhotoItemVH)holder).setPosition(position);
        }

        ((IContentViewHolder) holder).bind((BaseModel) getItems().get(position),null);
        ((IContentViewHolder) holder).fill();
        ((IContentViewHolder) holder).handle();

    }

    @Override
    public void removeItem(String entityId) {

    }


    /**
     * Holds the award last bound to this recycled cell and the PhotoLoaderView it draws into.
     */
    class PhotoItemVH extends RecyclerView.ViewHolder implements IContentViewHolder {

        private AwardModel awardModel;
        private PhotoLoaderView photoPLV;
        private int mPosition = -1;

        public PhotoItemVH(View itemView) {
            super(itemView);

            photoPLV = (PhotoLoaderView) itemView;
        }

        @Override
        public void fill() {
            // Clearing first keeps a recycled cell from showing the previous award's image while
            // the new one loads.
            photoPLV.setImage(null);

            // While loading and after a failure the cell shows the placeholder background. On
            // success the background is cleared and the drawable set, and both finishing paths
            // turn off zoom and photo clicks.
            ViewTarget viewTarget = new ViewTarget<PhotoLoaderView, GlideDrawable>(photoPLV) {
                @Override
                public void onLoadStarted(Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    view.setBackgroundResource(R.drawable.ic_photo_placeholder);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    photoPLV.setZooomEnabled(false);
                    photoPLV.setPhotoClicked(false);

                    view.setBackgroundResource(R.drawable.ic_photo_placeholder);
                }

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    photoPLV.setZooomEnabled(false);
                    photoPLV.setPhotoClicked(false);

                    view.setBackground(null);
                    view.setImage(resource);
                }
            };

            // The URL is built by Util.getImageUrl from the award image with the suffix "_352",
            // and the load runs at immediate priority.
            DrawableRequestBuilder<String> requestBuilder = Glide
                    .with(itemView.getContext())
                    .load(Util.getImageUrl(awardModel.getImage(), "_352"))
                    .priority(Priority.IMMEDIATE);

            // fitCenter scales the image to fit inside the view while keeping its aspect ratio.
            requestBuilder.fitCenter().into(viewTarget);
        }

        public void setPosition(int position){
            mPosition = position;
        }

        @Override
        public void bind(BaseModel baseModel, BaseModel headerEntity) {

            // For a null or non-award model the field keeps its previous value, or stays null on a
            // holder's first bind.
            if(baseModel != null && baseModel instanceof AwardModel){
                awardModel = (AwardModel)baseModel;
            }else {
                Logger.e(TAG, "baseModel object is null!");
            }
        }

        @Override
        public void handle() {
            // The listener is reinstalled on every bind and reads awardModel when clicked, so it
            // always opens the award currently bound to the cell.
            photoPLV.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Router.getRouter(mContext).navigateToAward(mContext, Util.transformAward(awardModel),userModel.getId());
                }
            });
        }

    }

}
