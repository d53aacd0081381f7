/*
 * Fills a branch information screen. viewCreated binds the fragment, sets up the toolbar, loads
 * the Filial record by the fragment's ID and passes it to a FilialInformationAdapter shown in a
 * vertical RecyclerView. destroy clears all three fields, so viewCreated must run again before the
 * presenter is reused.
 */
package com.sellenia.mobile.presenter.filial_presenters;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.db.Filial;
import com.sellenia.mobile.data.cache.db.ORMHelper;
import com.sellenia.mobile.presenter.IPresenter;
import com.sellenia.mobile.util.WrapContentLinearLayoutManager;
import com.sellenia.mobile.view.adapters.FilialInformationAdapter;
import com.sellenia.mobile.view.fragments.BaseFragment;
import com.sellenia.mobile.view.fragments.FilialInformationFragment;

import javax.inject.Inject;

public class FilialInformationPresenter implements IPresenter {
    private FilialInformationFragment mFragment;
    private Filial                    mFilial;
    private FilialInformationAdapter  mAdapter;

    @Inject
    public FilialInformationPresenter() {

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
    public void viewCreated( Bundle saveInstance, BaseFragment fragment ) {
        // The fragment must be a FilialInformationFragment, or this cast throws.
        mFragment = ( FilialInformationFragment ) fragment;
        prepareActionBar();
        // The record is read from the local database, and the adapter receives whatever the lookup
        // returns.
        mFilial = ORMHelper.getFilialById( mFragment.getFilialID() );

        mAdapter = new FilialInformationAdapter( mFilial );
        // Vertical, non-reversed layout, built from the RecyclerView's own context.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager( mFragment
                .getContentRV()
                .getContext(), LinearLayoutManager.VERTICAL, false );
        mFragment.getContentRV().setLayoutManager( layoutManager );
        mFragment.getContentRV().setAdapter( mAdapter );
    }

    private void prepareActionBar() {
        // Title comes from toolbar_title_information; the close icon dismisses the fragment, and
        // the overflow icon is replaced by a white menu drawable.
        mFragment.getToolbar().setTitle( mFragment.getContext().getResources().getString( R.string
                .toolbar_title_information ) );
        mFragment.getToolbar().setNavigationIcon( R.drawable.ic_close );
        mFragment.getToolbar().setNavigationOnClickListener( view -> mFragment.closeFragment() );
        mFragment.getToolbar().setTitleTextColor( mFragment.getContext().getResources().getColor( R.color.text_color_white ) );
        mFragment.getToolbar().setOverflowIcon( mFragment.getContext().getResources()
                .getDrawable( R.drawable.ic_menu_white ) );
    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
        // Dropping these references lets the fragment, the record and the adapter be
        // garbage-collected once the view is gone.
        mFragment = null;
        mFilial = null;
        mAdapter = null;
    }

}
