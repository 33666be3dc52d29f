/*
 * Schedules a one-off reminder for a discovery feed item or an EPG programme. Each public entry
 * point picks a show time, and the shared private path packs the display details into WorkManager
 * input data for RemindMeWorker. It delays the work until that time, saves a matching
 * StoredNotification through RemindersRepository and enqueues the work under a unique name. The
 * work request's UUID is reused as the stored notification id, which links the saved record to its
 * scheduled work.
 */
package app.notification

import android.content.Context

import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.TVEApplication
import com.bt.tve.otg.notification.RemindMeWorker

import app.content.DiscoveryFeedItem
import app.content.Programme

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import sidemenu.reminders.RemindersRepository

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

object RemindMeScheduler {
    private val TAG = RemindMeScheduler::class.java.simpleName

    /**
     * The record is saved before the work is enqueued, but saving runs in a launched coroutine, so
     * it may finish after this method returns.
     */
    private fun scheduleRemindMe(context: Context, title: String, description: String, packshotUrl: String?, deepLink: String, eventId: String? = null, channelId: String? = null, workName: String, date: Date) {
        val data = Data.Builder().apply {
            putString("TitleKey", title)
            putString("DescriptionKey", description)
            putString("PackshotUrlKey", packshotUrl)
            putString("DeeplinkKey", deepLink)
            putString("EventId", eventId)
            putString("ChannelId", channelId)
        }.build()

        Log.d(TAG, "Built remind me request data: $data")

        val workRequest = OneTimeWorkRequestBuilder<RemindMeWorker>().apply {
            // The delay is measured from the moment the request is built, so an earlier call to
            // getMillisUntil would not match the enqueue time.
            setInitialDelay(getMillisUntil(date), TimeUnit.MILLISECONDS)
            setInputData(data)
            addTag("RemindMeWorkerTag")
        }.build()

        Log.d(TAG, "OneTimeWorkRequest built: $workRequest")

        storeNotification(workRequest.id, date, eventId, channelId, title, description, packshotUrl)

        Log.d(TAG, "Remind Me notification details stored")

        // A new reminder with the same work name replaces the pending one
        WorkManager.getInstance(context).enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, workRequest)

        Log.d(TAG, "Remind Me work request unique enqueued with WorkManager")
    }

    /**
     * Returns the target time minus TVEApplication.instance.elapsedTime in milliseconds, so a
     * target already passed gives a negative value.
     */
    private fun getMillisUntil(date: Date): Long {
        val currentTime = Date(TVEApplication.instance.elapsedTime)
        val msUntil = date.time - currentTime.time

        // The breakdown is only computed for logging
        if (Log.enabled()) {
            // For example, 90,061,000 ms logs as 1 day, 1 hr, 1 min and 1 sec; the days are taken
            // modulo 7, so spans of a week or more wrap.
            val secs = ( msUntil / 1000 ) % 60
            val mins = ( msUntil / (1000 * 60) ) % 60
            val hrs = ( msUntil / (1000 * 60 * 60) ) % 24
            val days = ( msUntil / (1000 * 60 * 60 * 24) ) % 7

            Log.d(TAG, "current time: $currentTime | notification show time: $date | notification to show in: ${days} days : ${hrs} hrs : ${mins} mins : ${secs} secs")
        }

        return msUntil
    }

    fun scheduleFromDiscoveryItem(context: Context, discoveryFeedItem: DiscoveryFeedItem?, deepLink: String) {
        // The return inside this block leaves the whole function, so the null-item warning after
        // the elvis operator is logged only when the item is null.
        discoveryFeedItem?.let { item ->
            val dateToShowNotification =
                    if (Date().before(item.eventStartTime)) {
                        Date(item.eventStartTime.time).also { Log.d(TAG, "Before event start time, using date: $it") }
                    }
                    else {
                        Date(item.replayAvailableFromTime.time).also {
                            Log.d(TAG, "Using replay available from date: $it")
                        }
                    }

            // A time at or before the epoch is rejected here, and the method schedules nothing.
            if (dateToShowNotification.time <= 0) {
                Log.w(TAG, "build: can't continue, dateToShowNotification time <= 0")
                return
            }

            // Using the item id as the work name means scheduling the same event again replaces
            // its pending reminder.
            scheduleRemindMe(context, item.title, item.subtitle, item.packshot, deepLink, eventId = item.id, workName = item.id, date = dateToShowNotification)
        } ?: Log.w(TAG,"create: can't continue, discovery feed item is null")
    }

    fun scheduleFromEpgEntry(context: Context, epgEntry: Programme?, channelName: String, deepLink: String) {
        epgEntry?.let { item ->
            val dateToShowNotification = item.startTime
            // Programmes that have already started are skipped, with no replay fallback.
            if (Date().after(dateToShowNotification)) {
                Log.w(TAG, "create: can't continue, epg entry item date is after 'now'")
                return
            }

            // The work name joins the label with the start millis, for example "X" with 1000 gives
            // "X1000", so one reminder per programme slot is kept.
            scheduleRemindMe(context, item.title, channelName, item.thumbnail.url, deepLink, channelId = item.label, workName = item.label + item.startTime.time , date = dateToShowNotification)
        } ?: Log.w(TAG, "create: can't continue, epg entry item is null")
    }

    private fun storeNotification(notificationId: UUID, date: Date, eventId: String?, channelId: String?, eventTitle: String, eventCompetition: String, packshotUrl: String?) {
        // A new scope is created for each call, and no caller waits on the launched job.
        CoroutineScope(CoroutineName("RemindMeWorkRequest")).launch {
            RemindersRepository.addReminder(StoredNotification(notificationId, date.time, eventId, channelId, eventTitle, eventCompetition, packshotUrl))
        }
    }
}
