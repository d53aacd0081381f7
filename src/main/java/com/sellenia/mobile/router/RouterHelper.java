/*
 * Swaps fragments into the activity's R.id.container view. getInstance binds a new helper to the
 * given context. openFragment begins a transaction on that activity's support fragment manager and
 * replaces the container's content. It can also add a back-stack entry and clear the existing back
 * stack before committing.
 */
package com.sellenia.mobile.router;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.sellenia.mobile.R;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.fragments.BaseFragment;

public class RouterHelper {

    public static final String TAG = RouterHelper.class.getSimpleName();

    /**
     * Holds only the most recent transaction; each openFragment call overwrites it.
     */
    private FragmentTransaction mTransaction;
    private Context mContext;

    private RouterHelper() {
    }

    /**
     * This is not a singleton: every call returns a fresh helper. The context must be a
     * BaseActivity, or openFragment throws ClassCastException.
     */
    public static RouterHelper getInstance(Context context) {
        RouterHelper fragmentController = new RouterHelper();
        fragmentController.mContext = context;
        return fragmentController;
    }

    public void openFragment(BaseFragment fragment, String fragmentTAG, boolean addToStack, boolean popStack) {
        Logger.i(TAG, fragmentTAG);
        mTransaction = ((BaseActivity) mContext).getSupportFragmentManager().beginTransaction();
        mTransaction.replace(R.id.container, fragment, fragmentTAG);

        if (addToStack) mTransaction.addToBackStack(BaseActivity.class.getName());
        // popBackStack with a null name and POP_BACK_STACK_INCLUSIVE pops every entry. It is
        // queued before the commit below, so the old stack is cleared before the replace runs. If
        // addToStack is also true, the new entry ends up as the only one.
        if(popStack) ((BaseActivity) mContext).getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // commitAllowingStateLoss does not throw if the activity has already saved its state. In
        // that case the change can be lost when the activity is restored.
        mTransaction.commitAllowingStateLoss();
    }

}
