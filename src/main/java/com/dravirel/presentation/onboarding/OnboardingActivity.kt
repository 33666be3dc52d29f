/*
 * Hosts the onboarding showreel (ShowreelFragment; the Olympics showreel when the Olympics are the
 * landing), shown on the first start; once its last page
 * is done, the main screen opens and the next start skips it (the flag kept on this device).
 */
package com.dravirel.presentation.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.IntentCompat
import androidx.navigation.fragment.NavHostFragment
import com.dravirel.olympics.presentation.onboarding.OlympicsShowreelFragment
import com.dravirel.presentation.main.MainActivity
import com.dravirel.presentation.main.MainDefaultTab
import com.dravirel.presentation.onboarding.showreel.ShowreelFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnboardingActivity : Hilt_OnboardingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        if (savedInstanceState == null && defaultTab == MainDefaultTab.DEDICATED_COMPETITION) {
            // the Olympics are the landing: their showreel, in its navigation graph
            val host = NavHostFragment()
            supportFragmentManager.beginTransaction().replace(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
            host.navController.graph = OlympicsShowreelFragment.navigationGraph(host.navController)
        } else if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, ShowreelFragment()).commit()
        } else if (defaultTab == MainDefaultTab.DEDICATED_COMPETITION) {
            // the restored host keeps its back stack but needs its graph again
            val host = supportFragmentManager.findFragmentById(android.R.id.content) as? NavHostFragment
            host?.let { it.navController.graph = OlympicsShowreelFragment.navigationGraph(it.navController) }
        }
    }

    private val defaultTab: MainDefaultTab
        get() = IntentCompat.getParcelableExtra(intent, EXTRA_DEFAULT_TAB, MainDefaultTab::class.java) ?: MainDefaultTab.HOME

    fun onShowreelDone() {
        getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(KEY_DONE, true).apply()
        startActivity(MainActivity.newIntent(this, IntentCompat.getParcelableExtra(intent, EXTRA_DEFAULT_TAB, MainDefaultTab::class.java) ?: MainDefaultTab.HOME))
        finish()
    }

    companion object {
        const val PREFERENCES = "onboarding"
        const val KEY_DONE = "done"
        private const val EXTRA_DEFAULT_TAB = "default_tab"

        fun isDone(context: Context): Boolean =
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(KEY_DONE, false)

        fun newIntent(context: Context, defaultTab: MainDefaultTab): Intent =
            Intent(context, OnboardingActivity::class.java).putExtra(EXTRA_DEFAULT_TAB, defaultTab as Parcelable)
    }
}
