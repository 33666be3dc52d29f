/*
 * The SDK's reminders: the notification channel, the alarms that fire the host's
 * D3LocalReminderReceiver at a reminder's time (the reminder travels in the intent's extras id,
 * title, message, screenType and params), their cancelling, and the permission checks and settings
 * screens the screens send the user to.
 */
package com.d3.olympiclibrary.framework.ui.notification

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.domain.repository.LocalNotification
import com.d3.olympiclibrary.framework.ui.utils.Log
import java.util.concurrent.TimeUnit

object D3NotificationHelper {

    /**
     * Creates the channel (Android 8+); creating an existing channel again changes nothing.
     */
    fun initNotificationChannel(context: Context, channelId: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH)
            )
        }
    }

    /**
     * Sets an alarm at timestamp (seconds since the epoch) that hands the notification's data to
     * receiverClass; an alarm of the same notification id replaces the earlier one.
     */
    internal fun sendAtTime(
        context: Context,
        timestamp: Long,
        notification: BaseNotification,
        receiverClass: Class<*>
    ) {
        val data = notification.getd3NotificationData()
        val intent = Intent(context, receiverClass)
            .putExtra("id", data.id)
            .putExtra("title", data.title)
            .putExtra("message", data.message)
            .putExtra("screenType", data.screenType)
            .putExtra("params", data.params)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            notification.notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        Log.d("OlympicSdk", "sendAtTime ${data.id} at $timestamp")
        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            TimeUnit.SECONDS.toMillis(timestamp),
            pendingIntent
        )
    }

    fun scheduleLocalNotification(
        app: Application,
        localNotification: LocalNotification,
        receiverClass: Class<*>,
        notificationIcon: Int
    ) {
        val notification = Delta3OlympicNotification(
            localNotification.id,
            localNotification.title,
            localNotification.text,
            localNotification.screenType,
            localNotification.payload,
            notificationIcon
        )
        sendAtTime(app, localNotification.timestamp, notification, receiverClass)
    }

    fun cancelLocalNotification(
        app: Application,
        localNotification: LocalNotification,
        receiverClass: Class<*>
    ) {
        removeLocalNotificationFromAlarManager(app, localNotification.id, receiverClass)
    }

    /**
     * Cancels the alarm of the reminder id; false when none was set.
     */
    fun removeLocalNotificationFromAlarManager(
        context: Context,
        id: String,
        receiverClass: Class<*>
    ): Boolean {
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            D3NotificationData.createId(id),
            Intent(context, receiverClass),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        ) ?: return false
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
        pendingIntent.cancel()
        return true
    }

    fun areNotificationsEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * false when the user turned the SDK's channel off.
     */
    fun isChannelEnabled(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = manager.getNotificationChannel(
            context.getString(R.string.d3_olympic_push_notification_channel_id)
        ) ?: return true
        return channel.importance != NotificationManager.IMPORTANCE_NONE
    }

    /**
     * Exact alarms need the user's permission from Android 12.
     */
    fun isAlarmManagerEnabled(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        return alarmManager.canScheduleExactAlarms()
    }

    fun askForAlarmPermissions(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context.startActivity(
                Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + context.packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    fun openChannelSettings(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .putExtra(
                    Settings.EXTRA_CHANNEL_ID,
                    context.getString(R.string.d3_olympic_push_notification_channel_id)
                )
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun openNotificationSettings(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * Tells the user that no more reminders can be set; OK runs [onConfirm] (the screens clear or
     * re-read their reminders there).
     */
    fun openMaxSizeDialog(context: Context, text: String, onConfirm: () -> Unit = {}) {
        AlertDialog.Builder(context)
            .setMessage(text)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
