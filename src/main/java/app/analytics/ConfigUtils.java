package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logging configuration of the process: whether log output goes to the console or to a file, and
 * where that file lives. Read from the app's preferences once {@link #init(Context)} has run at
 * process start; before that, logging is off.
 */
public final class ConfigUtils {

    private static final String PREFS_NAME = "logging_config";
    private static final String KEY_CONSOLE_LOGGING = "console_logging";
    private static final String KEY_FILE_LOGGING = "file_logging";
    private static final String LOG_DIR = "logs";

    private static SharedPreferences sPrefs;
    private static File sLogDir;

    private ConfigUtils() {
    }

    public static synchronized void init(Context context) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sPrefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sLogDir = new File(app.getFilesDir(), LOG_DIR);
    }

    public static boolean isConsoleLoggingEnabled() {
        return sPrefs != null && sPrefs.getBoolean(KEY_CONSOLE_LOGGING, false);
    }

    public static boolean isFileLoggingEnabled() {
        return sPrefs != null && sPrefs.getBoolean(KEY_FILE_LOGGING, false);
    }

    /**
     * One file per day, so that a day's logs can be picked and sent on their own.
     */
    public static String getLogFilePath() {
        if (sLogDir == null) {
            throw new IllegalStateException("ConfigUtils.init has not run");
        }
        if (!sLogDir.isDirectory()) {
            sLogDir.mkdirs();
        }
        final String day = new SimpleDateFormat("yyyyMMdd", Locale.UK).format(new Date());
        return new File(sLogDir, "app_" + day + ".log").getAbsolutePath();
    }

    /**
     * 1 while console or file logging is on, else 0; libraries raise their own log output above 0.
     */
    public static int getDebugLevel() {
        return isConsoleLoggingEnabled() || isFileLoggingEnabled() ? 1 : 0;
    }

    /**
     * The player engine's own log, next to the app's log of the same day.
     */
    public static File getPlayerLoggingFile() {
        final String appLog = getLogFilePath();
        return new File(new File(appLog).getParentFile(), "player_" + new File(appLog).getName().substring("app_".length()));
    }
}
