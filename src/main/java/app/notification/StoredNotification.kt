/*
 * Describes one scheduled reminder that is persisted through Gson and is Java-serializable. The
 * time is kept as epoch milliseconds, and equality and hashing are based on field values rather
 * than identity.
 */
package app.notification

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date
import java.util.UUID

class StoredNotification(
    @SerializedName("notificationId")
    val notificationId: UUID,
    @SerializedName("notificationDate")
    val notificationDateMillis: Long,
    @SerializedName("eventId")
    val eventId: String?,
    @SerializedName("channelId")
    val channelId: String?,
    @SerializedName("eventTitle")
    val eventTitle: String,
    @SerializedName("eventCompetition")
    val eventCompetition: String,
    @SerializedName("packshotUrl")
    val packshotUrl: String?
): Serializable {

    override fun toString(): String {
        return "notif_id: $notificationId | notif_date: ${Date(notificationDateMillis)} " +
                "| event_id: $eventId | channel_id: $channelId| event_title: $eventTitle " +
                "| event_competition: $eventCompetition | packshot: $packshotUrl"
    }

    /**
     * Two records are equal only when all seven fields match, nullable ones included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoredNotification) return false
        if (notificationId != other.notificationId) return false
        if (notificationDateMillis != other.notificationDateMillis) return false
        if (eventId != other.eventId) return false
        if (channelId != other.channelId) return false
        if (eventTitle != other.eventTitle) return false
        if (eventCompetition != other.eventCompetition) return false
        if (packshotUrl != other.packshotUrl) return false

        return true
    }

    /**
     * Combines the same seven fields as equals with multiplier 31, and each null field adds 0, so
     * equal records hash alike.
     */
    override fun hashCode(): Int {
        var result = notificationId.hashCode()
        result = 31 * result + notificationDateMillis.hashCode()
        result = 31 * result + (eventId?.hashCode() ?: 0)
        result = 31 * result + (channelId?.hashCode() ?: 0)
        result = 31 * result + eventTitle.hashCode()
        result = 31 * result + eventCompetition.hashCode()
        result = 31 * result + (packshotUrl?.hashCode() ?: 0)
        return result
    }
}
