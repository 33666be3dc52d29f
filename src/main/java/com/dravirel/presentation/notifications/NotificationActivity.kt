/*
 * Hosts the notification settings: the user's alerts (NotificationsSettingsFragment), then all that
 * can be alerted (MoreNotificationsSettingsFragment) and one's alerts (DetailsNotificationsSettingsFragment).
 */
package com.dravirel.presentation.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dravirel.presentation.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NotificationActivity : Hilt_NotificationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        setContentView(R.layout.activity_notification)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.notification_fragment_container, NotificationsSettingsFragment())
                .commit()
        }
    }

    fun open(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.notification_fragment_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, NotificationActivity::class.java)
    }
}
