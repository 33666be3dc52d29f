/*
 * Reads and writes the logging configuration, a JSON string kept in the preference store under
 * LOG_LEVEL, and turns it into per-component switches and a player level. It also names log files
 * from a type and a timestamp inside a securelogs folder under the cache directory, lists those
 * files newest first, and deletes old logs and all zips on background threads. init must run
 * first, because it sets the cache directory that every path helper builds on; it also starts the
 * log controller when core logging is on. Each query re-reads and re-parses the stored JSON
 * instead of caching it.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;

import app.build.PreferenceStore;

import com.bt.tv.common.reporting.Log;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class ConfigUtils {

	public static final String TAG = "p";

	/**
	 * Each entry pairs a preset name with the JSON stored for it. The keys match the serialized
	 * names in LogLevels, and "player" is the only numeric one. getLogPresetName compares stored
	 * text against these strings exactly, apart from case, so spacing matters.
	 */
	public static final String[][] logLevelPresets = new String[][]{
			new String[]{"CP4S", "{\"core\":true, \"player\":4, \"silent\": true}"},
			new String[]{"CP6S", "{\"core\":true, \"player\":6, \"silent\": true}"},
			new String[]{"CAP1", "{\"app\":true, \"core\":true, \"player\":1, \"silent\": true, \"logcat\": true}"},
			new String[]{"CAP6", "{\"app\":true, \"core\":true, \"player\":6, \"silent\": true}"},
			new String[]{"LP6X", "{\"logcat\":true, \"player\":6}"},
			new String[]{"LALL", "{\"app\":true,\"core\":true,\"msal\":true,\"drmagent\":true,\"logcat\":true,\"player\":6}"},
			new String[]{"LCAX", "{\"app\":true,\"core\":true,\"msal\":true,\"logcat\":true}"},
			new String[]{"ALLS", "{\"app\":true,\"core\":true,\"msal\":true,\"drmagent\":true,\"silent\":true,\"player\":6}"},
			new String[]{"XYVS", "{\"youview\":true, \"silent\": true}"},
			new String[]{"DP1S", "{\"drmagent\":true,\"player\":1, \"silent\": true}"},
			new String[]{"XCXX", "{\"core\": true}"}, //Core only
			new String[]{"LDAI", "{\"logcat\":true, \"core\":true, \"player\":1}"},
			new String[]{"DAIX", "{\"core\":true, \"player\":1}"},
			new String[]{"CAP4", "{\"core\":true,\"app\":true,\"drmagent\":true,\"player\":4}"},
	};

	/**
	 * The file name writer and both parsers share this object. SimpleDateFormat is not thread-safe
	 * and tidying runs on its own threads, so every use is inside a synchronized block on this
	 * object. The fixed locale keeps the formatted digits the same on every device.
	 */
	public static final SimpleDateFormat TIMESTAMP_FORMAT =
			new SimpleDateFormat("yy-MM-dd-HHmmss", Locale.UK);
	public static File cacheDir;

	public static boolean isLoggingDisabled() {
		// Always reports false.
		return false;
	}

	public static long getLogTimestamp(final String fileName) {
		// Takes the text between the first underscore and the first dot, so a name of the form
		// App_<timestamp>.log yields only the timestamp part.
		String timestampFormatted =
				fileName.substring(fileName.indexOf("_") + 1, fileName.indexOf("."));

		long timestamp = 0;

		try {
			final Date fileCreateDate;
			synchronized (TIMESTAMP_FORMAT) {
				fileCreateDate = TIMESTAMP_FORMAT.parse(timestampFormatted);
			}
			// Stays 0 when parsing fails, which makes such a file sort as the oldest in
			// listLogFiles.
			timestamp = fileCreateDate != null ? fileCreateDate.getTime() : 0;
		} catch (ParseException e) {
			Log.e(TAG, "Failed to parse time from " + fileName + "( " + timestampFormatted + ")");
		}

		return timestamp;
	}

	/**
	 * Preset names match case-insensitively. An unknown name leaves the stored config untouched
	 * and returns false.
	 */
	public static boolean setLogLevelPreset(final String preset) {
		for (String[] presetPair : logLevelPresets) {
			if (preset.equalsIgnoreCase(presetPair[0])) {
				PreferenceStore.getInstance().setString("LOG_LEVEL", presetPair[1]);
				return true;
			}
		}
		return false;
	}

	//Configure the logger after a change in log level
	public static void stopLogging() {
		LogController.stop();

		// Stop logging to file
		Log.stopLoggingToFile();

		// With a maximum age of 0, a log is deleted once its timestamp is at least one second old.
		// Deletion runs on new threads, so this method returns before the files are gone.
		tidyLogsAsync(0);
		tidyZipsAsync();
	}

	public static void tidyZipsAsync() {
		// Each call starts a new thread that is never joined, and a failed delete is only logged
		// as a warning.
		new Thread(ConfigUtils::tidyZips).start();
	}

	public static void tidyLogsAsync(final int cleanupMaxAgeSeconds) {
		new Thread(() -> tidyLogs(cleanupMaxAgeSeconds)).start();
	}

	public static void resetLogLevel() {
		// With the key removed, loadLogConfig returns null. Every switch without a logging-build
		// override then reports false, and getLogLevel returns -1.
		PreferenceStore.getInstance().remove("LOG_LEVEL");

		stopLogging();
	}

	public static String createLogFileName(final String type) {
		synchronized (TIMESTAMP_FORMAT) {
			// Produces <type>_<yy-MM-dd-HHmmss>.log. The underscore and the dot are what
			// getLogTimestamp, tidyLogs and LogFileEntry split on. Two calls for the same type
			// within one second give the same name.
			return String.format("%s_%s.log", type, TIMESTAMP_FORMAT.format(new Date()));
		}
	}

	public static String getAppLogFilePath() {
		return createLogFilePath("App");
	}

	public static String getCoreLogFilePath() {
		return createLogFilePath("Core");
	}

	public static String getDeviceDetailsPath() {
		return new File(getLogDirectory(), "deviceDetails.txt").getAbsolutePath();
	}

	public static boolean hasLogConfig() {
		return loadLogConfig() != null;
	}

	public static boolean isSendSilent() {
		final LogLevels logLevels = loadLogConfig();
		return logLevels != null && LogLevels.getSendSilent(logLevels);
	}

	public static LogLevels loadLogConfig() {
		LogLevels logLevels = null;
		final String levelsJson = getStoredLogLevel();

		if (levelsJson != null) {
			try {
				Log.v(TAG, "Parsing log config from " + levelsJson);
				// Keys missing from the JSON leave the booleans false and player null. A malformed
				// string is logged and yields null, just like having no config.
				logLevels = new Gson().fromJson(levelsJson, LogLevels.class);
				Log.v(TAG, "Using log config " + logLevels.toString());
			} catch (JsonParseException ex) {
				Log.e(TAG, "Failed to parse logging config " + levelsJson);
			}

		} else {
			Log.v(TAG, "No log config found");
		}
		return logLevels;
	}

	public static String getLogPresetName() {
		String name = null;
		String config = getStoredLogLevel();
		if (!TextUtils.isEmpty(config)) {
			for (String[] logLevelPreset : logLevelPresets) {
				if (config.equalsIgnoreCase(logLevelPreset[1])) {
					name = logLevelPreset[0];
					break;
				}
			}
		}

		return name;
	}

	public static boolean isMsalLoggingEnabled() {
		// Logging builds force this on whatever is stored, as they do for core and YouView. App
		// and console logging have no such override.
		if (Log.isLoggingBuild()) {
			return true;
		}
		final LogLevels logLevels = loadLogConfig();
		return logLevels != null && LogLevels.getMsal(logLevels);
	}

	public static boolean isAppLoggingEnabled() {
		final LogLevels logLevels = loadLogConfig();
		return logLevels != null && LogLevels.getApp(logLevels);
	}

	public static boolean isCoreLoggingEnabled() {

		if (Log.isLoggingBuild()) {
			return true;
		}

		final LogLevels logLevels = loadLogConfig();
		return logLevels != null && LogLevels.getCore(logLevels);
	}

	public static boolean isYouViewLoggingEnabled() {

		if (Log.isLoggingBuild()) {
			return true;
		}

		final LogLevels logLevels = loadLogConfig();
		return logLevels != null && LogLevels.getYouview(logLevels);
	}

	public static int getLogLevel() {
		if (Log.isLoggingBuild()) {
			// Logging builds use 4 whatever is stored. Otherwise the result is the stored player
			// value, or -1 when there is no config or no player key.
			return 4;
		}

		final LogLevels logLevels = loadLogConfig();
		return (logLevels != null && LogLevels.getPlayer(logLevels) != null) ? LogLevels
				.getPlayer(logLevels) : -1;
	}

	/**
	 * The file the app's own log is written to when file logging is on.
	 */
	public static String getLogFilePath() {
		return getAppLogFilePath();
	}

	public static boolean isConsoleLoggingEnabled() {
		final LogLevels logLevels = loadLogConfig();
		return logLevels != null && LogLevels.getLogcat(logLevels);
	}

	/**
	 * App logging goes to a file unless it goes to the console.
	 */
	public static boolean isFileLoggingEnabled() {
		return isAppLoggingEnabled() && !isConsoleLoggingEnabled();
	}

	/**
	 * The stored log configuration as text, for the startup log.
	 */
	public static String getLoggingLevel() {
		final String preset = getLogPresetName();
		// Stored JSON that matches no preset text is shown raw. With nothing stored,
		// String.valueOf gives "null".
		return preset != null ? preset : String.valueOf(getStoredLogLevel());
	}

	/**
	 * The level the YouView library logs at.
	 */
	public static String getYouViewLoggingLevel() {
		return isYouViewLoggingEnabled() ? "DEBUG" : "OFF";
	}

	public static String getPlayerLogFilePath() {
		return createLogFilePath("Player");
	}

	public static String getStoredLogLevel() {
		return PreferenceStore.getInstance().getString("LOG_LEVEL", null);
	}

	public static void tidyZips() {
		final File zipDir = getZipDirectory();
		if (zipDir == null) {
			Log.d(TAG, "No zip directory to tidy");
			return;
		}

		// listFiles returns null on an I/O error or when the path is not a directory, and both
		// cases count as nothing to tidy.
		File[] files = zipDir.listFiles();
		if (files == null || files.length == 0) {
			Log.d(TAG, "No zips to tidy");
			return;
		}

		// Every entry in the zip folder is deleted, whatever its age.
		for (File f : files) {
			if (f.delete()) {
				Log.d(TAG, "Deleted zip " + f.getName());
			} else {
				Log.w(TAG, "Failed to delete zip " + f.getName());
			}
		}

	}

	public static void tidyLogs(final int cleanupMaxAgeSeconds) {
		final File logsDir = getLogDirectory();
		if (logsDir == null) {
			Log.d(TAG, "No log directory to tidy");
			return;
		}

		File[] files = logsDir.listFiles();

		if (files == null || files.length == 0) {
			Log.d(TAG, "No logs to tidy");
			return;
		}


		// Names split on underscores, so the second part is the timestamp plus the extension. The
		// date parser stops at the end of its pattern and ignores the trailing ".log". A file with
		// no underscore is removed on every tidy.
		for (File f : files) {
			//Delete each expired logfile
			String[] fileNameComponents = f.getName().split("_");

			// A name without a timestamp part is treated like an unparsable date
			if (fileNameComponents.length < 2 || isExpired(cleanupMaxAgeSeconds, fileNameComponents[1])) {
				final boolean deleted = f.delete();
				if (deleted) {
					Log.d(TAG, "Deleted expired log " + f.getName());
				} else {
					Log.w(TAG, "Failed to delete expired log " + f.getName());
				}
			}
		}
	}

	/**
	 * Returns true, meaning delete, when the text cannot be parsed. Age is counted in whole
	 * seconds by integer division and must exceed the limit strictly: with the 86400 s limit from
	 * init, a log 90000 s old is expired, but one exactly 86400 s old is kept.
	 */
	public static boolean isExpired(int cleanupMaxAgeSeconds, final String fileDateTime) {
		long timeNow;
		long timeFile = 0;

		try {
			// Get current timestamp
			timeNow = System.currentTimeMillis();

			// Get file timestamp
			final Date fileCreateDate;
			synchronized (TIMESTAMP_FORMAT) {
				fileCreateDate = TIMESTAMP_FORMAT.parse(fileDateTime);
			}
			if (fileCreateDate == null) {
				// Sends a null parse result down the same path as a parse failure.
				throw new ParseException("", 0);
			}
			timeFile = fileCreateDate.getTime();

		} catch (ParseException e1) {
			Log.e(TAG, "Failed to parse date from " + fileDateTime);
			return true;
		}

		final long deltaSeconds = (timeNow - timeFile) / 1000;
		return deltaSeconds > cleanupMaxAgeSeconds;
	}

	public static File getZipDirectory() {
		File zipFolder = new File(cacheDir, "zips");
		// mkdir creates only the last folder level, so this relies on cacheDir existing. On
		// failure, callers get null.
		if (!zipFolder.exists() && !zipFolder.mkdir()) {
			Log.e(TAG, "Cannot create zips folder (" + zipFolder.getAbsolutePath() + ") ");
			zipFolder = null;
		}

		return zipFolder;
	}

	public static String getZipPath(final String zipFile) {
		return new File(getZipDirectory(), zipFile).getAbsolutePath();
	}

	public static LogFileEntry[] listLogFiles() {
		final File logsDir = getLogDirectory();
		if (logsDir == null) {
			Log.d(TAG, "No logs found - dir missing");
			return new LogFileEntry[0];
		}

		final File[] files = logsDir.listFiles();

		if (files == null || files.length == 0) {
			Log.d(TAG, "No logs found");
			return new LogFileEntry[0];
		}

		// Sized for every file; fromFile returns null only for a file with an empty name.
		final LogFileEntry[] accumulator = new LogFileEntry[files.length];

		int index = 0;
		for (File f : files) {
			final LogFileEntry fileEntry = LogFileEntry.fromFile(f);
			if (fileEntry != null) {
				accumulator[index++] = fileEntry;
			}
		}

		Log.d(TAG, "Found " + accumulator.length + " logs");

		// Sorts newest first, as set by compareByTimestamp.
		Arrays.sort(accumulator, ConfigUtils::compareByTimestamp);

		return accumulator;
	}

	public static int compareByTimestamp(final LogFileEntry a, final LogFileEntry b) {
		// The arguments are reversed so that larger timestamps come first. Long.compare avoids the
		// overflow that subtracting could cause.
		return Long.compare(b.getTimestamp(), a.getTimestamp());
	}

	public static File getLogDirectory() {
		File logsFolder = new File(cacheDir, "securelogs");

		if (!logsFolder.exists() && !logsFolder.mkdir()) {
			Log.e(TAG, "Cannot create client log folder (" + logsFolder.getAbsolutePath() + ") ");
			logsFolder = null;
		}

		return logsFolder;
	}

	public static String getYouViewLogFilePath() {
		return createLogFilePath("YouView");
	}

	public static String createLogFilePath(String type) {
		final File logFile = new File(getLogDirectory(), createLogFileName(type));
		final String logFilePath = logFile.getAbsolutePath();
		Log.d(TAG, "Generated new " + type + " Logging file: " + logFilePath);
		return logFilePath;
	}

	public static void init(final Context context) {
		// Must run before any directory helper, since they all resolve their folders against this
		// field.
		cacheDir = context.getCacheDir();

		// Start file logging when core logging is enabled
		if (isCoreLoggingEnabled()) {
			LogController.start();
		}

		// Tidy logs older than a day and any leftover zips
		tidyLogsAsync(24 * 60 * 60);
		tidyZipsAsync();
	}

	/**
	 * Describes one file in the log folder: its type is the text before the first underscore, and
	 * its timestamp comes from the name.
	 */
	public static class LogFileEntry {

		private final File file;
		private final String type;
		private final long timestamp;

		public LogFileEntry(File file) {
			this.file = file;
			final String filename = file.getName();
			final int index = filename.indexOf("_");

			if (index > -1) {
				this.type = filename.substring(0, index);
				this.timestamp = getLogTimestamp(filename);
			} else {
				this.type = "Unknown";
				// A name with no underscore gets the current time, so it sorts ahead of every
				// timestamped log in listLogFiles.
				this.timestamp = System.currentTimeMillis();
			}
		}

		public static LogFileEntry fromFile(final File file) {
			if (file.getName().length() > 0) {
				return new LogFileEntry(file);
			} else {
				return null;
			}
		}

		public File getFile() {
			return file;
		}

		public long getTimestamp() {
			return timestamp;
		}

		public String getType() {
			return type;
		}

		@Override
		public String toString() {
			return "LogFile{" +
					"mFile=" + file.getName() +
					", mType='" + type + '\'' +
					", mTimestamp=" + timestamp +
					'}';
		}
	}

	/**
	 * Gson fills this from the stored JSON, matching fields by their SerializedName keys. A Java
	 * field can be renamed freely, but changing a key stops stored configs and presets from
	 * matching.
	 */
	public static class LogLevels {
		@SerializedName("core")
		private boolean mCore;

		@SerializedName("silent")
		private boolean mSendSilent;

		@SerializedName("logcat")
		private boolean mLogcat;

		@SerializedName("app")
		private boolean mApp;

		@SerializedName("drmagent")
		private boolean mDrmAgent;

		/**
		 * Boxed, so an absent "player" key stays null, which getLogLevel turns into -1.
		 */
		@SerializedName("player")
		private Integer mPlayer;

		@SerializedName("youview")
		private boolean mYouview;

		@SerializedName("msal")
		private boolean mMsal;

		/**
		 * These static accessors take the instance and assume it is non-null; every caller here
		 * checks for null first.
		 */
		public static boolean getCore(final LogLevels logLevels) {
			return logLevels.mCore;
		}

		public static boolean getLogcat(final LogLevels logLevels) {
			return logLevels.mLogcat;
		}

		public static boolean getSendSilent(LogLevels logLevels) {
			return logLevels.mSendSilent;
		}

		public static boolean getApp(final LogLevels logLevels) {
			return logLevels.mApp;
		}

		public static Integer getPlayer(final LogLevels logLevels) {
			return logLevels.mPlayer;
		}

		public static boolean getYouview(final LogLevels logLevels) {
			return logLevels.mYouview;
		}

		public static boolean getMsal(final LogLevels logLevels) {
			return logLevels.mMsal;
		}

		@Override
		public String toString() {
			return "LogLevels{" +
					"mCore=" + mCore +
					", mLogcat=" + mLogcat +
					", mApp=" + mApp +
					", mDrmAgent=" + mDrmAgent +
					", mPlayer=" + mPlayer +
					", mYouview=" + mYouview +
					", mSendSilent=" + mSendSilent +
					", mMsal=" + mMsal +
					'}';
		}
	}
}
