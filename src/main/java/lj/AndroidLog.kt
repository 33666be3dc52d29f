package lj

import android.util.Log
import java.util.logging.Level
import java.util.logging.LogRecord

/**
 * The Android log priority of a java.util.logging record: above INFO is WARN, INFO is INFO and
 * anything finer is DEBUG.
 */
internal fun toLoggingLevel(record: LogRecord): Int = when {
    record.level.intValue() > Level.INFO.intValue() -> Log.WARN
    record.level.intValue() == Level.INFO.intValue() -> Log.INFO
    else -> Log.DEBUG
}

/**
 * Writes a record to the Android log under its logger's name, with the stack trace of its error.
 */
internal object AndroidLog {
    fun log(loggerName: String?, level: Int, message: String?, thrown: Throwable?) {
        val text = if (thrown == null) message.orEmpty() else message.orEmpty() + "\n" + Log.getStackTraceString(thrown)
        Log.println(level, loggerName ?: "", text)
    }
}
