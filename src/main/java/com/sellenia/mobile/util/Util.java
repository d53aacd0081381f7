/*
 * Groups static helpers used across the app's screens: display and bar measurements,
 * runtime-permission checks that need the Context to be a BaseActivity, address and name
 * formatting for FilialModel, URL and image-path handling, distance formatting, map marker
 * JavaScript generation, and mapping of award network models onto award display objects. The
 * address and query helpers read SessionCache.userProjectID and SessionCache.location, so their
 * output depends on the current session. getEmailOnlyChooserIntent builds its body with
 * getSystemInfoToEmail and attaches the file written by dumpLog. Award data flows through
 * transformAwardModelToAward, which first folds each model's additional data into the model and
 * then copies fields into Award, AwardLevel and AwardCategory objects. setLevel, countPercent and
 * getReviewCountForNext then read those objects to drive the progress bars.
 */
package com.sellenia.mobile.util;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.model.AdmDivModel;
import com.sellenia.mobile.model.AwardCategoryModel;
import com.sellenia.mobile.model.AwardLevelModel;
import com.sellenia.mobile.model.AwardModel;
import com.sellenia.mobile.model.FilialModel;
import com.sellenia.mobile.model.InnerContactModel;
import com.sellenia.mobile.model.Query;
import com.sellenia.mobile.oldflamp.helpers.DateHelper;
import com.sellenia.mobile.oldflamp.pojo.Award;
import com.sellenia.mobile.oldflamp.pojo.AwardCategory;
import com.sellenia.mobile.oldflamp.pojo.AwardLevel;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.components.AwardBar;
import com.sellenia.mobile.view.provides.SelleniaLocationManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Abstract with only static members, so it acts as a namespace and cannot be instantiated.
 */
public abstract class Util {
    private static final String TAG = Util.class.getSimpleName();
    public static final String MAP_FILE = "gis_map.html";
    public static final String PROJECT_FILE = "projects.json";

    /**
     * Resolves the theme's actionBarSize attribute and converts its complex dimension to pixels
     * using the current display metrics; returns 0 when the theme does not define the attribute.
     */
    public static int getActionBarHeight(Context ctx) {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (ctx.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, ctx.getResources().getDisplayMetrics());
        return actionBarHeight;
    }

    public static int getStatusBarHeight(Context ctx) {
        int result = 0;
        // The platform's status_bar_height dimension is looked up by name; getIdentifier returns 0
        // when no such resource exists, and the height then stays 0.
        int resourceId = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = ctx.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Queries the content URI and reads the MediaStore DATA column of the first row, closing the
     * cursor in the finally block even if the column lookup throws. Returns null when the resolver
     * gives no cursor; getColumnIndexOrThrow throws IllegalArgumentException if the provider has
     * no DATA column.
     */
    public static String getPath(Context context, @NonNull final Uri uri) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if(cursor != null) {
            try {
                int column_index =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                path = cursor.getString(column_index);
            } finally {
                cursor.close();
            }
        }

        return path;
    }

