package com.pririmex.util;

import android.text.format.DateFormat;

import com.pririmex.models.pojo.AllLinks;
import com.pririmex.settings.Settings;
import com.pririmex.ui.ProceedPopupDialog2;
import com.pririmex.ui.activities.MainActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date helpers for feed times and news dates, and the start-up sponsor popup.
 */
public class DateConverterUtil {

    /**
     * Time zone the schedule feeds write their "yyyy-MM-dd HH:mm:ss" times in.
     */
    private static final String FEED_TIME_ZONE = "UTC";
    /**
     * 86,400,000 ms.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final String[] MONTH_NAMES = {"Enero", "Febrero", "Marzo", "Abril", "Mayo",
            "Junio", "Julio", "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre"};

    /**
     * Reads a feed time ("yyyy-MM-dd HH:mm:ss", feed time zone) and returns that instant, so a
     * Calendar in the device's zone shows the local kick-off time. Unparseable text gives now.
     */
    public static Date convertDateWithTimezoneToDate(String dateText) {
        // SimpleDateFormat is not thread-safe, so each call builds its own.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone(FEED_TIME_ZONE));
        // Default for unparseable text: the current time.
        Date date = new Date();
        try {
            date = format.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Full month name for 1 (January) to 12 (December).
     */
    public static String getNameOfMonthFromInteger(int month) {
        // A month outside 1 to 12 throws ArrayIndexOutOfBoundsException.
        return MONTH_NAMES[month - 1];
    }

    /**
     * Day of month of a news date ("yyyy-MM-dd"), today's when it cannot be parsed.
     */
    public static int getDayOfMonth(String newsDate) {
        // "dd" gives e.g. "05", parsed to 5. The news date is parsed in the device's zone, so the
        // day stays as written.
        return Integer.parseInt((String) DateFormat.format("dd", parseNewsDate(newsDate)));
    }

    /**
     * First three letters of the month of a news date ("yyyy-MM-dd"), e.g. "Mar".
     */
    public static String getNameOfMonth(String newsDate) {
        int month = Integer.parseInt((String) DateFormat.format("MM", parseNewsDate(newsDate)));
        // "Marzo" gives "Mar". Every name has at least three letters.
        return getNameOfMonthFromInteger(month).substring(0, 3);
    }

    /**
     * Shows the sponsor popup when the feed enables it (sponsor24_dialog "1"), at most once every
     * 24 hours; the time it was last shown is kept in Settings.
     */
    public static void setupBetDialog(MainActivity activity, AllLinks allLinks) {
        if (allLinks.getSponsor24Dialog().equals("1")) {
            long now = System.currentTimeMillis();
            long lastShown = Settings.getDialogTime(activity);
            // -1 means the popup has never been shown. Example: last shown 23 h 59 min ago, so it
            // is not shown yet.
            if (lastShown == -1 || now - lastShown >= DAY_MILLIS) {
                // The time is stored before showing, so even a failed show waits another 24 hours.
                Settings.setDialogTime(activity, now);
                new ProceedPopupDialog2(activity).showDialog();
            }
        }
    }

    private static Date parseNewsDate(String newsDate) {
        Date date = new Date();
        try {
            // No time zone is set, so the device's default zone is used, unlike feed times.
            date = new SimpleDateFormat("yyyy-MM-dd").parse(newsDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
