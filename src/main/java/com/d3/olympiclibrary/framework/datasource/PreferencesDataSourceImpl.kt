/*
 * Persists SDK data locally in two SecurePreferences stores created with NoEncryptImpl. One holds
 * per-language translation maps and the environment chosen for notifications; the other holds
 * every local notification as one JSON array under a single key. Each notification operation reads
 * the whole array, changes it in memory with Gson-mapped objects and writes the whole array back.
 * Nothing caches the list between calls, so each call sees the latest saved state.
 */
package com.d3.olympiclibrary.framework.datasource

import android.content.Context

import com.d3.olympiclibrary.data.D3SDKAppEnvironment
import com.d3.olympiclibrary.data.datasource.PreferencesDataSource
import com.d3.olympiclibrary.data.security.NoEncryptImpl
import com.d3.olympiclibrary.domain.repository.ArrayLocalNotification
import com.d3.olympiclibrary.domain.repository.LocalNotification
import com.d3.olympiclibrary.framework.api.mapper.LanguageMapper
import com.d3.olympiclibrary.framework.security.SecurePreferences
import com.d3.olympiclibrary.framework.ui.notification.NotificationMaxSizeException
import com.d3.olympiclibrary.framework.ui.notification.OutOfMemoryException
import com.d3.olympiclibrary.framework.ui.utils.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Observable

import java.util.Locale
import java.util.Objects

