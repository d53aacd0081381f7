/*
 * Overlays a refresh button on a photo progress view and switches between a refresh state and a
 * progress state, recording the current one as INTERDEMIATE, PROGRESS or REFRESH. Tapping the
 * refresh button starts an endless spin and notifies the IProgressBarListener. The spin stays
 * attached until startRefreshState or startProgressState clears it, and while it is attached
 * further taps are ignored. Both listeners must be set before the button is tapped or
 * long-pressed. The child views exist only when the view is built through the attribute
 * constructor.
 */
package com.sellenia.mobile.view.components.photo_progress_bar;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sellenia.mobile.R;
import com.sellenia.mobile.util.Logger;

public class PhotoProgressBar extends FrameLayout {

    public final static int INTERDEMIATE = 0;
    public final static int PROGRESS = 1;
    public final static int REFRESH = 2;

    private static final String TAG = PhotoProgressBar.class.getSimpleName();

    private IProgressBarListener mProgressBarListener;

    private ImageView mRefreshBtn;
    private PhotoProgressView mPhotoProgressView;

    /**
     * Reset to 0 by startProgressState and overwritten by setProgress.
     */
    private int mCurrentProgress = 0;

    private Handler mHandler;

    public interface IProgressBarListener {
        void onRefresh();
    }

    private View.OnLongClickListener longClickListener;


    private int mCurrentState;
    public PhotoProgressBar(Context context) {
        super(context);
    }

    public void setProgressBarListener(IProgressBarListener progressBarListener) {
        mProgressBarListener = progressBarListener;
    }


    public void setLongProgressBarListener(View.OnLongClickListener longProgressBarListener) {
        longClickListener = longProgressBarListener;
    }

    public PhotoProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor builds the child views; the other constructors leave them null.
        init();
    }

    public PhotoProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public PhotoProgressBar(Context context, AttributeSet attrs, int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init() {
        mHandler = new Handler();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mRefreshBtn = new ImageView(getContext());
        mPhotoProgressView = new PhotoProgressView(getContext());
        mRefreshBtn.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_refresh));
        mRefreshBtn.setLayoutParams(params);
        mRefreshBtn.setOnClickListener(view -> {
            // An attached animation means a refresh is already running, so a second tap neither
            // restarts the spin nor calls onRefresh again.
            if(mRefreshBtn.getAnimation() == null)
            {
                startAnimationRState();
                mProgressBarListener.onRefresh();
            }
        });
        mRefreshBtn.setOnLongClickListener(view -> {
            longClickListener.onLongClick(view);
            // Returning true consumes the long press so it does not also count as a click.
            return true;
        });

        // The refresh button is added last, so the frame draws it above the progress view.
        addView(mPhotoProgressView);
        addView(mRefreshBtn);
        changeVisibility(mPhotoProgressView, false);
    }

    private void changeVisibility(View view, boolean isVisible) {
        Logger.d(TAG, "view " + view.getId() + " isVisible " + isVisible);
        // Only VISIBLE counts as shown: showing an INVISIBLE view makes it VISIBLE, while hiding
        // an INVISIBLE view leaves it INVISIBLE rather than GONE.
        if (isVisible && view.getVisibility() != View.VISIBLE)
            view.setVisibility(View.VISIBLE);
        else if (!isVisible && view.getVisibility() == View.VISIBLE)
            view.setVisibility(View.GONE);
    }

    public void startRefreshState() {
        mCurrentState = REFRESH;

        changeVisibility(this, true);
        stopAnimationRState();
        changeVisibility(mRefreshBtn, true);
        changeVisibility(mPhotoProgressView, false);
    }

    private void startAnimationRState() {
        // One full turn about the button's center every 600 ms at constant speed, repeated until
        // cleared.
        RotateAnimation anim = new RotateAnimation(0f,360f,RotateAnimation.RELATIVE_TO_SELF,0.5f,RotateAnimation.RELATIVE_TO_SELF,0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(600);

        mRefreshBtn.setAnimation(anim);
        mRefreshBtn.startAnimation(anim);
    }

    private void stopAnimationRState() {
        if (mRefreshBtn.getAnimation() != null) {
            mRefreshBtn.clearAnimation();
        }
    }

    public void startProgressState(boolean isIndeterminate) {
        mCurrentState = isIndeterminate ? INTERDEMIATE : PROGRESS;

        stopAnimationRState();
        mCurrentProgress = 0;
        changeVisibility(mRefreshBtn, false);
        changeVisibility(mPhotoProgressView, true);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void setProgress(int progress) {
        // Switches the state to PROGRESS even after startProgressState(true); getCurrentState then
        // goes from 0 to 1, for example after setProgress(40).
        mCurrentState = PROGRESS;
        mCurrentProgress = progress;
    }
}
