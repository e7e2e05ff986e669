/*
 * Tracks the time left on an access code as an end moment in epoch seconds, kept as a string
 * through an AccessSettingsRepository built on the context's Settings. addEndDate writes the end
 * as now plus a number of seconds. Every reader loads that string again, parses it and compares it
 * with the current clock, so nothing is cached between calls. An empty or unparsable value reads
 * as expired with no time left. Results come back as whole days, seconds, or short text in days,
 * hours or minutes chosen by the default locale's language.
 */
package com.braralix.vpn.data.repository.account;

import android.content.Context;

import com.braralix.vpn.data.repository.settings.AccessSettingsRepository;
import com.braralix.vpn.settings.Settings;
import com.braralix.vpn.utils.AppUtilsImpl;

import java.util.Calendar;
import java.util.Locale;

import timber.log.Timber;

public class CodeRemainController {
    /**
     * Converts clock milliseconds to the epoch seconds that the stored end date uses.
     */
    public static long ONE_SECOND = 1000;
    /**
     * Divisor that turns remaining seconds into days in calculateCodeRemain.
     */
    public static long SECONDS_IN_DAY = 86400;
    private AccessSettingsRepository access;
    private final Context mContext;
    private Settings preferencesUtils;

    public CodeRemainController(Context context) {
        this.mContext = context;
        this.preferencesUtils = Settings.from(context);
        this.access = new AccessSettingsRepository(this.preferencesUtils);
    }

    // Whole days left until the stored end date; a partial day counts as one.
    private long calculateCodeRemain() {
        long remain = 0;
        try {
            Calendar calendar = Calendar.getInstance();
            String endDateCertificate = this.access.getEndDateCertificate();
            if (endDateCertificate.isEmpty()) {
                return 0L;
            }
            // The stored value is in epoch seconds, so the current milliseconds are divided to
            // match; a parse failure falls to the catch and yields 0.
            long secondsLeft = Long.parseLong(endDateCertificate) - (calendar.getTimeInMillis() / ONE_SECOND);
            if (secondsLeft > 0) {
                float days = ((float) secondsLeft) / ((float) SECONDS_IN_DAY);
                // With 43200 seconds left, days is 0.5 and the result is 1; with 90000 seconds,
                // days is about 1.04 and the int cast gives 1; the remaining branch returns
                // remain, which is 0.
                return (days <= 0.0f || days >= 1.0f) ? days >= 1.0f ? (int) days : remain : 1L;
            }
            return 0L;
        } catch (Exception e) {
            Timber.i(e);
            return 0L;
        }
    }

    private long calculateEndDate(int second) {
        Calendar instance = Calendar.getInstance();
        // Field 13 is Calendar.SECOND, so this shifts the current time by the given seconds, and a
        // negative argument moves it back.
        instance.add(13, second);
        return instance.getTimeInMillis() / ONE_SECOND;
    }

    private String getDaysDeclension(long count) {
        String language = Locale.getDefault().getLanguage();
        if (language.equals("ru")) {
            return String.format("%s", count + "д.");
        }
        if (language.equals("uk")) {
            return String.format("%s", count + "д.");
        }
        return String.format("%s", count + "d.");
    }

    /**
     * Despite the name, returns the seconds remaining until the stored end, clamped to 0 once the
     * end has passed.
     */
    private long getEndDateCertificate() {
        long endDate;
        Calendar instance = Calendar.getInstance();
        String endDateCertificate = this.access.getEndDateCertificate();
        if (endDateCertificate.isEmpty()) {
            return 0L;
        }
        try {
            endDate = Long.parseLong(endDateCertificate);
        } catch (NumberFormatException unused) {
            return 0L;
        }
        long timeInMillis = endDate - (instance.getTimeInMillis() / ONE_SECOND);
        if (timeInMillis < 0) {
            return 0L;
        }
        return timeInMillis;
    }

    private String getHoursDeclension(long count) {
        String language = Locale.getDefault().getLanguage();
        if (language.equals("ru")) {
            return String.format("%s", count + "ч.");
        }
        if (language.equals("uk")) {
            return String.format("%s", count + "г.");
        }
        return String.format("%s", count + "h.");
    }

    public static String getMinutesDeclension(long count) {
        String language = Locale.getDefault().getLanguage();
        if (language.equals("ru")) {
            return String.format("%s", count + "м.");
        }
        if (language.equals("uk")) {
            return String.format("%s", count + "хв.");
        }
        return String.format("%s", count + "m.");
    }

    public void addEndDate(int codeRemain) {
        // The end is counted from now, not from any earlier stored end date.
        this.access.setEndDateCertificate(String.valueOf(calculateEndDate(codeRemain)));
    }

    public long getCountRemainingDays() {
        return calculateCodeRemain();
    }

    public long getCountRemainingSeconds() {
        return getEndDateCertificate();
    }

    public String getRemainingDays() {
        // Narrows the day count to int because AppUtilsImpl.getDeclension takes an int.
        return AppUtilsImpl.getDeclension((int) getCountRemainingDays());
    }

    public String getRemainingTimeFormatted() {
        long endDate;
        String endDateCertificate = this.access.getEndDateCertificate();
        if (endDateCertificate.isEmpty()) {
            return "0 minutes";
        }
        try {
            endDate = Long.parseLong(endDateCertificate);
        } catch (NumberFormatException unused) {
            return "0 minutes";
        }
        // Uses System.currentTimeMillis while the other readers use Calendar; both give the same
        // epoch milliseconds.
        long secondsLeft = endDate - (System.currentTimeMillis() / ONE_SECOND);
        if (secondsLeft <= 0) {
            return "0 minutes";
        }
        long minutes = secondsLeft / 60;
        long hours = minutes / 60;
        long days = hours / 24;
        // Picks the largest unit with a nonzero whole count: 5400 seconds gives 90 minutes, 1 hour
        // and 0 days, so getHoursDeclension(1) is used; 100000 seconds gives 1 day.
        return days > 0 ? getDaysDeclension(days) : hours > 0 ? getHoursDeclension(hours) : getMinutesDeclension(minutes);
    }

    public boolean isCodeTimeOut() {
        long endDate;
        Calendar instance = Calendar.getInstance();
        String endDateCertificate = this.access.getEndDateCertificate();
        if (endDateCertificate.isEmpty()) {
            return true;
        }
        try {
            endDate = Long.parseLong(endDateCertificate);
        } catch (NumberFormatException unused) {
            return true;
        }
        // The comparison is strict, so during the end second itself the code still counts as
        // active.
        return instance.getTimeInMillis() / ONE_SECOND > endDate;
    }
}
