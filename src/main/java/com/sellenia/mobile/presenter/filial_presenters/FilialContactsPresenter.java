/*
 * Fills a branch contacts screen: it loads the Filial record by the fragment's ID, lists it in a
 * RecyclerView and shows its location on a map in an embedded WebView. viewCreated drives
 * everything and must run first, since initMap and the page-load callback read mFragment and
 * mFilial. When the bundled HTML page finishes loading, the client calls the page's initMap with
 * the branch coordinates and zoom. After a short delay it sends one marker built from the branch,
 * plus the user's location and avatar from SessionCache. A link to the firm's other branches
 * appears only when the record counts more than one.
 */
package com.sellenia.mobile.presenter.filial_presenters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.cache.db.Filial;
import com.sellenia.mobile.data.cache.db.ORMHelper;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.model.FilialModel;
import com.sellenia.mobile.presenter.IPresenter;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.util.WrapContentLinearLayoutManager;
import com.sellenia.mobile.view.adapters.FilialContactsAdapter;
import com.sellenia.mobile.view.fragments.BaseFragment;
import com.sellenia.mobile.view.fragments.FilialContactsFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FilialContactsPresenter implements IPresenter {
    /**
     * Set in viewCreated; the click listeners and the WebView callbacks read it later.
     */
    FilialContactsFragment  mFragment;
    /**
     * Loaded by ID in viewCreated; the adapter, the map callback and the branch link all read it,
     * so the lookup must return a record.
     */
    Filial                  mFilial;
    private FilialContactsAdapter mAdapter;

    @Inject
    public FilialContactsPresenter() {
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
        mFragment = ( FilialContactsFragment ) fragment;
        // Toolbar setup needs only mFragment, so it can run before the database lookup.
        prepareActionBar();
        mFilial = ORMHelper.getFilialById( mFragment.getFilialID() );

        mAdapter = new FilialContactsAdapter( mFilial );
        // Vertical, non-reversed layout, built from the RecyclerView's own context.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager( mFragment
                .getContentRV()
                .getContext(), LinearLayoutManager.VERTICAL, false );
        mFragment.getContentRV().setLayoutManager( layoutManager );
        mFragment.getContentRV().setAdapter( mAdapter );
        // The map starts loading only after mFilial is set, because onPageFinished reads its
        // coordinates.
        initMap();

        // The count includes this branch, so the label shows one less: a count of 4 yields (3). A
        // click opens the firm's branch list, searched by this branch's name.
        if (mFilial.getFilials_count() > 1) {
            RouterData routerData = new RouterData();
            routerData.searchText = mFilial.getName();
            routerData.id         = mFilial.getFirm_id();

            mFragment.getFilialsCountFTV().setVisibility( View.VISIBLE );
            mFragment.getFilialsCountFTV().setText( "Ещё филиалы (" + ( mFilial.getFilials_count() - 1 ) + ")" );
            mFragment.getFilialsCountFTV().setOnClickListener( view -> Router.getRouter(mFragment.getContext()).navigateToFilialsList(mFragment.getContext(), routerData) );
        } else {
            // With a count of one or less, the link is removed from the layout.
            mFragment.getFilialsCountFTV().setVisibility( View.GONE );
        }
    }

    /**
     * Sets the title, a close icon that dismisses the fragment, white title text and a white
     * overflow icon; this toolbar is not installed as the support action bar.
     */
    private void prepareActionBar() {
        mFragment.getToolbar().setTitle( mFragment.getContext().getResources().getString(R.string.toolbar_title_contacts) );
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

    }

    /**
     * Turns on JavaScript, loads the bundled asset page and exposes MarkerWebInterface to page
     * scripts under the name android_callback.
     */
    public void initMap() {
        mFragment.getxWalkView().setVerticalScrollBarEnabled( false );
        mFragment.getxWalkView().getSettings().setJavaScriptEnabled( true );
        mFragment.getxWalkView().loadUrl( "file:///android_asset/gis_map.html" );

        mFragment.getxWalkView().addJavascriptInterface( new MarkerWebInterface( mFragment
                .getContext() ), "android_callback" );

        // Each touch on the map stops the enclosing NestedScrollView from intercepting the
        // gesture, so drags pan the map; returning false leaves the event to the WebView.
        mFragment.getxWalkView().setOnTouchListener( ( v, event ) -> {
            mFragment.getNestedScrollView().requestDisallowInterceptTouchEvent( true );
            return false;
        } );

        mFragment.getxWalkView().setWebViewClient( new WebViewClient() {
            @Override
            public void onPageFinished( WebView view, String url ) {
                super.onPageFinished( view, url );

                // Example: lat 55.75, lon 37.62 and zoom 12 produce initMap(55.75,37.62,12);.
                String funcInit = "initMap(" + mFilial.getLat() + "," + mFilial.getLon() + "," + SessionCache
                        .searchProjectZoom + ");";

                // evaluateJavascript exists from KitKat on; older releases run the script through
                // a javascript: URL.
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
                    mFragment.getxWalkView().evaluateJavascript( funcInit, null );
                } else {
                    mFragment.getxWalkView().loadUrl( "javascript: " + funcInit );
                }

                // One marker is built from the branch record; its ID list is an array literal
                // holding the single ID, for example [42].
                FilialModel mFilialModel = new FilialModel();
                FilialModel.MarkerModel mMarker = mFilialModel.getInstanceMarker();
                mMarker.setFilial_id( String.valueOf( mFragment.getFilialID() ) );
                mMarker.setBuilding_id( mFilial.getBuilding_id() );
                mMarker.setLon( mFilial.getLon() );
                mMarker.setLat( mFilial.getLat() );
                mMarker.setFilialIDs( "[" + mFragment.getFilialID() + "]" );
                List<FilialModel.MarkerModel> markers = new ArrayList<>();
                markers.add( mMarker );

                // Set markers on map.
                if( markers != null && markers.size() > 0 ) {
                    // Posted on a Handler 600 ms later, so the marker script runs after the
                    // initMap script issued above.
                    new Handler().postDelayed( () -> {
                        if( Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ) {
                            mFragment.getxWalkView().loadUrl( "javascript: " + ( markers.size() == 0 ? "removeMarkers();" : prepareMarkerMessage( markers ) ) );
                        } else if( markers.size() == 0 ) {
                            mFragment.getxWalkView().evaluateJavascript( "removeMarkers();", null );
                        } else {
                            mFragment.getxWalkView().evaluateJavascript( prepareMarkerMessage( markers ), value -> {
                                if( value.equals( "false" ) ) {
                                }
                            } );
                        }
                    }, 600 );
                }
            }
        } );
    }

    @NonNull
    final String prepareMarkerMessage( List<FilialModel.MarkerModel> markers ) {
        return Util.getMarkersArray( markers ) + "var lat;var lon;setMarkers(markers," + SessionCache.location[ 1 ] + "," +
                SessionCache.location[ 0 ] + ",'" + SessionCache.avatar + "');";
    }

    private class MarkerWebInterface {
        private Context context;

        /** Instantiate the interface and set the context */
        MarkerWebInterface( Context ctx ) {
            context = ctx;
        }

        /** Open the copyright link from the web page */
        @JavascriptInterface
        public void clickCopyright(String url) {
            // The URL comes from page script and is opened in whatever activity handles
            // ACTION_VIEW.
            context.startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse(url)) );
        }
    }
}
