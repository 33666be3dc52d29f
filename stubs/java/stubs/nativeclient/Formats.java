// Stand-in for the date and duration formatting of the native client library
// (com.bt.tve.otg.Jni.bt_get_date/bt_get_date_range/bt_get_duration_str); the format numbers are
// those of com.bt.tve.otg.util.CalendarHelper.DateFormatStyle and DurationStyle.
package stubs.nativeclient;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Turns epoch seconds into fixed Locale.UK text in the device time zone. date picks a pattern by
 * format number, and the friendly forms replace the day with Yesterday, Today or Tomorrow when
 * dayDistance is -1, 0 or 1; dayDistance compares both days at noon, using the backend's server
 * clock for today. dateRange joins two such texts, and duration splits the seconds into hours,
 * minutes and seconds.
 */
final class Formats {

    static final int TIME = 1;
    static final int TIME_RANGE = 2;
    static final int DATE = 3;
    static final int FRIENDLY_DATE = 4;
    static final int FRIENDLY_DATE_TIME = 5;
    static final int FRIENDLY_DATE_TIME_RANGE = 6;
    static final int DATE_PICKER = 7;

    static final int HH_MM_SS = 1;
    static final int DESCRIPTIVE = 2;

    private Formats() {
    }

    private static String pattern(String p, long seconds) {
        SimpleDateFormat f = new SimpleDateFormat(p, Locale.UK);
        f.setTimeZone(TimeZone.getDefault());
        return f.format(new Date(seconds * 1000L));
    }

    /** Days between today (server clock, device zone) and the day of seconds. */
    private static int dayDistance(long seconds) {
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(Backend.get().serverNow());
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(seconds * 1000L);
        for (Calendar c : new Calendar[]{today, then}) {
            c.set(Calendar.HOUR_OF_DAY, 12);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        return (int) Math.round((then.getTimeInMillis() - today.getTimeInMillis()) / 86_400_000.0);
    }

    static String friendlyDay(long seconds) {
        switch (dayDistance(seconds)) {
            case -1:
                return "Yesterday";
            case 0:
                return "Today";
            case 1:
                return "Tomorrow";
            default:
                return pattern("EEE d MMM", seconds);
        }
    }

    static String date(long seconds, int format) {
        switch (format) {
            case TIME:
            case TIME_RANGE:
                return pattern("HH:mm", seconds);
            case DATE:
                return pattern("dd/MM/yyyy", seconds);
            case FRIENDLY_DATE:
                return friendlyDay(seconds);
            case FRIENDLY_DATE_TIME:
            case FRIENDLY_DATE_TIME_RANGE:
                return friendlyDay(seconds) + " " + pattern("HH:mm", seconds);
            case DATE_PICKER:
                int d = dayDistance(seconds);
                return d == 0 ? "Today" : d == 1 ? "Tomorrow" : d == -1 ? "Yesterday" : pattern("EEE d", seconds);
            default:
                return "";
        }
    }

    static String dateRange(long start, long end, int format) {
        switch (format) {
            case FRIENDLY_DATE_TIME_RANGE:
                return date(start, FRIENDLY_DATE_TIME) + " - " + pattern("HH:mm", end);
            case TIME_RANGE:
                return pattern("HH:mm", start) + " - " + pattern("HH:mm", end);
            default:
                return date(start, format) + " - " + date(end, format);
        }
    }

    static String duration(long seconds, int style, boolean units) {
        long s = Math.max(0, seconds);
        long h = s / 3600;
        long m = (s % 3600) / 60;
        long sec = s % 60;
        if (style == HH_MM_SS) {
            String text = h > 0 ? String.format(Locale.UK, "%d:%02d:%02d", h, m, sec)
                    : String.format(Locale.UK, "%d:%02d", m, sec);
            return units ? text + (h > 0 ? " hrs" : " mins") : text;
        }
        StringBuilder out = new StringBuilder();
        if (units) {
            if (h > 0) {
                out.append(h).append(h == 1 ? " hr" : " hrs");
            }
            if (m > 0 || h == 0) {
                if (out.length() > 0) {
                    out.append(' ');
                }
                out.append(m).append(m == 1 ? " min" : " mins");
            }
        } else {
            if (h > 0) {
                out.append(h).append('h');
            }
            if (m > 0 || h == 0) {
                if (out.length() > 0) {
                    out.append(' ');
                }
                out.append(m).append('m');
            }
        }
        return out.toString();
    }
}
