/*
 * Builds a User-Agent style description from the fixed app version, a locale-based type, the
 * Android SDK level and release, the default language and the device's UTC offset.
 */
package com.braralix.openvpn.utils;

import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class UserAgentData {

    private UserAgentData() {
    }

    public static String getAndroidVersion() {
        String release = Build.VERSION.RELEASE;
        int sdkVersion = Build.VERSION.SDK_INT;
        return "Android SDK: " + sdkVersion + " (" + release + ")";
    }

    public static String projectVersion() {
        return "AndroidVPNGui/3.2.66";
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Получить timezone.
     */
    public static String getTimeZone() {
        // The Calendar zone does not change the instant getTime returns; the formatter's own
        // default time zone decides the printed offset, such as +0300.
        Date date = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("Z", Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * Получить тип приложения по локали.
     * h-RU : Русская Локаль
     * in-En : Все Остальные Локали
     */
    public static String getType() {
        // Only the language code is compared, so every Russian-language locale gets the h-RU type.
        if ("ru".equals(Locale.getDefault().getLanguage())) {
            return "h-RU";
        }
        return "in-En";
    }

    /**
     * Yields text like AndroidVPNGui/3.2.66 (in-En; Android SDK: 30 (11); en; +0000).
     */
    public static String getParams() {
        return projectVersion() + " (" + getType() + "; "
                + getAndroidVersion() + "; "
                + getLanguage() + "; "
                + getTimeZone() + ")";
    }
}
