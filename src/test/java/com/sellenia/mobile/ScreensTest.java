/*
 * Starts the real application under Robolectric with its server address pointed at a loopback port
 * that nothing listens on, then opens each activity and each router destination in turn. One test
 * walks the whole path in order. Splash leads to onboarding, then splash again and the main
 * screen, whose router opens every fragment screen. Activities that the router starts are rebuilt
 * from the intents it recorded. Each step relies on state left by the ones before it: the stored
 * server address, the cached filial and the main activity. idle pumps the main looper so
 * background answers land, and assertOpen checks the screen on top through reflection.
 */
package com.sellenia.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.cache.db.Filial;
import com.sellenia.mobile.data.cache.db.ORMHelper;
import com.sellenia.mobile.domain.dto.MessageRouterData;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.oldflamp.pojo.Award;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.view.adapters.main_adapter.MainAdapter;
import com.sellenia.mobile.view.activities.AuthActivity;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.activities.BoardActivity;
import com.sellenia.mobile.view.activities.MainActivity;
import com.sellenia.mobile.view.activities.OverviewActivity;
import com.sellenia.mobile.view.activities.SocialActivity;
import com.sellenia.mobile.view.activities.SplashActivity;
import com.sellenia.mobile.view.fragments.AuthFragment;
import com.sellenia.mobile.view.fragments.AwardFragment;
import com.sellenia.mobile.view.fragments.AwardsListFragment;
import com.sellenia.mobile.view.fragments.BlockedListFragment;
import com.sellenia.mobile.view.fragments.BlogFragment;
import com.sellenia.mobile.view.fragments.BlogListFragment;
import com.sellenia.mobile.view.fragments.ChatFragment;
import com.sellenia.mobile.view.fragments.ChatlistFragment;
import com.sellenia.mobile.view.fragments.FavoritesFragment;
import com.sellenia.mobile.view.fragments.FilialContactsFragment;
import com.sellenia.mobile.view.fragments.FilialFragment;
import com.sellenia.mobile.view.fragments.FilialInformationFragment;
import com.sellenia.mobile.view.fragments.FilterUserReviewListFragment;
import com.sellenia.mobile.view.fragments.FindFriendsFragment;
import com.sellenia.mobile.view.fragments.FlamperSubscriptionsFragment;
import com.sellenia.mobile.view.fragments.FriendsFragment;
import com.sellenia.mobile.view.fragments.MainFragment;
import com.sellenia.mobile.view.fragments.NotificationsFragment;
import com.sellenia.mobile.view.fragments.OverviewFragment;
import com.sellenia.mobile.view.fragments.ProjectListFragment;
import com.sellenia.mobile.view.fragments.ReviewFragment;
import com.sellenia.mobile.view.fragments.SettingsFragment;
import com.sellenia.mobile.view.fragments.SplashFragment;
import com.sellenia.mobile.view.fragments.UserFragment;
import com.sellenia.mobile.view.fragments.UsersSearchFragment;
import com.sellenia.mobile.view.fragments.WindowFragment;
import com.sellenia.mobile.view.fragments.WrongInfoFragment;
import com.sellenia.mobile.view.fragments.photo.PhotoContainerFragment;
import com.sellenia.mobile.view.fragments.search_filials.SearchFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The real application starts, and every activity and, through the app's router, every fragment
 * screen opens with its views bound. No server answers: requests go to a closed local port, so
 * screens may show their error and empty states.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, bound only on the loopback address so nothing
        // outside the machine is involved.
        ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        int port = socket.getLocalPort();
        // Closing the socket keeps the number but leaves nothing listening, so every request the
        // app makes is refused at once.
        socket.close();
        // The trailing slash matters because paths are appended directly to this value, as the
        // photo URL below does with "api/2.0/...".
        ORMHelper.writeDomen("http://127.0.0.1:" + port + "/");
        // Reads the stored address back into SessionCache.domen, which the app uses as its base
        // URL; without this the session would still hold its earlier value.
        ORMHelper.getCommonCache();
    }

    @Test
    public void appStartsAndEveryScreenOpensWithItsViewsBound() throws Exception {
        // The manifest's application class must be the one Robolectric created; its component is
        // what the screens inject from.
        assertTrue(RuntimeEnvironment.getApplication() instanceof SelleniaApplication);
        assertNotNull(((SelleniaApplication) RuntimeEnvironment.getApplication()).getApplicationComponent());

        // First start without a user: the onboarding opens, then the splash screen.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no stored user the splash activity does not stay; getNextStartedActivity pops the
        // intent it fired, which must name the onboarding activity.
        assertEquals(BoardActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        BoardActivity board = Robolectric.buildActivity(BoardActivity.class).setup().get();
        idle();
        ViewPager pager = (ViewPager) board.findViewById(R.id.board_vp);
        // The onboarding pager has exactly five pages.
        assertEquals(5, pager.getAdapter().getCount());
        assertNotNull(board.findViewById(R.id.close));
        // A second splash start follows the onboarding, and this time the splash fragment stays in
        // the container.
        SplashActivity splashAgain = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        // The splash screen is the activity's layout; its fragment has no view of its own.
        Fragment splashFragment = splashAgain.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(splashFragment instanceof SplashFragment);
        assertTrue(splashFragment.isResumed());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertOpen(main, MainFragment.class);
        // The main feed's RecyclerView must already be wired to MainAdapter once the first load
        // has settled.
        assertTrue(((MainFragment) main.getFragment()).getContentRV().getAdapter() instanceof MainAdapter);
        Class<?>[] tabs = {MainFragment.class, ChatlistFragment.class, FavoritesFragment.class, NotificationsFragment.class};
        // Tabs are switched from last to first, so the loop ends on index 0 and the main fragment
        // is on top again when the router is read below.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.getFragmentController().switchTab(i);
            assertOpen(main, tabs[i]);
        }

        // The router comes from whichever WindowFragment is on top, here the main one, and is
        // reused for every navigation below with main as the host.
        MainRouter router = (MainRouter) ((WindowFragment) main.getFragment()).getRouter();
        RouterData data = new RouterData();
        // Id "1" is shared by several destinations and matches the filial cached below.
        data.id = "1";

        router.navigateToFilial(main, data);
        assertOpen(main, FilialFragment.class);
        // The filial page keeps the loaded filial for its contacts and information screens.
        Filial filial = new Filial();
        filial.filial_id = "1";
        filial.name = "Cafe";
        filial.filials_count = 1;
        // No server answers, so the filial is written to the cache under the same id "1" that data
        // carries, for the contacts and information screens to read.
        ORMHelper.writeFilial(filial);
        router.navigateToFilialContacts(main, data);
        assertOpen(main, FilialContactsFragment.class);
        router.navigateToFilialInformation(main, data);
        assertOpen(main, FilialInformationFragment.class);
        router.navigateToReview(main, data);
        assertOpen(main, ReviewFragment.class);
        router.navigateToUser(main, data);
        assertOpen(main, UserFragment.class);
        router.navigateToWrongInfo(main, data);
        assertOpen(main, WrongInfoFragment.class);
        // As the search dialog and the filial contacts link send them.
        RouterData search = new RouterData();
        search.searchText = "кафе";
        search.type = 1;
        // A text search with a type, shaped like the one the search dialog sends, must land on the
        // search screen.
        router.navigateSuccessSearch(main, search);
        assertOpen(main, SearchFragment.class);
        RouterData firm = new RouterData();
        firm.searchText = "Cafe";
        firm.id = "10";
        // The same firm data opens the search screen both as a filials list and, below, as a map.
        router.navigateToFilialsList(main, firm);
        assertOpen(main, SearchFragment.class);
        router.navigateToMap(main, firm);
        assertOpen(main, SearchFragment.class);
        router.navigateToChangeProject(main, 0);
        assertOpen(main, ProjectListFragment.class);
        router.navigateToSettings(main);
        assertOpen(main, SettingsFragment.class);
        router.navigateToFollowers(main, "1", "User", 1, 1, true, 0);
        assertOpen(main, FlamperSubscriptionsFragment.class);
        // The photo URL is built on SessionCache.domen, so it too points at the closed port.
        router.navigateToPhoto(main, "Photos", SessionCache.domen + "api/2.0/filials/1/photos", 1, 0, "sig", 0, 0);
        assertOpen(main, PhotoContainerFragment.class);
        router.navigateToBlogList(main);
        assertOpen(main, BlogListFragment.class);
        router.navigateToBlog(main, "1", false);
        assertOpen(main, BlogFragment.class);
        router.navigateToBlockedList(main);
        assertOpen(main, BlockedListFragment.class);
        router.navigateToFilterUserReviewList(main, "1", "1");
        assertOpen(main, FilterUserReviewListFragment.class);
        router.navigateToFindFriends(main);
        assertOpen(main, FindFriendsFragment.class);
        router.navigateToFriends(main, "vkontakte", 0);
        assertOpen(main, FriendsFragment.class);
        router.navigateToUsersSearch(main);
        assertOpen(main, UsersSearchFragment.class);
        Award award = new Award();
        award.id = 1;
        award.title = "Award";
        ArrayList<Award> awards = new ArrayList<>();
        awards.add(award);
        // A one-item award list opens the list screen, and the same award then opens its own
        // screen.
        router.navigateToAwards(main, awards, "1");
        assertOpen(main, AwardsListFragment.class);
        router.navigateToAward(main, award, "1");
        assertOpen(main, AwardFragment.class);
        MessageRouterData chat = new MessageRouterData();
        chat.setContactId("2");
        chat.setContactType("user");
        chat.setOwnerId("1");
        chat.setOwnerType("user");
        // A chat between two users; contact and owner ids differ.
        router.navigateToMessage(main, chat);
        assertOpen(main, ChatFragment.class);

        // Sign-in is an activity, not a fragment; its intent is taken from the shadow and replayed
        // into a built AuthActivity so its extras reach it.
        router.navigateToAuth(main, "Main", "friends-feed", true);
        Intent auth = shadowOf(main).getNextStartedActivity();
        AuthActivity authActivity = Robolectric.buildActivity(AuthActivity.class, auth).setup().get();
        assertOpen(authActivity, AuthFragment.class);
        // The VK button of the sign-in screen opens the social sign-in, which hands over to VK's.
        ((AuthFragment) authActivity.getFragment()).getVkontakteBtn().performClick();
        Intent social = shadowOf(authActivity).getNextStartedActivity();
        assertEquals(SocialActivity.class.getName(), social.getComponent().getClassName());
        SocialActivity socialActivity = Robolectric.buildActivity(SocialActivity.class, social).setup().get();
        // The social sign-in activity starts another activity as soon as it is set up.
        assertNotNull(shadowOf(socialActivity).getNextStartedActivity());

        // Editing a review starts OverviewActivity, which is rebuilt from the recorded intent like
        // the sign-in one.
        router.openReviewEdit(main, "Cafe", "1", new ArrayList<>(), "1");
        Intent overview = shadowOf(main).getNextStartedActivity();
        OverviewActivity overviewActivity = Robolectric.buildActivity(OverviewActivity.class, overview).setup().get();
        assertOpen(overviewActivity, OverviewFragment.class);
    }

    /**
     * Five rounds of idling the main looper with 40 ms sleeps in between give background requests
     * about 200 ms to post back; the last idle runs whatever arrived during the final sleep.
     */
    private static void idle() throws InterruptedException {
        // Requests run on the app's executor; their answers come back on the main looper.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so pending fragment transactions and their first loads settle before the
     * activity's current fragment is checked.
     */
    private static void assertOpen(BaseActivity activity, Class<?> screen) throws Exception {
        idle();
        assertBound(activity.getFragment(), screen);
    }

    /**
     * The screen is resumed with its view, and each view field ButterKnife binds (package
     * visible, of a View type) is set.
     */
    private static void assertBound(Fragment fragment, Class<?> screen) throws IllegalAccessException {
        assertNotNull(screen.getSimpleName() + " not shown", fragment);
        // The exact class is required, so a subclass of the expected screen fails.
        assertEquals(screen, fragment.getClass());
        assertTrue(screen.getSimpleName() + " not resumed", fragment.isResumed());
        assertNotNull(screen.getSimpleName() + " has no view", fragment.getView());
        // Fields are checked on the screen and on each superclass up to Fragment, so shared base
        // fields count too; screen must be a Fragment subclass, since the walk stops only on
        // reaching Fragment.
        for (Class<?> c = screen; c != Fragment.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Private and static fields are skipped, because only package-visible instance
                // fields of a View type are ButterKnife targets.
                if (View.class.isAssignableFrom(field.getType()) && !Modifier.isPrivate(modifiers)
                        && !Modifier.isStatic(modifiers)) {
                    // Package-visible fields in other packages can't be read by reflection from
                    // here without this.
                    field.setAccessible(true);
                    assertNotNull(screen.getSimpleName() + "." + field.getName() + " not bound", field.get(fragment));
                }
            }
        }
    }
}
