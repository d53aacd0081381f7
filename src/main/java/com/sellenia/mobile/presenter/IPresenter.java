/*
 * Lifecycle contract for each presenter here; viewCreated hands the presenter its fragment and
 * saved state.
 */
package com.sellenia.mobile.presenter;

import android.os.Bundle;

import com.sellenia.mobile.view.fragments.BaseFragment;

public interface IPresenter {
    void start();

    void resume();

    void create();

    void createView();

    void viewCreated(Bundle saveInstance, BaseFragment fragment);

    void pause();

    void stop();

    void destroy();
}
