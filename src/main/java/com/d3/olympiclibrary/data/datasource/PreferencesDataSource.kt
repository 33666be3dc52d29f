/*
 * Declares local persistence: translation maps kept per Locale, local notifications addressed by
 * string id with a shown flag, and the environment used for notifications. Translation reads and
 * writes and clearAllData return Observables, while notification and environment calls return
 * their Boolean outcome directly.
 */
package com.d3.olympiclibrary.data.datasource

import com.d3.olympiclibrary.data.D3SDKAppEnvironment
import com.d3.olympiclibrary.domain.repository.LocalNotification
import io.reactivex.Observable
import java.util.HashMap
import java.util.Locale

internal interface PreferencesDataSource {
    fun getTranslations(preferredCultureEntity: Locale): Observable<HashMap<String, String>>
    /**
     * Emits a HashMap of the same type that getTranslations emits, so a freshly saved map can flow
     * on through the same reactive chain.
     */
    fun saveTranslations(
        locale: Locale,
        translations: HashMap<String, String>
    ): Observable<HashMap<String, String>>

    fun clearAllData(): Observable<Boolean>

    fun setLocalNotification(localNotificationEntity: LocalNotification): Boolean
    fun getSingleLocalNotification(id: String): Boolean
    fun getAllLocalNotifications(): List<LocalNotification>
    fun setLocalNotificationShown(getId: String, shown: Boolean): Boolean
    fun deleteLocalNotification(id: String): Boolean
    fun deleteAllLocalNotifications(): Boolean

    fun getEnvironmentForNotifcations(): D3SDKAppEnvironment
    fun setEnvironmentForNotifications(environment: D3SDKAppEnvironment): Boolean
    fun getNotificationIconForEnvironment(): Int
}
