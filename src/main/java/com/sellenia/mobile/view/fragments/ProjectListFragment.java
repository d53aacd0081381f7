/*
 * Shows a project list screen inside the WindowFragment framework, with a toolbar carrying a close
 * icon, no bottom navigation and no router. The project type given to newInstance is stored in the
 * arguments, read back in onAttach, and later handed to a ProjectListPresenter. That presenter is
 * created in onCreateView, bound to this fragment in onViewCreated, then initialised with the
 * type, and torn down in onDestroy.
 */
package com.sellenia.mobile.view.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.sellenia.mobile.R;
import com.sellenia.mobile.helper.ProjectHelper;
import com.sellenia.mobile.presenter.ProjectListPresenter;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.view.components.ContentRecyclerView;

public class ProjectListFragment extends WindowFragment {

    public static final String TAG = ProjectListFragment.class.getSimpleName();
    /**
     * Bundle key shared by newInstance and onAttach; it holds one of the type constants below.
     */
    private static final String TYPE_KEY = "project_type";

    public static final int SEARCH_PROJECT = 0;
    public static final int USER_PROJECT = 2;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.list_rv)
    ContentRecyclerView contentRV;

    private Context mContext;
    private int mCurrentType;

    private ProjectListPresenter projectPresenter;

    public static ProjectListFragment newInstance(int typeProject) {
        ProjectListFragment projectFragment = new ProjectListFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE_KEY, typeProject);
        projectFragment.setArguments(args);
        return projectFragment;
    }

    @Override
    protected void initializeInjector(Context activityContext) {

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
    public int getTabPosition() {
        // Reports tab 0 even though isEnabledBottomNavigation returns false for this screen.
        return 0;
    }

    @Override
    public BaseRouter getRouter() {
        return null;
    }

    @Override
    public boolean isEnabledBottomNavigation() {
        return false;
    }

    @Override
    public boolean isDefaultPosition() {
        return false;
    }

    @Override
    public boolean bringToDefault() {
        return false;
    }

    @Override
    public AHBottomNavigation getBottomNavigationView() {
        return null;
    }

    @Override
    public void setTabCountMessages(int count) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Falls back to 0, which equals SEARCH_PROJECT, when the key is missing; the arguments
        // Bundle itself must still be non-null.
        mCurrentType = getArguments().getInt(TYPE_KEY, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout parameters are not resolved against
        // a container.
        View view = inflater.inflate(R.layout.project_list_fragment, null, false);

        // The session cache is refreshed every time the view is rebuilt, before the new presenter
        // exists.
        ProjectHelper.updateSessionCache(mContext);
        projectPresenter = new ProjectListPresenter();
        // Binding fills toolbar and contentRV, which prepareActionBar and getContentRV rely on, so
        // it must run before onViewCreated.
        ButterKnife.bind(this, view);
        projectPresenter.createView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter receives the fragment before init, so init can already reach this
        // fragment's views.
        projectPresenter.viewCreated(savedInstanceState, this);

        prepareActionBar();
        projectPresenter.init(mCurrentType);
    }

    private void prepareActionBar() {
        toolbar.setTitle(mContext.getResources().getString(R.string.toolbar_title_change_project));

        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_close);
        // The close icon calls closeFragment, inherited from WindowFragment, rather than finishing
        // the activity.
        toolbar.setNavigationOnClickListener(view -> {
            closeFragment();
        });
    }

    public ContentRecyclerView getContentRV() {
        return contentRV;
    }

    @Override
    public void onDestroy() {
        // The presenter is released in onDestroy rather than onDestroyView, so one presenter is
        // replaced each time onCreateView runs again.
        projectPresenter.destroy();
        projectPresenter = null;
        mContext = null;
        super.onDestroy();
    }
}
