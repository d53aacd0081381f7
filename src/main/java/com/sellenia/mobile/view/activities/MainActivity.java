/*
 * Main screen that shows four root fragments (main, chat list, favorites, notifications) in one
 * container through a FragNavController. On creation it handles a push-notification launch or,
 * failing that, a view-action deeplink. It then offers to resume a saved draft and, only once,
 * redirects to auth when an onboarding flag is set. Back presses pop the current fragment's child
 * back stack first, then the navigation stack, and finish the activity at the root. Each resume
 * shows any awards stored as JSON in the default shared preferences and then clears them, so each
 * batch appears once.
 */
package com.sellenia.mobile.view.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sellenia.mobile.R;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.DeeplinkHelper;
import com.sellenia.mobile.helper.PushHelper;
import com.sellenia.mobile.helper.SnackbarHelper;
import com.sellenia.mobile.oldflamp.pojo.Award;
import com.sellenia.mobile.util.DraftUtil;
import com.sellenia.mobile.util.PreferencesUtil;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.view.adapters.MyFragmentPagerAdapter;
import com.sellenia.mobile.view.fragments.BaseFragment;
import com.sellenia.mobile.view.fragments.ChatlistFragment;
import com.sellenia.mobile.view.fragments.FavoritesFragment;
import com.sellenia.mobile.view.fragments.MainFragment;
import com.sellenia.mobile.view.fragments.NotificationsFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ncapdevi.fragnav.FragNavController;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * These indices match the order in which onCreate adds the root fragments; reordering that
     * list changes which fragment each index selects.
     */
    public static final int INDEX_MAIN = 0;
    public static final int INDEX_MESSAGES = 1;
    public static final int INDEX_FAVORITES = 2;
    public static final int INDEX_NOTIFICATIONS = 3;

    public ArrayList<Award> awards;
    /**
     * Kept so that onDestroy can dismiss it; only the most recently created award dialog is held.
     */
    private Dialog awardDialog;


    @BindView(R.id.container)
    FrameLayout containerFL;


    public static final String TAG = MainActivity.class.getSimpleName();
    private FragNavController mNavController;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies before any view is inflated.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_activity);
        ButterKnife.bind(this);
        List<Fragment> fragments = new ArrayList<>(4);
        MainFragment mainFragment = MainFragment.newInstance();
        fragments.add(mainFragment);
        fragments.add(ChatlistFragment.newInstance());
        fragments.add(FavoritesFragment.newInstance());
        fragments.add(NotificationsFragment.newInstance());
        // The four root fragments are handed over in index order, and INDEX_MAIN (the
        // MainFragment) is selected first.
        mNavController = new FragNavController(savedInstanceState, getSupportFragmentManager(), R.id.container, fragments, INDEX_MAIN);
        // A notification launch takes priority: a deeplink is routed only when the
        // "notification_key" extra is not true.
        if (getIntent() != null && isNotification(getIntent().getExtras())) {
            PushHelper.handle(this, getIntent().getExtras());
        } else if (getIntent() != null && isDeeplink(getIntent().getAction())) {
            // mainFragment is passed so that the deeplink can be routed onto the root fragment
            // built above.
            DeeplinkHelper.route(this, getIntent().getData(), mainFragment);
        }

        // The dialog opens only when a draft id is returned and saved text exists for it; a
        // non-empty id with empty text shows nothing.
        String id = DraftUtil.isShowDraft(this);
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(DraftUtil.getSaveTextDraft(this, id))) {
            showDialog(id);
        }

        // The flag is cleared before navigating, so the redirect to auth happens only once and not
        // on later creations.
        if (PreferencesUtil.getInstans(getBaseContext()).getBoolean("is_board_login", false)) {
            PreferencesUtil.getEditor(getBaseContext())
                    .putBoolean("is_board_login", false)
                    .apply();

            Router.getRouter(this).navigateToAuth(getBaseContext(), "ONBOARD", "OnBoardLogin", true);
        }
    }

    /**
     * Positive opens the draft in OverviewActivity; neutral and cancel both stop the offer for
     * that draft; negative deletes the draft.
     */
    private void showDialog(String id) {
        Resources resources = getApplicationContext().getResources();
        String firmName = "\"" + DraftUtil.getSaveNameDraft(this, id) + "\"";
        String text = resources.getString(R.string.on_first_page_autosave)
                + " " + firmName;
        new MaterialDialog.Builder(this)
                .content(text)
                .positiveText(resources.getString(R.string.autosave_positive))
                .neutralText(resources.getString(R.string.autosave_neutral))
                .negativeText(resources.getString(R.string.autosave_negative))
                .positiveColorRes(R.color.color_blue)
                .negativeColorRes(R.color.color_blue)
                .neutralColorRes(R.color.color_blue)
                .onPositive((dialog, which) -> oepnOverview(id))
                .onNeutral((dialog, which) -> DraftUtil.notShowSaveDraft(this, id))
                .onNegative((dialog, which) -> DraftUtil.removeSaveDraft(this, id))
                .cancelListener((DialogInterface dialogInterface) -> DraftUtil.notShowSaveDraft(this, id))
                .show();
    }

    /**
     * The extra keys must match what OverviewActivity reads. No review id is sent, so it arrives
     * as null, and is_edit arrives as false.
     */
    private void oepnOverview(String id) {
        AnalyticsHelper.sendAddReview(this, id);
        Intent i = new Intent(this, OverviewActivity.class);
        i.putExtra("filial_name", DraftUtil.getSaveNameDraft(this, id));
        i.putExtra("filial_id", id);
        i.putExtra("is_continue", true);
        startActivity(i);
    }

    /**
     * A null bundle or a missing key counts as not a notification.
     */
    private boolean isNotification(Bundle bundle) {
        return (bundle != null && bundle.getBoolean("notification_key", false));
    }

    /**
     * True only for an intent whose action is ACTION_VIEW; a null action gives false.
     */
    private boolean isDeeplink(String deeplink) {
        return !TextUtils.isEmpty(deeplink) && Intent.ACTION_VIEW.equals(deeplink);
    }

    public FragNavController getFragmentController() {
        return mNavController;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public BaseFragment getFragment() {
        return (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public View getContainerView() {
        return containerFL;
    }


    @Override
    public void onBackPressed() {
        // With only one fragment on the current stack, back finishes the activity. With more, the
        // container fragment's child back stack is popped first, and the navigation stack only
        // when that is empty.
        if (mNavController.getCurrentStack().size() > 1) {
            if (getFragment().getChildFragmentManager().getBackStackEntryCount() > 0) {
                getFragment().getChildFragmentManager().popBackStack();
            } else {
                mNavController.popFragment();
                SnackbarHelper.close();
                // After a navigation pop the shared back listener is cleared, so it no longer
                // takes later back presses.
                removeBackListener();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing keeps its window from outliving the activity.
        if (awardDialog != null && awardDialog.isShowing()) {
            awardDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The default "" means no awards. The value is reset to "" before the dialog is shown, so
        // the same awards are not shown again on the next resume.
        String awardData = sharedPrefs.getString("award_data", "");
        if (!TextUtils.isEmpty(awardData)) {
            ArrayList<Award> award = new Gson().fromJson(awardData, new TypeToken<ArrayList<Award>>() {
            }.getType());
            sharedPrefs.edit().putString("award_data", "").apply();
            showAward(award);
        }
    }

    public void showAward(ArrayList<Award> award) {
        awardDialog = new Dialog(this);

        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        // The inset is 20 pixels on every side around a transparent background.
        InsetDrawable insertDrawable = new InsetDrawable(colorDrawable, 20); //margin
        awardDialog.getWindow().setBackgroundDrawable(insertDrawable);
        awardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        awardDialog.setContentView(R.layout.award_board);
        awardDialog.setCanceledOnTouchOutside(false);
        // An empty list hides the indicator background; award must still be non-null, because
        // award.size() is called just below.
        awardDialog.findViewById(R.id.indicator_background)
                .setVisibility(award != null
                        && award.size() > 0
                        ? View.VISIBLE : View.GONE);
        PageIndicatorView pageIndicatorView = (PageIndicatorView) awardDialog.findViewById(R.id.indicator);
        pageIndicatorView.setCount(award.size());
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(this,
                award, awardDialog);
        ViewPager viewPager = (ViewPager) awardDialog.findViewById(R.id.pager);
        pageIndicatorView.setViewPager(viewPager);
        viewPager.setAdapter(adapter);
        awardDialog.show();
    }

}
