/*
 * Program B's receiver of the D3 SDK's event reminders: the notification opens the app at its splash.
 */
package com.dravirel.olympics.notification

import com.d3.olympiclibrary.framework.ui.notification.D3LocalReminderReceiver
import com.dravirel.presentation.splash.SplashScreenActivity

class OlympicsReminderReceiver : D3LocalReminderReceiver() {
    override val notificationClass: Class<*> = SplashScreenActivity::class.java
}
