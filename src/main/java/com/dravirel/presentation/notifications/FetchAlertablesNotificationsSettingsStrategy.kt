/*
 * How the notification settings' first screen reads the alertables the user gets alerts for, and
 * stops one's alerts.
 */
package com.dravirel.presentation.notifications

import com.dravirel.business.model.alert.UserAlertableModel

interface FetchAlertablesNotificationsSettingsStrategy {
    suspend fun fetch(): List<UserAlertableModel>
    suspend fun remove(alertableId: String)
}
