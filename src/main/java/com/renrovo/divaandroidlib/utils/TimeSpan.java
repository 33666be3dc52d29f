/*
 * Holds a signed duration as separate hours, minutes, seconds and milliseconds plus a sign, built
 * from numeric amounts or parsed from text. Text parsing tries a fixed chain of SimpleDateFormat
 * patterns through parseFromString, each guarded by isValidFormat, and the first that succeeds
 * wins. The numeric factories convert to milliseconds and split them in the private parse(long).
 * Zero amounts return the shared EMPTY instance, and formatters are cached per pattern in a static
 * map shared by all calls.
 */
package com.renrovo.divaandroidlib.utils;

import android.text.TextUtils;

import com.renrovo.divaandroidlib.Commons;
import com.renrovo.divaandroidlib.exceptions.ParsingException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class TimeSpan {

    /**
     * All-zero span with sign 1, returned for any zero amount; since equals compares fields, a
     * zero span with sign 1 built elsewhere also equals it.
     */
    public static final TimeSpan EMPTY = new TimeSpan(0, 0, 0, 0, 1);
    /**
     * Filled lazily by parseFromString, keyed by pattern string; each formatter is set to GMT
     * once, when it is created.
     */
    public static HashMap<String, SimpleDateFormat> formatters = new HashMap<>();

    /**
     * The factories set this to 1 or -1 and keep the part fields non-negative; the public
     * constructor accepts any values.
     */
    private int sign;
    private int hours;
    private int minutes;
    private int milliseconds;
    private int seconds;

    /**
     * Arguments run from the smallest unit to the largest with the sign last; all are int, so
     * passing them in the wrong order still compiles.
     */
    public TimeSpan(int milliseconds, int seconds, int minutes, int hours, int sign) {
        this.milliseconds = milliseconds;
        this.seconds = seconds;
        this.minutes = minutes;
        this.hours = hours;
        this.sign = sign;
    }

    /**
     * Pre-check before SimpleDateFormat: with ':' and '.' removed the text must be digits only,
     * and the part before the first '.' may have at most three colon segments with hours up to 23,
     * minutes up to 59 and seconds up to 59. Text without ':' passes once the digit check holds.
     */
    private static boolean isValidFormat(String value) {

        String valueTmp = value.replace(":", "");
        valueTmp = valueTmp.replace(".", "");
        if (!TextUtils.isDigitsOnly(valueTmp)) {
            return false;
        }

        value = value.contains(".") ? value.substring(0, value.indexOf(".")) : value;

        if (value.contains(":")) {
            // Flag 16 is Pattern.LITERAL, so ':' is split as plain text. Reversing puts seconds
            // first: "1:02:03.5" is cut to "1:02:03", split to [1, 02, 03] and reversed to [03,
            // 02, 1], giving 1 h 2 m 3 s, which passes.
            String[] tmp = Pattern.compile(":", 16).split(value);
            List<String> segments = Arrays.asList(tmp);
            Collections.reverse(segments);
            List<String> reversed = new ArrayList<>(segments);
            tmp = reversed.toArray(tmp);

            // Split drops trailing empty parts, so "::" yields zero segments and fails here; more
            // than three segments also fail.
            if (tmp.length > 3 || tmp.length <= 0) {
                return false;
            }
            try {
                // Seconds are read only when there are two or more segments, so "5:" (one segment
                // after split) passes as all zeros. An empty middle segment, as in "1::3", makes
                // parseInt throw and the check fail.
                int hours = tmp.length == 3 ? Integer.parseInt(tmp[2]) : 0;
                int minutes = tmp.length >= 2 ? Integer.parseInt(tmp[1]) : 0;
                int seconds = tmp.length >= 2 ? Integer.parseInt(tmp[0]) : 0;
                return hours <= 23 && minutes <= 59 && seconds <= 59;
            } catch (NumberFormatException ignored) {
            }
            return false;
        }
        return true;
    }

    /**
     * Treats digit-only text as whole seconds, otherwise tries the patterns in a fixed order and
     * returns the first that parses. Throws ParsingException for empty text or when no pattern
     * fits; with checkAbs a leading '-' or '+' is handled in parseFromString.
     */
    public static TimeSpan parse(String value, Boolean checkAbs) throws ParsingException {
        if (TextUtils.isEmpty(value)) {
            throw new ParsingException("format not allowed");
        }

        // Example: "90" becomes parseFromSeconds(90), which is 90000 ms.
        if (TextUtils.isDigitsOnly(value)) {
            return TimeSpan.parseFromSeconds(Long.parseLong(value));
        }

        // Pads a fraction of fewer than three digits to exactly three: "1:02.5" has '.' at index 4
        // and length 6, so 6 - 4 = 2 < 4 and it becomes ("1:02.5000").substring(0, 8) =
        // "1:02.500". Three or more fractional digits are left unchanged.
        String padded = value.indexOf('.') >= 0 && value.length() - value.indexOf('.') < 4
                ? (value + "000").substring(0, value.indexOf('.') + 4) : value;
        // Patterns with a fraction get the padded text and those without get the raw text.
        // DateFormat.parse reads from the start and need not consume the whole string, so an
        // earlier pattern can match a prefix and win.
        try {
            return parseFromString("HH:mm:ss.SSS", padded, checkAbs);
        } catch (ParsingException x) {
            try {
                return parseFromString("HH:mm:ss", value, checkAbs);
            } catch (ParsingException ignored) {
            }
        }

        try {
            return parseFromString("m:ss", value, checkAbs);
        } catch (ParsingException x) {
            try {
                return parseFromString("mm:ss", value, checkAbs);
            } catch (ParsingException ignored) {
            }
        }

        try {
            return parseFromString("ss.S", padded, checkAbs);
        } catch (ParsingException x) {
            try {
                return parseFromString("ss.SS", padded, checkAbs);
            } catch (ParsingException xx) {
                try {
                    return parseFromString("ss.SSS", padded, checkAbs);
                } catch (ParsingException xxx) {
                    try {
                        return parseFromString("ss", value, checkAbs);
                    } catch (ParsingException ignored) {
                    }
                }
            }
        }

        // Reached only when every pattern in the chain threw.
        throw new ParsingException("format not allowed");
    }

    /**
     * Splits an absolute millisecond count into its parts through a calendar. Hours are counted
     * from the whole total, so 13 hours stays 13 and days fold into hours.
     */
    private static TimeSpan parse(long diff) {
        // Works on the magnitude, so the calendar and the hour count both see a positive amount;
        // -1500 becomes 1500 with sign -1.
        int sign = 1;
        if (diff < 0) {
            diff = Math.abs(diff);
            sign = -1;
        }

        Calendar calendar = Commons.Dates.getCalendar(diff);
        return new TimeSpan(
                calendar.get(Calendar.MILLISECOND),
                calendar.get(Calendar.SECOND),
                calendar.get(Calendar.MINUTE),
                (int) TimeUnit.MILLISECONDS.toHours(diff),
                sign
        );
    }

    // region "Static Methods"

    public static TimeSpan parseFromHours(long value) {
        // Zero short-circuits to EMPTY; any other amount, negatives included, is converted to
        // milliseconds and split by parse(long). Example: 2 gives 7200000 ms, so hours is 2.
        return value == 0 ? EMPTY : TimeSpan.parse(TimeUnit.HOURS.toMillis(value));
    }

    /**
     * Passes milliseconds straight through; -1500 gives sign -1 with the parts taken from 1500.
     */
    public static TimeSpan parseFromMillis(long value) {
        return value == 0 ? EMPTY : TimeSpan.parse(value);
    }

    public static TimeSpan parseFromMinutes(long value) {
        return value == 0 ? EMPTY : TimeSpan.parse(TimeUnit.MINUTES.toMillis(value));
    }

    /**
     * Also the path that parse(String, Boolean) takes for digit-only text.
     */
    public static TimeSpan parseFromSeconds(long value) {
        return value == 0 ? EMPTY : TimeSpan.parse(TimeUnit.SECONDS.toMillis(value));
    }

    /**
     * Parses the value against one pattern. A null or blank format or value yields EMPTY rather
     * than an error; a value that fails isValidFormat, or that the formatter rejects, throws
     * ParsingException.
     */
    public static TimeSpan parseFromString(String format, String value, Boolean checkAbs) throws ParsingException {

        if (Commons.Strings.isNullOrWhiteSpace(format) || Commons.Strings.isNullOrWhiteSpace(value)) {
            return EMPTY;
        }

        long sign = 1;
        // With checkAbs, one leading '-' sets the sign and one leading '+' is dropped before
        // validation; without it, either sign character fails the digit check in isValidFormat.
        if (checkAbs) {
            if (value.charAt(0) == '-') {
                sign = -1L;
                value = value.substring(1);
            } else if (value.charAt(0) == '+') {
                value = value.substring(1);
            }
        }

        if (!isValidFormat(value)) {
            throw new ParsingException("wrong value format");
        }

        // GMT keeps the parsed time free of any local offset, so "00:01:30" parses to 90000 ms
        // after the epoch, and that count is the duration.
        SimpleDateFormat formatter = formatters.get(format);

        if (formatter == null) {
            formatter = new SimpleDateFormat(format, Locale.ITALY);
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            formatters.put(format, formatter);
        }

        long diff;
        try {
            diff = formatter.parse(value).getTime();
        } catch (Exception e) {
            throw new ParsingException(e);
        }
        // A zero result maps to EMPTY, so "-00:00:00" loses its sign; otherwise the sign is
        // applied and parse(long) splits the magnitude.
        return diff == 0 ? EMPTY : TimeSpan.parse(diff * sign);
    }

    /**
     * Same as parse(String, Boolean) but returns null on any exception, including empty text, so
     * callers must check for null.
     */
    public static TimeSpan parseSafe(String value, Boolean checkAbs) {
        try {
            return parse(value, checkAbs);
        } catch (Exception ignored) {
        }

        return null;
    }

    // endregion

    // region "Overrides"

    @Override
    public boolean equals(Object o) {
        // Equal only when all five fields match, so zero spans with sign 1 and sign -1 differ;
        // hashCode hashes the same five fields.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TimeSpan timeSpan = (TimeSpan) o;

        if (milliseconds != timeSpan.milliseconds) return false;
        if (seconds != timeSpan.seconds) return false;
        if (minutes != timeSpan.minutes) return false;
        if (hours != timeSpan.hours) return false;
        return sign == timeSpan.sign;
    }

    @Override
    public int hashCode() {
        return Objects.hash(milliseconds, seconds, minutes, hours, sign);
    }

    // endregion

    // region "Getters"

    public int getHours() {
        return hours;
    }

    public int getMilliseconds() {
        return milliseconds;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getSeconds() {
        return seconds;
    }

    public int getSign() {
        return sign;
    }

    // endregion

    // region "Utils"

    public boolean isEmpty() {
        // Ignores the sign, so a zero span with sign -1 also counts as empty.
        return milliseconds == 0 && seconds == 0 && minutes == 0 && hours == 0;
    }

    public long toMilliseconds() {
        // The sign applies to both the milliseconds and the seconds. For -1.500 this gives
        // -500 - 1000 = -1500.
        return sign * milliseconds + toSeconds() * 1000;
    }

    public int toSeconds() {
        // Totals the parts and applies the sign: 1 h 2 m 3 s with sign -1 gives -(3 + 120 + 3600)
        // = -3723. Milliseconds are not included.
        return sign * (seconds + minutes * 60 + hours * 60 * 60);
    }

    // endregion

}
