/*
 * Lists photo files, given as device paths, in a RecyclerView row strip, loading each image with
 * Glide and letting the user remove one after confirming in a dialog. The paths come from
 * IPhotosDialog, and updatePhotos re-reads them. Each bound row hands itself and its path to the
 * TempPhotoProvider callback. The callback then drives the row's look through changeState, which
 * also records the latest state in one field shared by all rows. setCallback must run before any
 * row is bound, since fill calls the callback without a null check.
 */
package com.sellenia.mobile.view.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sellenia.mobile.R;
import com.sellenia.mobile.helper.IPhotosDialog;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.view.components.photo_progress_bar.PhotoProgressBar;
import com.sellenia.mobile.view.provides.TempPhotoProvider;

import java.util.List;

public class MakePanelPhotosAdapter extends RecyclerView.Adapter<MakePanelPhotosAdapter.ViewHolder> {
    private static final String TAG = MakePanelPhotosAdapter.class.getSimpleName();

    public static final int ERROR_STATE = 0;
    public static final int PROGRESS_STATE = 1;
    public static final int SUCCESS_STATE = 2;
    public static final int REMOVE = 3;

    private TempPhotoProvider.ICallback mCallback;

    /**
     * -1 means no row has reported a state yet; otherwise it holds the state from the most recent
     * changeState call of any row.
     */
    private int mCurrentState = -1;
    private List<String> mPhotos;                                         // path of photo in device memory
    private Context mContext;
    private IPhotosDialog mPhotosData;

    public MakePanelPhotosAdapter(Context context, IPhotosDialog photosDialog) {
        mContext = context;
        mPhotosData = photosDialog;
        // removePhoto reads the size from this reference after calling onChangePhotos, so its
        // empty check sees a shrink only if that call alters this same list.
        mPhotos = mPhotosData.getPhotosPath();
    }

    public int getState() {
        return mCurrentState;
    }

    /**
     * The list is fetched again and every row is redrawn, not only the ones that changed.
     */
    public void updatePhotos() {
        mPhotos = mPhotosData.getPhotosPath();
        notifyDataSetChanged();
    }

    public void setCallback(TempPhotoProvider.ICallback callback) {
        mCallback = callback;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements IPhotoHolder {
        @BindView(R.id.progress_ppb)
        PhotoProgressBar photoProgressBar;
        @BindView(R.id.photo_iv)
        ImageView photoIV;

        public void fill(final String path) {
            // A null path does nothing: no listeners, no image load and no callback registration.
            if (path != null) {
                mPhotosData.onPhotoPanelVisible();

                // The progress bar's refresh action hands the row and its path back to the
                // callback, so the callback can restart that photo.
                photoProgressBar.setProgressBarListener(new PhotoProgressBar.IProgressBarListener() {
                    @Override
                    public void onRefresh() {
                        mCallback.onRefresh(ViewHolder.this, path);
                    }
                });
                photoProgressBar.setLongProgressBarListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return showRemoveDialog();
                    }
                });

                // skipMemoryCache makes each bind decode the file again. override decodes to a
                // square whose both sides are photos_make_preview pixels, which centerCrop then
                // fills.
                Glide.with(mContext)
                        .load(path)
                        .skipMemoryCache(true)
                        .override(mContext.getResources().getDimensionPixelSize(R.dimen.photos_make_preview),
                                mContext.getResources().getDimensionPixelSize(R.dimen.photos_make_preview))
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                Logger.e(TAG, "glide onException(): " + path);
                                // Returning false leaves the failure to Glide's normal handling;
                                // the listener only logs.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                Logger.d(TAG, "glide onResourceReady(): " + path);
                                return false;
                            }
                        })
                        .centerCrop()
                        .into(photoIV);

                // The row is registered after the load is started, so the callback can move it
                // through states with changeState.
                mCallback.onNewElement(ViewHolder.this, path);
            }
        }

        ViewHolder(View v) {
            super(v);
            // The fields must be bound before any listener can touch them; a tap and a long press
            // both open the same confirmation dialog.
            ButterKnife.bind(this, v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A plain tap asks for confirmation too before the photo is removed.
                    showRemoveDialog();
                }
            });
            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return showRemoveDialog();
                }
            });
        }

        /**
         * The method always returns true, so long presses count as handled even though the dialog
         * answers later. The position is read when the user confirms, not when the dialog opens,
         * so a row that moved meanwhile removes its current item. NO_POSITION is skipped.
         */
        private boolean showRemoveDialog() {
            new MaterialDialog.Builder(mContext)
                    .content("Удалить фото?")
                    .positiveText("Удалить")
                    .negativeText("Оставить")
                    .positiveColorRes(R.color.color_blue)
                    .negativeColorRes(R.color.color_blue)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            int position = getAdapterPosition();
                            if (position != RecyclerView.NO_POSITION) {
                                removePhoto(position);
                            }
                        }
                    })
                    .show();

            return true;
        }

        @Override
        public boolean changeState(int state) {
            // The shared state is set before the switch, so an unknown value changes only
            // mCurrentState and leaves the views as they are.
            mCurrentState = state;
            switch (state) {
                case ERROR_STATE:
                    // On error the image is dimmed to half and tinted red, and the bar switches to
                    // refresh mode, from which onRefresh can fire.
                    photoIV.setAlpha(0.5f);
                    photoIV.setColorFilter(mContext.getResources().getColor(R.color.red_filter));
                    photoProgressBar.startRefreshState();
                    break;
                case PROGRESS_STATE:
                    photoProgressBar.startProgressState(false);
                    photoIV.setColorFilter(null);
                    break;
                case SUCCESS_STATE:
                    // Success hides the bar, and alpha 1 undoes any earlier error dimming.
                    photoProgressBar.setVisibility(View.GONE);
                    photoIV.setAlpha(1.0f);
                    photoIV.setColorFilter(null);
                    break;
                case REMOVE:
                    photoIV.setColorFilter(null);
                    // REMOVE deletes the row at once, without the confirmation dialog.
                    removePhoto(getAdapterPosition());
                    break;
            }

            return true;
        }
    }

    public interface IPhotoHolder {
        boolean changeState(int state);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_make_panel_photos_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The adapter position indexes straight into the path list; getItemCount bounds it by that
        // list's size.
        holder.fill(mPhotos.get(position));
    }

    @Override
    public int getItemCount() {
        return mPhotos.size();
    }

    public void removePhoto(int position) {
        // The path is reported with false before the removal is animated. For example, with paths
        // [a, b, c], removing position 1 reports b and notifies that item 1 was removed. If the
        // list is then empty, onEmptyPhotosPanel fires.
        mPhotosData.onChangePhotos(mPhotos.get(position), false);
        notifyItemRemoved(position);
        if (mPhotos.size() == 0) {
            mPhotosData.onEmptyPhotosPanel();
        }
    }
}
