package app.util;

import java.util.Locale;

/**
 * Converts VAST/VMAP time values ("HH:MM:SS" or "HH:MM:SS.mmm") to milliseconds and back, and
 * parses attribute numbers without throwing.
 */
public final class DurationFormatter {

    private DurationFormatter() {
    }

    /**
     * Milliseconds of a "HH:MM:SS[.mmm]" value (fewer fields count from the seconds up); 0 for a
     * missing or unreadable value.
     */
    public static int parseDuration(String value) {
        if (value == null) {
            return 0;
        }
        String[] parts = value.trim().split(":");
        if (parts.length == 0 || parts.length > 3) {
            return 0;
        }
        try {
            double seconds = 0;
            for (String part : parts) {
                seconds = seconds * 60 + Double.parseDouble(part);
            }
            return (int) Math.round(seconds * 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** "HH:MM:SS.mmm" of a number of milliseconds. */
    public static String format(long millis) {
        long ms = Math.max(millis, 0);
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d.%03d",
                ms / 3600000, (ms / 60000) % 60, (ms / 1000) % 60, ms % 1000);
    }

    public static Integer parseInteger(String value) {
        try {
            return value == null ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Float parseFloat(String value) {
        try {
            return value == null ? null : Float.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Double parseDouble(String value) {
        try {
            return value == null ? null : Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** "true"/"false" in any case, or "1"/"0"; null for anything else. */
    public static Boolean parseBoolean(String value) {
        if (value == null) {
            return null;
        }
        String v = value.trim();
        if (v.equalsIgnoreCase("true") || v.equals("1")) {
            return Boolean.TRUE;
        }
        if (v.equalsIgnoreCase("false") || v.equals("0")) {
            return Boolean.FALSE;
        }
        return null;
    }
}
