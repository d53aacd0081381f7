/*
 * Shows a list of filials in a panel that swaps between a progress view and a list through a
 * ViewSwitcher. updatePanel copies the given filials into the panel's own list, switches to the
 * list, sets its layout manager and adapter, and picks a height from the count. changeState(true)
 * switches back to the progress view, and a new updatePanel takes effect only after that.
 * setLocationVisible forwards to the adapter once one exists, and showPanel and hidePanel toggle
 * between VISIBLE and GONE.
 */
package com.sellenia.mobile.view.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import com.sellenia.mobile.R;
import com.sellenia.mobile.model.FilialModel;
import com.sellenia.mobile.util.WrapContentLinearLayoutManager;
import com.sellenia.mobile.view.adapters.MapPanelAdapter;

import java.util.ArrayList;
import java.util.List;

public class MapPanelView extends FrameLayout {
    private static final String TAG = MapPanelView.class.getSimpleName();

    public static final int STATE_HIDDEN = -1;
    public static final int STATE_ONE_FILIAL = 0;
    public static final int STATE_MULTIPLE_COLLAPSED = 1;
    public static final int STATE_MULTIPLE_EXPANDED = 2;

    private final int INVALID_POINTER_ID = -99999;

    private Context mContext;
    private LockableRecyclerView mRecyclerView;
    private WrapContentLinearLayoutManager mLayoutManager;
    private MapPanelAdapter mAdapter;
    private ViewSwitcher mViewSwitcher;
    private List<FilialModel> mFilials;


    public MapPanelView(Context context) {
        super(context);
    }

    /**
     * Only this constructor stores the context, creates the filial list and inflates the layout;
     * the other two leave these fields and the child views null.
     */
    public MapPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.mFilials = new ArrayList<>();
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MapPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initViews() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.map_panel_layout, this);

        mRecyclerView = (LockableRecyclerView) view.findViewById(R.id.list_lrv);
        mViewSwitcher = (ViewSwitcher) view.findViewById(R.id.switcher_vs);
        mRecyclerView.setScrollingEnabled(true);
    }

    public void changeState(boolean isProgressBar) {
        if (isProgressBar) {
            // In the two-child switcher, showPrevious moves from the list to the other child, the
            // progress view. Passing false does nothing.
            if (mViewSwitcher.getCurrentView() instanceof LockableRecyclerView) {
                mViewSwitcher.showPrevious();
            }
        }
    }

    public void showPanel() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    public void hidePanel() {
        if (getVisibility() != View.GONE) {
            setVisibility(View.GONE);
        }
    }

    public void setLocationVisible(boolean enabled) {
        // Before the first updatePanel there is no adapter, so the call is dropped.
        if (mAdapter != null) {
            mAdapter.changeLocationVisible(enabled);
        }
    }

    public void updatePanel(List<FilialModel> filials) {
        if (filials != null) {
            // The whole update is skipped while the list is showing, so repeated calls are ignored
            // until changeState(true) returns to the progress view.
            if (!(mViewSwitcher.getCurrentView() instanceof LockableRecyclerView)) {
                // Copies the elements into the panel's own list, so later changes to the caller's
                // list do not reach the adapter.
                mFilials.clear();
                mFilials.addAll(filials);

                mViewSwitcher.showNext();
                mRecyclerView.setHasFixedSize(true);
                mLayoutManager = new WrapContentLinearLayoutManager(mContext);
                mRecyclerView.setLayoutManager(mLayoutManager);

                // The parent must supply FrameLayout.LayoutParams or this cast throws. Two or more
                // filials take the multiple height; one or zero take the single height.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
                if(filials.size() > 1) {
                    params.height = mContext.getResources().getDimensionPixelSize(R.dimen.filial_panel_height_multiple);
                } else {
                    params.height = mContext.getResources().getDimensionPixelSize(R.dimen.filial_panel_height_one);
                }
                mAdapter = new MapPanelAdapter(mFilials);
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }

        }
    }
}
