/*
 * Builds and posts the notification of a match alert from its push message (JSON): the header and
 * score views, the alert as the title; tapping it opens NotificationActivity on the match. While
 * the app is in the foreground the alert comes without sound or heads-up.
 */
package com.dravirel.presentation.notifications.builders

import android.content.Context
import androidx.core.app.NotificationCompat
import com.dravirel.business.usecase.tracking.GetAppStateUseCase
import com.dravirel.presentation.R
import com.dravirel.presentation.notifications.NotificationActivity
import com.dravirel.presentation.notifications.model.MatchNotificationModel
import com.google.gson.Gson
import dagger.Lazy
import javax.inject.Inject

class MatchNotificationBuilder @Inject constructor(
    private val gson: Lazy<Gson>,
    private val notificationBuilderDelegate: NotificationBuilderDelegateImpl,
    private val notificationUiBuilderDelegate: NotificationUiBuilderDelegateImpl,
    private val getAppStateUseCase: GetAppStateUseCase
) {

    /** Posts the alert of [payload]; answers the notification's id (one per match: a newer alert replaces it). */
    fun show(context: Context, payload: String): Int {
        val model = gson.get().fromJson(payload, MatchNotificationModel::class.java)
        val id = requireNotNull(model.matchId?.takeIf { it.isNotBlank() }) { "A match alert needs its matchId" }.hashCode()
        val builder = notificationBuilderDelegate.newBuilder(
            context, CHANNEL_ID, context.getString(R.string.notification_channel_matches), id,
            NotificationActivity.newMatchIntent(context, model)
        )
            .setContentTitle(model.title ?: listOfNotNull(model.team1, model.score, model.team2).joinToString(" "))
            .setContentText(notificationUiBuilderDelegate.alertTypeMinute(context, model))
            .setSubText(model.sportName)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(notificationUiBuilderDelegate.matchView(context, model, big = false))
            .setCustomBigContentView(notificationUiBuilderDelegate.matchView(context, model, big = true))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSilent(getAppStateUseCase.isInForeground())
        notificationBuilderDelegate.post(context, id, builder)
        return id
    }

    companion object {
        const val CHANNEL_ID = "match_alerts"
    }
}
