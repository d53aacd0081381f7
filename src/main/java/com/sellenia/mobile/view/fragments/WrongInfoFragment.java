/*
 * Screen where the user types and sends a report about an entity. newInstance stores the entity id
 * and report type as arguments, onViewCreated reads them back and hands the fragment to
 * WrongInfoPresenter, and the toolbar's send item asks the presenter to send. It keeps the toolbar
 * but opts out of the bottom bar, so the shared tab logic in WindowFragment does not apply. Its
 * two injected fields come from a ReviewComponent built in initializeInjector.
 */
package com.sellenia.mobile.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.sellenia.mobile.R;
import com.sellenia.mobile.di.components.DaggerReviewComponent;
import com.sellenia.mobile.di.components.ReviewComponent;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.presenter.WrongInfoPresenter;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.view.activities.BaseActivity;

import javax.inject.Inject;

public class WrongInfoFragment extends WindowFragment {
    private static final String ENTITY_ID = "entity_id";
    private static final String TYPE_ABUSE = "type_key";
    public static final String TAG = WrongInfoFragment.class.getSimpleName();
    /**
     * Public report-type values; newInstance stores whatever int it is given under TYPE_ABUSE.
     */
    public final static int FILIAL_ABUSE = 1;
    public final static int REVIEW_ABUSE = 2;

    /**
     * Separate from WindowFragment's own context field; this one is cleared in onDestroy and
     * returned by getActivityContext.
     */
    private Context mContext;
    private String mEntityID;
    private int mTypeAbuse;

    @Inject
    WrongInfoPresenter wrongInfoPresenter;
    @Inject
    PostUseCase postUseCase;

    @BindView(R.id.abuse_et)
    EditText contentET;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Arguments are the only path for the id and type into the fragment; restoreStateArguments
     * reads them back under the same keys.
     */
    public static WrongInfoFragment newInstance(String entityID, int typeAbuse) {
        WrongInfoFragment wrongInfoFragment = new WrongInfoFragment();

        Bundle bundle = new Bundle();
        bundle.putString(ENTITY_ID, entityID);
        bundle.putInt(TYPE_ABUSE, typeAbuse);

        wrongInfoFragment.setArguments(bundle);

        return wrongInfoFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        Logger.d(TAG, "onAttach() windowFlags ");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu to run and show the send item; the presenter must
        // already be injected here, or create() hits a null field.
        setHasOptionsMenu(true);
        wrongInfoPresenter.create();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binds contentET and toolbar from this view, so getToolbar is usable by the
        // time the base onViewCreated runs.
        View fragmentView = inflater.inflate(R.layout.wrong_info_fragment, null, false);
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Arguments are read before super and the presenter calls so that getEntityID and
        // getTypeAbuse already hold values; a fragment built without newInstance has no arguments
        // and this call throws.
        restoreStateArguments(getArguments());
        super.onViewCreated(view, savedInstanceState);
        // init must come before viewCreated, which receives this fragment as its view.
        wrongInfoPresenter.init(postUseCase);
        wrongInfoPresenter.viewCreated(savedInstanceState, this);
    }

    protected void restoreStateArguments(Bundle bundle) {
        mEntityID = bundle.getString(ENTITY_ID);
        // A missing type key yields 0, which matches neither report-type constant.
        mTypeAbuse = bundle.getInt(TYPE_ABUSE);
    }

    /**
     * The message count is ignored because this screen shows no tab bar.
     */
    @Override
    public void setTabCountMessages(int countMessages) {
    }

    @Override
    public boolean isToolbar() {
        return true;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.wrong_info_menu, menu);

        MenuItem menuItem = menu.findItem(R.id.send);

        // Returning true consumes the click, so a send tap is handled here alone.
        menuItem.setOnMenuItemClickListener(menuItem1 -> {
            wrongInfoPresenter.sendAbuse();
            return true;
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initializeInjector(Context context) {
        // Built from the host activity's application component and activity module, so the host
        // must be a BaseActivity.
        ReviewComponent reviewComponent = DaggerReviewComponent.builder()
                .applicationComponent(((BaseActivity)context).getApplicationComponent())
                .activityModule(((BaseActivity)context).getActivityModule())
                .build();
        reviewComponent.inject(this);
    }

    public int getTypeAbuse() {
        return mTypeAbuse;
    }

    @Override
    public int getTabPosition() {
        // -1 would defer to the shared tab, but the bar is never built here since
        // isEnabledBottomNavigation returns false.
        return -1;
    }

    @Override
    public boolean isEnabledBottomNavigation() {
        return false;
    }

    @Override
    public BaseRouter getRouter() {
        return null;
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed and references dropped before super.onDestroy;
        // getActivityContext and getEntityID return null afterwards.
        wrongInfoPresenter.destroy();
        wrongInfoPresenter = null;
        mEntityID = null;
        mContext = null;
        super.onDestroy();
    }

    public EditText getContentET() {
        return contentET;
    }

    public String getEntityID() {
        return mEntityID;
    }

    public Context getActivityContext() {
        return mContext;
    }

    @Override
    public boolean bringToDefault() {
        return false;
    }

    @Override
    public boolean isDefaultPosition() {
        return false;
    }

    @Override
    public AHBottomNavigation getBottomNavigationView() {
        // A null view makes the base updateNotification do nothing.
        return null;
    }
}
