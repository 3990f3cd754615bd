/*
 * Converts millisecond timestamps into display texts and parses the server's second-precision date
 * texts. Each call builds its own SimpleDateFormat, a class that is not thread-safe, so no
 * formatter is shared between threads. All calls use the China locale and the device's default
 * time zone.
 */
package com.zaltatia.libs.ui;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats timestamps (milliseconds) and the server's date texts ("yyyy-MM-dd HH:mm:ss").
 */
public class DateUtils {
    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String timeStampYMD(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    public static String timeStampYMDHM(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    public static String timeStampYyMmDdHhMm(long millis) {
        return format("yyyy年MM月dd日 HH:mm", millis);
    }

    public static String timeStampToDate(long millis) {
        return format(SERVER_FORMAT, millis);
    }

    /**
     * A server date text cut to minutes; a text that is no such date comes back as it is.
     */
    public static String yyyyMMddHHmm(String date) {
        // A null text gives an empty string rather than an exception.
        if (date == null) {
            return "";
        }
        try {
            // Parses and then reformats, so the seconds are dropped: a text ending in "10:00:30"
            // comes back ending in "10:00".
            return timeStampYMDHM(getTimeMinsOrThrow(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * The server date text in milliseconds; 0 when it can't be read.
     */
    public static long getTimeMins(String date) {
        try {
            return getTimeMinsOrThrow(date);
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    private static long getTimeMinsOrThrow(String date) throws ParseException {
        // parse(String) reads a matching prefix and ignores any trailing text; a text that does
        // not match from its start throws ParseException.
        return new SimpleDateFormat(SERVER_FORMAT, Locale.CHINA).parse(date).getTime();
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
