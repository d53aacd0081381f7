// Stand-in for FragNav (com.ncapdevi.fragnav), which no registry here serves: one fragment stack
// per tab inside one container of the support FragmentManager. Only the top fragment of the
// current tab is attached; the others are detached and keep their state.
package com.ncapdevi.fragnav;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

public class FragNavController {

    private final FragmentManager mFragmentManager;
    private final int mContainerId;
    private final List<Stack<Fragment>> mStacks = new ArrayList<>();
    private final Set<Fragment> mShown = new HashSet<>();
    private int mCurrentIndex;

    /**
     * Shows rootFragments[startIndex], in the container when this returns. The saved state is not
     * read: the host saves none, so each creation starts afresh.
     */
    public FragNavController(Bundle savedInstanceState, FragmentManager fragmentManager, int containerId,
                             List<Fragment> rootFragments, int startIndex) {
        mFragmentManager = fragmentManager;
        mContainerId = containerId;
        for (Fragment root : rootFragments) {
            Stack<Fragment> stack = new Stack<>();
            stack.push(root);
            mStacks.add(stack);
        }
        mCurrentIndex = startIndex;
        show(mFragmentManager.beginTransaction(), getCurrentStack().peek());
        // The host's onCreate routes pushes and deep links through the root fragment at once.
        mFragmentManager.executePendingTransactions();
    }

    public Stack<Fragment> getCurrentStack() {
        return mStacks.get(mCurrentIndex);
    }

    /**
     * Puts fragment on top of the current tab and shows it.
     */
    public void pushFragment(Fragment fragment) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.detach(getCurrentStack().peek());
        getCurrentStack().push(fragment);
        show(transaction, fragment);
    }

    public void push(Fragment fragment) {
        pushFragment(fragment);
    }

    /**
     * Removes the top fragment of the current tab and shows the one under it. A tab's root stays.
     */
    public void popFragment() {
        if (getCurrentStack().size() > 1) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            remove(transaction, getCurrentStack().pop());
            show(transaction, getCurrentStack().peek());
        }
    }

    /**
     * Returns the current tab to its root fragment.
     */
    public void clearStack() {
        if (getCurrentStack().size() > 1) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            while (getCurrentStack().size() > 1) {
                remove(transaction, getCurrentStack().pop());
            }
            show(transaction, getCurrentStack().peek());
        }
    }

    /**
     * Shows the top fragment of tab index, keeping the stack of the tab it leaves.
     */
    public void switchTab(int index) {
        if (index != mCurrentIndex) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.detach(getCurrentStack().peek());
            mCurrentIndex = index;
            show(transaction, getCurrentStack().peek());
        }
    }

    private void remove(FragmentTransaction transaction, Fragment fragment) {
        transaction.remove(fragment);
        mShown.remove(fragment);
    }

    /**
     * Transactions run in order on the main looper's next turn, so whether a fragment was shown
     * before is kept here rather than read from the fragment.
     */
    private void show(FragmentTransaction transaction, Fragment fragment) {
        if (mShown.add(fragment)) {
            transaction.add(mContainerId, fragment);
        } else {
            transaction.attach(fragment);
        }
        // The host saves no fragment state, so nothing is lost when this runs after it stopped.
        transaction.commitAllowingStateLoss();
    }
}
