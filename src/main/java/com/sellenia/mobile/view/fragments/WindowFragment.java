/*
 * Base for screens that can show the app's five-tab bottom bar and a toolbar. Subclasses answer
 * the abstract questions: whether to show the bar, which view holds it, which tab to select and
 * how to reset. The lifecycle methods here then act on those answers. onViewCreated builds a retry
 * callback for failed requests, builds the bar only when the host is MainActivity, and sets the
 * toolbar as the action bar. The selected tab is kept in one static field shared by every
 * instance, so a newly built screen picks up the last tab chosen elsewhere, and unread badges come
 * from SessionCache.
 */
package com.sellenia.mobile.view.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.SnackbarHelper;
import com.sellenia.mobile.presenter.RequestSubscriber;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.activities.MainActivity;
import com.sellenia.mobile.view.provides.PopupMenuProvider;
import com.ncapdevi.fragnav.FragNavController;

public abstract class WindowFragment extends BaseFragment {
    private ICallback iCallback;

    /**
     * Last tab chosen in any instance, shared by all of them and 0 until a tab is tapped; index 4
     * is the "more" tab, which opens a menu rather than a screen.
     */
    private static volatile int sTabPosition;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the BaseActivity and MainActivity casts and the helper calls below.
        mContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Badges may have changed while the screen was hidden; screens without the bar skip this.
        if (isEnabledBottomNavigation())
            updateNotification();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Handed to request code through getWindowCallback: on a failed request it shows a
        // connection-error snackbar whose action retries the same use case. It is null before this
        // point and after onDestroy.
        iCallback = (subscriber, data, useCase, callBack) -> {
            View.OnClickListener listener = v -> {
                // Retry runs only when the request data carries a URL; without one the tap does
                // nothing and callBack is not called either, and when called it receives a null
                // view.
                if (data != null && data.getRequestUrl() != null) {
                    useCase.retry(subscriber, data, data.getRequestUrl());

                    if (callBack != null)
                        callBack.onClick(null);
                }
            };

            // Uses getView() rather than the view parameter, so the callback must be invoked while
            // the view still exists.
            SnackbarHelper.showRefreshRequest(getView(), getView().getContext().getResources().getString(R.string.connection_error), listener);
        };

        if (isEnabledBottomNavigation())
        prepareBottomNavigation();

