/*
 * Runs as a WorkManager job that turns a scheduled reminder's input data into a notification. Six
 * string keys are read. A missing title or deeplink stops the run before anything is shown or
 * removed. Otherwise the notification is posted, an automatic-deletion analytics event is
 * recorded, and the reminder is deleted inside runBlocking. doWork reports success on every path,
 * including the early returns, so WorkManager does not retry a reminder whose data was incomplete.
 */
package com.bt.tve.otg.notification

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.analytics.AnalyticsEvent
import app.notifications.DownloadNotifications
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.util.FrescoHelper
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.runBlocking
import sidemenu.reminders.RemindersRepository

/**
 * This worker is responsible for displaying a 'remind me' notification outside of an activity.
 * It initialises the notification manager and Fresco as needed, shows the notification and
 * then removes the reminder.
 */
class RemindMeWorker(val context: Context, params: WorkerParameters) : Worker(context, params) {
    private val tag = RemindMeWorker::class.java.simpleName

    private fun buildAndDisplayNotification() {
        // These keys must match the ones the scheduler wrote into the input data; an absent key
        // reads as null.
        val title = inputData.getString("TitleKey")
        val description = inputData.getString("DescriptionKey")
        val packshotUrl = inputData.getString("PackshotUrlKey")
        val deeplink = inputData.getString("DeeplinkKey")
        val eventId = inputData.getString("EventId")
        val channelId = inputData.getString("ChannelId")

        if (Log.enabled()) {
            Log.d(tag, "buildAndDisplayNotification: retrieved data | title: $title | description $description | packshotUrl: $packshotUrl | deepLink: $deeplink")
        }

        // A null or empty title or deeplink returns early, so no notification appears and the
        // stored reminder is left in place.
        if (title.isNullOrEmpty()) {
            Log.e(tag, "Title not provided within worker input data, NOT continuing")
            return
        }
        // A missing description or packshot only logs a warning; the value is passed on to
        // notifyRemindMe as it is, possibly null.
        if (description.isNullOrEmpty()) {
            Log.w(tag, "description not provided within worker input data, continuing")
        }
        if (packshotUrl.isNullOrEmpty()) {
            Log.w(tag, "Packshot URL not provided within worker input data, continuing")
        }
        if (deeplink.isNullOrEmpty()) {
            Log.e(tag, "Deeplink not provided within worker input data, NOT continuing")
            return
        }

        // The singleton can be null when the worker runs before the app has set it up, so it is
        // initialised here and fetched again.
        var btNotifications = DownloadNotifications.getInstance()

        if (btNotifications == null) {
            Log.w(tag, "Acme Notification Manager is null, calling initialise")
            DownloadNotifications.init(context)
            Log.d(tag, "Getting Acme Notification manager instance")
            btNotifications = DownloadNotifications.getInstance()
        }

        Log.d(tag, "Ensuring Fresco is initialised")
        // This runs on every execution, before the notification is requested.
        FrescoHelper.initFresco(context, null)

        Log.d(tag, "Asking BTNotificationManager to show remind me notification")
        btNotifications.notifyRemindMe(title, description, packshotUrl, deeplink)

        // Removal uses the event id when present, otherwise every reminder on the channel; with
        // neither, nothing is removed. This block completes before doWork returns.
        runBlocking<Unit>(CoroutineName("RemindMeWorker")) {
            // The analytics event is recorded even when both eventId and channelId are null and
            // nothing is deleted.
            RemindersRepository.trackReminderEvent(AnalyticsEvent.DELETE_REMINDER_AUTO, title, eventId, channelId)

            if (eventId != null) RemindersRepository.removeReminderByEventId(eventId)
            else if (channelId != null) RemindersRepository.removeAllRemindersForChannel(channelId)
        }
    }

    override fun doWork(): Result {
        buildAndDisplayNotification()
        // Success is returned even after an early return for missing data.
        return Result.success()
    }
}
