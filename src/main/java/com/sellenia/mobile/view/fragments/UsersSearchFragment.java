/*
 * Runs a user search screen: typing or the keyboard's search action sends a search request, and
 * results fill a list that loads further pages as the user scrolls. Every request goes through
 * loadUsers, which cancels the previous call and records the new one in mCall, so the shared
 * callback acts only on the latest call. isLoad and mNextLink, set by the search paths and the
 * callback, decide when scrolling may fetch the next page. The inflated view is kept in mView when
 * the view is destroyed and reused on the next onCreateView, and onResume rebuilds the toolbar,
 * adapter, callback and listeners each time. Follow and unfollow taps from list rows are sent to
 * the server by subscribe, and their results are not read.
 */
package com.sellenia.mobile.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.net.ScopesHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.model.blog.StatusResult;
import com.sellenia.mobile.model.user.UsersResult;
import com.sellenia.mobile.rest.RestFactory;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.adapters.find_friends.FindFriendsAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UsersSearchFragment extends WindowFragment {


    /**
     * Takes no arguments and puts nothing in the fragment's arguments, so every instance starts in
     * the same empty state.
     */
    public static UsersSearchFragment newInstance() {
        UsersSearchFragment fragment = new UsersSearchFragment();
        return fragment;
    }

    private static final String TAG =  UsersSearchFragment.class.getSimpleName();

    /**
     * These fields are set by ButterKnife only when the layout is first inflated; when mView is
     * reused they still point at the views of that same layout.
     */
    @BindView(R.id.bottom_navigation) AHBottomNavigation bottomNavigation;

    @BindView(R.id.content_fcv)
    RecyclerView recyclerView;

    @BindView(R.id.empty_state)
    View emptyState;

    @BindView(R.id.swipe_srl)
    SwipeRefreshLayout swipeSRL;

    @BindView(R.id.search_field)
    EditText search;

    @BindView(R.id.progress_bar)
    View progress;

    private FindFriendsAdapter adapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    // View kept across onDestroyView so it can be reused on return
    private View mView;

    /**
     * Shared by the first-page search calls and the next-page calls, and replaced on each
     * initList.
     */
    private Callback<UsersResult> callback;

    @Override
    protected void initializeInjector(Context activityContext) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // On reuse, inflation and binding are both skipped, because the bound fields already
        // belong to this view.
        if(mView != null){
            view = mView;
        }else {
            view = inflater.inflate(R.layout.users_search_fragment, null, false);
            ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // On reuse, neither the keyboard nor the superclass's onViewCreated runs again; they run
        // only for a freshly inflated view.
        if(mView == null) {
            showKeyboard();
            super.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public void setTabCountMessages(int countMessages) {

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
        return 0;
    }

    @Override
    public BaseRouter getRouter() {
        return new MainRouter();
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
        return true;
    }

    /**
     * initList runs on every resume, so the list starts with a new, empty adapter each time the
     * screen returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        initList();
    }

    /**
     * Fetched from the inherited mContext on first use by either showKeyboard or hideKeyboard,
     * then cached for both.
     */
    private InputMethodManager mImm;

    public void showKeyboard() {

        if (mImm == null) {
            mImm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        if (mImm != null) {

            // Focus and the keyboard are requested 100 ms later on the field's message queue
            // instead of at once; the cursor is then put at the end, so for the text "abc" it sits
            // at index 3.
            search.postDelayed(new Runnable() {
                @Override
                public void run() {
                    search.requestFocus();

                    mImm.showSoftInput(search, 0);
                    search.setSelection(search.getText().toString().length());
                }
            }, 100);



        }

    }

    public void hideKeyboard(){
        if (mImm == null) {
            mImm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (mImm != null) {
            mImm.hideSoftInputFromWindow(search.getWindowToken(), 0);

        }
    }

    /**
     * An empty value means no further page; the scroll listener pages only while this holds a link
     * from the last response that had users.
     */
    private String mNextLink = "";

    /**
     * Guards paging against starting a request while one is pending; a new search cancels it. It
     * is set before each enqueue and cleared in both onResponse and onFailure.
     */
    private boolean isLoad = false;

    private Call<UsersResult> mCall;

    private TextWatcher mTextWatcher;

    private RecyclerView.OnScrollListener mScrollListener;

    /**
     * mCall is replaced before the enqueue, so when the old call reports back, its callback sees a
     * call other than mCall and ignores it.
     */
    private void loadUsers(Call<UsersResult> call) {
        if (mCall != null) {
            mCall.cancel();
        }
        mCall = call;
        call.enqueue(callback);
    }

    private void initList() {

        toolbar.setTitle(mContext.getResources().getString(R.string.find_friends_sreen));
        toolbar.setTitleTextColor(mContext.getResources().getColor(R.color.text_color_white));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(view -> closeFragment());
        toolbar.setPadding(0, Util.getStatusBarHeight(getContext()), 0, 0);

        // Each row's follow tap passes the user id and its current follow state on to subscribe.
        adapter = new FindFriendsAdapter(getContext(), (id, isFollow) -> {
            subscribe(id, isFollow);
        }, false, false, 0, true);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        callback = new Callback<UsersResult>() {
            @Override
            public void onResponse(Call<UsersResult> call, Response<UsersResult> response) {
                // A response for a cancelled or replaced call is dropped, and isLoad is left for
                // the current call to clear.
                if (call != mCall) {
                    return;
                }
                // Only a non-empty user list appends rows and takes the new next link; an empty or
                // missing body leaves both the list and mNextLink as they were.
                if(response != null &&
                        response.body() != null &&
                        response.body().getUsers() != null &&
                        response.body().getUsers().size() > 0){
                    mNextLink = response.body().getNext_link();
                    adapter.addItems(response.body().getUsers());
                }
                isLoad = false;
                // Undoes the progress state set by the keyboard search action; the same reset runs
                // on failure below.
                recyclerView.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<UsersResult> call, Throwable t) {
                if (call != mCall) {
                    return;
                }
                isLoad = false;
                recyclerView.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
            }
        };


        // The watcher from an earlier resume is removed first, so repeated resumes do not stack
        // watchers that would each start a search per edit.
        if (mTextWatcher != null) {
            search.removeTextChangedListener(mTextWatcher);
        }
        search.addTextChangedListener(mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing needs at least 3 characters, for example "abc"; a pending request is cancelled.
                // The results of the new text replace those of the text before.
                if(!TextUtils.isEmpty(editable.toString()) && editable.toString().length() > 2) {
                    // Setting isLoad first keeps the scroll listener from paging while the list is
                    // being cleared and refilled.
                    isLoad = true;
                    adapter.removeItems();
                    loadUsers(RestFactory.getSelleniaService().usersSearch(editable.toString(), 15, AuthHelper.getToket(), ScopesHelper.getScopes(89)));
                }
            }
        });

        this.search.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // With "ab" only a toast is shown; with "abc" the search runs as in the text
                // watcher, and also hides the keyboard and shows the progress view in place of the
                // list until the callback.
                if(!TextUtils.isEmpty(search.getText().toString()) && search.getText().toString().length() > 2){
                    isLoad = true;
                    adapter.removeItems();
                    loadUsers(RestFactory.getSelleniaService().usersSearch(search.getText().toString(), 15, AuthHelper.getToket(), ScopesHelper.getScopes(89)));
                    hideKeyboard();
                    recyclerView.setVisibility(View.GONE);
                    progress.setVisibility(View.VISIBLE);
                }else {
                    Toast.makeText(mContext, "Пожалуйста введите хотя бы 3 символа для поиска", Toast.LENGTH_LONG).show();
                }
                // The search action is reported as handled even when the text is too short; other
                // actions return false and keep their default handling.
                handled = true;
            }
            return handled;
        });

        // Removed for the same reason as the text watcher, because the RecyclerView outlives each
        // initList.
        if (mScrollListener != null) {
            recyclerView.removeOnScrollListener(mScrollListener);
        }
        recyclerView.addOnScrollListener(mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pages only when no request is pending, the layout manager is at the point
                // Util.isPagination checks for, and a next link exists.
                if(!isLoad &&
                        Util.isPagination(linearLayoutManager) &&
                        !TextUtils.isEmpty(mNextLink)) {
                    isLoad = true;
                    // A progress row is added to the adapter before the next page is requested
                    // from the stored link.
                    adapter.addPrpgress();
                    loadUsers(RestFactory.getSelleniaService().usersSearchUrl(mNextLink, AuthHelper.getToket(), ScopesHelper.getScopes(89)));
                }
            }
        });
    }

    /**
     * A true isFolow means the user is already followed, so it unfollows; false follows. Both
     * callbacks are empty, so the list does not react to the result.
     */
    final void subscribe(String id, boolean isFolow) {

        if(isFolow) {
            RestFactory.getSelleniaService().unfolowUser(id, AuthHelper.getToket()).enqueue(new Callback<StatusResult>() {
                @Override
                public void onResponse(Call<StatusResult> call, Response<StatusResult> response) {

                }

                @Override
                public void onFailure(Call<StatusResult> call, Throwable t) {

                }
            });
        }else {
            RestFactory.getSelleniaService().folowUser(id, AuthHelper.getToket()).enqueue(new Callback<StatusResult>() {
                @Override
                public void onResponse(Call<StatusResult> call, Response<StatusResult> response) {

                }

                @Override
                public void onFailure(Call<StatusResult> call, Throwable t) {

                }
            });
        }

    }

    @Override
    public void onDestroy() {
        // Cleared when the fragment itself is destroyed, so only a view destroyed while the
        // fragment lives is reused.
        mView = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Stored before the superclass tears the view down, so the next onCreateView returns this
        // same layout with its bindings and text.
        mView = getView();
        super.onDestroyView();
    }


    @Override
    public AHBottomNavigation getBottomNavigationView() {
        return bottomNavigation;
    }
}
