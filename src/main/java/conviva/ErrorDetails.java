/*
 * Holds an error code, a description and debug text, and can append the time since boot to the
 * debug text.
 */
package conviva;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bt.tv.common.reporting.Log;

import java.util.Locale;

public class ErrorDetails {
    public static final String TAG = "i";
    public String code;
    public String description;
    public String debug;

    public ErrorDetails(final String code, final String description, final String debug) {
        this.code = code;
        this.description = description;
        this.debug = debug;
    }

    /**
     * The parameter shadows the field. elapsedRealtime counts from boot, including deep sleep. For
     * example, 90061 s gives 1d1h1m1s: debug "x" yields "x, Up: 1d1h1m1s", while empty debug
     * yields just "Up: 1d1h1m1s".
     */
    public final String formatWithUptime(String debug) {
        final long uptimeSeconds = SystemClock.elapsedRealtime() / 1000;
        final long uptimeMinutes = uptimeSeconds / 60;
        final long uptimeHours = uptimeMinutes / 60;
        final long uptimeDays = uptimeHours / 24;

        final String uptime = uptimeDays + "d" + uptimeHours % 24 + "h" + uptimeMinutes % 60 + "m" + uptimeSeconds % 60 + "s";
        Log.d(TAG, "System uptime: " + uptime);
        return (TextUtils.isEmpty(debug) ? "" : debug + ", ") + "Up: " + uptime;
    }

    public String getCode() {
        return code;
    }

    public String getDebugWithUptime() {
        return formatWithUptime(debug);
    }

    public String getDescription() {
        return description;
    }

    public void setDebug(String debug) {
        this.debug = debug;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // Uses the stored debug text without the uptime.
        return String.format(Locale.getDefault(), "Code: %s  :: Desc: %s :: Debug: %s", code, description, debug);
    }
}
