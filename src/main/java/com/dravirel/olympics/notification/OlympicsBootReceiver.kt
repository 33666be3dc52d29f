/*
 * Program B's receiver of the device's start: the D3 SDK schedules the stored event reminders
 * again, each alarm sent to the reminder receiver (OlympicsReminderReceiver), which posts them.
 */
package com.dravirel.olympics.notification

import com.d3.olympiclibrary.framework.ui.notification.D3BootReceiver

class OlympicsBootReceiver : D3BootReceiver() {
    override val notificationClass: Class<*> = OlympicsReminderReceiver::class.java
}
