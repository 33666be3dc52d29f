/*
 * Holds the reminder records under the JSON key "storedNotifications" and returns or prints them
 * ordered by scheduled time, earliest first.
 */
package app.notification

import com.google.gson.annotations.SerializedName

class NotificationStore {
    @SerializedName("storedNotifications")
    var notifications: List<StoredNotification> = listOf()

    fun getSortedNotifications(): List<StoredNotification> {
        return notifications.sortedWith(StoredNotificationDateComparator())
    }

    override fun toString(): String {
        return getSortedNotifications().toString()
    }
}
