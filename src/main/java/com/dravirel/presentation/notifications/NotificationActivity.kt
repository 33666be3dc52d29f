/*
 * Opened by a tapped match notification: shows the match it was about (the alert and its minute,
 * the two teams and the score). Opened without a match, it hosts the notification settings: the
 * user's alerts (NotificationsSettingsFragment), then all that can be alerted
 * (MoreNotificationsSettingsFragment) and one's alerts (DetailsNotificationsSettingsFragment).
 */
package com.dravirel.presentation.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dravirel.legacyuicomponents.databinding.NotificationHeaderBinding
import com.dravirel.legacyuicomponents.databinding.NotificationScoreBigBinding
import com.dravirel.presentation.R
import com.dravirel.presentation.notifications.builders.NotificationUiBuilderDelegateImpl
import com.dravirel.presentation.notifications.model.MatchNotificationModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NotificationActivity : Hilt_NotificationActivity() {

    /**
     * The intent decides the mode: a match extra shows that match, and without one the settings
     * screens are hosted.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If super.onCreate left the activity finishing, no layout or fragment is set up.
        if (isFinishing) return
        // The deprecated Serializable getter; as? turns a missing extra, or one of another type,
        // into null, which means settings mode.
        @Suppress("DEPRECATION")
        val match = intent.getSerializableExtra(EXTRA_MATCH) as? MatchNotificationModel
        if (match != null) {
            setContentView(R.layout.activity_notification_match)
            showMatch(match)
            // Returns so the settings layout and first screen below are not set up.
            return
        }
        setContentView(R.layout.activity_notification)
        // Only on first creation: after recreation the fragment manager restores the screens
        // itself, and adding one again would put a second first screen over them.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.notification_fragment_container, NotificationsSettingsFragment())
                .commit()
        }
    }

    /**
     * Each screen opened replaces the one in the container and goes on the back stack, so Back
     * returns to the screen before.
     */
    fun open(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.notification_fragment_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun showMatch(match: MatchNotificationModel) {
        title = match.title
        val header = NotificationHeaderBinding.bind(findViewById(R.id.notification_match_header))
        header.appName.text = match.sportName
        // alertTypeMinute gives the same text the match notification shows as its content.
        header.notificationAlertTypeMinuteText.text = NotificationUiBuilderDelegateImpl().alertTypeMinute(this, match)
        val score = NotificationScoreBigBinding.bind(findViewById(R.id.notification_match_score))
        score.notificationTeam1Name.text = match.team1
        score.notificationTeam2Name.text = match.team2
        score.notificationScoreText.text = match.score
        score.notificationAdditionalScoreText.text = match.additionalScore
        // Hidden when there is no additional score or it is blank.
        score.notificationAdditionalScoreText.visibility = if (match.additionalScore.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    companion object {
        const val EXTRA_MATCH = "match"

        fun newIntent(context: Context): Intent = Intent(context, NotificationActivity::class.java)

        /**
         * NEW_TASK lets callers outside an activity start it; with CLEAR_TOP, an instance already
         * in the task is closed with every activity above it and a new one starts with this match.
         */
        fun newMatchIntent(context: Context, match: MatchNotificationModel): Intent =
            Intent(context, NotificationActivity::class.java)
                .putExtra(EXTRA_MATCH, match)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
