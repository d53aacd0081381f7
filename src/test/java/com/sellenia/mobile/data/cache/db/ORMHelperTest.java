/*
 * Checks ORMHelper's cache against a real DBFlow database on Robolectric's SQLite: the single Auth
 * row, the token response split into SessionCache and default preferences, a filial read back with
 * its child rows, settings with subscriptions, the project list, the stored server address and an
 * upgrade from an older file. setUp makes DBFlow ready before each test. Some writes and the clear
 * of settings queue asynchronous deletes, and drainAsyncQueries waits until those have run before
 * anything is read back. SessionCache is static and is changed by several tests, so assertions
 * read the values each test itself wrote.
 */
package com.sellenia.mobile.data.cache.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ORMHelperTest {

    private Context mContext;

    @Before
    public void setUp() {
        mContext = RuntimeEnvironment.getApplication();
        // DBFlow must be initialised with the application context before ORMHelper or any model
        // can touch the database.
        FlowManager.init(mContext);
    }

    @Test
    public void authRowIsReadBackAndASecondSaveUpdatesIt() {
        // A fresh database has no Auth row, and getAuth returns null rather than an empty object.
        assertNull(ORMHelper.getAuth());

        // As MigrationProvider stores it.
        Auth auth = new Auth();
        auth.setId(1);
        auth.setUser_id("-1");
        auth.setGuest_token("guest");
        auth.setUser_token("token-1");
        // Saved with id 1, as the app stores its single auth row.
        auth.save();
        assertEquals("token-1", ORMHelper.getAuth().user_token);
        assertEquals("-1", ORMHelper.getAuth().getUser_id());

        auth.setUser_token("token-2");
        auth.setUser_id("42");
        auth.project_id = "7";
        // A second save with the same id 1 updates that row; the guest token set earlier stays,
        // and only one row exists afterwards.
        auth.save();
        Auth stored = ORMHelper.getAuth();
        assertEquals("token-2", stored.user_token);
        assertEquals("42", stored.getUser_id());
        assertEquals("7", stored.getProject_id());
        assertEquals("guest", stored.guest_token);
        assertEquals(1, new Select().from(Auth.class).queryList().size());
    }

    @Test
    public void tokenResponseGoesToTheSessionAndPreferencesAndANullUserKeepsTheStoredOne() {
        // A full token response: the top-level ids and tokens go to SessionCache, and the nested
        // user's fields go to preferences. expires_in is kept as the string "3600".
        ORMHelper.writeAuthData(mContext, "{\"user_id\":\"42\",\"access_token\":\"a1\","
                + "\"refresh_token\":\"r1\",\"expires_in\":\"3600\",\"user\":{\"name\":\"Ann\","
                + "\"image\":\"http://img/a.png\",\"project_id\":\"7\",\"project_name\":\"Moscow\"}}");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        assertEquals("42", SessionCache.userID);
        assertEquals("a1", SessionCache.currentToken);
        assertEquals("r1", SessionCache.refreshToken);
        // project_id "7" from the nested user is parsed into the int userProjectID.
        assertEquals(7, SessionCache.userProjectID);
        assertEquals("Ann", prefs.getString("pref_user_name", null));
        assertEquals("3600", prefs.getString("pref_user_expired_time", null));
        assertEquals("7", prefs.getString("pref_user_project_id", null));

        // A response with a null user_id and no user object replaces the current token. The stored
        // user id "42" and the earlier refresh token "r1" are still what the preferences hold.
        ORMHelper.writeAuthData(mContext, "{\"user_id\":null,\"access_token\":\"a2\",\"refresh_token\":\"r2\"}");
        assertEquals("a2", prefs.getString("pref_user_current_token", null));
        assertEquals("42", prefs.getString("pref_user_id", null));
        assertEquals("r1", prefs.getString("pref_user_refresh_token", null));
        assertEquals("42", SessionCache.userID);

        // A user without a project keeps the stored project, and the rest is still saved.
        ORMHelper.writeAuthData(mContext, "{\"user_id\":\"42\",\"access_token\":\"a3\","
                + "\"user\":{\"name\":\"Bo\",\"project_id\":null}}");
        assertEquals("Bo", prefs.getString("pref_user_name", null));
        assertEquals("7", prefs.getString("pref_user_project_id", null));
    }

    @Test
    public void filialIsReadBackWithItsContactsWorkHoursAndAttributes() {
        // Children are stored the way FilialDataMapper.transformToDB stores them.
        List<Contacts> contacts = Arrays.asList(
                contact("42_g_0_n_0", "phone", "+7 383 000-00-00", "Reception"),
                contact("42_g_1_n_0", "website", "coffee.example", null));
        // Contact ids follow the filial id plus group and index; rows are linked to the filial
        // only by filial_id "42".
        store(Contacts.class, contacts);
        // The attribute filial id is the filial id joined with the group name "Payment", the same
        // name the additional attribute carries.
        AttributesFilial cards = attribute("42_af0_0", "42Payment", "Cards");
        AttributesFilial cash = attribute("42_af0_1", "42Payment", "Cash");
        store(AttributesFilial.class, Arrays.asList(cards, cash));
        AdditionalAttibutesFilial payment = new AdditionalAttibutesFilial();
        payment.setId("42_atf0");
        payment.setFilial_id("42");
        payment.setName("Payment");
        payment.setAttributes(Arrays.asList(cards, cash));
        store(AdditionalAttibutesFilial.class, Arrays.asList(payment));

        // Work hours and the nearest station are set only on the filial object, so writeFilial
        // itself must store them for the reads below to find them.
        WorkHour time = new WorkHour();
        time.setId("42_mon");
        time.setFrom("09:00");
        time.setTo("18:00");
        Schedule monday = new Schedule();
        monday.setId("42_0");
        monday.setFilial_id("42");
        monday.setDayOfWeek("Mon");
        monday.setTime(time);
        WorkHours workHours = new WorkHours();
        workHours.setFilial_id("42");
        workHours.setSchedule(new ArrayList<>(Arrays.asList(monday)));
        NearestStation station = new NearestStation();
        station.setId("st1");
        station.setName("Ploshchad Lenina");
        station.setRouteType("metro");
        station.setDistance(350);

        Filial filial = new Filial();
        filial.setFilial_id("42");
        filial.setName("Coffee");
        filial.setWifi(true);
        filial.setRating(4.5);
        filial.setWorkHours(workHours);
        filial.setNearestStation(station);
        filial.setAdditionalAttibutes(Arrays.asList(payment));
        ORMHelper.writeFilial(filial);

        Filial stored = ORMHelper.getFilialById("42");
        assertEquals("Coffee", stored.getName());
        assertEquals(Boolean.TRUE, stored.getWifi());
        // is_blocked was never set and reads back as null, not false.
        assertNull(stored.getIs_blocked());
        assertEquals(4.5, stored.getRating(), 0);
        assertEquals(2, stored.getContacts().size());
        // Contacts come back in the order they were stored: phone first, then website.
        assertEquals("phone", stored.getContacts().get(0).getType());
        assertEquals("Reception", stored.getContacts().get(0).getGroupName());
        assertEquals("coffee.example", stored.getContacts().get(1).getValue());
        assertEquals("Payment", stored.getAdditionalAttibutesFilial().get(0).getName());
        List<AttributesFilial> attributes = stored.getAdditionalAttibutesFilial().get(0).getAttributes();
        assertEquals("Cards", attributes.get(0).getName());
        assertEquals("Cash", attributes.get(1).getName());
        Schedule schedule = stored.getWorkHours().getSchedule().get(0);
        assertEquals("Mon", schedule.getDayOfWeek());
        assertEquals("09:00", schedule.getTime().getFrom());
        assertEquals("18:00", schedule.getTime().getTo());
        assertEquals("metro", stored.getNearestStation().getRouteType());
        assertEquals(350, stored.getNearestStation().getDistance());

        // Written again, the row is updated, not added.
        stored.setName("Coffee House");
        // Writing the same filial id again updates the row; the list still holds one filial, and
        // an unknown id gives null.
        ORMHelper.writeFilial(stored);
        assertEquals("Coffee House", ORMHelper.getFilialById("42").getName());
        assertEquals(1, ORMHelper.getFilialList().size());
        assertNull(ORMHelper.getFilialById("43"));
    }

    @Test
    public void settingsWithSubscriptionsAreWrittenReplacedAndCleared() throws InterruptedException {
        Settings settings = new Settings();
        settings.setId("7");
        settings.setName("Ann");
        settings.setHasPassword(true);
        // A java.sql.Date built from raw milliseconds; the read below checks that the exact value
        // survives.
        settings.setBirthdate(new java.sql.Date(631152000000L));
        // As SettingsDataDBMapper does: the setter stores the subscriptions.
        settings.setSubscriptions(Arrays.asList(
                subscription("s1", "messages", "email"),
                subscription("s2", "answers", "phone")));
        // With no settings stored yet, this write saves directly, so it can be read back without
        // waiting.
        ORMHelper.writeSettings(settings);

        Settings stored = ORMHelper.getSettings();
        assertEquals("Ann", stored.getName());
        assertTrue(stored.isHasPassword());
        assertEquals(631152000000L, stored.getBirthdate().getTime());
        assertEquals(2, stored.getSubscriptions().size());
        assertEquals("messages", stored.getSubscriptions().get(0).getSubscriptionType());
        assertEquals("phone", stored.getSubscriptions().get(1).getTarget());

        // With settings stored, the old row is deleted in the background and the new one saved
        // after it.
        Settings next = new Settings();
        next.setId("8");
        next.setName("Bob");
        ORMHelper.writeSettings(next);
        // The delete of the earlier row runs on DBFlow's async queue, so it must finish before the
        // read or both rows could still be present.
        drainAsyncQueries();
        assertEquals("Bob", ORMHelper.getSettings().getName());
        assertEquals(1, new Select().from(Settings.class).queryList().size());

        // An Auth row is stored first so the clear can be shown to remove it along with settings
        // and subscriptions.
        Auth auth = new Auth();
        auth.setId(1);
        auth.save();
        ORMHelper.clearSettingsCache();
        // Clearing also runs asynchronously, and subscription rows must be gone as well.
        drainAsyncQueries();
        assertNull(ORMHelper.getSettings());
        assertNull(ORMHelper.getAuth());
        assertTrue(new Select().from(Subscription.class).queryList().isEmpty());
    }

    @Test
    public void projectListComesBackInItsOrderAndProjectsAreFoundByIdAndSearchFlag() {
        // Ids 1, 2 and 5 with offsets 180, null and 420; only project 5 has the search flag set to
        // true, project 1 leaves it null.
        List<Project> projects = Arrays.asList(
                project(1, "Moscow", 180, null),
                project(2, "Saint Petersburg", null, false),
                project(5, "Novosibirsk", 420, true));
        // As SplashFragment stores the server's list.
        FlowManager.getDatabase(SelleniaDatabase.class).executeTransaction(databaseWrapper ->
                FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(Project.class))
                        .addAll(projects).build().execute(databaseWrapper));

        List<Project> stored = ORMHelper.getProjectList();
        // ProjectListPresenter casts the list to ArrayList.
        assertTrue(stored instanceof ArrayList);
        assertEquals(3, stored.size());
        // The list keeps insertion order here: Moscow, Saint Petersburg, Novosibirsk.
        assertEquals("Moscow", stored.get(0).getName());
        assertEquals("Saint Petersburg", stored.get(1).getName());
        assertEquals("Novosibirsk", stored.get(2).getName());
        assertEquals(Integer.valueOf(180), ORMHelper.getProject(1).getOffset());
        assertNull(ORMHelper.getProject(2).getOffset());
        // Id 3 was never stored, so the lookup gives null rather than a nearby project.
        assertNull(ORMHelper.getProject(3));
        // The search project is the only one whose flag is true, which is id 5.
        assertEquals(5, ORMHelper.getSearchProject().getProject_id());
    }

    @Test
    public void serverAddressIsWrittenOverAndReadIntoTheSession() throws Exception {
        String before = SessionCache.domen;
        // With no address row, getCommonCache returns false and leaves SessionCache.domen
        // untouched.
        assertFalse(ORMHelper.getCommonCache());
        assertEquals(before, SessionCache.domen);

        // Two servers on system-chosen ports give two distinct base URLs for the overwrite check.
        StubServer first = new StubServer().start(0);
        StubServer second = new StubServer().start(0);
        ORMHelper.writeDomen(first.getBaseUrl());
        ORMHelper.writeDomen(second.getBaseUrl());
        // The second write replaces the first: the session takes the later URL, and the table
        // keeps a single row.
        assertTrue(ORMHelper.getCommonCache());
        assertEquals(second.getBaseUrl(), SessionCache.domen);
        first.stop();
        second.stop();
        assertEquals(1, new Select().from(CommonCache.class).queryList().size());
    }

    @Test
    public void olderDatabaseIsUpgradedByTheAppsMigrationsAndKeepsItsRows() {
        // A version 24 file: Auth before its project_id, refresh_token and avatar columns (25, 30,
        // 32), Project before timezone_offset (31); the other tables don't exist yet.
        // The app's start has made the current file; setUp's init closed it.
        mContext.deleteDatabase(SelleniaDatabase.NAME + ".db");
        // The parent directory may be gone after the delete, and SQLite can't create the file
        // without it.
        File file = mContext.getDatabasePath(SelleniaDatabase.NAME + ".db");
        file.getParentFile().mkdirs();
        // Raw SQLite, not DBFlow, so the tables have exactly the old columns listed.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE `Auth`(`id` INTEGER,`guest_token` TEXT,`user_token` TEXT,"
                + "`expired_time` TEXT,`user_id` TEXT,`userName` TEXT, PRIMARY KEY(`id`))");
        old.execSQL("INSERT INTO `Auth`(`id`,`user_token`,`user_id`) VALUES (?,?,?)",
                new Object[]{1, "old-token", "42"});
        old.execSQL("CREATE TABLE `Project`(`project_id` INTEGER,`name` TEXT,`code` TEXT,`timezone` TEXT,"
                + "`language` TEXT,`filials_count` INTEGER,`reviews_count` INTEGER,`users_count` INTEGER,"
                + "`citizen` TEXT,`image` TEXT,`icon` TEXT,`is_blog_enabled` INTEGER,`is_topics_enabled` INTEGER,"
                + "`self_link` TEXT,`lon` TEXT,`lat` TEXT,`zoom` INTEGER,`is_search_project` INTEGER,"
                + "`is_user_project` INTEGER, PRIMARY KEY(`project_id`))");
        old.execSQL("INSERT INTO `Project`(`project_id`,`name`) VALUES (?,?)", new Object[]{1, "Moscow"});
        // Marking the file as version 24 makes DBFlow run each migration from 24 to the current
        // version on the next init.
        old.setVersion(24);
        old.close();
        // Re-initialising opens the old file and upgrades it in place.
        FlowManager.init(mContext);

        Auth auth = ORMHelper.getAuth();
        // The row inserted before the upgrade survives with its token and user id.
        assertEquals("old-token", auth.user_token);
        assertEquals("42", auth.getUser_id());
        // These three columns exist only after the migrations; saving and reading them back proves
        // they were added.
        auth.refresh_token = "refresh";
        auth.avatar = "http://img/a.png";
        auth.project_id = "1";
        auth.save();
        Auth stored = ORMHelper.getAuth();
        assertEquals("refresh", stored.refresh_token);
        assertEquals("http://img/a.png", stored.avatar);
        assertEquals("1", stored.getProject_id());

        Project moscow = ORMHelper.getProject(1);
        assertEquals("Moscow", moscow.getName());
        // The added timezone column is null for the old row until set.
        assertNull(moscow.getOffset());
        moscow.timezone_offset = 180;
        moscow.save();
        assertEquals(Integer.valueOf(180), ORMHelper.getProject(1).getOffset());

        // CommonCache did not exist at version 24, so a working write and read shows the upgrade
        // created it.
        ORMHelper.writeDomen(SessionCache.domen);
        assertTrue(ORMHelper.getCommonCache());
        SQLiteDatabase upgraded = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // After the upgrade the file reports version 34.
        assertEquals(34, upgraded.getVersion());
        upgraded.close();
    }

    /**
     * Async queries run in order on one background thread; a query queued here finishes after
     * those queued before it. Twice, for deletes queued from a callback.
     */
    private static void drainAsyncQueries() throws InterruptedException {
        // A single round is not enough when a finished callback queues another delete; the second
        // marker waits for that one too.
        for (int i = 0; i < 2; i++) {
            CountDownLatch done = new CountDownLatch(1);
            // The select on CommonCache only serves as a marker on the queue; its result is
            // ignored, and the callback just releases the latch.
            SQLite.select().from(CommonCache.class).async()
                    .querySingleResultCallback((transaction, tResult) -> done.countDown()).execute();
            // Fails after 10 seconds instead of hanging if the queue never reaches the marker.
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
    }

    /**
     * Saves all models in one transaction through the table's model adapter.
     */
    private static <T> void store(Class<T> table, List<T> models) {
        FlowManager.getDatabase(SelleniaDatabase.class).executeTransaction(databaseWrapper ->
                FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(table))
                        .addAll(models).build().execute(databaseWrapper));
    }

    /**
     * Every contact belongs to filial "42", and its raw data is the same as its value.
     */
    private static Contacts contact(String id, String type, String value, String group) {
        Contacts contact = new Contacts();
        contact.setId(id);
        contact.setFilial_id("42");
        contact.setType(type);
        contact.setValue(value);
        contact.setRawdata(value);
        contact.setGroupName(group);
        return contact;
    }

    private static AttributesFilial attribute(String id, String filialId, String name) {
        AttributesFilial attribute = new AttributesFilial();
        attribute.setId(id);
        attribute.setFilialId(filialId);
        attribute.setName(name);
        return attribute;
    }

    /**
     * Subscriptions carry user id "7", the same id the settings row uses, with a fixed creation
     * date.
     */
    private static Subscription subscription(String id, String type, String target) {
        Subscription subscription = new Subscription();
        subscription.setId(id);
        subscription.setUserId("7");
        subscription.setSubscriptionType(type);
        subscription.setTarget(target);
        subscription.setDateCreated(new java.sql.Date(1500000000000L));
        return subscription;
    }

    /**
     * Offset and search flag are boxed, so null can be stored and read back as null.
     */
    private static Project project(int id, String name, Integer offset, Boolean search) {
        Project project = new Project();
        project.project_id = id;
        project.name = name;
        project.timezone_offset = offset;
        project.is_search_project = search;
        return project;
    }
}
