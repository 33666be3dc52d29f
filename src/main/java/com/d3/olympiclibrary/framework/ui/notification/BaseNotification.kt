/*
 * Base for a posted notification: subclasses supply the id and the NotificationCompat builder, and
 * send builds it and posts it through NotificationManagerCompat under that id.
 */
package com.d3.olympiclibrary.framework.ui.notification

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * This class represents a push notification to be posted and to be built using NotificationCompat.
 * The notification compat is available thru [androidx.core] library.
 *
 */
internal abstract class BaseNotification {

    /**
     * Posting again with the same id replaces the notification already shown under it.
     */
    abstract val notificationId: Int

    abstract fun getd3NotificationData(): D3NotificationData

    /**
     * Attemps to send the notification.
     *
     * @param context [Context]. The context to be used by the android system to send the notification
     */
    fun send(context: Context, classToOpen: Class<*>) {
        val notificationManager = NotificationManagerCompat.from(context)
        // The builder is requested afresh on every send, so the given context and classToOpen are
        // used for that call only.
        notificationManager.notify(
            notificationId,
            getPushNotificationCompatBuilder(context, classToOpen).build()
        )
    }

    /**
     * Returns the [NotificationCompat.Builder] for this notification.
     *
     * @param ctx, The Context to send the notification
     * @param classToOpen, The class to be opened from the notification
     */
    abstract fun getPushNotificationCompatBuilder(
        ctx: Context,
        classToOpen: Class<*>
    ): NotificationCompat.Builder
}
