/*
 * Keeps "remind me" reminders as one JSON-serialised NotificationStore under a single preference
 * key. addReminder and removeReminder both load the store, copy its sorted list into a mutable
 * list, change that list and write the whole store back. A missing, empty or unparseable value
 * loads as a new empty store. clearReminders deletes the key outright.
 */
package app.coroutine

import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.util.GsonParser
import app.build.PreferenceStore
import com.google.common.collect.ImmutableList
import app.notification.NotificationStore
import app.notification.StoredNotification

class RemindMeCoroutine : Coroutine(RemindMeCoroutine::class.java.simpleName) {

    fun addReminder(reminder: StoredNotification) {
        val store = loadReminders()
        // Guava's copyOf gives a snapshot, and toMutableList turns it into a list that can be
        // changed. A null element in the sorted list would make copyOf throw.
        val notifications = ImmutableList.copyOf(store.getSortedNotifications()).toMutableList()
        logDebug("Adding reminder: $reminder")
        // MutableList.add appends and returns true, so adding a reminder that is already stored
        // adds it a second time.
        if (notifications.add(reminder))
            logDebug("Added reminder [$reminder] to list")
        else
            logDebug("Reminder [$reminder] not added to list")

        // The saved list keeps the sorted order with the new reminder at the end.
        store.notifications = notifications
        PreferenceStore.getInstance().setString(REMIND_ME_NOTIFICATIONS, GsonParser.toJson(store))
        logDebug("Updated reminder list stored")

    }

    fun loadReminders(): NotificationStore {
        val currentNotifications = PreferenceStore.getInstance().getString(REMIND_ME_NOTIFICATIONS, "")
        // The empty-string default means nothing has been stored yet.
        val storedNotifications = if (currentNotifications.isNotEmpty())
            parseJson(
                StringBuilder(currentNotifications),
                NotificationStore::class.java
            ) ?: NotificationStore()
        else
            NotificationStore()
        return storedNotifications
    }

    fun logDebug(message: String) {
        // Messages are logged only when Log.enabled() returns true.
        if (Log.enabled())
            Log.d(logTag(), message)
    }

    fun clearReminders() {
        logDebug("Removing all reminders")
        // After this call, loadReminders returns a new empty NotificationStore.
        PreferenceStore.getInstance().remove(REMIND_ME_NOTIFICATIONS)
    }

    fun removeReminder(reminder: StoredNotification) {
        val store = loadReminders()
        val oldReminders = ImmutableList.copyOf(store.getSortedNotifications()).toMutableList()
        logDebug("Removing reminder: $reminder")
        // remove matches by equals and drops only the first match. The store is saved whether or
        // not anything matched.
        if (oldReminders.remove(reminder))
            logDebug("Removed reminder [$reminder] from list")
        else
            logDebug("Reminder [$reminder] not removed from list")

        store.notifications = oldReminders
        PreferenceStore.getInstance().setString(REMIND_ME_NOTIFICATIONS, GsonParser.toJson(store))
        logDebug("Updated reminder list stored")
    }

    companion object {
        private const val REMIND_ME_NOTIFICATIONS = "NO_BACKUP_REMIND_ME_NOTIFICATIONS"
    }
}
