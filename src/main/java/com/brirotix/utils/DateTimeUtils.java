package com.brirotix.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Conversions between the server's time strings and what the screens show or compare.
 * The server writes times in UTC as "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" (e.g. 2018-03-05T09:30:00.000Z);
 * the screens show local time.
 */
public class DateTimeUtils {
    private static DateTimeUtils dateTimeUtils = null;
    private final String TAG = "DateTimeUtils";

    private static final String SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String TIME_FORMAT = "hh:mm a";
    private static final String REVIEW_DATE_FORMAT = "dd MMM yyyy";

    /**
     * A drive may be started from this many minutes before its start time.
     */
    private static final int DRIVE_START_WINDOW_MINUTES = 15;

    /**
     * A rider may join a drive that starts within this many minutes.
     */
    private static final int JOIN_WINDOW_MINUTES = 60;

    public DateTimeUtils() {

    }

    public static DateTimeUtils getInstance() {
        if (dateTimeUtils == null) {
            dateTimeUtils = new DateTimeUtils();
        }
        return dateTimeUtils;
    }

    /**
     * Local date to the server's UTC format, e.g. 15:05 IST becomes "...T09:35:00.000Z".
     */
    public String localToGMTServerFormat(Date date) {
        return getServerFormat().format(date);
    }

    /**
     * Server time to a local Calendar.
     */
    public Calendar cvtDateFormat(String serverTime) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getServerFormat().parse(serverTime));
        return calendar;
    }

    /**
     * Server time to the local clock time, e.g. "03:05 PM". Text that is not a server time is
     * returned as it is.
     */
    public String cvtTimeFormat(String serverTime) {
        return cvtToLocalFormat(serverTime, TIME_FORMAT);
    }

    /**
     * Server time to the local date of a review, e.g. "05 Mar 2018". Text that is not a server
     * time is returned as it is.
     */
    public String cvtReviewDateFormat(String serverTime) {
        return cvtToLocalFormat(serverTime, REVIEW_DATE_FORMAT);
    }

    /**
     * True when now is at most 15 minutes before the given server time (or later), i.e. the
     * drive may be started. False for a missing or unreadable time.
     */
    public boolean isGreaterThanCurrentTime(String serverTime) {
        Date startTime = parseServerTime(serverTime);
        if (startTime == null)
            return false;
        return System.currentTimeMillis() >= startTime.getTime() - DRIVE_START_WINDOW_MINUTES * 60 * 1000L;
    }

    /**
     * True when the given server time is less than one hour ahead of now. False for a missing or
     * unreadable time.
     */
    public boolean isStartInOneHour(String serverTime) {
        Date startTime = parseServerTime(serverTime);
        if (startTime == null)
            return false;
        return startTime.getTime() - System.currentTimeMillis() <= JOIN_WINDOW_MINUTES * 60 * 1000L;
    }

    private String cvtToLocalFormat(String serverTime, String pattern) {
        Date date = parseServerTime(serverTime);
        if (date == null)
            return serverTime;
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private Date parseServerTime(String serverTime) {
        if (serverTime == null)
            return null;
        try {
            return getServerFormat().parse(serverTime);
        } catch (ParseException e) {
            Log.e(TAG, "Not a server time: " + serverTime);
            return null;
        }
    }

    private SimpleDateFormat getServerFormat() {
        SimpleDateFormat serverFormat = new SimpleDateFormat(SERVER_FORMAT, Locale.US);
        serverFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return serverFormat;
    }
}
