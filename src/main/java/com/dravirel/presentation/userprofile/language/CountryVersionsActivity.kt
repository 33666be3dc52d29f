/*
 * Hosts Country versions (CountryVersionsFragment).
 */
package com.dravirel.presentation.userprofile.language

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dravirel.presentation.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Sets its layout and, on first creation only, places CountryVersionsFragment in the container;
 * after recreation the fragment manager restores the one already there. Does nothing when already
 * finishing.
 */
@AndroidEntryPoint
class CountryVersionsActivity : Hilt_CountryVersionsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        setContentView(R.layout.activity_country_versions)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.country_versions_fragment_container, CountryVersionsFragment())
                .commit()
        }
    }

    companion object {
        /**
         * Builds the explicit intent that starts this screen; it carries no extras.
         */
        fun newIntent(context: Context): Intent = Intent(context, CountryVersionsActivity::class.java)
    }
}
