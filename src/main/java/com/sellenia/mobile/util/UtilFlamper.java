/*
 * Formats values for display: comma-joined name lists capped at 20 entries, reputation numbers
 * without a trailing ".0", two counts put into a format string, birthdays with localized month
 * names and names shortened with "...". It also fades bitmaps to a given opacity and looks up
 * project names in a list read from ORMHelper on first use and then kept in a static field.
 */
package com.sellenia.mobile.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.sellenia.mobile.data.cache.db.ORMHelper;
import com.sellenia.mobile.data.cache.db.Project;
import com.sellenia.mobile.model.UserModel;
import com.sellenia.mobile.oldflamp.pojo.Achievement;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UtilFlamper {

    public static String getTextListUsers(ArrayList<UserModel> userslist) {
        int max = userslist.size();
        if (userslist.size() > 20) {
            max = 20;
        }
        StringBuilder str = new StringBuilder();
        // Only the first 20 entries are joined, with ", " before each name but the first; names A,
        // B and C give "A, B, C", and an empty list gives "".
        for (int i = 0; i < max; i++) {
            if (i == 0) {
                str.append(userslist.get(i).getName());
            }
            else {
                str.append(", "+userslist.get(i).getName());
            }
        }
        return str.toString();
    }

    public static String getTextListAchievements(ArrayList<Achievement> achievementslist) {
        int max = achievementslist.size();
        if (achievementslist.size() > 20) {
            max = 20;
        }
        StringBuilder str = new StringBuilder();
        // Same joining and cap as getTextListUsers, using each achievement's name field.
        for (int i = 0; i < max; i++) {
            if (i == 0) {
                str.append(achievementslist.get(i).name);
            }
            else {
                str.append(", "+achievementslist.get(i).name);
            }
        }
        return str.toString();
    }

    @NonNull
    public static String getReputationString(double reputation) {
        String repstr;
        if (reputation == 0) {
            repstr = "0";
        } else {
            // For finite values String.valueOf contains a dot, so str[1] exists: 12.5 splits into
            // "12" and "5" and gives "12.5", while 12.0 splits into "12" and "0" and gives "12".
            String[] str = String.valueOf(reputation).split("\\.");
            StringBuilder builder = new StringBuilder(str[0]);

            if (!str[1].equals("0"))
                builder.append("."+str[1]);

            repstr = builder.toString();
        }
        return repstr;
    }

    public static String getAdditionalInfo(int[] experience, String format) {
        // The format must take two arguments, filled from experience[0] and experience[1]; a
        // shorter array throws.
        String reflampCount = String.format(format, experience[0], experience[1]);
        return reflampCount;
    }

    public static Bitmap adjustOpacity(Bitmap bitmap, int opacity)
    {
        // A mutable input is changed in place and returned; an immutable one is first copied to a
        // mutable ARGB_8888 bitmap.
        Bitmap mutableBitmap = bitmap.isMutable()
                ? bitmap
                : bitmap.copy(Bitmap.Config.ARGB_8888, true);

        Canvas canvas = new Canvas(mutableBitmap);
        // Opacity is masked to 0–255 and shifted into the alpha byte with black RGB; DST_IN keeps
        // the existing pixels and multiplies their alpha by opacity/255, so 128 roughly halves
        // each pixel's alpha and 255 leaves it unchanged.
        int color = (opacity & 0xFF) << 24; // convert to ARGB
        canvas.drawColor(color, PorterDuff.Mode.DST_IN);

        return mutableBitmap;
    }

    public static String getBirthdayText(int dayBirthday, int monthBirthday, int yearBirthday) {

        StringBuilder str = new StringBuilder();
        DateFormatSymbols sym = new DateFormatSymbols(Locale.getDefault());

        str.append(dayBirthday).append(" ");
        // monthBirthday is a zero-based index into the default locale's month names, so in English
        // (5, 0, 1990) yields "5 January 1990".
        str.append(sym.getMonths()[monthBirthday]).append(" ");
        str.append(yearBirthday);

        return str.toString();
    }

    private static List<Project> sProjects = null;

    @Nullable
    public static String getProjectName(int project_id) {

        // The list is loaded only on the first call and reused afterwards; an id with no matching
        // project returns null.
        if (sProjects == null) {
            sProjects = ORMHelper.getProjectList();
        }

        for (Project project : sProjects) {
            if (project.getProject_id() == project_id) {
                return project.getName();
            }
        }
        return null;
    }

    public static String getFlamperName(String s) {
        return getFlamperName(s, false);
    }

    public static String getFlamperName(String s, boolean isReflamp) {
        if (!TextUtils.isEmpty(s)) {
            int maxSymbols = 20;
            if (isReflamp) {
                maxSymbols = 15;
            }

            // Longer names keep maxSymbols − 3 characters plus "...", so the result is exactly
            // maxSymbols long: a 25-character name becomes 17 characters and "..." under the
            // default limit of 20.
            if (s.length() > maxSymbols) {
                s = (s.substring(0, maxSymbols - 3) + "...");
            }
        } else {
            s = "";
        }
        return s;
    }

    public static String getFlamperNameComment(String s) {
        if (!TextUtils.isEmpty(s)) {
            // Same shortening with a limit of 18: longer text keeps 15 characters plus "...".
            if (s.length() > 18) {
                s = (s.substring(0, 18-3) + "...");
            }
        } else {
            s = "";
        }
        return s;
    }

    public static String getSmallFlamperName(String s) {
        if (!TextUtils.isEmpty(s)) {
            // Same shortening with a limit of 15: longer text keeps 12 characters plus "...".
            if (s.length() > 15) {
                s = (s.substring(0, 15-3) + "...");
            }
        } else {
            s = "";
        }
        return s;
    }

}
