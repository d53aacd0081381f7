/*
 * Presenter whose only behaviour is bindAuthButton. That method stores the view, gives it a click
 * listener that does nothing and returns the presenter so calls can be chained. Every lifecycle
 * method is empty.
 */
package com.sellenia.mobile.presenter;

import android.os.Bundle;
import android.view.View;

import com.sellenia.mobile.view.fragments.BaseFragment;

public class MorePresenter implements IPresenter {
    View authBtn;

    public MorePresenter bindAuthButton(View view) {
        authBtn = view;
        // Setting even an empty listener makes the view clickable.
        authBtn.setOnClickListener(v -> {

        });
        return this;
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

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

    }
}
