/*
 * Hosts the sign-in screen (AuthenticationFragment); it closes with RESULT_OK once signed in.
 */
package com.dravirel.presentation.authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dravirel.presentation.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts AuthenticationFragment in its container and lets the fragment set the result and close the
 * screen.
 */
@AndroidEntryPoint
class AuthenticationActivity : Hilt_AuthenticationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skips building the screen when it is already finishing after super.onCreate.
        if (isFinishing) return
        setContentView(R.layout.activity_authentication)
        // Adds the fragment only on the first creation. After recreation the fragment manager
        // restores the existing one, and replacing it would discard that fragment's state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.authentication_fragment_container, AuthenticationFragment())
                .commit()
        }
    }

    companion object {
        /**
         * Carries no extras.
         */
        fun newIntent(context: Context): Intent = Intent(context, AuthenticationActivity::class.java)
    }
}
