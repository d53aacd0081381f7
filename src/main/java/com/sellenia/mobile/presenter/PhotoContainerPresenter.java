/*
 * Sends a photo container fragment to the matching screen once its view exists. viewCreated keeps
 * the fragment, reads its state and, for state 0 or 2, asks PhotoHelper to open the fullscreen or
 * gallery view with the fragment's position, title and parent type. The other lifecycle hooks do
 * nothing, and destroy drops the fragment reference.
 */
package com.sellenia.mobile.presenter;

import android.os.Bundle;

import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.helper.PhotoHelper;
import com.sellenia.mobile.view.fragments.BaseFragment;
import com.sellenia.mobile.view.fragments.photo.PhotoContainerFragment;

import javax.inject.Inject;

/**
 * Presenter for control flow in PhotoContainerFragment
 */
@PerActivity
public class PhotoContainerPresenter implements IPresenter {
    private PhotoContainerFragment mFragment;

    @Inject
    public PhotoContainerPresenter() {
    }

    @Override
    public void start() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void create() {

    }

    @Override
    public void createView() {

    }

    @Override
    public void viewCreated(Bundle saveInstance, BaseFragment fragment) {

        // The cast throws ClassCastException if any other BaseFragment is passed in; a state other
        // than 0 or 2 opens nothing.
        this.mFragment = (PhotoContainerFragment) fragment;

        //open fullscreen
        if (mFragment.getState() == 0)
            PhotoHelper.openFullscreen(mFragment, mFragment.getPosition(), mFragment.getTitle(), mFragment.getParentType());

            //open gallery
        else if (mFragment.getState() == 2)
            PhotoHelper.openGallery(mFragment, mFragment.getPosition(), mFragment.getTitle(), mFragment.getParentType());

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

        // From here on mFragment stays null until viewCreated runs again.
        mFragment = null;

    }

}
