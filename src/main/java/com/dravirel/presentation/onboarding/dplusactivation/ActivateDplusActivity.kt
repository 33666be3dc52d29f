/*
 * Hosts the D+ activation page (ActivateDplusFragment).
 */
package com.dravirel.presentation.onboarding.dplusactivation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ActivateDplusActivity : Hilt_ActivateDplusActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stops here when the activity is already finishing after super.onCreate, so no page is
        // added to an activity that is closing.
        if (isFinishing) return
        // Only a fresh start adds the page, because after recreation the fragment manager restores
        // the existing fragment and a second replace would swap it for a new one and lose its
        // state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, ActivateDplusFragment()).commit()
        }
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, ActivateDplusActivity::class.java)
    }
}
