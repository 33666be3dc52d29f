/*
 * Builds a LocalNotification for a match or for an event detail. It is scheduled a set number of
 * minutes before the start time, and its push payload is the sport name, sport code, event label
 * and URL, serialized to JSON by Gson. Both builders follow the same steps: convert the start time
 * with toLocalNotificationTime in the given zone, subtract the lead time in seconds, and, when the
 * source marks it fake, replace the time with one minute from now. Both return null when there is
 * nothing to schedule.
 */
package com.d3.olympiclibrary.framework.ui.utils

import com.d3.olympiclibrary.domain.entity.EventDetailsEntity
import com.d3.olympiclibrary.domain.entity.EventEntity
import com.d3.olympiclibrary.domain.entity.LocalNotificationEntity
import com.d3.olympiclibrary.domain.entity.MatchEntity
import com.d3.olympiclibrary.domain.repository.LocalNotification
import com.d3.olympiclibrary.framework.ui.notification.PushDataEvent
import com.d3.olympiclibrary.framework.ui.results.resultbysportandevent.list.row.RowEventAndSport
import com.google.gson.Gson
import org.threeten.bp.ZoneId
import java.util.concurrent.TimeUnit

object RowUtils {
    /**
     * Lead time for fake notifications; converted to seconds, 1 minute gives 60.
     */
    const val DELAY_FOR_FAKE_LOCAL_NOTIFICATIONS_MINUTES = 1L
    /**
     * Returns null unless the match carries a notification with a non-null title.
     */
    fun getLocalNotificationByEventAndMatch(
        event: EventEntity,
        match: MatchEntity,
        zoneId: ZoneId
    ): LocalNotification? {
        val localNotification = match.localNotification
        if (localNotification != null && localNotification.title != null) {
            // Converts the lead time to seconds so it can be subtracted from the start time; for
            // example, 15 minutes gives 900. A null lead time leaves the start time unchanged.
            val localNotificationTriggerInSecs = match.localNotification?.localNotificationsTriggerMinutes?.let {
                TimeUnit.MINUTES.toSeconds(it)
            }
            // Seconds are subtracted from this value below, so triggerAt is a count of seconds.
            var calculatedLocalTime = match.start_time?.toLocalNotificationTime(zoneId)
            if (localNotificationTriggerInSecs != null) {
                calculatedLocalTime = calculatedLocalTime?.minus(localNotificationTriggerInSecs)
            }
            val fakeLocalNotificationTriggerInSecs =
                TimeUnit.MINUTES.toSeconds(DELAY_FOR_FAKE_LOCAL_NOTIFICATIONS_MINUTES)
            // A fake notification ignores the start time and fires one fake delay after now: the
            // current time in seconds plus 60.
            if (localNotification.localNotificationFake) {
                calculatedLocalTime =
                    TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + fakeLocalNotificationTriggerInSecs
            }
            // A missing start time gives triggerAt 0. A missing body becomes an empty string. The
            // output is never marked fake, even when the time came from the fake branch.
            return LocalNotification(
                id = match.match_rsc,
                timestamp = calculatedLocalTime ?: 0L,
                screenType = "event_result",
                title = localNotification.title,
                text = localNotification.body ?: "",
                payload = Gson().toJson(
                    PushDataEvent(
                        sportName = event.sport.name,
                        sportCode = event.sport.code,
                        eventLabel = event.eventLabel,
                        webViewUrl = match.url
                    )
                ),
                alreadyshown = false
            )
        }
        return null
    }
    /**
     * Unlike the match builder, this one takes the notification separately and only requires it to
     * be non-null; its title and body are passed through unchanged.
     */
    fun getLocalNotificationByEventDetail(
        event: EventDetailsEntity,
        rowEventAndSport: RowEventAndSport,
        localNotification: LocalNotificationEntity?,
        zoneId: ZoneId
    ): LocalNotification? {
        if (localNotification != null) {
            val localNotificationTriggerInSecs =
                TimeUnit.MINUTES.toSeconds(localNotification.localNotificationsTriggerMinutes)
            // Null when the event data or its start time is missing. In that case triggerAt
            // becomes 0 unless the fake branch sets it.
            var calculatedLocalTime =
                event.event_data?.start_time?.toLocalNotificationTime(zoneId)?.minus(
                    localNotificationTriggerInSecs
                )
            val fakeLocalNotificationTriggerInSecs =
                TimeUnit.MINUTES.toSeconds(DELAY_FOR_FAKE_LOCAL_NOTIFICATIONS_MINUTES)
            if (localNotification.localNotificationFake) {
                calculatedLocalTime =
                    TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + fakeLocalNotificationTriggerInSecs
            }
            return LocalNotification(
                id = event.event_data?.rsc ?: "",
                timestamp = calculatedLocalTime ?: 0L,
                screenType = "event_result",
                title = localNotification.title,
                text = localNotification.body,
                payload = Gson().toJson(
                    PushDataEvent(
                        sportName = rowEventAndSport.sport.name,
                        sportCode = rowEventAndSport.sport.code,
                        eventLabel = event.eventLabel,
                        webViewUrl = event.url
                    )
                ),
                alreadyshown = false
            )
        }
        return null
    }
}
