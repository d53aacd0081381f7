/*
 * Shows one filial's screen. The fragment takes the filial id from a RouterData argument, inflates
 * and binds its layout once, and hands loading and view filling to the injected FilialPresenter,
 * which reads the views back through the getters here. Lifecycle callbacks are forwarded to the
 * presenter, and the options menu turns choices into presenter calls, router navigation or a new
 * OverviewActivity. The root view is cached in mView across onDestroyView, so on return the same
 * tree is reused and the presenter is not set up again. onDestroy tears down the presenter and use
 * cases and drops the held references.
 */
package com.sellenia.mobile.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.sellenia.mobile.R;
import com.sellenia.mobile.di.components.DaggerReviewComponent;
import com.sellenia.mobile.di.components.ReviewComponent;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.domain.interactor.GetUserList;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.presenter.filial_presenters.FilialPresenter;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.UtilTransition;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.activities.OverviewActivity;
import com.sellenia.mobile.view.components.ContentRecyclerView;
import com.sellenia.mobile.view.components.SelleniaTextView;
import com.sellenia.mobile.view.dialogs.SearchDialog;

import javax.inject.Inject;

public class FilialFragment extends WindowFragment implements IBackStackListener{

    public static final String TAG=FilialFragment.class.getSimpleName();

    @Inject
    FilialPresenter filialPresenter;
    @Inject
    MainRouter router;

    @Inject
    PostUseCase postUseCase;
    @Inject
    GetUserList getUserList;
    /**
     * Stored in onAttach and used for the search dialog, analytics, routing and sharing. It is
     * cleared in onDestroy.
     */
    private Context mContext;


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Null until the view is first destroyed. After that it holds the cached root tree until
     * onDestroy.
     */
    private View mView = null;

    @BindView(R.id.content_rv) ContentRecyclerView contentRV;
    @BindView(R.id.app_bar) AppBarLayout appBarLayout;
    @BindView(R.id.bottom_navigation) AHBottomNavigation bottomNavigation;
    @BindView(R.id.filial_name_ftv) SelleniaTextView filialNameFTV;
    @BindView(R.id.name_anchor_space) SelleniaTextView innerNameFTV;
    @BindView(R.id.filial_desc_ftv) SelleniaTextView filialDescrFTV;
    @BindView(R.id.filial_rating_ftv) SelleniaTextView filialRatingFTV;
    @BindView(R.id.filial_bac_ftv) SelleniaTextView bacFTV;
    @BindView(R.id.logo_filial_iv) ImageView logoFilialIV;

    @BindView(R.id.messages_btn)
    CheckBox messagesCb;
   @BindView(R.id.call_iv)
    CheckBox callCb;
   @BindView(R.id.schedule_filial_ftv)
    SelleniaTextView scheduleFTV;
    @BindView(R.id.favorite_iv)
    CheckBox favoriteCb;
    @BindView(R.id.collapsing_ctbl) CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Copied from mRouterData.id in onViewCreated and used by the complaint and review menu
     * actions.
     */
    private String filialId;
    private static String ROUTER_KEY = "router_key";
    private RouterData mRouterData;
    private SearchDialog mSearchDialog;
    /**
     * Kept from onCreateOptionsMenu so that updateMenu and getMenu can reach the items later.
     */
    private Menu menu;

    /**
     * Stores router under ROUTER_KEY in the arguments, and onCreate reads it back from there. A
     * fragment created any other way has no arguments, and onCreate fails.
     */
    public static FilialFragment newInstance(RouterData router){


        FilialFragment fragment = new FilialFragment();

        Bundle args = new Bundle();

        args.putParcelable(ROUTER_KEY, router);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext=context;
    }

