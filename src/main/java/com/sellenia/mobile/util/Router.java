/*
 * Gets the main router through a chain of casts: the context to BaseActivity, its fragment to
 * WindowFragment and that fragment's router to IMainRouter; a mismatch throws ClassCastException.
 */
package com.sellenia.mobile.util;

import android.content.Context;

import com.sellenia.mobile.router.IMainRouter;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.fragments.WindowFragment;

public class Router {

    public static IMainRouter getRouter(Context context) {
            return (IMainRouter) ((WindowFragment) ((BaseActivity) context).getFragment()).getRouter();
    }

}
