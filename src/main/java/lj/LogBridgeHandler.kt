/*
 * Forwards java.util.logging records to AndroidLog. Flushing and closing do nothing, and one
 * shared instance is exposed.
 */
package lj

import java.util.logging.Handler
import java.util.logging.LogRecord

class LogBridgeHandler : Handler() {
    override fun publish(record: LogRecord) {
        val loggerName = record.loggerName
        val level = toLoggingLevel(record)
        // The raw record message is passed on, so any record parameters are not substituted into
        // it.
        val message = record.message

        AndroidLog.log(loggerName, level, message, record.thrown)
    }

    override fun flush() = Unit

    override fun close() = Unit

    companion object {
        @JvmField
        val instance = LogBridgeHandler()
    }
}
