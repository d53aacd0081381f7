/*
 * Shows one review as a fragment and hands its loading and actions to an injected ReviewPresenter.
 * newInstance stores the routing data in the arguments, and onCreate reads it back. onViewCreated
 * then either asks the presenter for the review id first, in the comment-to-comment case, or
 * initializes straight away. Each lifecycle callback is forwarded to the presenter in step.
 * updateMenu uses the loaded review to set the title, the blocking overlay and the options menu,
 * and the menu sends users without a token to the auth screen.
 */
package com.sellenia.mobile.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.R;
import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.di.components.DaggerReviewComponent;
import com.sellenia.mobile.di.components.ReviewComponent;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.domain.interactor.GetCommentList;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.model.CommentModel;
import com.sellenia.mobile.model.ReviewModel;
import com.sellenia.mobile.presenter.ReviewPresenter;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.components.ContentRecyclerView;
import com.sellenia.mobile.view.dialogs.SearchDialog;

import javax.inject.Inject;

@PerActivity
public class ReviewFragment extends WindowFragment implements IBackStackListener {

    public static final String TAG = ReviewFragment.class.getSimpleName();

    /**
     * Bundle key that newInstance writes the RouterData under and that onCreate reads it back
     * from.
     */
    private static String ROUTER_KEY = "router_key";

    @Inject
    public MainRouter router;

    @Inject
    ReviewPresenter reviewPresenter;

    @Inject
    PostUseCase postUseCase;

