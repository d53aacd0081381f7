package com.sellenia.mobile.data.cache;

/**
 * Session state shared across the app: the tokens and the user of the current session, the
 * chosen search project, the unread counters and the server address.
 * Filled at start from the database and preferences (ORMHelper, AuthHelper, ProjectHelper).
 */
public class SessionCache {
    /**
     * The server address, ending with "/"; the API lives under "api/2.0/". Changed through the
     * server setting of the More menu (ORMHelper.writeDomen / getCommonCache).
     */
    public static String domen = "http://localhost:8080/";
    public static String userAgent = "Sellenia Android";
    public static boolean isDebug = false;

    public static String currentToken;
    public static String refreshToken;
    public static String expireIn;
    public static String gcmTokenID = "";
    public static boolean isDeprecatedUserData = false;

    public static String userID;
    public static String userName = "";
    public static String avatar = "";
    public static int userProjectID;
    public static String userProjectName = "";

    /**
     * -1 until a search project is chosen (SplashFragment then asks the server by IP).
     */
    public static int searchProjectID = -1;
    public static String searchProjectName = "";
    public static String searchProjectLat = "";
    public static String searchProjectLon = "";
    public static int searchProjectZoom;

    /**
     * The last known location: index 0 is the longitude, 1 the latitude; -1 while unknown.
     */
    public static double[] location = {-1, -1};

    public static int unreadMessagesCount;
    public static int unreadNotificationCount;
    public static int unreadEventFriends;
}
