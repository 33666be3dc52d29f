/*
 * The SDK's shared preferences "StorytellerPrefs": API key, environment, the API's base URL, the
 * current and default users and the user's status store (read pages, answers, viewed clips),
 * the last two as JSON.
 */
package com.torsano.preferences

import android.content.Context
import android.content.SharedPreferences
import com.torsano.domain.entities.Environment
import com.torsano.domain.entities.UserInput
import com.torsano.domain.entities.UserStatusStore
import kotlinx.serialization.json.Json

class PreferenceServiceImpl(private val context: Context) : PreferenceService {
    /**
     * encodeDefaults writes every field, defaults included. ignoreUnknownKeys still decodes stored
     * JSON that has extra fields.
     */
    val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    /**
     * Looked up on every call and never cached here. Android keeps one instance per file name in a
     * process, so all callers see the same values.
     */
    fun preferences(): SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override fun prefs(): SharedPreferences = preferences()

    /**
     * apply updates memory at once and writes to disk in the background. A read right after sees
     * the new value, but a process killed before the write loses it.
     */
    fun setApiKey(value: String) = preferences().edit().putString(KEY_API_KEY, value).apply()

    fun setEnvironment(value: Environment) =
        preferences().edit().putString(KEY_ENVIRONMENT, value.serializedValue).apply()

    /** The back end's base URL; an app (or a test) sets it with [KEY_API_BASE_URL]. */
    fun apiBaseUrl(): String? = preferences().getString(KEY_API_BASE_URL, null)

    /**
     * Null both when no user is stored and when the stored JSON fails to decode; callers cannot
     * tell the two cases apart.
     */
    fun currentUser(): UserInput? = preferences().getString(KEY_CURRENT_USER, null)?.let {
        try { json.decodeFromString(UserInput.serializer(), it) } catch (e: Exception) { null }
    }

    fun saveCurrentUser(user: UserInput) =
        preferences().edit().putString(KEY_CURRENT_USER, json.encodeToString(UserInput.serializer(), user)).apply()

    fun clearCurrentUser() = preferences().edit().remove(KEY_CURRENT_USER).apply()

    fun saveDefaultUser(user: UserInput) =
        preferences().edit().putString(KEY_DEFAULT_USER, json.encodeToString(UserInput.serializer(), user)).apply()

    fun setRequiresRefresh(value: Boolean) = preferences().edit().putBoolean(KEY_REQUIRES_REFRESH, value).apply()

    /**
     * Missing and undecodable JSON both give UserStatusStore.EMPTY, so a corrupt entry reads as an
     * empty store until the next save overwrites it.
     */
    fun userStatusStore(): UserStatusStore = preferences().getString(KEY_USER_STATUS, null)?.let {
        try { json.decodeFromString(UserStatusStore.serializer(), it) } catch (e: Exception) { null }
    } ?: UserStatusStore.EMPTY

    /**
     * Each save rewrites the whole store as one JSON string.
     */
    fun saveUserStatusStore(store: UserStatusStore) =
        preferences().edit().putString(KEY_USER_STATUS, json.encodeToString(UserStatusStore.serializer(), store)).apply()

    /**
     * These strings are the stored names; changing one leaves values saved under the old name
     * unread.
     */
    companion object {
        const val PREFS_NAME = "StorytellerPrefs"
        const val KEY_API_KEY = "StorytellerPrefs.PREFS_KEY_API_KEY"
        const val KEY_ENVIRONMENT = "StorytellerPrefs.PREFS_KEY_ENVIRONMENT"
        const val KEY_API_BASE_URL = "StorytellerPrefs.PREFS_KEY_API_BASE_URL"
        const val KEY_CURRENT_USER = "StorytellerPrefs.PREFS_KEY_CURRENT_USER"
        const val KEY_DEFAULT_USER = "StorytellerPrefs.PREFS_KEY_DEFAULT_USER"
        const val KEY_REQUIRES_REFRESH = "StorytellerPrefs.PREFS_KEY_REQUIRES_REFRESH"
        const val KEY_USER_STATUS = "StorytellerPrefs.PREFS_KEY_USER_STATUS"
    }
}