class PreferencesDataSourceImpl constructor(
    applicationContext: Context
) : PreferencesDataSource {

    /**
     * Store for translations and the notification environment; clearAllData empties it along with
     * the notification store.
     */
    val prefsPersistant =
        SecurePreferences(
            applicationContext,
            "prefsPersistant",
            NoEncryptImpl()
        )

    /**
     * Store used only for the local notification array, so clearing it removes nothing else.
     */
    val localnotificationPersistant =
        SecurePreferences(
            applicationContext,
            "localnotificationPersistant",
            NoEncryptImpl()
        )

    companion object {
        const val TRANSLATIONS = "TRANSLATIONS"
        const val D3_NOTIFICATIONS_ENV = "D3_NOTIFICATIONS_ENV"

        // Upper bound used by setLocalNotification's size check and passed into
        // OutOfMemoryException.
        const val MAX_LOCAL_NOTIFICATION = 1000
        const val KEY_LOCAL_NOTIFS_ARRAY = "KEY_LOCAL_NOTIFS_ARRAY"
    }

    /**
     * The clearing runs in doOnNext, so both stores are wiped only when a subscriber receives the
     * emitted true.
     */
    override fun clearAllData(): Observable<Boolean> =
        Observable.just(true).doOnNext {
            prefsPersistant.clear()
            localnotificationPersistant.clear()
        }

    /**
     * Each language gets its own key, "TRANSLATIONS_" plus the mapped language, so saving one
     * culture never overwrites another; the map is stored as JSON and emitted back unchanged.
     */
    override fun saveTranslations(
        culture: Locale,
        translations: java.util.HashMap<String, String>
    ): Observable<java.util.HashMap<String, String>> =
        Observable.fromCallable {
            Log.d("OlympicSdk", "OlympicSdk: saveTranslations in cache")
            prefsPersistant.putString(
                TRANSLATIONS + "_" + LanguageMapper().getEnvironmentLanguageBylocale(culture),
                Gson().toJson(translations)
            )
            translations
        }


    /**
     * Builds the same per-language key as saveTranslations, so a locale that maps to the same
     * language reads the same cached map.
     */
    override fun getTranslations(culture: Locale): Observable<java.util.HashMap<String, String>> =
        Observable.fromCallable {
            Log.d("OlympicSdk", "Translations: getTranslations from cache")
            Gson().fromJson(
                prefsPersistant.getString(
                    TRANSLATIONS + "_" + LanguageMapper().getEnvironmentLanguageBylocale(culture),
                    ""
                ), object : TypeToken<HashMap<String, String>>() {}.type
            )
        }

    /**
     * Stores the enum name, which the getters below turn back into a D3SDKAppEnvironment.
     */
    override fun setEnvironmentForNotifications(environment: D3SDKAppEnvironment): Boolean =
        prefsPersistant.putString(D3_NOTIFICATIONS_ENV, environment.name)

    /**
     * If nothing was saved, the hard-coded default name is used, so an icon is always resolved.
     */
    override fun getNotificationIconForEnvironment(): Int {
        val env =
            D3SDKAppEnvironment.fromName(prefsPersistant.getString(D3_NOTIFICATIONS_ENV, "DRAVIREL") ?: "DRAVIREL")
        return D3SDKAppEnvironment.getNotificationIconForAppEnvironment(env)
    }

    /**
     * Uses the same default name as the icon lookup, so both getters agree before any environment
     * is set.
     */
    override fun getEnvironmentForNotifcations(): D3SDKAppEnvironment =
        D3SDKAppEnvironment.fromName(prefsPersistant.getString(D3_NOTIFICATIONS_ENV, "DRAVIREL") ?: "DRAVIREL")

    /**
     * Gson yields null for the empty default string, so a store with no saved array returns an
     * empty list.
     */
    override fun getAllLocalNotifications(): List<LocalNotification> {
        val arrayLocalNotification = Gson().fromJson(
            localnotificationPersistant.getString(KEY_LOCAL_NOTIFS_ARRAY, "") ?: "",
            ArrayLocalNotification::class.java
        )
        Log.d("OlympicSdk", "getAllLocalNotifications called size " + arrayLocalNotification?.size)
        return arrayLocalNotification ?: ArrayList<LocalNotification>()
    }

    override fun getSingleLocalNotification(id: String): Boolean {
        return try {
            val arrayLocalNotification: List<LocalNotification>? = Gson().fromJson(
                localnotificationPersistant.getString(KEY_LOCAL_NOTIFS_ARRAY, "") ?: "",
                ArrayLocalNotification::class.java
            )

            // Only membership of the id is checked; the stored notification's other fields do not
            // affect the result.
            val output = arrayLocalNotification?.map { it.id }?.contains(id)
            Log.d("OlympicSdk", "local notification getSingleLocalNotification called with ID ${id} -> enabled: ${output}")
            output ?: false
        } catch (e: OutOfMemoryError) {
            throw OutOfMemoryException(e, MAX_LOCAL_NOTIFICATION)
        }
    }

    /**
     * Works as an upsert: any stored entry with the same id is dropped first, then the new one is
     * appended at the end of the list.
     */
    override fun setLocalNotification(localNotification: LocalNotification): Boolean {
        return try {
            Log.d("OlympicSdk", "setLocalNotification called with payload " + localNotification)
            val arrayLocalNotification: MutableList<LocalNotification> = Gson().fromJson(
                localnotificationPersistant.getString(KEY_LOCAL_NOTIFS_ARRAY, "") ?: "",
                ArrayLocalNotification::class.java
            )?.filter { it.id != localNotification.id }?.toMutableList() ?: ArrayList()

            val size = arrayLocalNotification.size

            // The check counts entries before the append, so a new id is refused once 1000 other
            // entries are stored and the list never grows past 1000.
            // Replacing an existing id does not add to the count, because that entry was filtered
            // out first.
            if (arrayLocalNotification.size >= MAX_LOCAL_NOTIFICATION) {
                throw NotificationMaxSizeException(size, MAX_LOCAL_NOTIFICATION)
            }
            arrayLocalNotification.add(localNotification)
            Log.d("OlympicSdk", "local notification size $size")
            localnotificationPersistant.putString(
                KEY_LOCAL_NOTIFS_ARRAY,
                Gson().toJson(arrayLocalNotification)
            )
        } catch (e: OutOfMemoryError) {
            // Parsing or writing a very large array can run out of memory; the error is rethrown
            // as OutOfMemoryException carrying the limit.
            throw OutOfMemoryException(e, MAX_LOCAL_NOTIFICATION)
        }
    }

    /**
     * Always rewrites the array, even when no entry has this id, so the result reflects only
     * whether the write succeeded.
     */
    override fun deleteLocalNotification(id: String): Boolean {
        Log.d("OlympicSdk", "local notification removeLocalNotification called for notification $id")

        val localNotifications = Gson().fromJson(
            localnotificationPersistant.getString(KEY_LOCAL_NOTIFS_ARRAY, "") ?: "",
            ArrayLocalNotification::class.java
        )
        val arrayLocalNotification: MutableList<LocalNotification> =
            localNotifications?.filter { it.id != id }?.toMutableList() ?: ArrayList()

        val savedSuccessfully = localnotificationPersistant.putString(
            KEY_LOCAL_NOTIFS_ARRAY,
            Gson().toJson(arrayLocalNotification)
        )

        Log.d("OlympicSdk", "local notification removeLocalNotification $id -> ${Objects.hash(id)}")
        return savedSuccessfully
    }

    /**
     * Only the first entry with a matching id is updated.
     */
    override fun setLocalNotificationShown(id: String, newValue: Boolean): Boolean {
        try {
            val localNotification: LocalNotification? = Gson().fromJson(
                localnotificationPersistant.getString(
                    KEY_LOCAL_NOTIFS_ARRAY,
                    ""
                ) ?: "",
                ArrayLocalNotification::class.java
            )?.firstOrNull { it.id == id }

            return if (localNotification != null) {
                // setLocalNotification re-reads the array and swaps this copy in by id, so the
                // entry moves to the end of the list.
                val newlocalNotification = localNotification.copy(alreadyshown = newValue)
                setLocalNotification(newlocalNotification)
                Log.d("OlympicSdk", "local setLocalNotificationShown ID ${id} -> alreadyShown: ${newlocalNotification.alreadyshown}")
                true
            } else {
                Log.d("OlympicSdk", "local setLocalNotificationShown ID ${id} -> does not exist")
                false
            }
        } catch (e: OutOfMemoryError) {
            throw OutOfMemoryException(e, MAX_LOCAL_NOTIFICATION)
        }
    }

    /**
     * Clears the whole notification store rather than just the array key, and reports true without
     * checking the result.
     */
    override fun deleteAllLocalNotifications(): Boolean {
        localnotificationPersistant.clear()
        return true
    }

}
