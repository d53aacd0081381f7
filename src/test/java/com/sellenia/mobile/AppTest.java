package com.sellenia.mobile;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anupcowkur.reservoir.Reservoir;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raizlabs.android.dbflow.sql.language.AsyncQuery;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.cache.db.DatabaseHelper;
import com.sellenia.mobile.data.cache.db.ORMHelper;
import com.sellenia.mobile.data.executor.JobExecutor;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.presenter.ActivityPresenter;
import com.sellenia.mobile.rest.RestFactory;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.service.PoolingService;
import com.sellenia.mobile.util.UtilFlamper;
import com.sellenia.mobile.view.activities.AuthActivity;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.activities.BoardActivity;
import com.sellenia.mobile.view.activities.MainActivity;
import com.sellenia.mobile.view.activities.SplashActivity;
import com.sellenia.mobile.view.fragments.AuthFragment;
import com.sellenia.mobile.view.fragments.WindowFragment;
import com.sellenia.server.StubServer;
import com.sellenia.server.Store;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKServiceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the stand-in server. Per test: a fresh server
 * ({@link #server}, its {@link #store} loaded from data.json) on a free port, the app's session
 * as in a new process, and the server set through the app's own setting (ORMHelper.writeDomen,
 * read back with getCommonCache as the app's start does). {@link #launch} starts an activity as
 * the launcher does; {@link #settle} runs the main looper and the app's background work until
 * nothing is pending, and plays the host: it starts the activities the app starts (one the
 * manifest doesn't declare fails, as ActivityNotFoundException on a device), closes the
 * finished ones (delivering their results) and resumes the one below. {@link #top} is the
 * activity on screen; intents it can't start go to {@link #external}; services are only recorded
 * (shadowOf(app).getNextStartedService()), the long poll's runs in {@link #poll}. Delayed
 * main-looper tasks wait for shadowOf(Looper.getMainLooper()).idleFor(..). {@link #settleImages}
 * also waits for Glide's loads; {@link #answer} returns the result of an app that isn't here
 * (the camera).
 * <pre>
 * public class FavoritesTest extends AppTest {
 *     &#64;Test public void favoritesTab() throws Exception {
 *         MainActivity main = startApp();              // the feed of the server's city
 *         signIn("anna@example.org", "anna-secret");   // back on MainActivity, signed in
 *         main.getFragmentController().switchTab(2);
 *         settle();
 *         assertNotNull(findText("Улыбка"));
 *     }
 * }
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;
    protected Store store;
    protected SelleniaApplication app;
    /**
     * Intents the host could not start: no component, or one whose class isn't here (mail, the
     * dialer, the browser...).
     */
    protected final List<Intent> external = new ArrayList<>();

    private final List<ActivityController<? extends Activity>> mStack = new ArrayList<>();
    private final AtomicInteger mJobs = new AtomicInteger();
    private List<Runnable> mHeld;
    private final List<ShadowActivity.IntentForResult> mRequests = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start(0);
        store = server.getStore();
        app = (SelleniaApplication) RuntimeEnvironment.getApplication();
        // The host creates the manifest's content providers (e.g. the Facebook SDK's initialiser).
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        // A device grants the manifest's install-time permissions.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        freshProcess();
        // The app's job executor, counted: a job is pending from its hand-over until it has run
        // (a pool thread that has taken it but not yet started it would look idle). While an
        // activity starts, jobs wait until it is on screen, as a device answers no request
        // before the first frame.
        Field pool = JobExecutor.class.getDeclaredField("threadPoolExecutor");
        pool.setAccessible(true);
        ThreadPoolExecutor own = (ThreadPoolExecutor) pool.get(app.getApplicationComponent().threadExecutor());
        pool.set(app.getApplicationComponent().threadExecutor(), new ThreadPoolExecutor(own.getCorePoolSize(),
                own.getMaximumPoolSize(), own.getKeepAliveTime(TimeUnit.SECONDS), TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), own.getThreadFactory()) {
            @Override
            public void execute(Runnable job) {
                synchronized (AppTest.this) {
                    if (mHeld != null) {
                        mHeld.add(job);
                        return;
                    }
                }
                mJobs.incrementAndGet();
                super.execute(job);
            }

            @Override
            protected void afterExecute(Runnable job, Throwable thrown) {
                mJobs.decrementAndGet();
            }
        });
        ORMHelper.writeDomen(server.getBaseUrl());
        ORMHelper.getCommonCache();
    }

    @After
    public void stopServer() {
        for (int i = mStack.size() - 1; i >= 0; i--) {
            close(mStack.get(i));
        }
        server.stop();
    }

    /**
     * Starts an activity as the launcher does, then settles.
     */
    protected <T extends Activity> T launch(Class<T> activity) throws Exception {
        return launch(new Intent(app, activity));
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launch(Intent intent) throws Exception {
        start(intent);
        settle();
        return (T) mStack.get(mStack.size() - 1).get();
    }

    /**
     * The app's first start as a user has it: SplashActivity, the onboarding closed, then
     * MainActivity on the feed of the server's city.
     */
    protected MainActivity startApp() throws Exception {
        launch(SplashActivity.class);
        if (top() instanceof BoardActivity) {
            click(R.id.close);
        }
        assertTrue("on screen: " + top(), top() instanceof MainActivity);
        return top();
    }

    /**
     * The activity on screen.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T top() {
        return mStack.isEmpty() ? null : (T) mStack.get(mStack.size() - 1).get();
    }

    /**
     * Signs a data.json user in as the app does: its sign-in screen sends the e-mail and
     * password, and the session it gets is kept (AuthHelper.onAuth). The screen is closed after.
     */
    protected void signIn(String email, String password) throws Exception {
        new MainRouter().navigateToAuth(app, "Main", "menu", false);
        settle();
        AuthFragment auth = (AuthFragment) ((AuthActivity) top()).getFragment();
        auth.getLoginET().setText(email);
        auth.getPasswordET().setText(password);
        auth.getAuthBtn().performClick();
        settle();
        if (top() instanceof AuthActivity) {
            top().finish();
            settle();
        }
        assertTrue("not signed in: " + email, AuthHelper.isUserToken(app));
    }

    /**
     * Runs the main looper, the host and the app's background work (its JobExecutor, OkHttp
     * calls of RestFactory, the DBFlow and Reservoir queues) until nothing is pending.
     */
    protected void settle() throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        int calm = 0;
        for (int i = 0; i < 2000; i++) {
            main.idle();
            boolean quiet = !host() & !busy() & main.isIdle();
            if (quiet && ++calm == 3) {
                return;
            }
            if (!quiet) {
                calm = 0;
                Thread.sleep(2);
            }
        }
        fail("the app did not settle");
    }

    /**
     * Taps the bottom navigation's tab at this position (0 the feed .. 4 More), then settles.
     */
    protected void tab(int position) throws Exception {
        ((WindowFragment) ((MainActivity) top()).getFragment()).getBottomNavigationView()
                .getViewAtPosition(position).performClick();
        settle();
    }

    /**
     * Pulls the list down as the user does to refresh it, then settles.
     */
    protected void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) get(swipe, SwipeRefreshLayout.class, "mListener")).onRefresh();
        settle();
    }

    /**
     * The long poll as PoolingService runs it, until the app has had every event the server
     * queued for the user (one broadcast each, then the server's empty answer); then the service
     * stops. Tests act for other users through {@link #as}.
     */
    protected void poll() throws Exception {
        store.setPollWait(20);
        // Android hands a receiver the activity that registered it (the app's registers on the
        // one on screen), Robolectric the sender's base context: so do as Android does.
        Map<ShadowApplication.Wrapper, BroadcastReceiver> registered = new HashMap<>();
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            BroadcastReceiver own = wrapper.broadcastReceiver;
            Activity activity = top();
            registered.put(wrapper, own);
            wrapper.broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    own.onReceive(activity, intent);
                }
            };
        }
        List<String> types = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                types.add(intent.getStringExtra("reciever_type"));
            }
        };
        app.registerReceiver(receiver, new IntentFilter("com.sellenia.mobile.presenter.activitypresenter"));
        ServiceController<PoolingService> service = Robolectric.buildService(PoolingService.class).create().startCommand(0, 1);
        for (int i = 0; !types.contains("messages_type_5"); i++) {
            assertTrue("no answer of the long poll", i < 2000);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(2);
        }
        service.destroy();
        registered.forEach((wrapper, own) -> wrapper.broadcastReceiver = own);
        app.unregisterReceiver(receiver);
        settle();
    }

    /**
     * Settles, also waiting for the image loads and decodes Glide runs on its own threads.
     */
    protected void settleImages() throws Exception {
        Object jobs = get(get(Glide.get(app), "engine"), "engineJobFactory");
        ThreadPoolExecutor[] pools = {(ThreadPoolExecutor) get(jobs, "diskCacheService"), (ThreadPoolExecutor) get(jobs, "sourceService")};
        for (int quiet = 0, i = 0; quiet < 2 && i < 500; i++) {
            settle();
            boolean idle = true;
            for (ThreadPoolExecutor pool : pools) {
                idle &= pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
            }
            quiet = idle ? quiet + 1 : 0;
            Thread.sleep(idle ? 0 : 10);
        }
    }

    /**
     * Answers the on-screen activity's last request to an app that isn't here (the camera, a
     * picker), as the host does: the activity is stopped while the other app runs, gets the
     * result and comes back. Then settles.
     */
    protected void answer(int resultCode, Intent data) throws Exception {
        ActivityController<? extends Activity> controller = mStack.get(mStack.size() - 1);
        ShadowActivity.IntentForResult request = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertNotNull("no request for a result", request);
        controller.pause().stop().restart();
        shadowOf(controller.get()).receiveResult(request.intent, resultCode, data);
        controller.resume();
        settle();
    }

    /**
     * VK's own screen, on top, answers as it does once the user allows access: the SDK keeps a
     * token for this VK user, and RESULT_OK goes back to the app. Then settles.
     */
    protected void allowVk(String vkUserId) throws Exception {
        Activity vk = top();
        assertTrue("on screen: " + vk, vk instanceof VKServiceActivity);
        VKAccessToken.tokenFromUrlString("access_token=vk-token&user_id=" + vkUserId + "&expires_in=0").save();
        vk.setResult(Activity.RESULT_OK);
        vk.finish();
        settle();
    }

    /**
     * Another user's request to the server, as their own client sends it (form values encoded by
     * the caller): its answer.
     */
    protected JsonObject as(int userId, String method, String path, String form) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(server.getBaseUrl() + "api/2.0/" + path)
                .header("Authorization", "Bearer " + store.issueToken(userId).access)
                .method(method, form == null ? null : RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /**
     * The colour at the middle of the image the server serves at this path.
     */
    protected int colourAt(String path) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.getBaseUrl() + path).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return colour(response.body().bytes());
        }
    }

    /**
     * The colour at the middle of an encoded image (PNG, JPEG).
     */
    protected static int colour(byte[] image) throws Exception {
        BufferedImage picture = ImageIO.read(new ByteArrayInputStream(image));
        return picture.getRGB(picture.getWidth() / 2, picture.getHeight() / 2) & 0xffffff;
    }

    /**
     * True when two colours differ by a few levels at most in each channel (as JPEG keeps them).
     */
    protected static boolean near(int a, int b) {
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((a >> shift & 0xff) - (b >> shift & 0xff)) > 6) {
                return false;
            }
        }
        return true;
    }

    /**
     * Visible TextViews' texts of the screen, in view-tree order.
     */
    protected List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (TextView view : textViews()) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /**
     * The first visible TextView on screen whose text contains the given text, or null.
     */
    protected TextView findText(String text) {
        for (TextView view : textViews()) {
            if (view.getText().toString().contains(text)) {
                return view;
            }
        }
        return null;
    }

    /**
     * Clicks the view with this id on screen, then settles.
     */
    protected void click(int id) throws Exception {
        View view = top().findViewById(id);
        assertNotNull("no view " + app.getResources().getResourceEntryName(id), view);
        view.performClick();
        settle();
    }

    private List<TextView> textViews() {
        List<TextView> views = new ArrayList<>();
        collect(top().getWindow().getDecorView(), views);
        return views;
    }

    private static void collect(View view, List<TextView> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            views.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    /**
     * The host: starts the activities the app started and closes the finished ones. True when
     * it changed anything.
     */
    private boolean host() throws Exception {
        boolean changed = false;
        for (int i = mStack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = mStack.get(i);
            if (controller.get().isFinishing()) {
                boolean wasTop = i == mStack.size() - 1;
                close(controller);
                if (wasTop && !mStack.isEmpty()) {
                    mStack.get(mStack.size() - 1).restart().resume();
                }
                changed = true;
            }
        }
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            start(intent);
            changed = true;
        }
        return changed;
    }

    private void start(Intent intent) throws ClassNotFoundException {
        if (intent.getComponent() == null) {
            external.add(intent);
            return;
        }
        Class<?> type;
        try {
            type = Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            external.add(intent);
            return;
        }
        // As a device: an activity the manifest doesn't declare can't be started.
        try {
            app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new ActivityNotFoundException("Unable to find explicit activity class "
                    + intent.getComponent().toShortString() + "; have you declared this activity in your AndroidManifest.xml?");
        }
        if (!mStack.isEmpty()) {
            Activity current = top();
            ShadowActivity caller = shadowOf(current);
            ShadowActivity.IntentForResult request = caller.peekNextStartedActivityForResult();
            mRequests.add(request != null && request.intent == intent ? caller.getNextStartedActivityForResult() : null);
            mStack.get(mStack.size() - 1).pause().stop();
        } else {
            mRequests.add(null);
        }
        synchronized (this) {
            mHeld = new ArrayList<>();
        }
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) type, intent);
        // Started for a result, it knows its caller (getCallingActivity), as on a device.
        if (mRequests.get(mRequests.size() - 1) != null) {
            shadowOf(controller.get()).setCallingActivity(top().getComponentName());
        }
        controller.setup();
        mStack.add(controller);
        List<Runnable> held;
        synchronized (this) {
            held = mHeld;
            mHeld = null;
        }
        held.forEach(app.getApplicationComponent().threadExecutor()::execute);
    }

    private void close(ActivityController<? extends Activity> controller) {
        int i = mStack.indexOf(controller);
        Activity activity = controller.get();
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        ShadowActivity.IntentForResult request = mRequests.remove(i);
        mStack.remove(i);
        if (request != null && i > 0) {
            shadowOf(mStack.get(i - 1).get()).receiveResult(request.intent,
                    shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        }
    }

    /**
     * True while the app's background work runs or waits to run.
     */
    private boolean busy() throws Exception {
        // A test that restarts the app (app.onCreate) gets an executor that isn't counted.
        ThreadPoolExecutor jobs = (ThreadPoolExecutor) get(app.getApplicationComponent().threadExecutor(), "threadPoolExecutor");
        if (mJobs.get() > 0 || jobs.getActiveCount() > 0 || !jobs.getQueue().isEmpty()) {
            return true;
        }
        Object rest = get(null, RestFactory.class, "restSelleniaService");
        if (rest != null) {
            Retrofit retrofit = (Retrofit) get(Proxy.getInvocationHandler(rest), "this$0");
            OkHttpClient client = (OkHttpClient) retrofit.callFactory();
            if (client.dispatcher().runningCallsCount() > 0) {
                return true;
            }
        }
        // One-thread queues: a task put last runs once those before it have.
        for (ExecutorService queue : new ExecutorService[]{
                (ExecutorService) get(null, AsyncQuery.class, "QUEUE"),
                (ExecutorService) get(null, Reservoir.class, "sExecutor")}) {
            queue.submit(() -> { }).get(10, TimeUnit.SECONDS);
        }
        return false;
    }

    /**
     * The app's static state as a new process has it: what the test before left is dropped.
     */
    private static void freshProcess() throws Exception {
        SessionCache.avatar = "";
        SessionCache.userProjectID = 0;
        SessionCache.isDeprecatedUserData = false;
        SessionCache.searchProjectID = -1;
        SessionCache.searchProjectName = "";
        SessionCache.searchProjectLat = "";
        SessionCache.searchProjectLon = "";
        SessionCache.searchProjectZoom = 0;
        SessionCache.location = new double[]{-1, -1};
        SessionCache.unreadMessagesCount = 0;
        SessionCache.unreadNotificationCount = 0;
        SessionCache.unreadEventFriends = 0;
        ActivityPresenter.toastMessage = "";
        set(BaseActivity.class, "sBackListener");
        set(RestFactory.class, "restSelleniaService");
        set(UtilFlamper.class, "sProjects");
        set(DatabaseHelper.class, "mHelper");
        set(VKAccessToken.class, "sCurrentToken");
    }

    private static Object get(Object object, String name) throws Exception {
        return get(object, object.getClass(), name);
    }

    private static Object get(Object object, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    private static void set(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