        // Both the flag and a non-null toolbar are required; the toolbar gets top padding equal to
        // the status bar height so its content starts below the status bar.
        if (isToolbar() && getToolbar() != null) {
            ((BaseActivity)mContext).setSupportActionBar(getToolbar());
            getToolbar().setPadding(0, Util.getStatusBarHeight(mContext), 0, 0);
        }
    }

    /**
     * Maps the shared tab index to a label, for example 2 gives "tab_favorites"; 4 ("more") and
     * any other value give an empty string.
     */
    public String getTabName() {
        switch (sTabPosition) {
            case 0:
                return "tab_main";

            case 1:
                return "tab_messages";

            case 2:
                return "tab_favorites";

            case 3:
                return "tab_notifications";

            default:
                return "";
        }
    }

    /**
     * Does nothing unless hosted by MainActivity, because the listener below casts mContext to it
     * and uses its fragment controller.
     */
    private void prepareBottomNavigation() {
        if (mContext instanceof MainActivity) {
            getBottomNavigationView().setDefaultBackgroundColor(Color.parseColor("#303540"));
            AHBottomNavigationItem item1 = new AHBottomNavigationItem(R.string.bottom_tab_1, R.drawable.navigation_main_tab, R.color.bottom_navigation);
            AHBottomNavigationItem item2 = new AHBottomNavigationItem(R.string.bottom_tab_2, R.drawable.ic_icon_message, R.color.bottom_navigation);
            AHBottomNavigationItem item3 = new AHBottomNavigationItem(R.string.bottom_tab_3, R.drawable.ic_icon_favorites, R.color.bottom_navigation);
            AHBottomNavigationItem item4 = new AHBottomNavigationItem(R.string.bottom_tab_4, R.drawable.ic_icon_notification, R.color.bottom_navigation);
            AHBottomNavigationItem item5 = new AHBottomNavigationItem(R.string.bottom_tab_5, R.drawable.ic_icon_more, R.color.bottom_navigation);

            // The fifth ("more") tab shows only its icon.
            item5.setTitle("");

            getBottomNavigationView().addItem(item1);
            getBottomNavigationView().addItem(item2);
            getBottomNavigationView().addItem(item3);
            getBottomNavigationView().addItem(item4);
            getBottomNavigationView().addItem(item5);

            // Runs once the tabs at index 1 and 3 exist (AHBottomNavigation 2.1 throws for a badge
            // on a tab not added yet). Both badges are set again in onResume and on every real tab
            // change.
            updateNotification();

            // A subclass returning -1 defers to the shared position, so a screen returning -1
            // after the user left tab 2 opens with tab 2 selected. No listener is registered yet,
            // so this selection runs none of the routing below.
            if (getTabPosition() != -1)
                getBottomNavigationView().setCurrentItem(getTabPosition());
            else
                getBottomNavigationView().setCurrentItem(sTabPosition);

            getBottomNavigationView().setAccentColor(Color.parseColor("#2E6BE6"));
            getBottomNavigationView().setInactiveColor(Color.parseColor("#B4B8BF"));

            // Handles a tap on the already selected tab when it equals the stored position and is
            // not "more". If the screen is at its default position and the tab's stack holds more
            // than one fragment, the stack is cleared; otherwise the subclass is asked to bring
            // itself to default. The wrapper ignores its return value.
            AHBottomNavigation.OnTabSelectedListener onTabClicked = (position, wasSelected) -> {
                if (wasSelected) {
                    if (sTabPosition < 4 && sTabPosition == position) {
                        FragNavController fragmentController = ((MainActivity)mContext).getFragmentController();

                        if (isDefaultPosition() && fragmentController != null && fragmentController.getCurrentStack().size() > 1) {
                                fragmentController.clearStack();
                        } else {
                            bringToDefault();
                        }
                    }
                }
                return false;
            };

            getBottomNavigationView().setOnTabSelectedListener((position, wasSelected) -> {
                onTabClicked.onTabSelected(position, wasSelected);
                // Stored after the click handler (which compares with the last position) and
                // before anything else, so even choosing "more" (4) changes the shared position.
                sTabPosition = position;

                // A repeated tap on tabs 0 to 3 stops here, after the reset above, without logging
                // analytics or switching again; a repeated tap on "more" (4) falls through and
                // opens the menu again.
                if (wasSelected && position < 4) {
                    return true;
                }

                // Badges are refreshed on every real tab change.
                updateNotification();

                if (mContext != null && ((MainActivity)mContext).getFragmentController() != null) {
                    switch (position) {
                        case 0:
                            // Going back to the main tab reloads unread messages, but only when
                            // this screen is the MainFragment and a user token exists.
                            if (this instanceof MainFragment && AuthHelper.isUserToken(getContext())) {
                                ((MainFragment)this).getPresenter().getUnreadMessages();
                            }

                            AnalyticsHelper.screenMain(mContext);
                            ((MainActivity)mContext).getFragmentController().switchTab(0);
                            break;

                        case 1:
                            AnalyticsHelper.screenMessageDialogs(mContext);
                            ((MainActivity)mContext).getFragmentController().switchTab(1);
                            break;

                        case 2:
                            AnalyticsHelper.screenFavorit(mContext);
                            ((MainActivity)mContext).getFragmentController().switchTab(2);
                            break;

                        case 3:
                            AnalyticsHelper.screenNotification(mContext);
                            ((MainActivity)mContext).getFragmentController().switchTab(3);
                            break;

                        case 4:
                            // Opens the more menu anchored at the tapped tab view, tagged with
                            // this screen's analytics name; the fragment controller is not
                            // switched.
                            PopupMenuProvider.showMoreMenu(mContext, getBottomNavigationView().getViewAtPosition(position), getAnalyticsScreen());
                            break;

                        default:
                            break;
                    }
                } else {
                    // Without an activity context or fragment controller, the tap is reported to
                    // Crashlytics and the listener returns true without routing.
                    Crashlytics.logException(new NullPointerException("FragmentController return null"));
                    return true;
                }

                return false;
            });
        }
    }

    /**
     * Tab 1 shows the unread message count and tab 3 the unread notification count, and a count of
     * 0 or less sets an empty string. For example, 7 messages and 0 notifications give "7" on tab
     * 1 and an empty badge on tab 3. Does nothing when the subclass has no bar view.
     */
    public void updateNotification() {
        if (getBottomNavigationView() != null) {
            getBottomNavigationView().setNotification(SessionCache.unreadMessagesCount > 0 ? String.valueOf(SessionCache.unreadMessagesCount) : "", 1);
            getBottomNavigationView().setNotification(SessionCache.unreadNotificationCount > 0 ? String.valueOf(SessionCache.unreadNotificationCount) : "", 3);
        }
    }

    public abstract void setTabCountMessages(int countMessages);

    public abstract boolean isToolbar();

    // ----- Begin Abstract Method -----

    public abstract Toolbar getToolbar();

    /**
     * Called on a repeated tab tap when the stack is not cleared; the result is not used here.
     */
    public abstract boolean bringToDefault();

    public abstract boolean isEnabledBottomNavigation();

    public abstract AHBottomNavigation getBottomNavigationView();

    /**
     * Tab to select when the bar is built; -1 means use the shared last position.
     */
    public abstract int getTabPosition();

    public abstract BaseRouter getRouter();

    /**
     * Together with a tab stack deeper than one, decides that a repeated tap clears the stack
     * instead of calling bringToDefault.
     */
    public abstract boolean isDefaultPosition();

    // ----- End Abstract Method -----

    public ICallback getWindowCallback() {
        return iCallback;
    }

    /**
     * Default analytics name passed to the more menu; screens may override it.
     */
    public String getAnalyticsScreen() {
        return "";
    }

    public void closeFragment () {
        ((BaseActivity)mContext).onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped so the retry callback no longer refers to this fragment after destruction.
        iCallback = null;
    }

    /**
     * callBack may be null; when present it runs after a successful retry call.
     */
    public interface ICallback {
        void onErrorRequest(RequestSubscriber subscriber, RequestData data, UseCase useCase, View.OnClickListener callBack);
    }
}
