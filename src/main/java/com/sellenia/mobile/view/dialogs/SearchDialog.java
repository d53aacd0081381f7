/*
 * Runs a full-screen search dialog that shows the user's saved search history, filters it as they
 * type and, for the filial search type, fetches remote suggestions once the query is long enough.
 * The host context must be a BaseActivity: onCreate injects the use cases from its components, and
 * onStart loads history from the database and then builds the views. Enter, a history or
 * suggestion row, or a category icon each funnel into sendQuery. sendQuery either navigates
 * through the Router or hands a query object to the bound IInnerSearch listener, and the dialog
 * then closes. Text changes are also mirrored into the MainFragment presenter when that fragment
 * is showing.
 */
package com.sellenia.mobile.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.cache.db.DatabaseHelper;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.data.net.RequestUrlBuilder;
import com.sellenia.mobile.di.components.DaggerReviewComponent;
import com.sellenia.mobile.di.components.ReviewComponent;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.domain.dto.SuggestDTO;
import com.sellenia.mobile.domain.interactor.GetRequestCase;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.model.Query;
import com.sellenia.mobile.model.SuggestItem;
import com.sellenia.mobile.presenter.RequestSubscriber;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.components.SelleniaTextView;
import com.sellenia.mobile.view.fragments.MainFragment;
import com.sellenia.mobile.view.fragments.WindowFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class SearchDialog extends Dialog {
    public static final String TAG = SearchDialog.class.getSimpleName();
    /**
     * Query length threshold: below 3 characters the history is filtered locally, and from 3
     * characters upward the filial search requests remote suggestions instead.
     */
    private static final int ONSET_SUGGESTS = 3;
    /**
     * Fade duration in milliseconds for each history row when the list is revealed with animation.
     */
    private static final int FADE_VIEW_DURATION = 10;
    /**
     * Delay step in milliseconds between the reveal of consecutive rows, so row i starts fading in
     * after i * 15 ms.
     */
    private static final int VIEW_SHOW_DURATION = 15;
    /**
     * Search type values passed to the constructor; the same value also selects which history the
     * database helper reads and writes.
     */
    public static final int TYPE_SEARCH_FILIAL = 0;
    public static final int TYPE_SEARCH_FLAMPER = 1;
    /**
     * Modes for the secondary button next to the search field.
     */
    private static final int TYPE_MIC = 0;
    private static final int TYPE_CLOSE = 1;
    private int mSearchType;
    Context mContext;
    private LinearLayout mHistoryContainer;
    private EditText mQueryText;
    private SelleniaTextView mProjectFTV;
    private ImageView mSecondaryButton;
    private ImageButton mPreviousButton;
    private DatabaseHelper mDatabaseHelper;
    private String mText;
    /**
     * Set through bindSearchListener; sendQuery passes query objects to it.
     */
    private IInnerSearch mSearchListener = null;
    /**
     * Must be set before onStart, because initSearchField decodes it and places it in the field
     * when the views are built.
     */
    private String defaultQuery = "";
    /**
     * When true, filial searches navigate through the Router; when false, every search goes to the
     * bound listener instead.
     */
    private boolean isNewWindow = true;
    private int layoutId;
    /**
     * Rebuilt from the database on every onStart, so rows saved during an earlier showing reappear
     * after the dialog is shown again.
     */
    private ArrayList<SuggestItem> searchHistoryList;
    /**
     * Filled by reviewComponent.inject in initialize(), which runs from onCreate, so it is null
     * before the dialog is first created.
     */
    @Inject
    GetRequestCase mGetUseCase;
    @Inject
    PostUseCase mPostUserCase;
    private RecyclerView metarubric;
    /**
     * Fixed category entries shown in the horizontal list; built in initSearchField and read by
     * the adapter.
     */
    ArrayList<MetarubrickItem> list;

    /**
     * Constructor for dialog
     *
     * @param context    Context activity
     * @param typeSearch search type (filial or flamper)
     */
    public SearchDialog(Context context, int typeSearch) {
        // The SearchDialog style is applied to the window; the other fields only store arguments,
        // and views are built later in onStart.
        super(context, R.style.SearchDialog);
        mContext = context;
        layoutId = R.layout.search_dialog;
        mSearchType = typeSearch;
    }

    public void setNewWindowSearch(boolean value) {
        isNewWindow = value;
    }

    public boolean bindSearchListener(IInnerSearch searchListener) {
        mSearchListener = searchListener;
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchors the window to the top of the screen.
        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.gravity = Gravity.TOP;
        getWindow().setAttributes(wlmp);
        setTitle(null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setContentView(layoutId);
        // The layout size is set after setContentView so the dialog fills the whole screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Injection must happen here, before onStart, because initViews may call getSuggests,
        // which uses mGetUseCase.
        initialize();
    }

    private void initialize() {
        // Builds the component from the host activity's own components, so mContext must be a
        // BaseActivity or this cast throws ClassCastException.
        ReviewComponent reviewComponent = DaggerReviewComponent.builder()
                .applicationComponent(((BaseActivity) mContext).getApplicationComponent())
                .activityModule(((BaseActivity) mContext).getActivityModule())
                .build();

        reviewComponent.inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The helper is fetched once and kept across later onStart calls.
        if (mDatabaseHelper == null) {
            mDatabaseHelper = DatabaseHelper.getInstance(mContext);
        }
        // History must be loaded first, because initViews ends by rendering searchHistoryList.
        initHistoryList();
        initViews();
    }

    public void setDefaultQuery(String queryText) {
        defaultQuery = queryText;
    }

    private void initHistoryList() {
        searchHistoryList = new ArrayList<>();
        // mSearchType selects which stored history is returned; the cast requires the helper to
        // return an ArrayList.
        ArrayList<String> dbList = (ArrayList<String>) mDatabaseHelper.getHistoryListFromDB(mSearchType);

        for (int i = 0; i < dbList.size(); i++) {
            SuggestItem suggestItem = new SuggestItem();
            // 1 - search history item
            suggestItem.setSuggestType(1);
            // Each stored string becomes the row text of a history item.
            suggestItem.setContent(dbList.get(i));
            searchHistoryList.add(suggestItem);
        }
    }

    /**
     * Method for change behavior secondary button
     *
     * @param typeButton mic or clear
     */
    private void changeBehaviorSB(int typeButton) {

        // Only TYPE_CLOSE has a branch; any other value is logged as an error and leaves the
        // button as it is.
        switch (typeButton) {
            case TYPE_CLOSE:
                if (mSecondaryButton.getVisibility() != View.VISIBLE) {
                    mSecondaryButton.setVisibility(View.VISIBLE);
                }
                mSecondaryButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_clear_color));
                mSecondaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing the field fires afterTextChanged with empty text, which redraws
                        // the full animated history.
                        mQueryText.setText("");
                        changeBehaviorSB(TYPE_MIC);
                    }
                });

                break;
            default:
                Logger.e(TAG, "invalid type " + typeButton);
        }
    }

    /**
     * Initialize views
     */
    private void initViews() {
        // From Lollipop onward the header is padded by the status bar height so it is not drawn
        // under the bar.
        if (!Util.isPreLolipop()) {
            findViewById(R.id.headerbar).setPadding(0, Util.getStatusBarHeight(mContext), 0, 0);
        }

        mHistoryContainer = (LinearLayout) findViewById(R.id.search_history_container);

        mSecondaryButton = (ImageView) findViewById(R.id.secondary_ib);

        mPreviousButton = (ImageButton) findViewById(R.id.prev_ib);
        mProjectFTV = (SelleniaTextView) findViewById(R.id.project_ftv);
        // Shows the current project name from the session cache; tapping it opens the project
        // chooser.
        mProjectFTV.setText(SessionCache.searchProjectName);
        mProjectFTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.hideSoftKeyboard(mContext);
                // Puts the presenter into search mode before leaving, so it knows a search context
                // is active while the project is being changed.
                if (((BaseActivity) mContext).getFragment() instanceof MainFragment) {
                    ((MainFragment) ((BaseActivity) mContext).getFragment()).getPresenter().setIsSearch(true);
                }
                if (mContext != null && Router.getRouter(mContext) != null) {
                    // Navigation is attempted only when both the context and a router exist;
                    // otherwise the null case is reported to Crashlytics and the dialog stays
                    // open.
                    Router.getRouter(mContext).navigateToChangeProject(mContext, 0);
                    dismiss();
                } else {
                    Crashlytics.logException(new NullPointerException("mContext is null"));
                }
            }
        });
        initSearchField();
        // A non-empty default query shows the clear button and requests suggestions right away,
        // without waiting for a text change.
        if (mQueryText.length() > 0) {
            if (mHistoryContainer != null){
                mHistoryContainer.removeAllViews();
            }

            changeBehaviorSB(TYPE_CLOSE);
            mText = mQueryText.getText().toString();
            getSuggests(mText);

        } else {
            changeBehaviorSB(TYPE_MIC);
        }

        mPreviousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
        // Renders the history with the staggered fade-in.
        createViewList(searchHistoryList, true);
    }

    /**
     * Init edit text search
     */
    private void initSearchField() {
        // The stored query is decoded before display, and the selection is moved to its end so
        // typing continues after it.
        defaultQuery = Util.getDecodeText(defaultQuery);
        mQueryText = (EditText) findViewById(R.id.search_et);
        mQueryText.setText(defaultQuery);
        mQueryText.setCursorVisible(true);
        mQueryText.setSelection(defaultQuery.length());

        mQueryText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Example: typing "ca" lowercases it and shows only history rows containing "ca";
                // typing "caf" with the filial type sends a suggestion request instead. With the
                // other type at 3 or more characters the list is left as it was.
                if (mQueryText.getText().length() < ONSET_SUGGESTS) {
                    mText = mQueryText.getText().toString().toLowerCase(Locale.getDefault());
                    if (mText.length() == 0) {
                        createViewList(searchHistoryList, true);
                    } else {
                        filter(mText);
                    }
                } else if (mSearchType == TYPE_SEARCH_FILIAL) {
                    mText = mQueryText.getText().toString();
                    getSuggests(mText);
                }
                //changing behavior button

                if (mQueryText.length() > 0) {
                    changeBehaviorSB(TYPE_CLOSE);
                } else {
                    changeBehaviorSB(TYPE_MIC);
                }
                // AutoSearch (synchronize)
                if (((BaseActivity) mContext).getFragment() instanceof MainFragment) {
                    String request = mQueryText.getText().toString();
                    ((MainFragment) ((BaseActivity) mContext).getFragment()).getPresenter().setTextSearch(request);
                }
            }
        });

        mQueryText.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-down of Enter and only for non-empty text; returning false
                // lets the key event continue to default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (mQueryText.length() > 0) {
                        // Saves the query to history only if no identical entry exists for this
                        // search type.
                        if (!isSameWord(mQueryText.getText().toString())) {
                            mDatabaseHelper.insertToDB(mSearchType, mQueryText.getText().toString());
                        }
                        Util.hideSoftKeyboard(mContext);
                        mText = mQueryText.getText().toString();

                        // AutoSearch
                        if (((BaseActivity) mContext).getFragment() instanceof MainFragment) {
                            ((MainFragment) ((BaseActivity) mContext).getFragment()).getPresenter().setTextSearch(mText);
                            ((MainFragment) ((BaseActivity) mContext).getFragment()).getPresenter().setIsSearch(false);
                        }
                        // The query is sent before the dialog is cancelled; sendQuery may itself
                        // dismiss the dialog when routing.
                        sendQuery(mText);
                        cancel();
                    }
                }
                return false;
            }
        });

        // Twelve fixed category entries, each with a drawable and an empty third value; the label
        // itself is what gets searched.
        list = new ArrayList<>();
        list.add(new MetarubrickItem("Рестораны", R.drawable.ic_fork, ""));
        list.add(new MetarubrickItem("Бары", R.drawable.ic_bars, ""));
        list.add(new MetarubrickItem("Кафе", R.drawable.ic_cafe, ""));
        list.add(new MetarubrickItem("Магазины", R.drawable.ic_shops, ""));
        list.add(new MetarubrickItem("Доставка еды", R.drawable.ic_delivery, ""));
        list.add(new MetarubrickItem("Такси", R.drawable.ic_taxi, ""));
        list.add(new MetarubrickItem("СТО", R.drawable.ic_cto, ""));
        list.add(new MetarubrickItem("Салоны красоты", R.drawable.ic_bounds, ""));
        list.add(new MetarubrickItem("Клиники", R.drawable.ic_clinic, ""));
        list.add(new MetarubrickItem("Развлечения", R.drawable.ic_entertainment, ""));
        list.add(new MetarubrickItem("Отели", R.drawable.ic_hotels, ""));
        list.add(new MetarubrickItem("Бытовые услуги", R.drawable.ic_services, ""));

        metarubric = (RecyclerView) findViewById(R.id.metarubrick_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // The categories scroll horizontally.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        metarubric.setLayoutManager(linearLayoutManager);
        metarubric.setAdapter(new RecyclerView.Adapter<ViewHolder>() {

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.metarubrick_list_item, parent, false);
                ViewHolder vh = new ViewHolder(v);
                return vh;
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                // getImageUrl returns a drawable resource id, not a URL.
                holder.icon.setImageResource(list.get(position).getImageUrl());
                // Tapping a category logs it to analytics, searches its label as the query and
                // closes the dialog.
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String rubric = list.get(position).getText();
                        AnalyticsHelper.sendSearchMetarubric(mContext, rubric);

                        sendQuery(rubric);
                        cancel();
                    }
                });

            }

            @Override
            public int getItemCount() {
                return list.size();
            }

        });
    }

    /**
     * Exact, case-sensitive match against the stored history for this type; it reads the database
     * on every call. Example: "Cafe" and "cafe" count as different words.
     */
    private boolean isSameWord(String word) {
        List<String> searchList = mDatabaseHelper.getHistoryListFromDB(mSearchType);

        for (String w : searchList) {
            if (word.equals(w))
                return true;
        }
        return false;
    }

    /**
     * Let calling activity know a search occurred
     *
     * @param queryText search text
     */
    final void sendQuery(String queryText) {

        // The encoded form goes to the router or listener, while the field shows the raw text.
        String query = Util.getEncodedText(queryText);
        mQueryText.setText(queryText);
        mQueryText.setSelection(queryText.length());
        // Routing: new window with the filial type navigates to results with type 1 and dismisses;
        // new window with the flamper type calls the listener; otherwise the listener is called
        // only if one is bound.
        if (isNewWindow) {
            if (mSearchType == TYPE_SEARCH_FILIAL) {
                RouterData routerData = new RouterData();
                routerData.searchText = query;
                routerData.type = 1;

                Router.getRouter(mContext).navigateSuccessSearch(mContext, routerData);
                dismiss();
            } else if (mSearchType == TYPE_SEARCH_FLAMPER) {
                mSearchListener.onInnerSearch(Util.getQueryObj(mContext, Query.TEXT, query));
            }
        } else {
            if (mSearchListener != null) {
                mSearchListener.onInnerSearch(Util.getQueryObj(mContext, Query.TEXT, query));
            }
        }
    }

    /**
     * Get suggests for query
     *
     * @param query search text
     */
    private void getSuggests(String query) {
        // The query is lowercased, then encoded; the project id from the session cache is used as
        // the entity id.
        String encodedText = Util.getEncodedText(query.toLowerCase(Locale.getDefault()));

        RequestUrlBuilder requestUrlBuilder = new RequestUrlBuilder();
        requestUrlBuilder.setTypeRequest(53)
                .setEntityId(String.valueOf(getSuggestCity()))
                .setWhat(encodedText)
                .build();
        String url = requestUrlBuilder.build();
        // The request data carries the same request type and entity id as the URL.
        RequestData requestData = new RequestData(53);
        requestData.setEntityId(String.valueOf(getSuggestCity()));
        // Results arrive in SuggestSubscriber.handleRequest, which replaces the visible rows.
        mGetUseCase.execute(new SuggestSubscriber(mGetUseCase), requestData, url);
    }

    private int getSuggestCity() {
        return SessionCache.searchProjectID;
    }

    /**
     * Case-insensitive substring match; callers pass text that is already lowercased. Example:
     * "ca" keeps "Cafe Roma" and drops "Bars". The result is shown without animation.
     */
    private void filter(String text) {
        ArrayList<SuggestItem> filterList = new ArrayList<>();
        for (SuggestItem item : searchHistoryList) {
            if (item.getQuery().toLowerCase(Locale.getDefault()).contains(text)) {
                filterList.add(item);
            }
        }
        createViewList(filterList, false);
    }

    /**
     * Adds an item to history container
     *
     * @param index - position of the item in the list
     * @param list  - suggest items
     */
    private void addSuggestView(int index, ArrayList<SuggestItem> list) {
        // Appends one row built from list at index; nothing happens when the container is missing.
        if (mHistoryContainer != null)
            mHistoryContainer.addView(createItem(list.get(index)));
    }

    /**
     * Replaces all rows with list. With isAnimate, rows start hidden and are faded in one by one;
     * without it they appear at once.
     */
    private void createViewList(ArrayList<SuggestItem> list, boolean isAnimate) {
        if (mHistoryContainer != null){
            mHistoryContainer.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                View view = createItem(list.get(i));
                if (isAnimate)view.setVisibility(View.GONE);
                mHistoryContainer.addView(view);
            }

            if (isAnimate) {
                for (int i = 0; i < mHistoryContainer.getChildCount(); i++) {
                    final View child = mHistoryContainer.getChildAt(i);
                    // Example: for 4 rows, the reveals start at 0, 15, 30 and 45 ms, and each fade
                    // lasts 10 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            child.setAlpha(0);
                            child.setVisibility(View.VISIBLE);
                            child.animate().setDuration(FADE_VIEW_DURATION).alpha(1);
                        }
                    }, i * VIEW_SHOW_DURATION);
                }
            }
        }
    }

    /**
     * Helper method used to add a text view for historical searches inside a
     * queried list
     *
     * @param item - each item of SuggestItem
     * @return item view
     */
    private View createItem(final SuggestItem item) {
        // Inflated against the container for layout params but not attached; the caller adds the
        // view.
        View view = getLayoutInflater().inflate(R.layout.search_history_item, mHistoryContainer, false);
        ImageView icon = (ImageView) view.findViewById(R.id.icon_iv);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        SpannableStringBuilder suggestText = new SpannableStringBuilder(item.getQuery());
        ForegroundColorSpan style = new ForegroundColorSpan(mContext.getResources().getColor(R.color.search_text_color));
        // Highlights the typed text inside the row. Example: the field holds "caf" and the row is
        // "cafe bar", so indexOf gives 0 and the span covers 0 to 3. If the text is not found, for
        // instance "Cafe" when indexOf is case-sensitive, start falls back to 0, so the first
        // three characters are coloured.
        if (item.getQuery().length() >= mQueryText.length()) {
            int start = item.getQuery().indexOf(mQueryText.getText().toString());
            if (start < 0) {
                start = 0;
            }
            int end = start + mQueryText.length();
            suggestText.setSpan(style, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            titleView.setText(suggestText);
        } else {
            // The row is shorter than the typed text; for types other than flamper, the span
            // starts at index 0.
            if (mSearchType != TYPE_SEARCH_FLAMPER)
                suggestText.setSpan(style, 0, item.getQuery().length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            titleView.setText(suggestText);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 rows are history and are only logged; other rows are suggestions, which
                // are logged and saved to history unless they are already present.
                if (item.getType() != 1) {
                    AnalyticsHelper.sendFilialSearchSearchSuggest(mContext, item.getQuery());
                    if (!isSameWord(item.getQuery())) {
                        mDatabaseHelper.insertToDB(mSearchType, item.getQuery());
                    }
                } else {
                    AnalyticsHelper.sendFilialSearchSearchHistory(mContext, item.getQuery());
                }
                // notify for AutoSearch
                if (((BaseActivity) mContext).getFragment() instanceof MainFragment) {
                    ((MainFragment) ((BaseActivity) mContext).getFragment()).getPresenter().setIsSearch(false);
                }
                Util.hideSoftKeyboard(mContext);
                // The row's text is sent as the query, exactly as if it had been typed and
                // confirmed with Enter.
                sendQuery(item.getQuery());
                cancel();
            }
        });

        // 1 - search history item, 2 - suggest item
        switch (item.getType()) {
            // Both known row types hide the icon view.
            case 1:
                icon.setVisibility(View.GONE);
                break;
            case 2:
                icon.setVisibility(View.GONE);
                icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_search_grey));
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Returns the last text stored by the watcher, Enter or initViews. Below the threshold it is
     * lowercased, so typing "Ca" yields "ca".
     */
    public String getQueryText() {
        return mText;
    }

    /**
     * Wraps each server suggestion string as a type 2 row, which the click handler treats as a
     * suggestion rather than history.
     */
    private ArrayList<SuggestItem> transformToSuggestItem(List<String> suggestsList) {
        ArrayList<SuggestItem> list = new ArrayList<>();

        for (int i = 0; i < suggestsList.size(); i++) {
            SuggestItem suggestItem = new SuggestItem();
            suggestItem.setContent(suggestsList.get(i));
            // 2 - suggest item
            suggestItem.setSuggestType(2);
            list.add(suggestItem);
        }
        return list;
    }

    private final class SuggestSubscriber extends RequestSubscriber {

        public SuggestSubscriber(UseCase useCase) {
            super(useCase);
        }

        @Override
        public void handleRequest(ResponseDTO responseDTO) {
            // Only the first element of the response is read, and only when it is a SuggestDTO;
            // any other response leaves the current rows shown.
            if (responseDTO.getList() != null && responseDTO.getList().size() > 0 && responseDTO.getList().get(0) instanceof SuggestDTO) {
                List<String> listSuggest = ((SuggestDTO) responseDTO.getList().get(0)).getSuggests();
                createViewList(transformToSuggestItem(listSuggest), false);
            }
        }

        @Override
        public void onErrorRefresh(RequestData data, UseCase useCase) {
            ((WindowFragment) ((BaseActivity) mContext).getFragment()).getWindowCallback().onErrorRequest(new SuggestSubscriber(useCase), data, useCase, null);

        }

        @Override
        public void onError(ResponseDTO response, Object data, String url) {
            // Passes the failed response and both use cases to AuthHelper, with a fresh subscriber
            // for any repeated request.
            AuthHelper.checkAuthError(mContext, response, mPostUserCase, mGetUseCase, new SuggestSubscriber(mGetUseCase));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each category item exposes only its image, which serves as the tap target.
            icon = (ImageView) itemView.findViewById(R.id.imageView2);
        }
    }

    /**
     * Holds a category label, a drawable id and a third string, all set once in the constructor.
     */
    class MetarubrickItem {
        private String text;
        private int imageId;
        private String url;

        MetarubrickItem(String text, int imageId, String url) {
            this.text = text;
            this.imageId = imageId;
            this.url = url;
        }

        public String getText() {
            return text;
        }

        public int getImageUrl() {
            return imageId;
        }

        public String getUrl() {
            return url;
        }
    }
}
