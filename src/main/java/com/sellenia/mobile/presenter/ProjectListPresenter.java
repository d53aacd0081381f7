/*
 * Builds the sectioned project list shown in a fragment's RecyclerView. viewCreated must run
 * before init, because init reads the fragment and context it stores. init loads every project
 * through ORMHelper, then fillMapProjects and handleList split it into the user's own project, the
 * popular-city projects and the full list, and hand that map to ListProjectAdapter. handleList and
 * fillMapProjects pass results through the shared fields mProjects, mPopular and mProject rather
 * than through return values. destroy empties the lists and drops every reference.
 */
package com.sellenia.mobile.presenter;

import android.content.Context;
import android.os.Bundle;

import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.cache.db.ORMHelper;
import com.sellenia.mobile.data.cache.db.Project;
import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.util.WrapContentLinearLayoutManager;
import com.sellenia.mobile.view.adapters.ListProjectAdapter;
import com.sellenia.mobile.view.fragments.BaseFragment;
import com.sellenia.mobile.view.fragments.ProjectListFragment;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

@PerActivity
public class ProjectListPresenter implements IPresenter {

    /**
     * Keys of the section map given to the adapter; MY_PROJECT is present only for a signed-in
     * user.
     */
    public static final Integer MY_PROJECT = 0, POPULAR_PROJECTS = 1, ALL_PROJECTS = 2;
    /**
     * Project IDs counted as popular; their order here sets the order of mPopular.
     */
    public static final int[] POPULAR_CITIES = {32, 38, 1, 9, 7, 2, 15, 21};
    /**
     * Holds eight drawables, as many as POPULAR_CITIES has IDs.
     */
    public static final int[] POPULAR_CITIES_ICONS = {R.drawable.ic_moscow, R.drawable.ic_piter, R.drawable.ic_nsk, R.drawable.ic_ekb,
            R.drawable.ic_krsn, R.drawable.ic_rostov_don, R.drawable.ic_chelyaba, R.drawable.ic_kazan};
    private Context mContext;
    private ArrayList<Project> mProjects, mPopular;
    private ProjectListFragment mFragment;
    private ListProjectAdapter mAdapter;
    /**
     * Stays null when no loaded project matches SessionCache.userProjectID, and the MY_PROJECT
     * section then holds one null element.
     */
    private Project mProject = null;

    @Inject
    public ProjectListPresenter() {
        mProjects = new ArrayList<>();
    }

    /**
     * Throws a NullPointerException if viewCreated has not run yet, since mContext and mFragment
     * are still null.
     */
    public void init(int projectType) {
        mProjects = (ArrayList<Project>) ORMHelper.getProjectList();
        mAdapter = new ListProjectAdapter(mContext,fillMapProjects(),projectType);
        // orientation 1 = vertical
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mContext, 1, false);
        mFragment.getContentRV().setLayoutManager(layoutManager);
        mFragment.getContentRV().setAdapter(mAdapter);
    }

    /**
     * handleList runs first because it fills mPopular and mProject, which are read below.
     */
    private HashMap<Integer,  ArrayList<Project>> fillMapProjects() {
        HashMap<Integer, ArrayList<Project>> mapProjects = new HashMap<>();
        handleList();
        if (AuthHelper.isUserToken(mContext)) {
            ArrayList<Project> mp = new ArrayList<>();
            mp.add(mProject);
            mapProjects.put(MY_PROJECT, mp);
        }
        mapProjects.put(POPULAR_PROJECTS, mPopular);
        mapProjects.put(ALL_PROJECTS, mProjects);
        return mapProjects;
    }

    /**
     * The outer loop walks the popular IDs, so projects with IDs [1, 32] yield mPopular [32, 1];
     * the user's own project is kept out of it and stored in mProject instead.
     */
    private ArrayList<Project> handleList() {
        mPopular = new ArrayList<>();
        for (int i = 0; i < POPULAR_CITIES.length; i++) {
            for (int j = 0; j < mProjects.size(); j++) {
                if(mProjects.get(j).getProject_id() == SessionCache.userProjectID){
                    mProject = mProjects.get(j);
                }
                if (mProjects.get(j).getProject_id() == POPULAR_CITIES[i] && mProjects.get(j).getProject_id() != SessionCache.userProjectID) {
                    mPopular.add(mProjects.get(j));
                }
            }
        }
        return mPopular;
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
        // A BaseFragment that is not a ProjectListFragment makes this cast throw
        // ClassCastException.
        mFragment = (ProjectListFragment) fragment;
        mContext = mFragment.getContext();
    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
        // The section map handed to the adapter holds these same list instances.
        if (mProjects != null) {
            mProjects.clear();
        }
        if (mPopular != null) {
            mPopular.clear();
        }
        mProjects = null;
        mPopular = null;
        mContext = null;
        mFragment = null;

        mAdapter = null;
        mProject = null;
    }
}
