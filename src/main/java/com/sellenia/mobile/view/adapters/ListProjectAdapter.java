/*
 * Flattens a map of project lists into one list of Project items and String headings: the user's
 * projects (only when a user token exists), a popular heading, popular projects, an all heading,
 * and all projects sorted by name. getItemViewType marks the two heading positions as type 1 and
 * every other row as 0. onCreateViewHolder inflates a title or a project row for these types.
 * onBindViewHolder fills a row only when the holder class matches the item class. A click on a
 * project stores it as the search project or the user project, depending on typeProject, then
 * calls onBackPressed on the context. For that reason the context must be a BaseActivity.
 */
package com.sellenia.mobile.view.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.cache.db.Project;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.ProjectHelper;
import com.sellenia.mobile.presenter.ProjectListPresenter;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.components.SelleniaTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class ListProjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = ListProjectAdapter.class.getSimpleName();

    private final int mResourceId = R.layout.item_list_project;
    private final int mResourceTitleID = R.layout.item_title_list_project;

    private  Context mContext;

    /**
     * Keyed by the ProjectListPresenter list constants; each key that fillCommonList reads must
     * map to a non-null list, or addAll throws.
     */
    private HashMap<Integer, ArrayList<Project>> mProjects;
    /**
     * Raw list that holds both heading Strings and Project objects; bind code tells them apart
     * with instanceof.
     */
    private ArrayList mList;
    /**
     * 0 means a click changes the search project; any other value sets the user project instead.
     */
    private int mTypeProject;
    /**
     * Index of the "all" heading; every row at or after it belongs to the all-projects section.
     */
    private int allProjectsPos;

    public ListProjectAdapter(Context context, HashMap<Integer, ArrayList<Project>> mapProjects, int typeProject) {
        mContext = context;
        mTypeProject = typeProject;
        mProjects = mapProjects;
        fillCommonList();
    }

    /**
     * Example: with a token, 2 own, 3 popular and 4 other projects the list is [m, m, H, p, p, p,
     * H, a, a, a, a], allProjectsPos is 6 and the size is 11. Sorting a copy leaves the caller's
     * all-projects list in its own order.
     */
    private void fillCommonList(){
        mList = new ArrayList();
        if(AuthHelper.isUserToken(mContext)){
            mList.addAll(mProjects.get(ProjectListPresenter.MY_PROJECT));
        }
        mList.add(mContext.getResources().getString(R.string.choice_project_popular));
        mList.addAll(mProjects.get(ProjectListPresenter.POPULAR_PROJECTS));
        mList.add(mContext.getResources().getString(R.string.choice_project_all));
        allProjectsPos = mList.size()-1;
        ArrayList<Project> allProjects = new ArrayList<>();
        allProjects.addAll(mProjects.get(ProjectListPresenter.ALL_PROJECTS));
        // Uses String.compareTo, so names sort by character code, case-sensitive, and a null name
        // throws.
        Collections.sort(allProjects, new Comparator<Project>() {
            @Override
            public int compare(Project o1, Project o2) {
                return o1.getName().compareTo(o2.getName());
            }
        });
        mList.addAll(allProjects);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh = null;
        View view;

        switch (viewType){
            // Type 0 is a project row and type 1 is a heading, matching getItemViewType.
            case 0:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_list_project, parent, false);
                vh = new ViewHolder(view);
                break;

            case 1:
                View viewTitle = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_title_list_project, parent, false);
                vh = new ViewHolderTitle(viewTitle);
                break;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(mList.size() > 0){

            // If the holder and the item disagree in kind, the row is left as it was.
            if(holder instanceof ViewHolderTitle && mList.get(position) instanceof String) {
                handleTitle((ViewHolderTitle) holder, (String) mList.get(position));
            } else if(holder instanceof  ViewHolder && mList.get(position) instanceof Project){
                // Only the first row can get the "my project" flag; with a token and at least one
                // own project, that row is the first own project.
                handleProjectItem((ViewHolder)holder,
                        (Project)mList.get(position),
                        (position >= allProjectsPos),
                        (position == 0));
            }

        }

    }

    private void handleTitle(ViewHolderTitle holder, String item) {

        // An empty title leaves the recycled holder's previous text in place.
        if(item.length() > 0){
            holder.titleCategory.setText(item);
        }

    }

    @Override
    public int getItemViewType(int position) {

        // Heading positions are recomputed from the list sizes: the popular heading is at own.size
        // (or 0 without a token), and the all heading is at own.size + popular.size + 1. Example:
        // 2 own and 3 popular give 2 and 6, which match fillCommonList. The token check must give
        // the same result as it did at construction for the two to agree.
        int typeView = (position == (AuthHelper.isUserToken(mContext)
                ? mProjects.get(ProjectListPresenter.MY_PROJECT).size()
                : 0)
                || position == (AuthHelper.isUserToken(mContext)
                ? (mProjects.get(ProjectListPresenter.MY_PROJECT).size() + mProjects.get(ProjectListPresenter.POPULAR_PROJECTS).size() + 1)
                : (mProjects.get(ProjectListPresenter.POPULAR_PROJECTS).size() + 1))) ?

                    1
                : 0;

        return typeView;
    }

    /**
     * Rows in the all section get the short height and no logo. Other rows get the full height and
     * show a logo only when their id is in POPULAR_CITIES, using the icon at the same index in
     * POPULAR_CITIES_ICONS. The logo is hidden first so a recycled holder does not keep an old
     * one.
     */
    private void handleProjectItem(ViewHolder vh, Project project, boolean isAllCites, boolean isMyProject){

       vh.projectName.setText(project.getName());

        if(!isAllCites){
            vh.mainLayout.setMinimumHeight(mContext.getResources().getDimensionPixelSize(R.dimen.height_project_item_full));
            vh.logoProject.setVisibility(View.GONE);
            for(int i = 0; i < ProjectListPresenter.POPULAR_CITIES.length; i++){
                if(project.getProject_id() == ProjectListPresenter.POPULAR_CITIES[i]){
                    vh.logoProject.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load("")
                            .placeholder(mContext.getResources().getDrawable(ProjectListPresenter.POPULAR_CITIES_ICONS[i]))
                            .into(vh.logoProject);
                }
            }
        } else {
            vh.mainLayout.setMinimumHeight(mContext.getResources().getDimensionPixelSize(R.dimen.height_project_item_part));
            vh.logoProject.setVisibility(View.GONE);
        }

        // The check mark appears only for the current search project, and never on the first row,
        // which shows the "my project" label instead.
        if(SessionCache.searchProjectID != project.getProject_id()){
            vh.markMyProject.setVisibility(View.INVISIBLE);
        } else {
            vh.markMyProject.setVisibility(!isMyProject ? View.VISIBLE : View.INVISIBLE);
        }

        vh.myProjectFTV.setVisibility(!isMyProject ? View.INVISIBLE : View.VISIBLE);

        // A new listener replaces the previous one on each bind, so it always acts on the project
        // bound last.
        vh.mainLayout.setOnClickListener(v -> {

            if(mTypeProject == 0){
                ProjectHelper.changeSearchProject(mContext, project.getProject_id());
            } else {
                ((BaseActivity) mContext).userProjectID = String.valueOf(project.getProject_id());
                SessionCache.userProjectID = project.getProject_id();
            }

            ((BaseActivity) mContext).onBackPressed();
        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Its views are bound in the constructor, so every field is set before onBindViewHolder uses
     * it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.main_cl)
        ConstraintLayout mainLayout;

        @BindView(R.id.project_name_tv)
        TextView projectName;

        @BindView(R.id.my_project_mark_iv)
        ImageView markMyProject;

        @BindView(R.id.logo_project_iv)
        ImageView logoProject;

        @BindView(R.id.my_project_ftv)
        SelleniaTextView myProjectFTV;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderTitle extends RecyclerView.ViewHolder{

        @BindView(R.id.main_fl)
        FrameLayout mainLayoutTitle;

        @BindView(R.id.title_tv)
        SelleniaTextView titleCategory;

        ViewHolderTitle(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Loads the drawable by resource id and sets it as the logo view's background.
     */
    private void setBackgroundLogo(ViewHolder vh, int backgroundID){
        Drawable image = mContext.getResources().getDrawable(backgroundID);
        setBackground(vh.logoProject, image);
    }

    private void setBackground(View view, Drawable image){
        // setBackground exists only from API 16, so older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
            view.setBackgroundDrawable(image);
        }else{
            view.setBackground(image);
        }
    }
}
