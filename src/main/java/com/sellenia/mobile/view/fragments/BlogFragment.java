/*
 * Shows one blog post and its comment thread, and lets the user add, reply to and delete comments.
 * Setup runs once from onViewCreated: it binds the views, builds the two list adapters and the
 * WebView, and requests the post. When the post arrives, the first page of comments is requested,
 * and later pages load as the user nears the bottom of the scroll view. The adapters, the
 * next-page link, the loading flag and the reply state are shared between the network callbacks
 * and the UI listeners. Every comment change clears the list and reloads it from the first page.
 */
package com.sellenia.mobile.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.net.ScopesHelper;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.DateHelper;
import com.sellenia.mobile.helper.SnackbarHelper;
import com.sellenia.mobile.model.blog.BlogResult;
import com.sellenia.mobile.model.blog.CommentResult;
import com.sellenia.mobile.rest.RestFactory;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.adapters.blog_list_adapter.BlogAuthorAdapter;
import com.sellenia.mobile.view.adapters.blog_list_adapter.BlogCommentsAdapter;
import com.sellenia.mobile.view.components.CommentView;
import com.sellenia.mobile.view.components.DividerItemDecoration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.regex.Pattern;

/**
 * Implements the WindowFragment hooks with a toolbar of its own and no router, tabs or bottom
 * navigation.
 */
public class BlogFragment extends WindowFragment {

    private static final String TAG = BlogFragment.class.getSimpleName();

    /**
     * Argument key holding the post id; initList falls back to "-1" when it is missing.
     */
    private static final String BLOG_ID = "blog_id";

