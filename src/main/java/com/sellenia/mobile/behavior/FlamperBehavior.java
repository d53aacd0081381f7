/*
 * Drives a profile header inside a CoordinatorLayout as its AppBarLayout scrolls. onLayoutChild
 * lazily finds the header views and, in posted reads after layout, records the name anchor's and
 * buttons' start positions; layoutDependsOn stores the bar's total scroll range and attaches the
 * offset listener. On each new offset the listener fades the header views by how expanded the bar
 * is, and updatePositionName switches the name between a larger centred layout and a smaller
 * start-aligned one, telling the user fragment whether to show its message action.
 */
package com.sellenia.mobile.behavior;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.sellenia.mobile.R;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.components.SelleniaTextView;
import com.sellenia.mobile.view.fragments.UserFragment;

public class FlamperBehavior<V extends View> extends CoordinatorLayout.Behavior<View> {

    private static final String TAG = FlamperBehavior.class.getSimpleName();
    private int mTotalScrollRange = 0;
    /**
     * Starts at -1 so the first reported offset, 0 when expanded, is never mistaken for an
     * unchanged one.
     */
    private int mCurrentVerticalScroll = -1;
    /**
     * Zero means the start Y has not been read yet; onLayoutChild keeps posting a read while it
     * stays zero.
     */
    private int mStartYButton = 0;
    private int mStartYButtonRating = 0;

    private View messagesBtn;
    private View ratingFTV;
    private View userCityFTV;
    private View userLogoIV;
    private View userCrownIV;
    private View addToFriendsFTV;
    private SelleniaTextView flamperNameFTV;
    private float mStartYName = 0;
    private float mStartXName;
    /**
     * Threshold in pixels for the app bar's remaining visible height, at or below which the name
     * takes its collapsed layout.
     */
    private float mEndYName = 0;
    private float mCollapsedYName = 0;
    private float mCollapsedXName = 0;

    private AppBarLayout.OnOffsetChangedListener mAppBarListener;
    private CoordinatorLayout.LayoutParams flamperParams;
    private Context mContext;

    private UserFragment mFragment;

    public FlamperBehavior() {
    }


    /**
     * Only this constructor, used when the behavior is declared in XML, sets the context,
     * dimensions and listener.
     */
    public FlamperBehavior(Context context, AttributeSet attrs) {
        mContext = context;
        mEndYName = mContext.getResources().getDimension(R.dimen.offset_flamper_name);
        mCollapsedYName = mContext.getResources().getDimensionPixelSize(R.dimen.offset_filial_name_collapsed);
        mCollapsedXName = mContext.getResources().getDimensionPixelSize(R.dimen.offset_filial_name_collapsed_x);
        mAppBarListener = (appBarLayout, verticalOffset) -> {
            if (verticalOffset != mCurrentVerticalScroll) {
                // 1 when fully expanded, 0 when fully collapsed
                float alpha = mTotalScrollRange == 0 ? 1f
                        : (verticalOffset / (mTotalScrollRange / 10f) + 10f) / 10f;
                // Worked example: range 200, offset -50 gives (-50 / 20 + 10) / 10 = 0.75, which
                // equals (range + offset) / range; views are null-checked because onLayoutChild
                // may not have found them yet.
                if(userLogoIV != null)
                    userLogoIV.setAlpha(alpha);
                if(ratingFTV!= null)
                    ratingFTV.setAlpha(alpha);
                if(userCityFTV != null)
                    userCityFTV.setAlpha(alpha);
                if(userCrownIV != null)
                    userCrownIV.setAlpha(alpha);
                if(messagesBtn != null)
                    messagesBtn.setAlpha(alpha);
                if (addToFriendsFTV != null)
                    addToFriendsFTV.setAlpha(alpha);
                mCurrentVerticalScroll = verticalOffset;
                updatePositionName(verticalOffset);
            }
        };
    }

