/*
 * Builds the system notification for one Olympic push. It wraps its fields in D3NotificationData
 * and hands that to a provider created once per instance, then adds tap behaviour and styling on
 * top of the provider's builder. The provider supplies the channel, texts and deep-link extras.
 * This class adds a back-stack PendingIntent toward classToOpen and sets the final priority,
 * colour and small icon.
 */
package com.d3.olympiclibrary.framework.ui.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat

import com.d3.olympiclibrary.R

internal class Delta3OlympicNotification(
    val id: String,
    val title: String,
    val message: String,
    val screenType: String,
    val params: String,
    @DrawableRes val notificationIcon: Int
) : BaseNotification() {

    /**
     * Built during construction from the constructor values, which are all vals, so the provider's
     * data never drifts from this object's fields.
     */
    private val pushProvider: Delta3OlympicPushNotificationProvider =
        Delta3OlympicPushNotificationProvider(getd3NotificationData())

    /**
     * Equals D3NotificationData.createId(id). The same value serves as the PendingIntent request
     * code below.
     */
    override val notificationId: Int
        get() {
            return pushProvider.notificationId
        }

    override fun getd3NotificationData(): D3NotificationData {
        return D3NotificationData(
            id, title, message, screenType, params
        )
    }

    override fun getPushNotificationCompatBuilder(
        ctx: Context,
        classToOpen: Class<*>
    ): NotificationCompat.Builder {
        val intent = Intent(ctx, classToOpen)
        val resultPendingIntent: PendingIntent?
        // The provider's builder writes the deep-link extras into the intent: it runs before the
        // pending intent is made, which copies the intent as it is then.
        val notificationBuilder = pushProvider.getNotificationBuilder(ctx, intent)

        // Build the task stack to unwind in the correct order
        val stackBuilder = TaskStackBuilder.create(ctx)
        stackBuilder.addParentStack(classToOpen)
        // Add the intent as the top of the stack
        stackBuilder.addNextIntent(intent)
        // Using the notification id as request code keeps a separate PendingIntent per push id.
        // FLAG_UPDATE_CURRENT refreshes an existing one with the same id. FLAG_IMMUTABLE fixes the
        // mutability that newer Android versions require to be declared.
        resultPendingIntent = stackBuilder.getPendingIntent(
            pushProvider.notificationId,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // The provider's builder has already set defaults and PRIORITY_DEFAULT. The setters
        // chained here run afterwards, so PRIORITY_HIGH, this colour and this icon are what the
        // notification ends up with.
        return notificationBuilder
            .setContentIntent(resultPendingIntent)
            .setColor(ContextCompat.getColor(ctx, R.color.d3_olympic_push_notification_color))
            .setDefaults(Notification.DEFAULT_ALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH).setSmallIcon(notificationIcon)
    }
}
