/*
 * Static entry points that send messages to one shared LogBackend, which is AndroidLogger by
 * default. Each method checks the backend's isLoggable for its level before building the tag or
 * formatting, so filtered calls do no formatting work. Tags are either a class's simple name or
 * passed in directly. Replacing LOGGER or calling setLogLevel changes behaviour for every caller
 * in the process.
 */
package app.logging;

public class LogFacade {

	/**
	 * Public and reassignable, so another backend can be swapped in for all callers.
	 */
	public static LogBackend LOGGER = AndroidLogger.getInstance();

	public static void debug(final String tag, final String value) {
		if (isLoggable(android.util.Log.DEBUG)) {
			LOGGER.logDebug(tag, value);
		}
	}

	public static void debugValue(final Class<?> clazz, final String template, final Object value) {
		if (isLoggable(android.util.Log.DEBUG)) {
			LOGGER.logDebug(tagName(clazz), format(template, value));
		}
	}

	public static void debugThrowable(
			final String tag,
			final String template,
			final Throwable throwable) {
		if (isLoggable(android.util.Log.DEBUG)) {
			// The template is passed on as it is, without formatting.
			LOGGER.logDebugWithCause(tag, template, throwable);
		}
	}

	public static void error(final Class<?> clazz, final String value) {
		if (isLoggable(android.util.Log.ERROR)) {
			LOGGER.logError(tagName(clazz), value);
		}
	}

	public static void errorByTag(final String tag, final String value) {
		if (isLoggable(android.util.Log.ERROR)) {
			LOGGER.logError(tag, value);
		}
	}

	public static void errorThrowable(final Class<?> clazz, final String message, final Throwable throwable) {
		if (isLoggable(android.util.Log.ERROR)) {
			LOGGER.logErrorWithCause(tagName(clazz), message, throwable);
		}
	}

	public static void errorThrowableByTag(final String tag, final String message, final Throwable throwable) {
		if (isLoggable(android.util.Log.ERROR)) {
			LOGGER.logErrorWithCause(tag, message, throwable);
		}
	}

	public static void errorFormat(final Class<?> clazz, final String template, final Object... args) {
		if (isLoggable(android.util.Log.ERROR)) {
			LOGGER.logError(tagName(clazz), format(template, args));
		}
	}

	public static void errorFormatByTag(final String tag, final String template, final Object... args) {
		if (isLoggable(android.util.Log.ERROR)) {
			LOGGER.logError(tag, format(template, args));

		}
	}

	public static boolean isLoggable(final int logLevel) {
		return LOGGER.isLoggable(logLevel);
	}

	public static void setLogLevel(int level) {
		// Sets the threshold on the shared backend, so it applies to every caller.
		LOGGER.setLevel(level);
	}

	public static void verbose(final Class<?> clazz, final String value) {
		if (isLoggable(android.util.Log.VERBOSE)) {
			LOGGER.logVerbose(tagName(clazz), value);
		}
	}

	public static void verboseValue(final Class<?> clazz, final String template, final Object value) {
		if (isLoggable(android.util.Log.VERBOSE)) {
			LOGGER.logVerbose(tagName(clazz), format(template, value));
		}
	}

	public static void verboseTwoValues(
			final Class<?> clazz,
			final String template,
			final Object value1,
			final Object value2) {
		if (isLoggable(android.util.Log.VERBOSE)) {
			LOGGER.logVerbose(tagName(clazz), format(template, value1, value2));
		}
	}

	public static void verboseThreeValues(
			final Class<?> clazz,
			final String template,
			final Object value1,
			final Object value2,
			final Object value3) {
		if (isLoggable(android.util.Log.VERBOSE)) {
			// Goes through verbose, which checks the level a second time before logging.
			verbose(clazz, format(template, value1, value2, value3));
		}
	}

	public static void verboseFourValues(
			final Class<?> clazz,
			final String template,
			final Object value1,
			final Object value2,
			final Object value3,
			final Object value4) {
		if (isLoggable(android.util.Log.VERBOSE)) {
			LOGGER.logVerbose(tagName(clazz), format(template, value1, value2, value3, value4));
		}
	}

	public static void verboseArgs(
			final Class<?> clazz,
			final String template,
			final Object... args) {
		if (isLoggable(android.util.Log.VERBOSE)) {
			LOGGER.logVerbose(tagName(clazz), format(template, args));
		}
	}

	public static void warn(final Class<?> clazz, final String value) {
		if (isLoggable(android.util.Log.WARN)) {
			LOGGER.logWarn(tagName(clazz), value);
		}
	}

	public static void warnThrowable(final Class<?> clazz, final String message, final Throwable throwable) {
		if (isLoggable(android.util.Log.WARN)) {
			LOGGER.logWarnWithCause(tagName(clazz), message, throwable);
		}

	}

	public static void warnArgs(
			final Class<?> clazz,
			final String template,
			final Object... args) {
		if (isLoggable(android.util.Log.WARN)) {
			LOGGER.logWarn(tagName(clazz), format(template, args));
		}
	}

	public static void warnThrowableArgs(
			final Class<?> clazz,
			final Throwable throwable,
			final String template,
			final Object... args) {
		if (isLoggable(android.util.Log.WARN)) {
			// warnThrowable repeats the WARN check.
			warnThrowable(clazz, format(template, args), throwable);
		}
	}

	public static void warnByTag(
			final String tag,
			final String template,
			final Object... args) {
		if (isLoggable(android.util.Log.WARN)) {
			LOGGER.logWarn(tag, format(template, args));
		}
	}

	public static void reportError(final Class<?> clazz, final String value, final Throwable throwable) {
		if (isLoggable(android.util.Log.ERROR)) {
			// Reported errors use the wtf methods but are gated at the ERROR level.
			LOGGER.logWtfWithCause(tagName(clazz), value, throwable);
		}
	}

	public static void reportErrorByTag(final String tag, final String template, final Object... args) {
		if (isLoggable(android.util.Log.ERROR)) {
			LOGGER.logWtf(tag, format(template, args));
		}
	}

	public static String format(final String template, final Object... args) {
		// A null locale means no localization is applied. Placeholders follow Formatter syntax, so
		// a template with more specifiers than arguments throws.
		return String.format(null, template, args);
	}

	public static String tagName(final Class<?> clazz) {
		// Anonymous classes have an empty simple name, which gives an empty tag.
		return clazz.getSimpleName();
	}
}
