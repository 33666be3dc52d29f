/*
 * Produces the base NotificationCompat.Builder for a push and announces the push inside the app.
 * getNotificationBuilder makes sure the channel exists and fills title and message, falling back
 * to defaults when they are blank. It writes the deep-link extras into the caller's intent and
 * sends an in-process broadcast with ACTION_PUSH carrying the raw params. The broadcast goes out
 * on every call, so building twice announces the push twice. The companion holds the extra key
 * names that the deep-link reader uses.
 */
package com.d3.olympiclibrary.framework.ui.notification

import android.app.Notification
import android.content.Context
import android.content.Intent

import androidx.annotation.Keep
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.d3.olympiclibrary.R

@Keep
internal class Delta3OlympicPushNotificationProvider(private val dataFromPush: D3NotificationData) {
    fun getNotificationBuilder(
        context: Context,
        intent: Intent
    ): NotificationCompat.Builder {
        //supply notification channel for current api

        val channelId = context.getString(R.string.d3_olympic_push_notification_channel_id)
        // Runs before the builder is created so that channelId names a channel that exists.
        D3NotificationHelper.initNotificationChannel(context, channelId)

        val notificationBuilder = NotificationCompat.Builder(context, channelId)
        notificationBuilder.setAutoCancel(true) //Allow canceling  of the notification.

        // set the title
        val title =
            if (dataFromPush.title?.isNotEmpty() == true) dataFromPush.title
            else DEFAULT_TITLE

        val message =
            if (dataFromPush.message?.isNotEmpty() == true) dataFromPush.message
            else DEFAULT_MESSAGE

        notificationBuilder.setContentTitle(title).setContentText(message)

        // Mutates the caller's intent in place; nothing is returned.
        Delta3OlympicPushNotificationDeeplink.fillintentForDeepLink(context, intent, dataFromPush)

        //consider to set to high in case the number recurrence of push is quite high
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL)
        // Callers may override this later; Delta3OlympicNotification raises it to PRIORITY_HIGH.
        notificationBuilder.priority = NotificationCompat.PRIORITY_DEFAULT
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        // Create a new Intent notifying that a new push has arrived
        val notificationIntent = Intent()
        notificationIntent.action = D3Notification.ACTION_PUSH
        notificationIntent.putExtra(
            D3Notification.PUSH_NOTIFICATION,
            D3Notification(dataFromPush.params)
        )
        // Broadcast the new push
        val mLocalBroadcastManager = LocalBroadcastManager.getInstance(context)
        // LocalBroadcastManager delivers only to receivers registered in this process for
        // ACTION_PUSH.
        mLocalBroadcastManager.sendBroadcast(notificationIntent)
        return notificationBuilder
    }

    /**
     * Delegates to D3NotificationData, so it always matches createId(id).
     */
    val notificationId: Int
        get() = dataFromPush.notificationId

    @Keep
    companion object {
        const val DEFAULT_TITLE = "Olympic"
        const val DEFAULT_MESSAGE = "Olympic Push notification"

        @JvmStatic
        val EXTRA_IN_NOTIFICATION = "EXTRA_IN_NOTIFICATION"
        @JvmStatic
        val EXTRA_DELTA_THREE = "delta_3"
        const val EXTRA_PUSH_TYPE = "type"
        /**
         * These two keys are written by fillintentForDeepLink and read back by
         * checkIntentForDeeplink; both sides must agree.
         */
        const val EXTRA_PUSH_SCREEN_TYPE = "screenType"
        const val EXTRA_PUSH_PARAMS = "params"

        const val PUSH_TYPE_ANDROID = "mobile_android"
    }
}
