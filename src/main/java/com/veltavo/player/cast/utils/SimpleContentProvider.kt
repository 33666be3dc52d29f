/*
 * A ContentProvider used only to run code when the process starts (providers are created before
 * Application.onCreate): subclasses do their work in load; it serves no content.
 */
package com.veltavo.player.cast.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

abstract class SimpleContentProvider : ContentProvider() {

    abstract fun load(context: Context): Boolean

    override fun onCreate(): Boolean = context?.let { load(it) } ?: false

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
