/*
 * Reads a whole raw resource as UTF-8 text; use closes the stream.
 */
package com.dravirel.black.ads.extension

import android.content.res.Resources

fun Resources.getRawString(fileResId: Int): String =
    openRawResource(fileResId).bufferedReader().use { it.readText() }
