/*
 * Helpers that render a throwable's stack trace as text and write a string to the Android log,
 * splitting it when it is too long.
 */
package com.welredor.android.logging

import android.annotation.SuppressLint
import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

internal fun Throwable.stackTraceToString(): String {
    val sw = StringWriter(256)
    val pw = PrintWriter(sw, false)
    this.printStackTrace(pw)
    // The PrintWriter has no autoflush, so it is flushed before the buffer is read.
    pw.flush()
    return sw.toString()
}

// Long messages are split into lines and chunks of at most 4000 characters
@SuppressLint("LogNotTimber")
internal fun printLog(tag: String, priority: Int, message: String) {
    // A 3999-character message is printed whole. From 4000 characters up, the message is split by
    // line, and a 9000-character line is printed as pieces of 4000, 4000 and 1000.
    if (message.length < 4000) {
        if (priority != Log.ASSERT) Log.println(priority, tag, message)
    } else {
        message
            .lineSequence()
            .flatMap { line -> line.chunkedSequence(4000) }
            .forEach { line ->
                if (priority != Log.ASSERT) Log.println(priority, tag, line)
            }
    }
}
