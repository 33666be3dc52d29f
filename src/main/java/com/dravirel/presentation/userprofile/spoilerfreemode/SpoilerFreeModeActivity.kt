/*
 * Hosts spoiler-free mode (SpoilerFreeModeFragment).
 */
package com.dravirel.presentation.userprofile.spoilerfreemode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dravirel.presentation.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Sets its layout and, on first creation only, places SpoilerFreeModeFragment in the container;
 * after recreation the fragment manager restores the one already there. Does nothing when already
 * finishing.
 */
@AndroidEntryPoint
class SpoilerFreeModeActivity : Hilt_SpoilerFreeModeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        setContentView(R.layout.activity_spoiler_free_mode)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.spoiler_free_mode_fragment_container, SpoilerFreeModeFragment())
                .commit()
        }
    }

    companion object {
        /**
         * Builds the explicit intent that starts this screen; it carries no extras.
         */
        fun newIntent(context: Context): Intent = Intent(context, SpoilerFreeModeActivity::class.java)
    }
}
