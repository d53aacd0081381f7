/*
 * Adds filial and review navigation on top of the base router. Each opens a fragment built from
 * RouterData through RouterHelper.
 */
package com.sellenia.mobile.router;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.view.fragments.FilialFragment;
import com.sellenia.mobile.view.fragments.ReviewFragment;

import javax.inject.Inject;

@PerActivity
public class FavoritesRouter extends BaseRouter implements IFavoritesRouter {

    @Inject
    public FavoritesRouter() {
    }

    @Override
    public void navigateToFilial(@NonNull Context context, RouterData data) {
        // Both methods pass the same flags, true and false, with the fragment's TAG; only the
        // fragment class and its newInstance differ.
        RouterHelper.getInstance(context)
                .openFragment(FilialFragment.newInstance(data), FilialFragment.TAG, true, false);
    }

    @Override
    public void navigateToReview(@NonNull Context context, RouterData data) {
        RouterHelper.getInstance(context)
                .openFragment(ReviewFragment.newInstance(data), ReviewFragment.TAG, true, false);
    }
}
