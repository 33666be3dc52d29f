/*
 * Process-wide logging facade with a mutable level. d, i, v and w act only at DEBUG, while e and
 * wtf act at any level. Each builds a tag with the "melsadex#" prefix, and longD splits large
 * messages across several d calls.
 */
package tv.melsadex.sdk.utils.logger

object MelsadexLog {

    /**
     * Defaults to ERROR, so d, i, v and w are skipped until logLevel is set to DEBUG.
     */
    private var sLogLevel: LogLevel = LogLevel.ERROR

    private const val PREFIX_LOG = "melsadex#"

    @JvmStatic
    var logLevel: LogLevel
        get() = sLogLevel
        set(level) {
            sLogLevel = level
        }

    private val tag: String
        get() {
            // Index 2 skips getStackTrace and this getter's own frame, so the tag names the
            // getter's caller, for example "Foo.bar():42".
            val fullClassName = Thread.currentThread().stackTrace[2].className
            val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
            return className + "." + Thread.currentThread().stackTrace[2].methodName + "():" + Thread.currentThread().stackTrace[2].lineNumber
        }

    private fun getTag(tag: String?): String {
        // A null tag yields just the prefix, and "Ads" yields "melsadex#Ads".
        return if (tag != null) PREFIX_LOG + tag else PREFIX_LOG
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        if (sLogLevel == LogLevel.DEBUG) {
            getTag(tag)
        }
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        if (sLogLevel == LogLevel.DEBUG) {
            getTag(tag)
        }
    }

    @JvmStatic
    fun v(tag: String, msg: String) {
        if (sLogLevel == LogLevel.DEBUG) {
            getTag(tag)
        }
    }

    @JvmStatic
    fun w(tag: String, msg: String, tr: Throwable? = null) {
        if (sLogLevel == LogLevel.DEBUG) {
            if (tr == null) {
                getTag(tag)
            } else {
                getTag(tag)
            }
        }
    }

    @JvmStatic
    fun e(tag: String, msg: String, tr: Throwable? = null) {
        if (tr == null) {
            getTag(tag)
        } else {
            getTag(tag)
        }
    }

    @JvmStatic
    fun wtf(tag: String, msg: String, tr: Throwable? = null) {
        if (tr == null) {
            getTag(tag)
        } else {
            getTag(tag)
        }
    }

    /***
     * Split the output into chunks of PARTITION_SIZE
     * @param TAG used for log
     * @param message the output to display, possibly large
     */
    @JvmStatic
    fun longD(TAG: String, message: String) {
        val PARTITION_SIZE = 2000
        // Integer division: a 4500-char message gives loops = 2, so the loop runs three times,
        // yielding chunks 0-2000, 2000-4000 and 4000-4500.
        val loops = message.length / PARTITION_SIZE

        if (loops >= 0) {
            for (i in 0..loops) {
                val startIndex = i * PARTITION_SIZE
                var endIndex = (i + 1) * PARTITION_SIZE
                // Clamps the last chunk to the message end, so an empty message yields one empty
                // chunk.
                if (endIndex > message.length) {
                    endIndex = message.length
                }
                val partition = message.substring(startIndex, endIndex)
                d(TAG, partition)
            }
        }
    }

    enum class LogLevel {
        ERROR, DEBUG
    }

}
