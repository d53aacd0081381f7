/*
 * Shows a photo with a failure view and a retry button, switching between them with a ViewSwitcher
 * and an ImageSwitcher. setRefresh stores the retry callback, shows the refresh icon and moves to
 * the failure view. A tap on the refresh button calls that callback and flips the button switcher
 * away from the icon, and setImage later returns to the photo and fades it in. The remaining
 * setters pass zoom, clickability, scale type, padding and background straight to the inner photo
 * view.
 */
package com.sellenia.mobile.view.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.sellenia.mobile.R;

public class PhotoLoaderView extends FrameLayout {
    public static final String TAG = PhotoLoaderView.class.getSimpleName();

    private View mView;

    private View failedView;
    private PhotoView photoPV;
    private ViewSwitcher refreshVS;
    private ImageSwitcher buttonSwitcherIS;
    private ImageButton refreshIB;
    private LoadPhoto mRefreshListener;

    public PhotoLoaderView(Context context) {
        super(context);
        initViews();
    }

    public PhotoLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PhotoLoaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PhotoView getPhotoView() {
        return photoPV;
    }

    /**
     * Inflating with this as the root attaches the layout, so mView is this view itself and the
     * lookups search the inflated children.
     */
    private void initViews() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = mInflater.inflate(R.layout.photo_loader_layout, this);
        photoPV = (PhotoView) mView.findViewById(R.id.photo_iv);
        refreshVS = (ViewSwitcher) mView.findViewById(R.id.refresh_switcher_vs);
        buttonSwitcherIS = (ImageSwitcher) mView.findViewById(R.id.button_switcher_is);
        refreshIB = (ImageButton) mView.findViewById(R.id.refresh_iv);
        failedView = mView.findViewById(R.id.failed_fl);
        handleFailedState();
    }

    private void handleFailedState() {
        // mRefreshListener is set only by setRefresh, so that call has to come before any tap on
        // the button.
        refreshIB.setOnClickListener(view -> {
            mRefreshListener.onLoadPhoto();
            changeButtonState(false);
        });
    }

    /**
     * width and height are dimension resource ids converted here to pixels; the params are read
     * from the refresh switcher and applied to the failure view.
     */
    public void setPLSize(int width, int height) {
        LayoutParams params = (LayoutParams) refreshVS.getLayoutParams();
        params.width = getContext().getResources().getDimensionPixelSize(width);
        params.height = getContext().getResources().getDimensionPixelSize(height);
        failedView.setLayoutParams(params);
    }

    /**
     * Each branch switches only when the wrong child is showing, so repeated calls with the same
     * argument leave the switcher as it is. true shows refreshIB; false shows the other child.
     */
    public void changeButtonState(boolean isRefreshIcon) {
        if (isRefreshIcon) {
            if (!buttonSwitcherIS.getCurrentView().equals(refreshIB)) {
                buttonSwitcherIS.showNext();
            }
        } else {
            if (buttonSwitcherIS.getCurrentView().equals(refreshIB)) {
                buttonSwitcherIS.showPrevious();
            }
        }
    }

    /**
     * The switch back from the failure view comes before the fade starts, so the animation runs on
     * the child being shown.
     */
    public void setImage(Drawable dr) {
        setSuccessState();
        photoPV.setImageDrawable(dr);
        Animation animation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), R.anim.fade_in_photo);
        photoPV.startAnimation(animation);
    }

    public void setZooomEnabled(boolean isZoom) {
        photoPV.setEnableScale(isZoom);
    }

    public void setPhotoClicked(boolean isClickable) {
        photoPV.setClickable(isClickable);
        photoPV.setImageDefault(!isClickable);
    }

    public void setRefresh(LoadPhoto listener) {
        mRefreshListener = listener;
        changeButtonState(true);
        setFailedState();
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        photoPV.setScaleType(scaleType);
    }

    public void setImagePadding(int left, int top, int right, int bottom) {
        photoPV.setPadding(left, top, right, bottom);
    }

    public void setImageBackground(Drawable background) {
        // View.setBackground exists only from API 16, so older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            photoPV.setBackgroundDrawable(background);
        } else {
            photoPV.setBackground(background);
        }
    }

    /**
     * photoPV and failedView are the two children of refreshVS. Each of these helpers moves only
     * when the other child is showing, so a second call has no further effect.
     */
    private void setSuccessState() {
        if (refreshVS.getCurrentView().equals(failedView)) {
            refreshVS.showPrevious();
        }
    }

    private void setFailedState() {
        if (refreshVS.getCurrentView().equals(photoPV)) {
            refreshVS.showNext();
        }
    }

    public interface LoadPhoto {

        void onLoadPhoto();
    }

}
