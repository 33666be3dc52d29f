/*
 * Keeps strings in a private SharedPreferences file named by name. Every value written goes
 * through encrypt, and every value read goes through decrypt. With NoEncryptImpl both steps return
 * the value unchanged.
 */
package com.d3.olympiclibrary.framework.security

import android.content.Context
import android.content.SharedPreferences
import com.d3.olympiclibrary.data.security.NoEncryptImpl

/**
 * A SharedPreferences file whose values pass through the given encryption on the way in and out.
 */
class SecurePreferences(
    context: Context,
    name: String,
    private val encryption: NoEncryptImpl
) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getString(key: String, defaultValue: String?): String? {
        // A missing key returns defaultValue as is, without passing it through decrypt.
        val value = preferences.getString(key, null) ?: return defaultValue
        return encryption.decrypt(value)
    }

    fun putString(key: String, value: String): Boolean {
        // commit writes synchronously and returns whether the write succeeded.
        return preferences.edit().putString(key, encryption.encrypt(value)).commit()
    }

    fun clear() {
        preferences.edit().clear().commit()
    }
}
