/*
 * Program B's receiver of the device's start: the D3 SDK schedules the stored event reminders
 * again; their notifications open the Olympics screen (OlympicsRenrovoActivity).
 */
package com.dravirel.olympics.notification

import com.d3.olympiclibrary.framework.ui.notification.D3BootReceiver
import com.dravirel.olympics.presentation.renrovo.OlympicsRenrovoActivity

class OlympicsBootReceiver : D3BootReceiver() {
    override val notificationClass: Class<*> = OlympicsRenrovoActivity::class.java
}
