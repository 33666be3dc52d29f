/*
 * Hosts the user profile screen (UserProfileSettingsFragment).
 */
package com.dravirel.presentation.userprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dravirel.presentation.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserProfileActivity : Hilt_UserProfileActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the activity is already finishing after super.onCreate, no layout or fragment is set
        // up.
        if (isFinishing) return
        setContentView(R.layout.activity_user_profile)
        // Only on first creation: after re-creation the fragment manager restores the fragment
        // itself, and replacing again would build a new one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.user_profile_fragment_container, UserProfileSettingsFragment())
                .commit()
        }
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, UserProfileActivity::class.java)
    }
}
