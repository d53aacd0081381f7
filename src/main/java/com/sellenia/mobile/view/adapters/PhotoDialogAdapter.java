/*
 * Lists device photos from a media cursor for picking and marks those whose file path is in a list
 * of already checked paths. Every view holder is wrapped by a SelectionHelper sized by the image
 * count. On bind, a holder reads the path at its position, sets its selected state and checker
 * icon from the checked list, and loads a square thumbnail with Glide. setCheckedPhotos only swaps
 * the list that later binds compare against and does not refresh rows itself.
 */
package com.sellenia.mobile.view.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sellenia.mobile.R;
import com.sellenia.mobile.helper.SelectionHelper;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Util;

import java.util.List;

public class PhotoDialogAdapter extends CursorRecyclerViewAdapter<PhotoDialogAdapter.ViewHolder> {
    private static final String TAG = PhotoDialogAdapter.class.getSimpleName();

    private final SelectionHelper mSelectionHelper;
    private List<String> mCheckedPhotos;
    private Context mContext;

    public PhotoDialogAdapter(Context context, Cursor c, IChangeStatePhoto iChangeStatePhoto,
                              int countImages, List<String> checkedPhotos) {
        super(context, c);
        // The helper is sized by countImages and made selectable before any holder exists, since
        // onCreateViewHolder wraps every holder through it.
        mSelectionHelper = new SelectionHelper(countImages);
        mSelectionHelper.setSelectable(true);
        mContext = context;
        mCheckedPhotos = checkedPhotos;
    }

    public void setCheckedPhotos(List<String> checkedPhotos) {
        mCheckedPhotos = checkedPhotos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.add_photo_item_layout, parent, false);
        ViewHolder vh = new ViewHolder(v);
        // RecyclerView receives the holder that SelectionHelper returns from wrapping.
        return mSelectionHelper.wrapSelectable(vh);

    }

    public SelectionHelper getSelectionHelper() {
        return mSelectionHelper;
    }

    @Override
    public void onBindViewHolder(PhotoDialogAdapter.ViewHolder viewHolder, Cursor cursor, int position) {
        // A null or empty cursor is only logged, and the holder keeps whatever it showed before.
        if (cursor != null && cursor.getCount() != 0) {
            viewHolder.bindInfo(cursor, position);
            // bindHolder runs after bindInfo has already called setItemSelected for this holder.
            mSelectionHelper.bindHolder(viewHolder, position);
        } else {
            Logger.e(TAG, "cursor is null!");
        }
    }

    /**
     * Linear scan with exact string equality: with a list holding "/a.jpg", the path "/a.jpg"
     * gives true and "/A.jpg" gives false. A null or empty list gives false.
     */
    private boolean hasCheckedPhotos(String path) {
        boolean hasPhoto = false;
        if (mCheckedPhotos != null && mCheckedPhotos.size() != 0) {
            for (String checkedPath : mCheckedPhotos) {
                if (checkedPath.equals(path)) {
                    hasPhoto = true;
                    break;
                }
            }
        }
        return hasPhoto;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.main_fl)
        FrameLayout mainFL;

        @BindView(R.id.photo_iv)
        ImageView photo;

        @BindView(R.id.add_cb)
        ImageView checkerIV;

        private int size;
        private String pathPhotos;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // The thumbnail side in pixels is read once per holder. It sets both the layout params
            // and the Glide override, so decoded images match the view size.
            size = Util.getSizePhotoChoice(mContext);
            FrameLayout.LayoutParams photoFLLP = (FrameLayout.LayoutParams) photo.getLayoutParams();
            photoFLLP.width = size;
            photoFLLP.height = size;
            photo.setLayoutParams(photoFLLP);
        }

        /**
         * Picks the checked or unchecked drawable and hands it to Glide as the placeholder for
         * checkerIV.
         */
        public void setSelectedChecker(boolean selected) {
            int drawId;
            if (selected) {
                drawId = R.drawable.ic_checked_photo_dialog;
            } else {
                drawId = R.drawable.ic_unchecked_photo_dialog;
            }
            Drawable draw = mContext.getResources().getDrawable(drawId);
            Glide.with(mContext)
                    .load("")
                    .placeholder(draw)
                    .into(checkerIV);
        }

        public String getPhotoPath() {
            return pathPhotos;
        }

        public void bindInfo(Cursor cursor, int position) {
           // moveToPosition returns false for an out-of-range position, and then nothing is bound
           // and the previous path stays.
           if (cursor.moveToPosition(position)) {
               // The MediaStore DATA column gives the file path, which serves as the Glide model
               // and as the key compared against the checked list.
               pathPhotos = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

               // The selection state and the icon come from the same checked-list lookup, so they
               // agree.
               mSelectionHelper.setItemSelected(this, hasCheckedPhotos(pathPhotos));
               setSelectedChecker(hasCheckedPhotos(pathPhotos));
               Glide.with(mContext).load(pathPhotos)
                       .override(size, size)
                       .placeholder(R.drawable.ic_photo_placeholder)
                       .listener(new RequestListener<String, GlideDrawable>() {
                           @Override
                           public boolean onException(Exception e, String model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
                               // Failures are only logged; returning false leaves failure handling
                               // for the photo view to Glide.
                               Logger.e(TAG, "glide exception " + model);
                               return false;
                           }

                           @Override
                           public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                               return false;
                           }
                       }).into(photo);
           }
        }
    }
}
