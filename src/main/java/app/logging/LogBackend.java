package app.logging;

/**
 * Interface for a platform specific log back end
 */
public interface LogBackend {

    /**
     * level is an android.util.Log priority. Returns whether a message at that priority would be
     * emitted.
     */
    boolean isLoggable(final int level);

    /**
     * Set log level of the backend
     *
     * @param level log level
     */
    void setLevel(final int level);
    
    /**
     * Implementations are called only after LogFacade has already checked isLoggable.
     */
    void logWarn(final String tag, final String value);

    void logWarnWithCause(final String tag, final String value, final Throwable throwable);

    void logError(final String tag, final String value);

    void logErrorWithCause(final String tag, final String value, final Throwable throwable);

    void logVerbose(final String tag, final String value);

    /**
     * Log for exceptional circumstances when an error or higher error level is used.
     *
     * @param tag   TAG
     * @param value text value
     */
    void logWtf(final String tag, final String value);

    /**
     * Log for exceptional circumstances when an error or higher error level is used with a
     * cause.
     *
     * @param tag       TAG
     * @param value     text value
     * @param throwable Exception
     */
    void logWtfWithCause(
            final String tag,
            final String value,
            final Throwable throwable);

    /**
     * Debug output is dropped unless the level has been set to DEBUG or lower.
     */
    void logDebug(final String tag, final String value);

    void logDebugWithCause(final String tag, final String value, final Throwable throwable);
}