    @Override
    public boolean isToolbar() {
        return false;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public int getTabPosition() {
        return -1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // filialPresenter is dereferenced here, so the @Inject fields must already be filled
        // before onCreate.
        filialPresenter.create();

        // Read before any view exists, because onViewCreated takes the filial id from it.
        mRouterData = getArguments().getParcelable(ROUTER_KEY);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView;

        // the view is kept across onDestroyView and reused when the fragment comes back
        if(mView!=null){
            rootView = mView;
        }else{
            // Inflated with no parent, so the container's layout params are not applied. The bind
            // fills every @BindView field before the presenter's createView runs.
            rootView = inflater.inflate(R.layout.filial_fragment,null,false);

            ButterKnife.bind(this,rootView);

            filialPresenter.createView();
        }



        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // On a reused view the presenter is already attached and loaded, so this whole setup is
        // skipped.
        if(mView == null){
            super.onViewCreated(view,savedInstanceState);

            // The view is attached first, then the use case is handed over, and only then does
            // loading start with the id from the arguments.
            filialPresenter.viewCreated(savedInstanceState,this);
            filialPresenter.bindPostUseCase(postUseCase);
            filialId = mRouterData.id;

            filialPresenter.initialize(null,filialId);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.filial_menu,menu);
        // Until this runs, menu is null and updateMenu would throw.
        this.menu = menu;

        MenuItem searchItem = menu.findItem(R.id.search);

        // Each tap builds a new SearchDialog on the stored context rather than reusing
        // mSearchDialog.
        searchItem.setOnMenuItemClickListener(item -> {
            mSearchDialog = new SearchDialog(mContext, 0);
            mSearchDialog.show();

            return true;
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.share:
                AnalyticsHelper.sendFilialFilialShare(mContext);
                // Shares the url of the model the presenter has loaded.
                UtilTransition.sendShareIntent(mContext, filialPresenter.getFilialModel().getUrl());
                return true;
            // Consumed without any action.
            case R.id.my_company:
                return true;

            case R.id.wrong_info:
                // With a saved token, the complaint screen opens for this filial. Without one, the
                // user is sent to auth, tagged with the screen and the add-complaint action.
                if (AuthHelper.isUserToken(getContext())){
                    RouterData data = new RouterData();
                    data.id = filialId;
                    data.typeAbuse = 1;
                    AnalyticsHelper.screenFilialInfoError(mContext);

                    router.navigateToWrongInfo(mContext, data);
                } else  {
                    router.navigateToAuth(mContext, "Filial", "add-complaint", true);
                }
                return true;
            case R.id.call:
                filialPresenter.call(bacFTV);

                return true;
            case R.id.write_message:
                filialPresenter.handleChat();

                return true;
            case R.id.write_review:

                // A blocked filial only gets a toast. No analytics event is sent and no navigation
                // happens.
                if (filialPresenter.getFilialModel().is_blocked()){
                    Toast.makeText(getContext(), getString(R.string.write_review_block_menu), Toast.LENGTH_LONG).show();
                    return true;
                }
                // Sent before the token check, so taps by logged-out users are counted too.
                AnalyticsHelper.sendAddReview(mContext, filialId);

                if (AuthHelper.isUserToken(getContext())) {
                    // Started through the hosting activity with REQUEST_CODE_NEW_REVIEW, so
                    // mContext must be an Activity. The result comes back to that activity's
                    // onActivityResult, while this fragment's own handler only logs.
                    Intent in = new Intent(mContext, OverviewActivity.class);
                    in.putExtra("filial_name", filialPresenter.getFilialName());
                    in.putExtra("filial_id", filialId);
                    ((Activity) mContext).startActivityForResult(in, BaseActivity.REQUEST_CODE_NEW_REVIEW);
                }else{

                    router.navigateToAuth(mContext, "Filial", "add-review",true);
                }
                return true;
            case R.id.add_favorite:
                filialPresenter.changeFavorite();
                return true;
        }
        // Items not matched above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTabCountMessages(int countMessages) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, "onActivityResult "+requestCode+" result "+resultCode);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }



    @Override
    public BaseRouter getRouter() {
        return router;
    }


    @Override
    public boolean isEnabledBottomNavigation() {
        return true;
    }

    @Override
    public boolean isDefaultPosition() {
        // True while the list exists and is scrolled less than 2000 down. For example, an offset
        // of 1500 gives true, 2500 gives false, and an unbound list gives false.
        return getContentRV() != null && getContentRV().computeVerticalScrollOffset() < 2000;
    }

    @Override
    public boolean bringToDefault() {


        // The presenter performs the reset, and this method returns false in every case.
        getFilialPresenter().bringToDefault();
        return false;
    }

    @Override
    public AHBottomNavigation getBottomNavigationView() {
        return bottomNavigation;
    }

    @Override
    protected void initializeInjector(Context activityContext) {
        // The context must be a BaseActivity. Its application component and activity module build
        // the ReviewComponent that fills the @Inject fields.
        ReviewComponent daggerReviewComponent =   DaggerReviewComponent.builder()
                .applicationComponent(((BaseActivity)activityContext).getApplicationComponent())
                .activityModule(((BaseActivity)activityContext).getActivityModule())
                .build();


        daggerReviewComponent.inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        filialPresenter.start();

    }

    @Override
    public void onPause() {
        // The presenter is paused before the base class, just as it is stopped before super.onStop
        // and resumed before super.onResume.
        filialPresenter.pause();
        super.onPause();
    }

    @Override
    public void onStop() {
        filialPresenter.stop();
        super.onStop();
    }

    @Override
    public void onResume() {
        filialPresenter.resume();
        super.onResume();

    }


    @Override
    public void onDestroyView() {


        // getView is read before super releases the fragment's view. The saved tree is what
        // onCreateView returns next time.
        mView = getView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        // destroy runs while filialPresenter is still set. The use cases are unsubscribed before
        // their fields are nulled, since the reverse order would make those calls throw.
        filialPresenter.destroy();
        mView = null;
        mContext = null;
        filialId = null;
        mRouterData = null;
        mSearchDialog = null;
        menu = null;

        filialPresenter = null;
        postUseCase.unsubscribe();
        getUserList.unsubscribe();
        postUseCase = null;
        getUserList = null;
        super.onDestroy();
    }

    @Override
    public void refreshContent(String msg){
        filialPresenter.refreshContent(msg);
    }

    public void removeReview(String id){
        filialPresenter.removeReview(id);
    }

    public CheckBox getFavoriteCb() {
        return favoriteCb;
    }

    public FilialPresenter getFilialPresenter() {
        return filialPresenter;
    }

    public ContentRecyclerView getContentRV() {
        return contentRV;
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public AHBottomNavigation getBottomNavigation() {
        return bottomNavigation;
    }

    public SelleniaTextView getFilialNameFTV() {
        return filialNameFTV;
    }

    public SelleniaTextView getInnerNameFTV() {
        return innerNameFTV;
    }

    public SelleniaTextView getFilialDescrFTV() {
        return filialDescrFTV;
    }

    public SelleniaTextView getFilialRatingFTV() {
        return filialRatingFTV;
    }

    public SelleniaTextView getBacFTV() {
        return bacFTV;
    }

    public ImageView getLogoFilialIV() {
        return logoFilialIV;
    }

    public CheckBox getMessagesCb() {
        return messagesCb;
    }

    public CheckBox getCallCb() {
        return callCb;
    }



    public SelleniaTextView getScheduleFTV() {
        return scheduleFTV;
    }

    /**
     * Returns null until the view is first destroyed, and the cached tree from then until
     * onDestroy.
     */
    public View getmView() {
        return mView;
    }

    public GetUserList getGetUserList() {
        return getUserList;
    }

    public PostUseCase getPostUseCase() {
        return postUseCase;
    }


    /**
     * Requires onCreateOptionsMenu to have run, because menu is null before it.
     */
    public void updateMenu(boolean isFavorite, boolean isBac, boolean hasPhone){
        menu.findItem(R.id.add_favorite).setTitle(!isFavorite?"Удалить из избранного":"Добавить в избранное");
        // The message item shows only when isBac is true, and the call item only when hasPhone is
        // true.
        menu.findItem(R.id.write_message).setVisible(isBac);
        menu.findItem(R.id.call).setVisible(hasPhone);
    }

    @Override
    public String getAnalyticsScreen() {
        return "Filial";
    }

    /**
     * Null before onCreateOptionsMenu and after onDestroy.
     */
    public Menu getMenu() {
        return menu;
    }
}