    /**
     * Method that checks read access to gallery / external storage
     *
     * @return true if access is granted otherwise invoke create permission request dialog
     */
    public static boolean hasGalleryPermission(Context context, int resultCode) {
        // Returns true only when READ_EXTERNAL_STORAGE is already granted. Otherwise it starts the
        // system request with resultCode as the request code and returns false at once; the user's
        // answer arrives later in the activity's onRequestPermissionsResult, so callers must retry
        // there. The casts require the context to be a BaseActivity.
        boolean isGranted = true;

        String storagePermissionGranted = Manifest.permission.READ_EXTERNAL_STORAGE;

        if (ContextCompat.checkSelfPermission(context, storagePermissionGranted) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((BaseActivity) context, storagePermissionGranted)) {
                ActivityCompat.requestPermissions((BaseActivity) context, new String[]{storagePermissionGranted}, resultCode);
            } else {
                ActivityCompat.requestPermissions((BaseActivity) context, new String[]{storagePermissionGranted}, resultCode);
            }
            isGranted = false;
        }
        return isGranted;
    }

    /**
     * Returns true only when the location manager reports location enabled and
     * ACCESS_FINE_LOCATION is granted. When location is enabled but the permission is missing, it
     * requests it with request code 1 and returns false. When location is disabled it returns
     * false without any request. The context must be a BaseActivity.
     */
    public static boolean checkLocationPermission(Context context, @NonNull SelleniaLocationManager selleniaLocationManager) {
        if (selleniaLocationManager.isLocationEnabled()) {
            String locationPermission = Manifest.permission.ACCESS_FINE_LOCATION;
            if (ActivityCompat.checkSelfPermission(context, locationPermission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale((BaseActivity) context, locationPermission)) {
                    ActivityCompat.requestPermissions((BaseActivity) context, new String[]{locationPermission}, 1);
                } else {
                    ActivityCompat.requestPermissions((BaseActivity) context, new String[]{locationPermission}, 1);
                }
            }
        }
        return false;
    }

    /**
     * Method to check fine location permission
     *
     * @param ctx context
     * @return if true permission is granted
     */
    public static boolean isPermissionGranted(Context ctx) {
        // Only checks the permission; unlike checkLocationPermission it never triggers a request
        // and ignores whether location is switched on.
        return ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    //вернуть картинку фона у филиала
    public static int getFilialBackgroundID(String id) {
        // Picks one of ten background images from the second-to-last character of the id, so ids
        // with the same tens digit share a background. Example: id "1234" gives substring(2, 3) =
        // "3", which selects bg_4. Ids shorter than two characters keep bg_1, and a non-digit in
        // that position makes Integer.valueOf throw NumberFormatException.
        int back = R.mipmap.bg_1;
        if (id.length() >= 2) {
            String forCheckID = id.substring(id.length() - 2, id.length() - 1);
            int i = Integer.valueOf(forCheckID);
            switch (i) {
                case 0:
                    back = R.mipmap.bg_1;
                    break;
                case 1:
                    back = R.mipmap.bg_2;
                    break;
                case 2:
                    back = R.mipmap.bg_3;
                    break;
                case 3:
                    back = R.mipmap.bg_4;
                    break;
                case 4:
                    back = R.mipmap.bg_5;
                    break;
                case 5:
                    back = R.mipmap.bg_6;
                    break;
                case 6:
                    back = R.mipmap.bg_7;
                    break;
                case 7:
                    back = R.mipmap.bg_8;
                    break;
                case 8:
                    back = R.mipmap.bg_9;
                    break;
                case 9:
                    back = R.mipmap.bg_10;
                    break;
                default:
                    back = R.drawable.color_button_background;
                    break;
            }
        }
        return back;
    }


    /**
     * Добавить к ссылке изображения размер size перед расширением
     */
    public static String getImageUrl(String url, String size) {
        // The regex splits only at the last dot in the whole string, because the lookahead
        // requires that no further dot follows. Example: "img/photo.jpg" with size "_200" becomes
        // "img/photo_200.jpg". A URL without a dot, or ending in one, yields a single part and is
        // returned unchanged.
        Logger.d(TAG, "getImageUrl " + url);
        StringBuilder sBuilder = new StringBuilder();
        String[] seporated = url.split("\\.(?=[^\\.]+$)");
        if (seporated.length >= 2) {
            sBuilder.append(seporated[0]);
            sBuilder.append(size);
            sBuilder.append(".");
            sBuilder.append(seporated[1]);
            url = sBuilder.toString();
        }
        return url;
    }

    public static void hideSoftKeyboard(Context context) {
        // Does nothing when no view in the activity has focus, because the window token is taken
        // from the focused view. The context must be a BaseActivity.
        if (((BaseActivity) context).getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(((BaseActivity) context).getCurrentFocus().getWindowToken(), 0);
        }
    }

    //вернуть высоту экрана
    public static int getHeightWindow(Context context) {
        // Reads the default display's size in pixels through the WindowManager service and returns
        // only its y component.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        return height;
    }

    /**
     * Builds a form-style password-grant body with the keys in a fixed order: client_id,
     * client_secret, email, password, grant_type. The email and password are concatenated exactly
     * as passed in.
     */
    @NonNull
    private static String makeEmailAttrs(String email, String password) {
        String idLoginAttr = "client_id=YOUR_CLIENT_ID";
        String secretKeyAttr = "&client_secret=YOUR_CLIENT_SECRET";
        String emailAttr = "&email=" + email;
        String passwordAttr = "&password=" + password;
        String grantAttr = "&grant_type=password";
        String attributes = idLoginAttr + secretKeyAttr + emailAttr + passwordAttr + grantAttr;
        return attributes;
    }

    //city является ли указанный город текущим или авторизованного пользователя
    public static String checkCityAddress(Context ctx, int cityID, String city) {
        // Returns an empty prefix for users without a token. For a signed-in user it returns the
        // city followed by ", " only when cityID differs from SessionCache.userProjectID, so
        // addresses in the user's own city omit the city name. Example: userProjectID 3 and cityID
        // 7 with city "Town" give "Town, ".
        String cAddress = "";
        if (!AuthHelper.isUserToken(ctx)) {
            return cAddress;
        }
        if (SessionCache.userProjectID != cityID) {
            cAddress = city + ", ";
        }
        return cAddress;
    }

    /**
     * Метод соединяет улицу, город, офис в единую строку
     */
    @NonNull
    public static String handleAddress(FilialModel filialModel) {
        // The district part is the name of the adm_div entry whose type is "city". If several
        // entries have that type the last one in the list wins, and if none does the district
        // stays null, so the five-argument overload skips it.
        if (filialModel == null) {
            return "";
        }
        String district = null;
        if (filialModel.getAdm_div() != null) {
            for (AdmDivModel admDivModel : filialModel.getAdm_div()) {
                if ("city".equals(admDivModel.getType())) {
                    district = admDivModel.getName();
                }
            }
        }
        return handleAddress(filialModel.getProject_id(), filialModel.getCity(), filialModel.getAddress(), filialModel.getOffice(), district);
    }

    /**
     * Метод соединяет улицу, город, офис в единую строку
     */
    @NonNull
    public static String handleAddress(int projectId, String city, String address, String office, String admDiv) {

        // Assembles "city, district, address — office", leaving out each empty part. The city
        // appears only when projectId is not the session's current project, and an office equal to
        // the literal string "null" counts as missing. Example: projectId equal to
        // SessionCache.userProjectID, admDiv "Central", address "Main St 5" and office "12" give
        // "Central, Main St 5 — 12".
        boolean isCurrentCity = SessionCache.userProjectID == projectId;
        StringBuilder filialAddressBuilder =
                new StringBuilder(!TextUtils.isEmpty(city) && !isCurrentCity ? city + ", " : "");
        filialAddressBuilder.append(TextUtils.isEmpty(admDiv) ? "" : admDiv + ", ");
        filialAddressBuilder.append(TextUtils.isEmpty(address) ? "" : address);
        if (!TextUtils.isEmpty(office) && !"null".equals(office)) {
            filialAddressBuilder.append(" — ");
            filialAddressBuilder.append(office);
        }
        return filialAddressBuilder.toString();
    }

    /**
     * Applies form URL encoding in UTF-8, so spaces become "+" and reserved characters are
     * percent-escaped; for example "a b&c" becomes "a+b%26c". The empty-string fallback is
     * returned only if UTF-8 were unsupported.
     */
    public static String getEncodedText(String text) {
        String encodedText = "";
        try {
            encodedText = URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(TAG, "conversion " + e);
        }
        return encodedText;
    }

    /**
     * Reverses form URL encoding in UTF-8, turning "+" into a space and %XX sequences into
     * characters. A malformed escape such as a lone "%" makes URLDecoder throw
     * IllegalArgumentException, which this catch does not handle.
     */
    public static String getDecodeText(String url) {
        String currentURL = "";
        try {
            currentURL = URLDecoder.decode(url, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            Logger.e(TAG, "conversion " + e);
        }
        return currentURL;
    }

    //получить имя для файла
    public static File getImagePath() {
        // Builds a JPEG file name of the form img_yyyyMMdd_HHmmss.jpg inside a subfolder of the
        // public Pictures directory, unique to the second. The file itself is not created here.
        File mediaStorageDir = null;
        File mediaFile = null;
        // When external storage is not mounted the directory stays null, and new File(null, name)
        // then yields a bare relative file name.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Telegram");
            // mkdirs returns false both on failure and when the folder already exists, so the
            // exists check tells the two apart; only a real failure returns null.
            if (!mediaStorageDir.mkdirs()) {
                if (!mediaStorageDir.exists()) {
                    Logger.w(TAG, "failed to create directory");
                    return mediaFile;
                }
            }
        }
        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            mediaFile = new File(mediaStorageDir, "img_" + timeStamp + ".jpg");
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        }
        return mediaFile;
    }

    /**
     * Pads to two digits for clock and date parts, e.g. 7 becomes "07" and 12 stays "12".
     */
    public static String checkZero(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    private static String getString(Context context, int id_string) {
        return context.getResources().getString(id_string);
    }

    /**
     * Методж получения размера контейнера с фото для выбора
     */
    public static int getSizePhotoChoice(Context context) {
        // Divides the activity window's width by three, e.g. a 1080 px wide window yields 360. The
        // context must be a BaseActivity.
        DisplayMetrics dm = new DisplayMetrics();
        ((BaseActivity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels / 3;
    }

    /**
     * Builds the support e-mail body: localized labels followed by device brand, model, Android
     * release, a fixed app build string and the signed-in user id, one per line, then a blank line
     * and the prompt text.
     */
    public static String getSystemInfoToEmail(Context ctx) {
        String userID = AuthHelper.getUserID(ctx);
        StringBuilder mBuilder = new StringBuilder(getString(ctx, R.string.service_info_email) + "\n");
        mBuilder.append(getString(ctx, R.string.brand_info_email) + " " + Build.BRAND + "\n");
        mBuilder.append(getString(ctx, R.string.model_info_email) + " " + Build.MODEL + "\n");
        mBuilder.append(getString(ctx, R.string.os_info_email) + " " + Build.VERSION.RELEASE + "\n");
        mBuilder.append(getString(ctx, R.string.app_info_email) + " 4.7.3_155\n");
        mBuilder.append(getString(ctx, R.string.user_id_info_email) + " " + userID + "\n\n");
        mBuilder.append(getString(ctx, R.string.text_info_email) + "\n\n");
        return mBuilder.toString();
    }

    /**
     * Resolves every app that handles a mailto: URI to the support address and builds an explicit
     * ACTION_SEND intent for each, with subject, body, recipient and the log file as an
     * attachment. The first match becomes the chooser's EXTRA_INTENT and the rest go into
     * EXTRA_INITIAL_INTENTS, so the chooser lists only e-mail apps while each still receives a
     * real attachment. Returns null when no app handles mailto.
     */
    public static Intent getEmailOnlyChooserIntent(Context ctx) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", ctx.getString(R.string.recipient_email), null));
        final PackageManager pm = ctx.getPackageManager();
        List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
        String className = null;
        String packageName = null;
        Intent chooserIntent = null;
        List<Intent> targetedShareIntents = new ArrayList<>();
        // dumpLog runs once here, before the loop, so every target intent shares the same
        // attachment file.
        Uri attachment = Uri.fromFile(dumpLog(ctx));
        for (final ResolveInfo info : matches) {
            packageName = info.activityInfo.packageName;
            className = info.activityInfo.name;
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, ctx.getResources().getString(R.string.subject_email));
            intent.putExtra(Intent.EXTRA_TEXT, getSystemInfoToEmail(ctx));
            intent.putExtra(Intent.EXTRA_STREAM, attachment);
            String email = ctx.getResources().getString(R.string.recipient_email);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            intent.setComponent(new ComponentName(packageName, className));
            if (chooserIntent == null) {
                chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, intent);
            } else {
                targetedShareIntents.add(intent);
            }
        }
        if (!targetedShareIntents.isEmpty() && chooserIntent != null) {
            Intent[] extraIntents = targetedShareIntents.toArray(new Intent[targetedShareIntents.size()]);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        }
        return chooserIntent;
    }

    /**
     * Runs logcat with -d, which dumps the current buffer and exits, so the read loop ends at end
     * of stream. Each line is copied into a file named "log" in the external cache directory,
     * overwriting any earlier dump. On any exception the error goes to Crashlytics and the method
     * returns whatever file reference was already set, which may be null or partly written.
     */
    public static java.io.File dumpLog(Context context) {
        File file = null;
        Process process = null;
        BufferedReader bufferedReader = null;
        BufferedWriter bw = null;
        try {
            process = Runtime.getRuntime().exec("logcat -d ");
            bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            file = new File(context.getExternalCacheDir(), "log");
            FileWriter fileWriter = new FileWriter(file);
            bw = new BufferedWriter(fileWriter);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                bw.write(line);
                bw.write("\n");
            }
            // These explicit closes flush the writer before the file is returned; the finally
            // block then closes again through closeQuietly and destroys the logcat process in
            // every case.
            bufferedReader.close();
            bw.close();
            return file;
        } catch (Exception e) {
            Crashlytics.logException(e);
        } finally {
            closeQuietly(bufferedReader);
            closeQuietly(bw);
            if (process != null) {
                process.destroy();
            }
        }
        return file;
    }

    /**
     * Accepts null and logs an IOException instead of propagating it, so it can run in finally
     * blocks without masking an earlier exception.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * Returns true only when camera, read storage and write storage are all granted. If any one is
     * missing it requests all three together under request_code and returns false, with the answer
     * arriving later in the activity. The context must be a BaseActivity.
     */
    public static boolean hasPhotosPermission(Context context, int request_code) {
        boolean hasPermission = true;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((BaseActivity) context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions((BaseActivity) context, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, request_code);
            } else {
                ActivityCompat.requestPermissions((BaseActivity) context, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, request_code);
            }
            hasPermission = false;
        }
        return hasPermission;
    }

    /**
     * Проверяет есть ли у данного филиала номер телефона
     */
    public static boolean hasPhone(FilialModel filialModel) {
        // Scans every contact in every group and returns true at the first one whose type is
        // "phone". A null filial or a null contacts container gives false.
        boolean hasPhone = false;
        if (filialModel != null && filialModel.getContacts() != null) {
            for (int i = 0; i < filialModel.getContacts().getGroups().size(); i++) {
                for (int j = 0; j < filialModel.getContacts().getGroups().get(i).getContacts().size(); j++) {
                    InnerContactModel contact = filialModel.getContacts().getGroups().get(i).getContacts().get(j);
                    if (contact.getType().equals("phone")) {
                        return true;
                    }
                }
            }
        }
        return hasPhone;
    }

    /**
     * Derives a header photo height from the screen width and a per-layout aspect coefficient.
     * Example: on a 1080 px wide screen type 2 gives 1080 / 1.44 = 750 and type 3 gives 1080 /
     * 1.33 ≈ 812. Type 1 gives 1080 / 2.55 ≈ 423, plus the status bar height on API levels above
     * KitKat.
     */
    public static int getPhotoHeight(Context context, int typeToolbar) {
        float coef = 0;
        switch (typeToolbar) {
            case 1:
                coef = 2.55F;
                break;
            case 2:
                coef = 1.44F;
                break;
            case 3:
                coef = 1.33F;
                break;
            default:
                break;
        }
        int statusHeight = 0;
        if (isOverKitkat() && typeToolbar == 1) {
            statusHeight = getStatusBarHeight(context);
        }
        int photoHeight = (int) (getWidthDevice(context) / coef) + statusHeight;
        return photoHeight;
    }

    /**
     * Проверить версию андроида на версию выше KITKAT
     */
    public static boolean isOverKitkat() {
        // True from API 20 upward, because the comparison against KitKat's level 19 is strict.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT;
    }

    /**
     * Получить ширину устройства
     */
    public static int getWidthDevice(Context context) {
        // Reads the width in pixels from the resources' display metrics, so it works with any
        // Context, not only an activity.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    /**
     * Fills a Query for one of two kinds of search: LOCATION copies the session's current
     * location, and TEXT stores the given text. Any other type returns an empty Query with no type
     * set.
     */
    public static Query getQueryObj(Context context, int type, String text) {
        Query query = new Query();
        if (type == Query.LOCATION) {
            query.setType(Query.LOCATION);
            query.setLocation(SessionCache.location);
        } else if (type == Query.TEXT) {
            query.setType(Query.TEXT);
            query.setText(text);
        }
        return query;
    }

    /**
     * Unlike getPath, a null cursor falls back to the URI's own string, and an empty cursor
     * returns null instead of reading a missing row.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor == null) {
            res = contentUri.toString();
        } else {
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                res = cursor.getString(column_index);
            }
            cursor.close();
        }
        return res;
    }

    /**
     * True only below API 21.
     */
    public static boolean isPreLolipop() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Returns a new random (version 4) UUID string on each call.
     */
    public static String getSignatureID() {
        return UUID.randomUUID().toString();
    }


    /**
     * Maps a rating onto a round background in six bands: below 1 gives 0, [1,2) gives 1, [2,3)
     * gives 2, [3,4) gives 3, [4,4.5) gives 4, and 4.5 and up gives 5, each in a small or normal
     * variant. Example: 4.4 uses rating_round_4 and 4.5 uses rating_round_5. The initial round_4
     * value survives only when no band matches, which happens for NaN.
     */
    public static void setColorRating(Context context, View v, double rating, boolean isSmall) {
        int improvedFeedbackColor;
        if (isSmall) {
            improvedFeedbackColor = R.drawable.rating_round_4_small;
        } else {
            improvedFeedbackColor = R.drawable.rating_round_4;
        }
        if (rating < 1) {
            if (isSmall) {
                improvedFeedbackColor = R.drawable.rating_round_0_small;
            } else {
                improvedFeedbackColor = R.drawable.rating_round_0;
            }
        } else if (rating >= 1 && rating < 2) {
            if (isSmall) {
                improvedFeedbackColor = R.drawable.rating_round_1_small;
            } else {
                improvedFeedbackColor = R.drawable.rating_round_1;
            }
        } else if (rating >= 2 && rating < 3) {
            if (isSmall) {
                improvedFeedbackColor = R.drawable.rating_round_2_small;
            } else {
                improvedFeedbackColor = R.drawable.rating_round_2;
            }
        } else if (rating >= 3 && rating < 4) {
            if (isSmall) {
                improvedFeedbackColor = R.drawable.rating_round_3_small;
            } else {
                improvedFeedbackColor = R.drawable.rating_round_3;
            }
        } else if (rating >= 4 && rating < 4.5) {
            if (isSmall) {
                improvedFeedbackColor = R.drawable.rating_round_4_small;
            } else {
                improvedFeedbackColor = R.drawable.rating_round_4;
            }
        } else if (rating >= 4.5) {
            if (isSmall) {
                improvedFeedbackColor = R.drawable.rating_round_5_small;
            } else {
                improvedFeedbackColor = R.drawable.rating_round_5;
            }
        }
        v.setBackground(context.getResources().getDrawable(improvedFeedbackColor));
    }

    /**
     * Reports whether the hardware has GPS, not whether location is currently enabled.
     */
    public static boolean hasGPS(Context context) {
        return context
                .getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }

    /**
     * Computes the haversine great-circle distance on a sphere with a mean Earth radius of 6371
     * km. Above 1000 m it switches to kilometres rounded to one decimal through roundDistance;
     * otherwise it truncates to whole metres. Example: 1234.5 m becomes 1.2345 km, rounded to
     * "1.2" plus the kilometre label, while 856.7 m becomes "856" plus the metre label. Exactly
     * 1000 m stays in metres.
     */
    public static String getDistance(Context ctx, double lat1, double lng1, double lat2, double lng2) {
        double earthRadius = 6371000; //meters
        String suffix = ctx.getResources().getString(R.string.meter);
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                        Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        float dist = (float) (earthRadius * c);
        String result = null;
        if (dist > 1000) {
            dist = dist / 1000;
            suffix = ctx.getResources().getString(R.string.kilometer);
            float fDist = Util.roundDistance(dist, 1);
            result = String.valueOf(fDist);
        } else {
            result = String.valueOf((int) dist);
        }
        return result + " " + suffix;
    }

    /* Проверяем, запущен ли Сервис */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        // Walks the running services reported by ActivityManager and compares fully qualified
        // class names. Passing Integer.MAX_VALUE asks for the whole list rather than a truncated
        // one.
        ActivityManager manager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(
                Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rounds half up to decimalPlace digits: it scales by 10^decimalPlace, adds 1 when the
     * fractional part is at least 0.5, then truncates and scales back. Example: 3.46 with 1 place
     * gives tmp 34.6 and a fraction of 0.6, so 35.6 truncates to 35 and the result is 3.5. The
     * loop starts at 1, so a decimalPlace of 0 or below still scales by 10.
     */
    public static float roundDistance(float d, int decimalPlace) {
        int pow = 10;
        for (int i = 1; i < decimalPlace; i++)
            pow *= 10;
        float tmp = d * pow;
        float tmpSub = (float) ((int) tmp);
        return (float) ((int) ((tmp - tmpSub) >= 0.5f ? tmp + 1 : tmp)) / pow;
    }

    /**
     * Prefers name, falls back to name_primary, and returns an empty string when both are null or
     * empty or when the filial is null.
     */
    public static String getFilialName(FilialModel filialModel) {
        String name = "";
        if (filialModel != null) {
            // запомнить название сети
            if (filialModel.getName() != null && filialModel.getName().length() > 0) {
                name = filialModel.getName();
            } else if (filialModel.getName_primary() != null && filialModel.getName_primary().length() > 0) {
                name = filialModel.getName_primary();
            }
        }
        return name;
    }


    /*Проверить выбран ли премиум */
    public static String getFilialCover(FilialModel filialModel) {

        // Returns the cover image only for a premium business account whose cover has a non-empty
        // image; any missing piece gives an empty string.
        String image = "";
        if (filialModel == null || filialModel.getBusiness_account() == null) {
            return image;
        }
        boolean isBusinessAccount = filialModel.getBusiness_account().is_premium();
        boolean isCover = isBusinessAccount && filialModel.getCover() != null && !TextUtils.isEmpty(filialModel.getCover().getImage());
        if (isCover) {
            image = filialModel.getCover().getImage();
        }

        return image;
    }

    /**
     * Crops the centre of the bitmap without resizing it. Landscape or square sources keep their
     * full height and take newWidth columns centred horizontally; portrait sources keep their full
     * width and take newHeight rows. Example: a 1200×800 source with newWidth 800 starts at x =
     * 200. The requested size must not exceed the source side being cropped, or createBitmap
     * throws IllegalArgumentException.
     */
    public static Bitmap scaleAndCrop(Bitmap srcBmp, int newWidth, int newHeight ) {

        if(srcBmp.getWidth() >= srcBmp .getHeight()){

            return Bitmap.createBitmap(
                    srcBmp,
                    (srcBmp.getWidth() - newWidth) / 2,
                    0,
                    newWidth,
                    srcBmp.getHeight()
            );
        }else{

            return Bitmap.createBitmap(
                    srcBmp,
                    0,
                    (srcBmp.getHeight() - newHeight) / 2,
                    srcBmp.getWidth(),
                    newHeight
            );
        } }


    /**
     * Reads a whole asset into a UTF-8 string, sizing the buffer from available(). Any exception
     * is reported to Crashlytics and yields null, so callers must handle a null result.
     */
    public static String loadProjectsFromAsset(Context context, String projectFileName) {
        String json = null;
        try {
            // открываем поток для чтения
            InputStream is = context.getAssets().open(projectFileName);
            // узнаем размер
            int size = is.available();
            // читаем байты в буфер
            byte[] buffer = new byte[size];
            is.read(buffer);
            // стрим закрываем
            is.close();
            // переведем буфер в строку
            json = new String(buffer, "UTF-8");

        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return json;
    }

    /**
     * True only for non-empty strings other than the literal "null".
     */
    public static boolean notNull(String string) {
        return !TextUtils.isEmpty(string) && !"null".equals(string);
    }

    /**
     * Signals that the list has scrolled to its end: the first visible position plus the visible
     * child count reaches the item count. Example: first visible position 10, 5 children and 15
     * items give 15 >= 15, so the result is true.
     */
    public static boolean isPagination(LinearLayoutManager linearLayoutManager) {
        int visibleItemCount = linearLayoutManager.getChildCount();
        int totalItemCount = linearLayoutManager.getItemCount();
        int pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();
        return (pastVisibleItems + visibleItemCount) >= totalItemCount;
    }

    /**
     * Keeps the first marker for each non-empty building id. Markers with an empty id are never
     * treated as duplicates, so all of them are kept. The pairwise scan is quadratic in the number
     * of markers.
     */
    public static StringBuilder getMarkersArray(List<FilialModel.MarkerModel> allMarkers) {
        List<FilialModel.MarkerModel> markers = new ArrayList<>();
        for (FilialModel.MarkerModel marker1 : allMarkers) {
            boolean dublicated = false;
            for (FilialModel.MarkerModel marker2 : markers) {
                if (!TextUtils.isEmpty(marker1.getBuilding_id())
                        && !TextUtils.isEmpty(marker2.getBuilding_id())
                        && marker1.getBuilding_id().equals(marker2.getBuilding_id())) {
                    dublicated = true;
                }
            }
            if (!dublicated) {
                markers.add(marker1);
            }
        }

        // Emits JavaScript that builds markers[i] = [lat, lon, [ids], buildingId]. The building id
        // is quoted like the filial ids, so a long or non-numeric id stays as it is.
        StringBuilder mapString = new StringBuilder(
                "var markers = new Array(" + markers.size() + ");");
        mapString.append("for (var i = 0; i < " + markers.size() + "; i++) {markers[i] = new Array(3);} ");
        for (int i = 0; i < markers.size(); i++) {
            // Latitude and longitude are appended unquoted, using Java's default number-to-string
            // conversion, so they become JavaScript numeric literals.
            mapString.append("markers[" + i + "][0] = " + markers.get(i).getLat() + ";");
            mapString.append("markers[" + i + "][1] = " + markers.get(i).getLon() + ";");

            // getFilialIDs is expected to be a bracketed list: the first and last characters are
            // dropped and the rest is split on commas, so "[12,34]" yields '12' and '34'. "[]"
            // yields a single empty id, and a string shorter than two characters makes substring
            // throw.
            String[] currentIds = markers.get(i).getFilialIDs().substring(1, markers.get(i).getFilialIDs().length() - 1).split(",");
            mapString.append("markers[" + i + "][2] = [");

            for (int j = 0; j < currentIds.length; j++) {
                mapString.append("'" + currentIds[j] + "'");
                if (j + 1 < currentIds.length) {
                    mapString.append(",");
                }
            }

            mapString.append("];");
            mapString.append("markers[" + i + "][3] = '" + markers.get(i).getBuilding_id() + "';");
        }
        return mapString;
    }

    /**
     * Folds each model's additional data into the model first, then converts each model to an
     * Award. A null or empty list gives an empty result, never null.
     */
    public static ArrayList<Award> transformAwardModelToAward(ArrayList<AwardModel> awardModelArrayList) {
        ArrayList<AwardModel> awardModels = new ArrayList<>();
        // transformAdditionalsData mutates the given models in place and returns a new list
        // holding the same objects.
        awardModelArrayList = transformAdditionalsData(awardModelArrayList);
        ArrayList<Award> awards = new ArrayList<>();
        if (awardModelArrayList != null && awardModelArrayList.size() > 0) {
            for (AwardModel awardModel : awardModelArrayList) {
                awards.add(transformAward(awardModel));
            }
        }
        return awards;
    }

    /**
     * Copies each field into a new Award. Levels pass through transformAwardLevel and the category
     * through transformAwardCategory, which dereferences it, so the model's category must be
     * non-null.
     */
    public static Award transformAward(AwardModel awardModel) {
        Award award = new Award();
        award.id = awardModel.getId();
        award.title = awardModel.getTitle();
        award.description = awardModel.getDescription();
        award.condition = awardModel.getCondition();
        award.levels = transformAwardLevel(awardModel.getLevels());
        award.is_countable = awardModel.getIs_countable();
        award.is_completed = awardModel.is_completed();
        award.progress_level = awardModel.getProgress_level();
        award.progress_count = awardModel.getProgress_count();
        award.image = awardModel.getImage();
        award.issue_date = awardModel.getIssue_date();
        award.is_completed = awardModel.is_completed();
        award.greeting_message = awardModel.getGreeting_message();
        award.category = transformAwardCategory(awardModel.getCategory());
        return award;
    }

    /**
     * Copies id, title and description; the argument must be non-null.
     */
    public static AwardCategory transformAwardCategory(AwardCategoryModel awardCategoryModel) {
        AwardCategory awardCategory = new AwardCategory();
        awardCategory.id = awardCategoryModel.getId();
        awardCategory.title = awardCategoryModel.getTitle();
        awardCategory.description = awardCategoryModel.getDescription();
        return awardCategory;
    }

    /**
     * Converts each level's position, count and label. A null or empty input still returns a new
     * empty list, so callers can iterate without a null check.
     */
    public static List<AwardLevel> transformAwardLevel(List<AwardLevelModel> awardLevelModels) {
        List<AwardLevel> list;
        if (awardLevelModels != null && !awardLevelModels.isEmpty()) {
            list = new ArrayList<>();
            for (AwardLevelModel awardLevelModel : awardLevelModels) {
                AwardLevel awardLevel = new AwardLevel();
                awardLevel.position = awardLevelModel.getPosition();
                awardLevel.count = awardLevelModel.getCount();
                awardLevel.label = awardLevelModel.getLabel();
                list.add(awardLevel);
            }
        } else {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Null or empty input gives an empty list; otherwise each model is updated in place by
     * transformAdditionalData and added to the new list.
     */
    public static ArrayList<AwardModel> transformAdditionalsData(ArrayList<AwardModel> awardModels) {
        ArrayList<AwardModel> awardModelArrayList = new ArrayList<>();
        if (awardModels != null && awardModels.size() > 0) {
            for (AwardModel awardModel : awardModels) {
                awardModelArrayList.add(transformAdditionalData(awardModel));
            }
        }
        return awardModelArrayList;
    }

    /**
     * Works like transformAdditionalsData but on Award objects already in display form; each Award
     * is updated in place.
     */
    public static ArrayList<Award> transformAwardsAdditionalsData(ArrayList<Award> awardArrayList) {
        ArrayList<Award> awardArrayListNew = new ArrayList<>();
        if (awardArrayList != null && awardArrayList.size() > 0) {
            for (Award awardModel : awardArrayList) {
                awardArrayListNew.add(transformAwardAdditionalData(awardModel));
            }
        }
        return awardArrayListNew;
    }

    /**
     * When additional_data is present, overwrites the top-level condition, greeting, progress,
     * image, issue date and completion fields with its values, and returns the same instance.
     * Without additional data the model is left unchanged.
     */
    public static AwardModel transformAdditionalData(AwardModel data) {
        if (data.getAdditional_data() != null) {
            data.setCondition(data.getAdditional_data().getCondition());
            data.setGreeting_message(data.getAdditional_data().getGreeting_message());
            data.setProgress_level(data.getAdditional_data().getProgress_level());
            data.setProgress_count(data.getAdditional_data().getProgress_count());
            data.setImage(data.getAdditional_data().getImage());
            data.setIssue_date(data.getAdditional_data().getIssue_date());
            data.setIs_completed(data.getAdditional_data().is_completed());
        }
        return data;
    }

    /**
     * Counterpart of transformAdditionalData for Award fields; it mutates and returns the same
     * object.
     */
    public static Award transformAwardAdditionalData(Award award) {
        if (award.additional_data != null) {
            award.progress_level = award.additional_data.progress_level;
            award.progress_count = award.additional_data.progress_count;
            award.image = award.additional_data.image;
            award.issue_date = award.additional_data.issue_date;
            award.is_completed = award.additional_data.is_completed;
            award.condition = award.additional_data.condition;
            award.greeting_message = award.additional_data.greeting_message;
        }
        return award;
    }

    /**
     * Hides all four bars first, so positions missing from the award stay hidden. It then shows
     * and fills the bar for each level at positions 1 to 4, passing the level's target count and
     * the percentage from countPercent. Non-countable awards and awards without levels end with
     * every bar hidden. Positions outside 1 to 4 are ignored, and a repeated position overwrites
     * the earlier values on the same bar.
     */
    public static void setLevel(Award award, AwardBar first_bar, AwardBar second_bar, AwardBar third_bar, AwardBar fourth_bar) {
        first_bar.setVisibility(View.GONE);
        second_bar.setVisibility(View.GONE);
        third_bar.setVisibility(View.GONE);
        fourth_bar.setVisibility(View.GONE);
        if(award.levels != null && award.levels.size() > 0 && award.is_countable) {
            for (AwardLevel awardLevel : award.levels) {
                switch (awardLevel.position) {
                    case 1:
                        first_bar.setVisibility(View.VISIBLE);
                        first_bar.setAward(awardLevel.count, Util.countPercent(awardLevel, award));
                        break;
                    case 2:
                        second_bar.setVisibility(View.VISIBLE);
                        second_bar.setAward(awardLevel.count, Util.countPercent(awardLevel, award));
                        break;
                    case 3:
                        third_bar.setVisibility(View.VISIBLE);
                        third_bar.setAward(awardLevel.count, Util.countPercent(awardLevel, award));
                        break;
                    case 4:
                        fourth_bar.setVisibility(View.VISIBLE);
                        fourth_bar.setAward(awardLevel.count, Util.countPercent(awardLevel, award));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * A progress level of 0 means no progress, so the result stays empty; it also stays empty when
     * the issue date cannot be formatted. Otherwise a completed award reads as received on that
     * date, and an incomplete one names the date and the level reached, in Russian.
     */
    public static String getTimeDescription(Context context, Award award) {
        String time_desc = "";
        if (award.progress_level != 0) {
            String time = DateHelper.getAwardDateFromString(award.issue_date);
            if (!TextUtils.isEmpty(time)) {
                if (award.is_completed) {
                    time_desc = "Награда получена " + time;
                } else {
                    time_desc = time + " получен " + award.progress_level + " уровень";
                }
            }
        }
        return time_desc;
    }

    /**
     * Computes how many more reviews are needed to reach the next level. Levels are indexed from 0
     * while progress_level counts the levels reached, so levels.get(progress_level) is the next
     * one. Example: counts "5", "10" and "20" with progress_level 1 and progress_count "7" give 10
     * − 7 = 3. The result is 0 when the award is not countable, when either count is empty or
     * contains non-digits, or when no next level exists.
     */
    public static int getReviewCountForNext(Award award) {
        // The emptiness test is needed because TextUtils.isDigitsOnly returns true for an empty
        // string.
        boolean countIsValid = (award.is_countable && !TextUtils.isEmpty(award.progress_count)) ? TextUtils.isDigitsOnly(award.progress_count) : false;
        boolean hasNextLvl = award.levels != null && award.levels.size() > award.progress_level;
        String nextLvlCount = hasNextLvl ? award.levels.get(award.progress_level).count : "";
        boolean nextLvlCountIsDigits = TextUtils.isEmpty(nextLvlCount) ? false : TextUtils.isDigitsOnly(nextLvlCount);
        int counter = (countIsValid && nextLvlCountIsDigits) ?
                Integer.parseInt(nextLvlCount) - Integer.parseInt(award.progress_count) : 0;
        return counter;
    }

    /**
     * Returns 0 to 100 for one level's bar. Levels at or below progress_level are full, the level
     * right after it shows progress_count / count, and later levels show 0. Example: a level at
     * position 2 with count "10", progress_level 1 and progress_count "7" gives 70; the level at
     * position 1 gives 100 and the one at position 3 gives 0. Ratios above 1 are capped at 100.
     */
    public static int countPercent(AwardLevel level, Award award) {
        float percent_float;
        boolean isFull = award.progress_level >= level.position;
        boolean counterIsValid = !TextUtils.isEmpty(level.count) && !TextUtils.isEmpty(award.progress_count) ?
                TextUtils.isDigitsOnly(level.count) && TextUtils.isDigitsOnly(award.progress_count)
                : false;
        int progress_count = !counterIsValid ?
                0 : Integer.parseInt(award.progress_count);
        // Both counts are parsed only when counterIsValid holds; otherwise they stay 0 and the
        // level shows no partial progress.
        int level_count = counterIsValid ? Integer.parseInt(level.count) : 0;

        // When the counts are invalid both are 0, so this float division yields NaN instead of
        // throwing; the value is used only when counterIsValid is true.
        float counter = (float) progress_count / level_count;

        boolean isInProgress = counterIsValid && award.progress_level + 1 >= level.position;
        if (isFull) {
            percent_float = 1.0f;
        } else if (isInProgress) {
            percent_float = counter;
        } else {
            percent_float = 0;
        }

        // The int cast truncates, so a ratio of 0.999 gives 99, not 100.
        float percent_amount = percent_float > 1 ? 100 : percent_float * 100;
        int tmp = (int) percent_amount;
        return tmp;
    }
}
