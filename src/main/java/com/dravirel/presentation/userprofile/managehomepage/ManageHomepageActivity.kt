/*
 * Hosts Manage homepage (ManageHomepageFragment).
 */
package com.dravirel.presentation.userprofile.managehomepage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dravirel.presentation.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Sets its layout and, on first creation only, places ManageHomepageFragment in the container;
 * after recreation the fragment manager restores the one already there. Does nothing when already
 * finishing.
 */
@AndroidEntryPoint
class ManageHomepageActivity : Hilt_ManageHomepageActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        setContentView(R.layout.activity_manage_homepage)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.manage_homepage_fragment_container, ManageHomepageFragment())
                .commit()
        }
    }

    companion object {
        /**
         * Builds the explicit intent that starts this screen; it carries no extras.
         */
        fun newIntent(context: Context): Intent = Intent(context, ManageHomepageActivity::class.java)
    }
}
