/*
 * Keeps strings and a schema version in a private SharedPreferences file named per organisation,
 * which is opened lazily on first access. Construction runs migrateIfNeeded, so every instance
 * checks the stored version before any other read or write. Where needed, it rewrites or prunes
 * older data and stamps CURRENT_VERSION. For one legacy version, the migration reads a typed entry
 * through RepositoryAdapterFactory on this same repository, with errors silenced.
 */
package com.welredor.android.common

import android.content.Context
import android.content.SharedPreferences
import arrow.core.toOption
import com.welredor.android.errorreporting.ErrorReporter
import com.squareup.moshi.Moshi

internal class RepositoryImpl(
    organisationId: String,
    context: Context,
    moshi: Moshi
) : Repository {
    private val preferencesLazy = lazy { context.getSharedPreferences("welredor-$organisationId", Context.MODE_PRIVATE) }
    private val sharedPreferences: SharedPreferences
        get() = preferencesLazy.value

    init {
        migrateIfNeeded(moshi)
    }

    /**
     * Passing null as the value removes the key in SharedPreferences, and apply updates memory at
     * once and writes to disk in the background.
     */
    override fun store(key: String, value: String?) = sharedPreferences.edit()
        .putString(key, value)
        .apply()

    override fun get(key: String): String? = sharedPreferences.getString(key, null)

    override fun clear(): Unit = sharedPreferences.edit().clear().apply()

    /**
     * A file with no version entry reads as 0, which migration treats as the oldest state.
     */
    override fun version(): Int = sharedPreferences.getInt(RepositoryKey.Version.key, 0)

    private fun migrateIfNeeded(moshi: Moshi) {
        val version = version()
        if (version < CURRENT_VERSION) {
            // Only one branch runs, and each one ends with the version stamp; for example, a
            // stored 10 only drops the configuration, while 25, 26 or 28 to 53 just stamp 54.
            when {
                version == 0 -> resetUserId()
                version <= 24 -> removeConfiguration()
                version == 27 -> migrateLegacyUserId(moshi)
                else -> putVersion(sharedPreferences.edit()).apply()
            }
        } else if (version > CURRENT_VERSION) {
            // Stored version is newer than this SDK: keep only the user id.
            resetUserId()
        }
    }

    private fun putVersion(editor: SharedPreferences.Editor): SharedPreferences.Editor = editor
        .putInt(RepositoryKey.Version.key, CURRENT_VERSION)

    private fun resetUserId() {
        // The user id is read before clear() so it survives the wipe and is written back along
        // with the new version.
        val userId = get(RepositoryKey.UserId.key)
        clear()
        sharedPreferences.edit()
            .putString(RepositoryKey.UserId.key, userId)
            .let(::putVersion)
            .apply()
    }

    private fun removeConfiguration() {
        sharedPreferences.edit()
            .remove(RepositoryKey.Configuration.key)
            .let(::putVersion)
            .apply()
    }

    private fun migrateLegacyUserId(moshi: Moshi) {
        val editor = sharedPreferences.edit()
        listOf(
            RepositoryKey.SessionId,
            RepositoryKey.LastActivityTimestamp,
            RepositoryKey.Configuration,
            RepositoryKey.DeviceId
        ).forEach {
            copyUnquoted(sharedPreferences, editor, it.key)
        }

        editor.remove(RepositoryKey.EventSyncScript.key)

        object : ErrorReporter {
            override fun report(message: String, throwable: Throwable?) {
                // Errors are ignored during migration
            }
        }.let { errorReporter ->
            RepositoryKey.UserIdToMetricChance
                .repository(RepositoryAdapterFactory(this, moshi, errorReporter))
                .get()
        }
            .toOption()
            .map { it.first }
            .fold({
                // If we didn't get a value, copy from the old place
                copyUnquoted(sharedPreferences, editor, RepositoryKey.UserId.key)
            }, {
                // If we got a value, use that
                editor.putString(RepositoryKey.UserId.key, it)
            })

        // All copies, the removal and the version stamp go out together in this single apply.
        putVersion(editor).apply()
    }

    companion object {
        private const val CURRENT_VERSION = 54

        private fun copyUnquoted(
            sharedPreferences: SharedPreferences,
            editor: SharedPreferences.Editor,
            key: String
        ) {
            editor.putString(key, unquote(sharedPreferences.getString(key, null)))
        }

        /**
         * Strips one pair of surrounding double quotes, so "\"abc\"" becomes "abc", while a null
         * or unquoted string is returned as is.
         */
        private fun unquote(string: String?): String? =
            if (string != null && string.startsWith('"') && string.endsWith('"')) {
                string.drop(1).dropLast(1)
            } else string
    }
}