    /**
     * Argument key for whether the screen was opened by a comment click, which scrolls to the
     * comments once they load.
     */
    private static final String IS_SCROLLING = "is_scrolling";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.webViewContent)
    WebView webViewContent;

    @BindView(R.id.comment_cet)
    CommentView mCommentET;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.date)
    TextView date;

    @BindView(R.id.send_comment_iv)
    ImageView sendIcon;

    @BindView(R.id.swipe_srl)
    SwipeRefreshLayout swipeSRL;

    @BindView(R.id.content_fcv)
    RecyclerView recyclerViewComment;

    @BindView(R.id.author)
    RecyclerView recyclerViewAuthor;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.main_ll)
    View mainContent;

    private InputMethodManager mImm;

    /**
     * One-shot flag: the first comment response that sees it true scrolls down and clears it, so
     * later pages never scroll the view.
     */
    private boolean isScrolling;

    /**
     * Shared by reloadComment and the scroll pager, so the first page and every later page append
     * to the same adapter.
     */
    private Callback<CommentResult> commentCallback;

    /**
     * Stays true while a comment page request is in flight so scroll events don't send duplicate
     * requests; both comment callback paths clear it.
     */
    private boolean isLoad;

    /**
     * Reply prefix supplied by the adapter; it is shown at the start of the input and removed
     * again before sending.
     */
    private String answerString;

    /**
     * Id of the comment being replied to; 0 means a top-level comment.
     */
    int answerId;

    BlogCommentsAdapter commentAdapter;

    private BlogAuthorAdapter authorAdapter;

    private String id;

    /**
     * Link to the next page of comments; null or empty stops paging.
     */
    private String mNextLink;

    /**
     * Stores the id and the scroll flag in the arguments bundle so they survive the fragment being
     * recreated.
     */
    public static BlogFragment newInstance(String id, boolean isCommentClick) {
        BlogFragment fragment = new BlogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BLOG_ID, id);
        bundle.putBoolean(IS_SCROLLING, isCommentClick);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent or attaching; the fragment manager adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.blog_fragment, null, false);
        // Fills the @BindView fields, which initList uses right after.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initList();
    }

    private void initList() {

        toolbar.setTitle(mContext.getResources().getString(R.string.blog_title));
        toolbar.setTitleTextColor(mContext.getResources().getColor(R.color.text_color_white));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(v -> closeFragment());
        // Pads the toolbar top by the status bar height so the title sits below the status bar.
        toolbar.setPadding(0, Util.getStatusBarHeight(getContext()), 0,0);


        // When the input gains or loses focus, the padding is dropped and the translucent status
        // flag cleared, so the status bar gets a solid color and the toolbar no longer needs the
        // offset.
        mCommentET.setOnFocusChangeListener((v, hasFocus) -> {
            toolbar.setPadding(0, 0, 0, 0);

            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setStatusBarColor needs API 21 or later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(getResources().getColor(R.color.status_color));
            }

            getView().invalidate();
        });

        sendIcon.setOnClickListener(v -> {
            sendComment();
        });

        // Shows one send icon while the input is empty and another once it has text.
        mCommentET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    sendIcon.setImageResource(R.drawable.ic_sent);
                } else {
                    sendIcon.setImageResource(R.drawable.ic_send);
                }
            }
        });

        // The input and send listeners are set before this check, so they work even when the id is
        // missing; everything after it is skipped.
        id = getArguments().getString(BLOG_ID, "-1");
        isScrolling = getArguments().getBoolean(IS_SCROLLING, false);

        if ("-1".equals(id)) {
            return;
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        // The adapter passes the comment id as keyCode
        View.OnKeyListener removeListener = (v, keyCode, event) -> {

            new MaterialDialog.Builder(getContext())
                    .content(getContext().getResources().getString(R.string.remove_comment_confirm))
                    .positiveText("\u041e\u043a")
                    .positiveColorRes(R.color.color_blue)
                    .negativeColorRes(R.color.color_blue)
                    .onPositive((dialog, which) -> {
                        removeComment(keyCode);
                        AnalyticsHelper.sendRemoveBlogComment(getContext());
                    })
                    .negativeText("\u041e\u0442\u043c\u0435\u043d\u0430")
                    .show();

            // Returning false leaves the event unconsumed.
            return false;
        };

        // The adapter passes the comment id as keyCode and the reply prefix as the event characters
        View.OnKeyListener answerListener = (v, keyCode, event) -> {
            answerId = keyCode;
            answerString = event.getCharacters();

            // Colors only the prefix range 0..length; because the span is exclusive at both ends,
            // text typed after it stays uncolored.
            Spannable span = new SpannableString(answerString);
            span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_blue)), 0, answerString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mCommentET.setText(span, TextView.BufferType.SPANNABLE);

            // Opens the keyboard with the cursor placed after the prefix.
            showKeyboard();

            return false;
        };

        commentAdapter = new BlogCommentsAdapter(getContext(), answerListener, removeListener);

        recyclerViewComment.setLayoutManager(linearLayoutManager);
        recyclerViewComment.addItemDecoration(new DividerItemDecoration(getContext(), 0));
        // Nested scrolling is off in both lists so the outer NestedScrollView does all scrolling,
        // which the pager below depends on.
        recyclerViewComment.setNestedScrollingEnabled(false);
        recyclerViewComment.setAdapter(commentAdapter);

        authorAdapter = new BlogAuthorAdapter(getContext());

        recyclerViewAuthor.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewAuthor.addItemDecoration(new DividerItemDecoration(getContext(), 0));
        recyclerViewAuthor.setNestedScrollingEnabled(false);
        recyclerViewAuthor.setAdapter(authorAdapter);

        webViewContent.setVerticalScrollBarEnabled(false);
        webViewContent.setHorizontalScrollBarEnabled(false);
        webViewContent.setScrollContainer(false);
        webViewContent.getSettings().setJavaScriptEnabled(true);
        // Consumes move events so the WebView never scrolls its own content.
        webViewContent.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_MOVE );

        // Returning true keeps links clicked in the post from loading in the WebView.
        webViewContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });


        title.setOnClickListener((v) -> {
            // Runs a script that passes the page body height to a MyApp.resize function, which
            // must exist in the loaded page.
            webViewContent.loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
        });

        commentCallback = new Callback<CommentResult>() {
            @Override
            public void onResponse(Call<CommentResult> call, Response<CommentResult> response) {
                // An empty body still clears the loading flag and the spinner, so paging and
                // refresh can be tried again.
                if (response.body() == null) {
                    isLoad = false;
                    swipeSRL.setRefreshing(false);
                    return;
                }

                commentAdapter.addItems(response.body().getComments());
                mNextLink = response.body().getNext_link();
                isLoad = false;
                swipeSRL.setRefreshing(false);

                // Scrolls to the WebView height plus the main content height, which is where the
                // comment list starts.
                if (isScrolling) {
                    scrollView.smoothScrollTo(0, webViewContent.getHeight() + mainContent.getHeight());
                    isScrolling = false;
                }
            }

            @Override
            public void onFailure(Call<CommentResult> call, Throwable t) {
                Crashlytics.logException(t);
                t.printStackTrace();
                isLoad = false;
                swipeSRL.setRefreshing(false);
            }
        };


        Callback<BlogResult> blogCallback = new Callback<BlogResult>() {
            @Override
            public void onResponse(Call<BlogResult> call, Response<BlogResult> response) {
                // A missing post is only logged; the title, list and WebView keep what they showed
                // before.
                if (response.body() == null || response.body().getBlog() == null) {
                    Crashlytics.logException(new NullPointerException("blog is empty"));
                } else {
                    title.setText(response.body().getBlog().getTitle());
                    date.setText(DateHelper.getReadableString(response.body().getBlog().getPublicate_date(), null));

                    // Seeds the comment adapter with the post's id, like count, liked state (false
                    // when there is no additional data) and comment count.
                    commentAdapter.setBlogId(response.body().getBlog().getId());
                    commentAdapter.setLikeCount(response.body().getBlog().getLikes_score());
                    commentAdapter.setIsLiked(response.body().getBlog().getAdditional_data() != null && response.body().getBlog().getAdditional_data().is_liked());
                    commentAdapter.setCommentCount(response.body().getBlog().getComments_count());
                    authorAdapter.addItems(response.body().getBlog().getAuthors());

                    // Comments are requested only after the post arrives, so a first-load failure
                    // leaves the list empty.
                    reloadComment();

                    // Puts the post's CSS in the head and the preview followed by the full text in
                    // the body; with a null base URL, relative links have no origin to resolve
                    // against.
                    String blog = "<html><head><style type=\"text/css\">" + response.body().getBlog().getStyles() +
                            "</style></head><body>" + response.body().getBlog().getPreview() + response.body().getBlog().getText() + "</body></html>";
                    webViewContent.loadDataWithBaseURL(null, blog, "text/html", "UTF-8", null);
                }
            }

            @Override
            public void onFailure(Call<BlogResult> call, Throwable t) {
                Crashlytics.logException(t);
                t.printStackTrace();
                // On a failed refresh, stops the spinner and still reloads comments, since the
                // refresh listener already cleared them.
                if (swipeSRL.isRefreshing()) {
                    swipeSRL.setRefreshing(false);
                    reloadComment();
                }
            }
        };


        RestFactory.getSelleniaService().getBlog(id, AuthHelper.getToket(), ScopesHelper.getScopes(85)).enqueue(blogCallback);

        // Loads the next page of comments when scrolled close to the bottom
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Example: last child bottom 3000, view height 1000, scrollY 1700 gives diff 300 <
                // 400, so the next page is requested if a link is known and no request is pending.
                if (!isLoad) {
                    View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
                    int diff = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
                    if (diff < 400) {
                        if (!TextUtils.isEmpty(mNextLink)) {
                            isLoad = true;
                            RestFactory.getSelleniaService().getBlogCommentUrl(mNextLink, ScopesHelper.getScopes(32), AuthHelper.getToket()).enqueue(commentCallback);
                        }
                    }
                }
            }
        });

        // Refresh clears the comments and the next link before refetching the post, so the pager
        // can't append a stale page; blogCallback then loads page one. Because the listener is set
        // after the id check, it exists only when an id was given.
        swipeSRL.setOnRefreshListener(() -> {
            if (commentAdapter == null) {
                swipeSRL.setRefreshing(false);
            } else {
                commentAdapter.removeItems();
                mNextLink = "";
                RestFactory.getSelleniaService().getBlog(id, AuthHelper.getToket(), ScopesHelper.getScopes(85)).enqueue(blogCallback);
            }
        });
    }

    /**
     * Requests the first page through the shared callback, which appends; callers clear the
     * adapter first to avoid duplicates.
     */
    final void reloadComment() {
        RestFactory.getSelleniaService().getBlogComment(id, AuthHelper.getToket(), ScopesHelper.getScopes(32)).enqueue(commentCallback);
    }

    public void hideKeyboard() {
        // The input method service is looked up lazily and cached for both keyboard methods.
        if (mImm == null) {
            mImm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        }
        if (mImm != null) {
            mImm.hideSoftInputFromWindow(mCommentET.getWindowToken(), 0);
        }
    }

    /**
     * The retry actions capture the same id, so tapping retry resends the same delete. On success
     * the list is cleared and rebuilt from page one, so the deleted comment disappears.
     */
    final void removeComment(int id) {
        RestFactory.getSelleniaService().removeCommentBlog(id, AuthHelper.getToket()).enqueue(new Callback<BlogResult>() {
            @Override
            public void onResponse(Call<BlogResult> call, Response<BlogResult> response) {
                if (!response.isSuccessful()) {
                    SnackbarHelper.showRefreshRequest(getView(), getContext().getResources().getString(R.string.connection_error), v -> {
                        removeComment(id);
                    });
                    return;
                }
                SnackbarHelper.showMessage(getView(), getContext().getResources().getString(R.string.review_deleted));
                commentAdapter.removeItems();
                reloadComment();
            }

            @Override
            public void onFailure(Call<BlogResult> call, Throwable t) {
                SnackbarHelper.showRefreshRequest(getView(), getContext().getResources().getString(R.string.connection_error), v -> {
                    removeComment(id);
                });
            }
        });
    }

    /**
     * A reply strips the first literal match of its prefix, e.g. prefix "X, " and input "X, hi"
     * send "hi". An input holding only the prefix becomes empty and is rejected.
     */
    final void sendComment() {
        String text;
        if (answerId == 0) {
            text = mCommentET.getText()
                    .toString();
        } else {
            text = mCommentET.getText()
                    .toString()
                    .replaceFirst(Pattern.quote(answerString), "");
        }

        if (TextUtils.isEmpty(text)) {
            SnackbarHelper.showError(getView(), getContext().getResources().getString(R.string.empty_comment_error));
        } else {
            AnalyticsHelper.sendAddBlogComment(getContext());
            // The top-level branch sends the raw field text; the reply branch strips the prefix
            // again and passes answerId.
            if (answerId == 0) {
                RestFactory.getSelleniaService().addBlogComment(id, mCommentET.getText()
                        .toString(), AuthHelper.getToket()).enqueue(new Callback<CommentResult>() {
                    @Override
                    public void onResponse(Call<CommentResult> call, Response<CommentResult> response) {
                        // The response can arrive after the fragment is detached; getContext is
                        // then null and the UI is left alone.
                        if (getContext() == null) {
                            return;
                        }
                        if (!response.isSuccessful()) {
                            // Retry calls sendComment again, so it reads the field as it is at
                            // that moment, not the text first sent.
                            SnackbarHelper.showRefreshRequest(getView(), getContext().getResources().getString(R.string.blog_error), v -> sendComment());
                            return;
                        }
                        // Reply state is reset only on success; a failed reply keeps its target
                        // for the retry.
                        answerId = 0;
                        SnackbarHelper.showMessage(getView(), getContext().getResources().getString(R.string.add_new_comment_success));

                        commentAdapter.removeItems();
                        mCommentET.setText("");
                        hideKeyboard();
                        // Hides the cursor after clearing, since the keyboard is being closed.
                        mCommentET.setCursorVisible(false);
                        reloadComment();
                    }

                    @Override
                    public void onFailure(Call<CommentResult> call, Throwable t) {
                        SnackbarHelper.showRefreshRequest(getView(), getContext().getResources().getString(R.string.blog_error), v -> sendComment());
                    }
                });
            } else {
                // Mirrors the top-level branch but adds answerId so the server attaches the
                // comment as a reply.
                RestFactory.getSelleniaService().addBlogComment(id, mCommentET.getText()
                        .toString()
                        .replaceFirst(Pattern.quote(answerString), ""), answerId, AuthHelper.getToket())
                        .enqueue(new Callback<CommentResult>() {
                            @Override
                            public void onResponse(Call<CommentResult> call, Response<CommentResult> response) {
                                if (getContext() == null) {
                                    return;
                                }
                                if (!response.isSuccessful()) {
                                    SnackbarHelper.showRefreshRequest(getView(), getContext().getResources().getString(R.string.blog_error), v -> sendComment());
                                    return;
                                }
                                answerId = 0;
                                SnackbarHelper.showMessage(getView(), getContext().getResources().getString(R.string.add_new_comment_success));

                                commentAdapter.removeItems();
                                mCommentET.setText("");
                                hideKeyboard();
                                mCommentET.setCursorVisible(false);

                                reloadComment();
                            }

                            @Override
                            public void onFailure(Call<CommentResult> call, Throwable t) {
                                SnackbarHelper.showRefreshRequest(getView(), getContext().getResources().getString(R.string.blog_error), v -> sendComment());
                            }
                        });
            }

        }
    }

    /**
     * Delays 100 ms so focus, keyboard and cursor are set after the text update already posted to
     * the view; the cursor goes to the end of the text.
     */
    public void showKeyboard() {
        if (mImm == null) {
            mImm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        }
        if (mImm != null) {
            mCommentET.postDelayed(() -> {
                mCommentET.requestFocus();
                mImm.showSoftInput(mCommentET, 0);
                mCommentET.setSelection(mCommentET.getText()
                        .toString()
                        .length());
            }, 100);
        }
    }

    @Override
    protected void initializeInjector(Context activityContext) {

    }

    @Override
    public void setTabCountMessages(int countMessages) {

    }

    @Override
    public boolean isToolbar() {
        // Reports that the host toolbar isn't used; getToolbar returns this fragment's own bound
        // toolbar instead.
        return false;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public int getTabPosition() {
        // This screen belongs to no tab, has no router, and keeps the bottom navigation hidden.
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
}