    @Inject
    GetCommentList commentList;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.bottomPanel_fl)
    FrameLayout bottomFL;

    @BindView(R.id.main__layout_fl)
    RelativeLayout mainLayoutRL;

    @BindView(R.id.list_rv)
    ContentRecyclerView contentRV;

    @BindView(R.id.blocked_validator)
    View blockedValidator;

    /**
     * Context saved in onAttach, used for dialogs, resources and navigation, and cleared in
     * onDestroy.
     */
    private Context mContext;

    /**
     * Routing data from the arguments; setReviewID can overwrite its id, and its type and
     * scrollToComment steer view setup.
     */
    private RouterData mRouterData;

    //Dialogs

    private SearchDialog mSearchDialog;

    /**
     * Menu kept from onCreateOptionsMenu so that updateMenu can change items later, so updateMenu
     * needs the menu to exist before it is called.
     */
    private Menu mMenu;

    /**
     * The data goes into the arguments bundle rather than a constructor so that it survives
     * fragment re-creation by the framework.
     */
    public static ReviewFragment newInstance(RouterData data) {
        ReviewFragment reviewFragment = new ReviewFragment();
        Bundle args = new Bundle();
        args.putParcelable(ROUTER_KEY, data);
        reviewFragment.setArguments(args);
        return reviewFragment;
    }

    public static final int NONE = 0;

    /**
     * Route types; COMMENT_TO_COMMENT_REVIEW makes onViewCreated ask the presenter for the review
     * id instead of initializing directly.
     */
    public static final int COMMENT_TO_REVIEW = 203;
    public static final int COMMENT_TO_COMMENT_REVIEW = 204;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
        // Expects the arguments set by newInstance; with no arguments, getArguments returns null
        // and this line throws.
        mRouterData = getArguments().getParcelable(ROUTER_KEY);
        // The presenter is created here, before createView in onCreateView and viewCreated in
        // onViewCreated.
        reviewPresenter.create();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.review_menu, menu);
        mMenu = menu;

        MenuItem search = menu.findItem(R.id.search);
        MenuItem edit = menu.findItem(R.id.edit_review);
        MenuItem delete = menu.findItem(R.id.remove_review);

        // Edit and remove stay hidden until updateMenu knows whether the review belongs to the
        // user.
        edit.setVisible(false);
        delete.setVisible(false);

        search.setOnMenuItemClickListener(item -> {
            // Each tap on search builds and shows a new dialog.
            mSearchDialog = new SearchDialog(mContext, 0);
            mSearchDialog.show();
            return true;
        });
    }

    /**
     * Applies a loaded review to the title, the overlay over the write area, and the menu; the
     * later lines read mMenu and reviewModel.additionalDataModel.
     */
    public void updateMenu(ReviewModel reviewModel) {
        if (reviewModel != null && reviewModel.getFilial() != null && !TextUtils.isEmpty(reviewModel.getFilial().getName())) {
            toolbar.setTitle(reviewModel.getFilial().getName());
        } else {
            // A missing name is only logged to Crashlytics; the method stops only when the model
            // itself is null, so a model with no filial still goes on to update the menu.
            Crashlytics.logException(new NullPointerException("reviewModel filial name is null"));
            if (reviewModel == null) {
                return;
            }
        }

        // True only for a user with a token on a review that is already shared; it picks the
        // reflamp title below.
        boolean refl = AuthHelper.isUserToken(getContext()) && reviewModel.additionalDataModel.is_shared();

        // Hidden review: the overlay toasts write_comment_hide and hides both reflamp and abuse.
        // Blocked filial, or prospective_bac_by equal to "email": the overlay shows a matching
        // toast and hides only reflamp. Otherwise the overlay is removed and both items are shown.
        if (reviewModel.is_hidden()) {
            blockedValidator.setVisibility(View.VISIBLE);

            blockedValidator.setOnClickListener(v -> {
                Toast.makeText(getContext(), getContext().getString(R.string.write_comment_hide), Toast.LENGTH_LONG).show();
            });

            mMenu.findItem(R.id.reflamp_review).setVisible(false);
            mMenu.findItem(R.id.abuse_review).setVisible(false);

        } else if (reviewModel.getFilial() != null && (reviewModel.getFilial().is_blocked() || "email".equals(reviewModel.getFilial().getProspective_bac_by()))) {
            blockedValidator.setVisibility(View.VISIBLE);

            // A blocked filial takes precedence, so a filial that is both blocked and "email"
            // shows write_comment_block.
            String message = reviewModel.getFilial().is_blocked() ? getContext().getString(R.string.write_comment_block) : getContext().getString(R.string.write_review_bac_not_toast);

            blockedValidator.setOnClickListener(v -> {
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            });

            mMenu.findItem(R.id.reflamp_review).setVisible(false);
        } else {
            blockedValidator.setVisibility(View.GONE);
            blockedValidator.setOnClickListener(null);

            mMenu.findItem(R.id.reflamp_review).setVisible(true);
            mMenu.findItem(R.id.abuse_review).setVisible(true);
        }

        // The title is set in all three cases, including when the item was hidden above: the
        // cancel text when refl is true, the make text otherwise.
        mMenu.findItem(R.id.reflamp_review).setTitle(refl ? "Отменить рефламп" : "Сделать рефламп");
        // Edit and remove are visible only when the user has a token and is_my is true.
        mMenu.findItem(R.id.edit_review).setVisible(AuthHelper.isUserToken(getContext()) && reviewModel.additionalDataModel.is_my());
        mMenu.findItem(R.id.remove_review).setVisible(AuthHelper.isUserToken(getContext()) && reviewModel.additionalDataModel.is_my());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.reflamp_review:
                if (AuthHelper.isUserToken(getContext())) {
                    // Passes the opposite of the current shared state, so a shared review gets
                    // false and an unshared one gets true.
                    reviewPresenter.doReflamp(reviewPresenter.isShared() ? false : true, null);
                } else {
                    // Users without a token go to auth with this screen and action label.
                    router.navigateToAuth(mContext, "Review", "reflamp-review", true);
                }
                break;
            case R.id.abuse_review:
                if (AuthHelper.isUserToken(getContext())) {
                    RouterData data = new RouterData();
                    // The complaint screen receives typeAbuse 2 and this review's id.
                    data.typeAbuse = 2;
                    data.id = mRouterData.id;

                    AnalyticsHelper.screenAddComplaint(mContext);

                    router.navigateToWrongInfo(mContext, data);
                } else {
                    router.navigateToAuth(mContext, "Review", "add-complaint", true);
                }
                break;
            case R.id.edit_review:
                reviewPresenter.editReview();

                break;
            case R.id.remove_review:
                // Analytics and removeReview run only when the user confirms with the positive
                // button; the negative button just closes the dialog.
                new MaterialDialog.Builder(mContext)
                        .content(mContext.getResources().getString(R.string.remove_review_confirm))
                        .positiveText("Ок")
                        .positiveColorRes(R.color.color_blue)
                        .negativeColorRes(R.color.color_blue)
                        .onPositive((dialog, which) -> {
                            AnalyticsHelper.sendReviewReviewDelete(mContext, mRouterData.id);
                            reviewPresenter.removeReview();
                        })
                        .negativeText("Отмена")
                        .show();
                break;
            default:
        }

        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.review_fragment, null, false);
        // Views must be bound before createView, because the presenter may read them through the
        // getters.
        ButterKnife.bind(this, view);
        reviewPresenter. createView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fragment is passed as the presenter's view before either the id lookup or init runs.
        reviewPresenter.viewCreated(savedInstanceState, this);

        // In the reply-to-comment route the presenter resolves the review id, which setReviewID
        // stores into mRouterData; in every other route the id already in the arguments is used.
        if (mRouterData.type == COMMENT_TO_COMMENT_REVIEW) {
            reviewPresenter.getReviewID();
        }else{
            init();
        }

        // Sets a default title; updateMenu later replaces it with the filial name.
        prepareActionBar(toolbar);
    }

    public void setReviewID(String id){
        mRouterData.id = id;
    }

    private void init() {
        reviewPresenter.initialize(null, mRouterData.id);
    }

    private void prepareActionBar(Toolbar toolbar) {
        toolbar.setTitle(mContext.getResources().getString(R.string.toolbar_title_review));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        // The back arrow closes this fragment.
        toolbar.setNavigationOnClickListener(v -> closeFragment());
        toolbar.setTitleTextColor(mContext.getResources().getColor(R.color.text_color_white));
        toolbar.setOverflowIcon(mContext.getResources().getDrawable(R.drawable.ic_menu_white));
    }

    @Override
    public void setTabCountMessages(int count) {

    }

    public void removeComment(CommentModel comment) {
        reviewPresenter.removeComment(comment);
    }

    /**
     * -1 and the false/null values below give this screen no tab and no bottom navigation.
     */
    @Override
    public int getTabPosition() {
        return -1;
    }

    @Override
    public BaseRouter getRouter() {
        return router;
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
    protected void initializeInjector(Context activityContext) {
        // The hosting context must be a BaseActivity, or these casts throw ClassCastException; the
        // component joins its application component and activity module.
        ReviewComponent reviewComponent = DaggerReviewComponent.builder()
                .applicationComponent(((BaseActivity) activityContext).getApplicationComponent())
                .activityModule(((BaseActivity) activityContext).getActivityModule())
                .build();

        reviewComponent.inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        reviewPresenter.start();
    }

    @Override
    public void onPause() {
        // Pause and stop reach the presenter before super, while start reaches it after super.
        reviewPresenter.pause();
        super.onPause();
    }

    @Override
    public void onStop() {
        reviewPresenter.stop();
        super.onStop();
    }

    @Override
    public void onResume() {
        reviewPresenter.resume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed first, then all references are dropped, so any call made
        // after this point meets null fields.
        reviewPresenter.destroy();

        mContext = null;
        mRouterData = null;
        mSearchDialog = null;
        mMenu = null;
        postUseCase = null;
        commentList = null;
        router = null;
        reviewPresenter = null;

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public boolean isMoveToComments() {
        // -1 means no scroll target; any other value means the view should move to the comments.
        return mRouterData.scrollToComment != -1;
    }

    /**
     * Bound views and injected use cases exposed to code holding this fragment; the views are null
     * until onCreateView binds them.
     */
    public FrameLayout getBottomFL() {
        return bottomFL;
    }

    public RouterData getRouterData() {
        return mRouterData;
    }

    public RelativeLayout getMainLayout() {
        return mainLayoutRL;
    }

    public ContentRecyclerView getContentRV() {
        return contentRV;
    }

    public PostUseCase getPostUseCase() {
        return postUseCase;
    }

    public GetCommentList getCommentList() {
        return commentList;
    }


    /**
     * Forwards a reply with its nesting level and the panel view that hosts the input.
     */
    public void commentToComment(CommentModel replyToComment, int level, View bottomPanelFL) {
        reviewPresenter.commentToComment(replyToComment, level, bottomPanelFL);
    }

    public void setOfficialComment(String comment, boolean isOfficial, View view){
        reviewPresenter.setOfficialComment(comment, isOfficial, view);
    }

    @Override
    public void refreshContent(String msg) {
        // The message is ignored; any refresh request just reloads through the presenter.
        reviewPresenter.refresh();
    }

    @Override
    public String getAnalyticsScreen() {
        return "Review";
    }

    public View getBlockedValidator() {
        return blockedValidator;
    }
}
