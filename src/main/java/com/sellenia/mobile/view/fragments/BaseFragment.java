package com.sellenia.mobile.view.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Base of every fragment of the app. The fragment's component is built and injected when it is
 * attached, so what it injects is there in onCreate.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeInjector(context);
    }

    /**
     * Builds the fragment's component from the hosting activity and injects the fragment.
     */
    protected abstract void initializeInjector(Context activityContext);
}
