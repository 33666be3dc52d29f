/*
 * The parts every app notification shares: its channel (made once), the small icon, the tap that
 * opens [contentIntent] and closes the notification, and posting it.
 */
package com.dravirel.presentation.notifications.builders

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.dravirel.presentation.R
import javax.inject.Inject

class NotificationBuilderDelegateImpl @Inject constructor() {

    /**
     * Creates the channel on every call; an existing channel with this id keeps its settings apart
     * from its name.
     */
    fun newBuilder(context: Context, channelId: String, channelName: String, requestCode: Int, contentIntent: Intent): NotificationCompat.Builder {
        context.getSystemService(NotificationManager::class.java)
            .createNotificationChannel(NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH))
        // With FLAG_UPDATE_CURRENT, a PendingIntent with the same request code and an equal intent
        // is reused with its extras replaced, so distinct request codes keep each notification's
        // own tap target.
        val tap = PendingIntent.getActivity(
            context, requestCode, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Auto cancel removes the notification once its tap intent fires.
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setAutoCancel(true)
            .setContentIntent(tap)
    }

    fun post(context: Context, id: Int, builder: NotificationCompat.Builder) {
        // Posting again with the same id replaces the notification shown.
        NotificationManagerCompat.from(context).notify(id, builder.build())
    }
}
