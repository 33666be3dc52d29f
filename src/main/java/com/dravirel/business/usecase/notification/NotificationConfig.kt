/*
 * The device's notification settings for the app: whether it may post notifications.
 */
package com.dravirel.business.usecase.notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class NotificationConfig @Inject constructor(@ApplicationContext private val context: Context) {
    fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
