package com.torsano.userattributes

import android.content.Context

/** The user's attributes that personalise content, kept in their own shared preferences. */
class UserAttributesStorage(context: Context) {
    private val prefs = context.getSharedPreferences("StorytellerUserAttributes", Context.MODE_PRIVATE)

    fun set(key: String, value: String?) = prefs.edit().apply {
        if (value == null) remove(key) else putString(key, value)
    }.apply()

    fun all(): Map<String, String> = prefs.all.mapNotNull { (k, v) -> (v as? String)?.let { k to it } }.toMap()

    fun clearAll() = prefs.edit().clear().apply()
}
