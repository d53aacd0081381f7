/*
 * Shows a panel of photos, each row a PhotoLoaderView held by PhotoItemVH and filled from the
 * PhotoModel items kept by the FBaseAdapter base. The constructor stores the request URL, photo
 * count, name and type that each row's click forwards, then calls setPhotoLoader(true) and
 * addLoaderToEnd() on the base. For a row, bindVH records the position, then calls bind, fill and
 * handle in that order, so fill sees the model bind just stored. A click saves the whole item list
 * under a signature key and routes to the photo screen with that key and the row's position.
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
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.PhotoCacheHelper;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.PhotoModel;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.adapters.view_holders.IContentViewHolder;
import com.sellenia.mobile.view.components.PhotoLoaderView;

import java.util.ArrayList;

public class PhotoPanelAdapter extends FBaseAdapter  {
	public final static String TAG = PhotoPanelAdapter.class.getSimpleName();

	private String mName = "";
	private String mRequestUrl = "";
	private int mPhotosCount = 0;
	private Context mContext;
	private int mType;

	public PhotoPanelAdapter(Context context, String requestUrl, int photosCount, String nameEntity, int type, BaseModel baseModel) {
		mContext = context;
		mRequestUrl = requestUrl;
		mPhotosCount = photosCount;
		mName = nameEntity;
		mType = type;
		setPhotoLoader(true);
		addLoaderToEnd();
	}

	/**
	 * Rows already bound read this field when clicked, not when bound, so they also use the new
	 * URL.
	 */
	public void setRequestUrl(String requestUrl) {
		mRequestUrl = requestUrl;
	}

	/**
	 * All three type hooks return 0, and createVH ignores viewType, so every row is built as a
	 * PhotoItemVH.
	 */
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
		View view = new PhotoLoaderView(parent.getContext());
		return new PhotoItemVH(view);
	}

	@Override
	protected void bindVH(RecyclerView.ViewHolder holder, int position) {
		// The position is set before bind so that the click listener attached in handle navigates
		// with this row's index.
		if (holder instanceof PhotoItemVH) {
			((PhotoItemVH) holder).setPosition(position);
		}
			((IContentViewHolder) holder).bind((BaseModel) getItems().get(position), null);
			((IContentViewHolder) holder).fill();
			((IContentViewHolder) holder).handle();
	}

	@Override
	public void removeItem(String entityId) {

	}

	class PhotoItemVH extends RecyclerView.ViewHolder implements IContentViewHolder {

	private PhotoLoaderView photoPLV;

	private PhotoModel mPhotoModel;

	/**
	 * Stays -1 until bindVH calls setPosition.
	 */
	private int mPosition = -1;

	public PhotoItemVH(View itemView) {
		super(itemView);

		photoPLV = (PhotoLoaderView) itemView;
	}

	@Override
	public void fill() {
		// Requests the "_320" variant of the model's image through Util.getImageUrl, and needs
		// mPhotoModel to be set by bind first.
		String url = Util.getImageUrl(mPhotoModel.getImage(), "_320");

		// A custom ViewTarget lets the loaded drawable go to PhotoLoaderView.setImage instead of
		// an ImageView; view inside it is the target's own reference to photoPLV.
		ViewTarget viewTarget = new ViewTarget<PhotoLoaderView, GlideDrawable>(photoPLV) {
			@Override
			public void onLoadStarted(Drawable placeholder) {
				super.onLoadStarted(placeholder);
			}

			@Override
			public void onLoadFailed(Exception e, Drawable errorDrawable) {
				super.onLoadFailed(e, errorDrawable);
				Logger.e(TAG, "onLoadFailed ");
			}

			@Override
			public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
				Logger.d(TAG, "onLoadPhoto(): onResourceReady() " + resource);

				photoPLV.setZooomEnabled(false);
				photoPLV.setPhotoClicked(false);
				view.setImage(resource);
			}
		};

		// IMMEDIATE is Glide's highest request priority; centerCrop scales the image to fill the
		// view and crops the overflow.
		DrawableRequestBuilder<String> requestBuilder = Glide.with(itemView.getContext()).load(url).priority(Priority.IMMEDIATE);

		requestBuilder.centerCrop().into(viewTarget);
	}

	public void setPosition(int position) {
		mPosition = position;
	}

	@Override
	public void bind(BaseModel item, BaseModel headerEntity) {
		// A null or non-PhotoModel item is only logged, and mPhotoModel keeps whatever the
		// previous bind stored.
		if (item != null && item instanceof PhotoModel) {
			mPhotoModel = (PhotoModel) item;
		} else {
			Logger.e(TAG, "baseModel object is null!");
		}
	}

	@Override
	public void handle() {
		photoPLV.setOnClickListener(v -> {
			// The same key is used to save the list in PhotoCacheHelper and is passed to
			// navigateToPhoto; a null or empty list is not saved, but navigation still happens.
			String signature = PhotoModel.class.getCanonicalName() + Util.getSignatureID();
			if (getItems() != null && getItems().size() > 0) {
				PhotoCacheHelper.save((ArrayList) getItems(), signature);
			}
			AnalyticsHelper.screenFullScreenPhotos(mContext);
			Router.getRouter(mContext).navigateToPhoto(mContext, mName, mRequestUrl, mPhotosCount, mPosition, signature, 0, mType);
		});
	}
}

}
