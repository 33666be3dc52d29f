/*
 * Program B's receiver of the D3 SDK's event reminders: the notification opens the Olympics screen
 * (OlympicsRenrovoActivity) on the page its deep link names.
 */
package com.dravirel.olympics.notification

import com.d3.olympiclibrary.framework.ui.notification.D3LocalReminderReceiver
import com.dravirel.olympics.presentation.renrovo.OlympicsRenrovoActivity

class OlympicsReminderReceiver : D3LocalReminderReceiver() {
    override val notificationClass: Class<*> = OlympicsRenrovoActivity::class.java
}
