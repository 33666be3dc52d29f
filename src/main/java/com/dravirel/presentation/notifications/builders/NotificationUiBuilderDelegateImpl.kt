/*
 * The custom views of a match notification: the header (app name, alert and minute) over the
 * score (teams and score), in a small form and a big form.
 */
package com.dravirel.presentation.notifications.builders

import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.dravirel.presentation.R
import com.dravirel.presentation.notifications.model.MatchNotificationModel
import javax.inject.Inject

class NotificationUiBuilderDelegateImpl @Inject constructor() {

    fun matchView(context: Context, model: MatchNotificationModel, big: Boolean): RemoteViews =
        RemoteViews(context.packageName, if (big) R.layout.notification_match_big else R.layout.notification_match).apply {
            setTextViewText(R.id.appName, context.applicationInfo.loadLabel(context.packageManager))
            setTextViewText(R.id.notificationAlertTypeMinuteText, alertTypeMinute(context, model))
            setTextViewText(R.id.notificationTeam1Name, model.team1)
            setTextViewText(R.id.notificationTeam2Name, model.team2)
            setTextViewText(R.id.notificationScoreText, model.score)
            setTextViewText(R.id.notificationAdditionalScoreText, model.additionalScore)
            setViewVisibility(R.id.notificationAdditionalScoreText, if (model.additionalScore.isNullOrBlank()) View.GONE else View.VISIBLE)
        }

    /** "Goal · 78'": the alert and the minute it happened, as far as the message gives them. */
    fun alertTypeMinute(context: Context, model: MatchNotificationModel): String =
        listOfNotNull(
            model.alertType?.let { it.lowercase().replaceFirstChar(Char::uppercase) },
            model.minute?.let { context.getString(R.string.notification_minute, it) }
        ).joinToString(" · ")
}
