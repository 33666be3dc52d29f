/*
 * Turns programme, media and feed items into calendar events and hands them to a calendar app
 * through an insert intent. It also formats times, dates, ranges and durations by passing epoch
 * seconds and an integer style code to native Jni calls, which fill a pooled StringBuilder. The
 * date helpers all funnel into formatEpochs: formatDate and formatDateRange check for null,
 * formatDates converts milliseconds to seconds, and formatEpochs picks the single or the range
 * native call. The two offset fields are static shared state written by onDeviceTimeOffsetChanged,
 * which triggers at most one main-thread error report through reportTimeZoneMismatch.
 */
package com.bt.tve.otg.util;

import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.Jni;
import com.bt.tve.otg.TVEApplication;

import app.analytics.AnalyticsCallbacks;
import app.analytics.AnalyticsDispatcher;
import app.analytics.AnalyticsEvent;
import app.build.AndroidUtils;
import app.content.TVChannel;
import app.content.DiscoveryFeedItem;
import app.content.ItemCollection.MediaItem;
import app.content.Programme;
import app.error.AnalyticsEvents;
import app.error.AppError;
import app.error.ErrorHandler2;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CalendarHelper {

    public static final String LOG_TAG = "i";

    /**
     * StringBuilder pool for optimised string formatting functions
     */
    public static final StringBuilderPool builderPool = StringBuilderPool.getInstance();

    /**
     * Immutable snapshot of one calendar entry, with start and end in epoch milliseconds as the
     * insert intent expects. The source's id goes into location, and the channel id and title go
     * into calendarAccount and calendarTitle. Those three values are only reported to analytics
     * and are not placed in the intent.
     */
    public static class CalendarEvent {
        public final long startMillis;
        public final long endMillis;
        public final String title;
        public final String description;
        public final String location;
        public final String calendarAccount;
        public final String calendarTitle;

        /**
         * The programme supplies times, title, description and its id as location, and the channel
         * supplies the account and calendar title fields. A null start or end time throws
         * NullPointerException here.
         */
        public CalendarEvent(TVChannel channel, Programme programme) {
            this(programme.getStartTime().getTime(),
                    programme.getEndTime().getTime(),
                    programme.getTitle(),
                    programme.getDescription(),
                    programme.getProgrammeId(),
                    channel.getId(),
                    channel.getTitle());
        }

        /**
         * Media items carry no channel, so the account and calendar title stay null; the feed item
         * constructor below does the same.
         */
        public CalendarEvent(MediaItem item) {
            this(item.getEventStartTime().getTime(),
                    item.getEventEndTime().getTime(),
                    item.getTitle(),
                    item.getDescription(),
                    item.getVideoId(),
                    null,
                    null);
        }

        public CalendarEvent(DiscoveryFeedItem item) {
            this(item.getEventStartTime().getTime(),
                    item.getEventEndTime().getTime(),
                    item.getTitle(),
                    item.getDescription(),
                    item.getId(),
                    null,
                    null);
        }

        public CalendarEvent(long startMillis, long endMillis, String title, String description, String location, String calendarAccount, String calendarTitle) {
            this.startMillis = startMillis;
            this.endMillis = endMillis;
            this.title = title;
            this.description = description;
            this.location = location;
            this.calendarAccount = calendarAccount;
            this.calendarTitle = calendarTitle;
        }

        public static long getStartMillis(CalendarEvent event) {
            return event.startMillis;
        }

        public static long getEndMillis(CalendarEvent event) {
            return event.endMillis;
        }

        public static String getTitleOf(CalendarEvent event) {
            return event.title;
        }

        public static String getDescriptionOf(CalendarEvent event) {
            return event.description;
        }

        public String getLocation() {
            return this.location ;
        }

        public String getCalendarAccount() {
            return this.calendarAccount ;
        }

        public String getCalendarTitle() {
            return this.calendarTitle ;
        }

        public String getTitle() {
            return this.title ;
        }
    }

    // Formats passed to bt_get_date() and bt_get_date_range()
    public enum DateFormatStyle {
        TIME(1),
        TIME_RANGE(2),
        DATE(3),
        FRIENDLY_DATE(4),
        FRIENDLY_DATE_TIME(5),
        FRIENDLY_DATE_TIME_RANGE(6),
        DATE_PICKER(7);

        private DateFormatStyle(final int val) {
            this.val = val;
        }

        /**
         * Integer code handed to the Jni date calls by formatEpochs; editing a value changes the
         * code the native side receives.
         */
        private final int val;
    }

    public enum DurationStyle {
        HH_MM_SS(1),
        DESCRIPTIVE(2);

        private DurationStyle(final int val) {
            this.val = val;
        }

        /**
         * Integer code handed to bt_get_duration_str by formatDuration.
         */
        private final int val;
    }

    /**
     * A null context or null data logs a warning and returns before any analytics or intent.
     * Analytics are recorded before the check for a calendar app, so an attempt is tracked even
     * when only the fallback link opens.
     */
    public static void addToCalendar(final Context context, final CalendarEvent data, final String actionLabel) {
        if (null == context) {
            Log.w(LOG_TAG, "Unable to add to calendar, context is null");
            return;
        }

        if (null == data) {
            Log.w(LOG_TAG, "Unable to add to calendar, calendar data is null");
            return;
        }

        AnalyticsEvents.trackChannel(AnalyticsEvent.ADD_TO_CALENDAR, data.getCalendarAccount(), data.getCalendarTitle(), data.getLocation(), data.getTitle(), actionLabel);
        AnalyticsDispatcher.INSTANCE.onFeatureUsed(AnalyticsCallbacks.Feature.ADD_TO_CALENDAR);

        // The intent carries only times, title and description; location and the channel fields
        // are left out.
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setDataAndType(CalendarContract.Events.CONTENT_URI, "vnd.android.cursor.item/event")
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, CalendarEvent.getStartMillis(data))
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, CalendarEvent.getEndMillis(data))
                .putExtra(CalendarContract.Events.TITLE, CalendarEvent.getTitleOf(data))
                .putExtra(CalendarContract.Events.DESCRIPTION, CalendarEvent.getDescriptionOf(data));

        // The context may not be an Activity, and starting an activity from a non-Activity context
        // requires FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // resolveActivity returns null when no installed app accepts the insert, where
        // startActivity would throw ActivityNotFoundException. In that case an external link to a
        // calendar app page is opened instead.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            TVEApplication.getInstance().openExternalLink("https://play.google.com/store/apps/details?id=com.google.android.calendar"); // link to calendar app
        }
    }

    /**
     * Inputs are epoch seconds. Every DateFormatStyle constant has a case: the single-point styles
     * read only startTimeInSec, and the two range styles read both values. toString copies the
     * text out before the finally block returns the builder to the pool, so the builder is not
     * touched after release. The default branch logs and falls through to "N/A".
     */
    public static String formatEpochs(final long startTimeInSec, final long endTimeInSec, final DateFormatStyle dateFormat) {
        final StringBuilder stringBuilder = builderPool.obtainForSize(StringBuilderPool.BufferSize.TINY);
        try {
            switch (dateFormat) {
                case DATE_PICKER:
                case TIME:
                case DATE:
                case FRIENDLY_DATE:
                case FRIENDLY_DATE_TIME:
                    Jni.bt_get_date(startTimeInSec, dateFormat.val, stringBuilder);
                    return stringBuilder.toString();
                case TIME_RANGE:
                case FRIENDLY_DATE_TIME_RANGE:
                    Jni.bt_get_date_range(startTimeInSec, endTimeInSec, dateFormat.val, stringBuilder);
                    return stringBuilder.toString();
                default:
                    Log.e(LOG_TAG, "Invalid Date Format for the function");
                    break;
            }
        } finally {
            builderPool.release(stringBuilder);
        }
        return "N/A";
    }


    /**
     * Drops milliseconds by integer division, so 90,500 ms becomes 90 seconds. A null end becomes
     * 0, which the single-point styles ignore; a null start throws NullPointerException.
     */
    public static String formatDates(final Date startTime, final Date endTime, final DateFormatStyle dateFormat) {
        final long start = startTime.getTime()/1000;
        final long end = endTime != null ? endTime.getTime()/1000 : 0;
        return formatEpochs(start, end, dateFormat);
    }

    /**
     * Zeroes the millisecond field and then divides by 1000, so 1,500,999 ms gives 1500 seconds.
     */
    public static long truncateToSeconds(final long inTimeMillis) {
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(inTimeMillis);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis() / 1000;
    }

    /**
     * Last offset passed to onDeviceTimeOffsetChanged, in minutes, with the sign the caller gave
     * it.
     */
    public static long deviceTimeOffsetMinutes = 0;
    /**
     * Set once an offset beyond 10 minutes has been reported; onDeviceTimeOffsetChanged checks it
     * so the report is not repeated.
     */
    public static boolean timeCorrectionRequested = false;

    /**
     * Returns the detected device clock offset in milliseconds
     */
    public static long getDeviceTimeOffsetMillis() {
        // Multiplies minutes by 60,000, so an offset of 15 gives 900,000 ms; the result is 0 until
        // an offset has been recorded.
        return (deviceTimeOffsetMinutes * 60 * 1000);
    }

    /**
     * Formats a duration into words if so designated
     * @param seconds The duration in seconds to be formatted
     * @param type The required formatting style
     * @param appendUnitText Indicates whether the appropriate unit text should be appended
     * @return The String giving details of the duration.
     */
    public static String formatDuration(final int seconds, final DurationStyle type, final boolean appendUnitText) {
        final StringBuilder stringBuilder = builderPool.obtainForSize(StringBuilderPool.BufferSize.TINY);
        try {
            // The result is built in the pooled builder, copied out by toString, and the builder
            // is released in finally.
            Jni.bt_get_duration_str(seconds, type.val, appendUnitText, true, stringBuilder);
            return stringBuilder.toString();
        } finally {
            builderPool.release(stringBuilder);
        }
    }

    /**
     * Get the full month name in the default locale
     * @param monthIndex - month index (where 0 = January)
     */
    public static String getMonthName(int monthIndex) {
        // getMonths is indexed from 0; an index outside its range throws
        // ArrayIndexOutOfBoundsException.
        String[] monthNames = DateFormatSymbols.getInstance().getMonths();

        return monthNames[monthIndex];
    }

    public static int elapsedSeconds(final long startMillis) {
        // Integer division truncates before the cast to int, so a start 5,999 ms ago gives 5.
        return (int) ((System.currentTimeMillis() - startMillis) / 1000);
    }

    public static String formatEpoch(final long timeEpochInSec, final DateFormatStyle dateFormat) {
        // The end of 0 is only read by the range styles, so this method suits the single-point
        // styles.
        return CalendarHelper.formatEpochs(timeEpochInSec, 0, dateFormat);
    }

    /**
     * Formats the supplied date to a required date and/or time format
     * @param inDate The date to be formatted
     * @param dateFormat The style of the requested format (see DateFormatStyle)
     * @return The formatted string
     */
    public static String formatDate(final Date inDate, final DateFormatStyle dateFormat) {

        // A null date logs and returns an empty string without reaching formatEpochs, so it never
        // yields "N/A".
        if (inDate != null) {
            return formatDates(inDate, null, dateFormat);
        }
        Log.w(LOG_TAG, "Date null to get time");
        return "";
    }

    /**
     * Formats the supplied date range to the required date and/or time format
     * @param fromDate The start date of the range
     * @param toDate The end date of the range
     * @param dateFormat The style of the requested format see (see DateFormatStyle)
     * @return The formatted string
     */
    public static String formatDateRange(final Date fromDate, final Date toDate, final DateFormatStyle dateFormat) {
        // Both ends must be non-null; otherwise the method logs and returns an empty string.
        if ((fromDate != null) && (toDate != null)) {
            return formatDates(fromDate, toDate, dateFormat);
        }
        Log.w(LOG_TAG, "Date null to get time range");
        return "";
    }

    /**
     * Returns a String consisting of the GMT offset of the supplied TimeZone in the form GMT+hh:mm.
     */
    public static String formatGmtOffset(final TimeZone timeZone) {

        // Uses the offset at the current instant, so any daylight-saving shift in force now is
        // included.
        int milliSecOffsetFromUtc = timeZone.getOffset(System.currentTimeMillis());

        // The parts are built from the absolute value, and the sign is taken from the raw offset
        // below. Example: +19,800,000 ms gives 19,800 s, then 330 min, then 5 hours and 30
        // minutes, so "GMT+05:30". An offset of -3,600,000 ms gives "GMT-01:00", and 0 gives
        // "GMT+00:00".
        int secsFromUtc = Math.abs(milliSecOffsetFromUtc / 1000); // convert to secs
        int minsFromUtc = secsFromUtc / 60;
        int modminsFromUtc = minsFromUtc % 60;
        int hoursFromUtc = minsFromUtc / 60;

        // Pads a single digit with one leading zero; values of 10 or more are used as they are.
        String sHours = ((hoursFromUtc < 10) ? "0" : "") + hoursFromUtc ;
        String sMinutes = ((modminsFromUtc < 10) ? "0" : "") + modminsFromUtc;

        String sig = milliSecOffsetFromUtc < 0 ? "-" : "+";

        return "GMT" + sig + sHours + ":" + sMinutes;
    }

    /**
     * Reports a mismatch between the device clock and the expected time: an incorrect time when the
     * device timezone has the same rules as Europe/London, otherwise an incorrect timezone.
     */
    public static void reportTimeZoneMismatch() {

        // If the device zone has the same rules as Europe/London, the clock itself is off, so the
        // time error with the minute offset is shown. Otherwise the timezone error is shown, with
        // both zones' GMT offsets as format arguments.
        final TimeZone deviceZone = TimeZone.getDefault();
        final TimeZone expectedZone = TimeZone.getTimeZone("Europe/London");

        // Difference is a timing issue
        if (deviceZone.hasSameRules(expectedZone)) {
            ErrorHandler2.showSimple(AppError.createError(
                    "N017", "Incorrect time",
                    "offset:" + deviceTimeOffsetMinutes, null));
        } else {
            final String deviceZoneOffset = formatGmtOffset(deviceZone);
            final String expectedZoneOffset = formatGmtOffset(expectedZone);
            final AppError error = AppError.createError(
                    "N018", "Incorrect timezone", "timezone:" + deviceZoneOffset, null);
            // Format arguments are given in order: the device offset first, then the expected
            // offset.
            error.setFormatArgs(deviceZoneOffset, expectedZoneOffset);
            ErrorHandler2.showSimple(error);
        }
    }

    /**
     * Records the detected device clock offset in minutes and reports it once
     * when it exceeds 10 minutes
     */
    public static void onDeviceTimeOffsetChanged(final long deviceTimeOffset) {

        // Passing the value already stored returns at once, without logging or reporting.
        if (deviceTimeOffset == deviceTimeOffsetMinutes) {
            return;
        }
        Log.e(LOG_TAG, "Device time has been detected as being out by " + deviceTimeOffset + " minutes");
        deviceTimeOffsetMinutes = deviceTimeOffset;

        // Only offsets strictly beyond 10 minutes in either direction report: 11 or -11 does, 10
        // does not. The flag is set before posting, so later changes through this method do not
        // post again.
        if (!timeCorrectionRequested
                && Math.abs(deviceTimeOffsetMinutes) > 10L) {
            timeCorrectionRequested = true;

            // reportTimeZoneMismatch shows an error through ErrorHandler2, so it is posted to the
            // main thread instead of running on the caller's thread.
            AndroidUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    reportTimeZoneMismatch();
                }
            });
        }
    }
}
