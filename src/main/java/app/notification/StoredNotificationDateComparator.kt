/*
 * Orders stored notifications by scheduled epoch milliseconds, earliest first.
 */
package app.notification

class StoredNotificationDateComparator: Comparator<StoredNotification> {
    override fun compare(o1: StoredNotification, o2: StoredNotification): Int {
        return compareValues(o1.notificationDateMillis, o2.notificationDateMillis)
    }
}