    /**
     * Places a button at its start Y shifted by the scroll offset and fades it by alpha, but
     * clamps the scale at 0.9, so alpha 0.3 gives opacity 0.3 and scale 0.9.
     */
    private void updatePositionButton(View button, int buttonPosY, int verticalOffset, float alpha) {
        if (button != null) {
            button.setY(buttonPosY + verticalOffset);
            button.setAlpha(alpha);
            if (alpha < 0.9f) {
                alpha = 0.9f;
            }
            button.setScaleX(alpha);
            button.setScaleY(alpha);
        }
    }

    private void updatePositionName(int verticalOffset) {
        if (flamperNameFTV != null) {
            // Example: range 300, offset -250 leaves 50 px visible; with a threshold of 60 that is
            // collapsed, while offset -200 leaves 100 and keeps the expanded layout.
            if (mTotalScrollRange + verticalOffset <= mEndYName) {
                flamperNameFTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                Logger.d(TAG, "verticalOffsetXY == " + mCollapsedYName);
                flamperNameFTV.setY(mCollapsedYName);
                if (mFragment != null)
                    mFragment.showActionMessages(true);
                flamperNameFTV.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                flamperParams.setMargins(mContext.getResources().getDimensionPixelSize(R.dimen.offset_name_flamper_action_bar_left), 0,
                        mContext.getResources().getDimensionPixelSize(R.dimen.offset_name_flamper_action_bar_right), 0);
                flamperNameFTV.setLayoutParams(flamperParams);
            } else {
                if (mFragment != null)
                    mFragment.showActionMessages(false);
                flamperNameFTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                flamperNameFTV.setY(mStartYName + verticalOffset);
                flamperParams.setMargins(0, 0, 0, 0);
                flamperNameFTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                flamperNameFTV.setLayoutParams(flamperParams);
            }
            flamperNameFTV.requestLayout();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // The context must be a BaseActivity; the fragment is cached only when the current one is
        // a UserFragment.
        if(mFragment == null && ((BaseActivity) mContext).getFragment() instanceof UserFragment) {
            mFragment = ((UserFragment) ((BaseActivity) mContext).getFragment());
        }
        // Each lookup runs until it finds the view, so views missing on one layout pass are
        // retried on the next.
        if (messagesBtn == null) {
            messagesBtn = parent.findViewById(R.id.messages_btn);
        }
        if(ratingFTV == null) {
            ratingFTV = parent.findViewById(R.id.rating_ftv);
        }
        if(userCityFTV == null) {
            userCityFTV = parent.findViewById(R.id.user_city_ftv);
        }
        if(userLogoIV == null) {
            userLogoIV = parent.findViewById(R.id.user_logo_iv);
        }
        if(userCrownIV == null) {
            userCrownIV = parent.findViewById(R.id.crown_iv);
        }
        if(addToFriendsFTV == null) {
            addToFriendsFTV = parent.findViewById(R.id.add_to_friends_ftv);
        }
        if(flamperNameFTV == null) {
            flamperNameFTV = (SelleniaTextView) parent.findViewById(R.id.user_name_ftv);
            flamperParams = (CoordinatorLayout.LayoutParams)flamperNameFTV.getLayoutParams();
        }
        // Positions are read in a posted runnable so the anchor has been laid out and its Y is
        // set.
        if (mStartYName == 0) {
            parent.findViewById(R.id.name_anchor_space).post(() -> {
                mStartYName = parent.findViewById(R.id.name_anchor_space).getY();
                mStartXName = parent.findViewById(R.id.name_anchor_space).getX();
                flamperNameFTV.setY(mStartYName);
            });
        }
        if (mStartYButton == 0) {
            messagesBtn.post(() -> {
                mStartYButton = (int) messagesBtn.getY();
            });
            if(mStartYButtonRating == 0) {
                ratingFTV.post(() -> {
                    mStartYButtonRating = (int) ratingFTV.getY();
                });
            }
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // The scroll range is refreshed on each call so the alpha and name thresholds use the
        // current bar height.
        if (dependency instanceof AppBarLayout) {
            mTotalScrollRange = ((AppBarLayout) dependency).getTotalScrollRange();
            ((AppBarLayout) dependency).addOnOffsetChangedListener(mAppBarListener);
        }

        return dependency instanceof AppBarLayout;
    }
}
