/*
 * The main screen: the home, watch, sports, live and dedicated-competition tabs; it opens on the tab that
 * the start chose (MainDefaultTab in the intent). The Home tab shows HomePageFragment, the sports tab the
 * editorial sports list and the live tab the global live box (each its navigation graph), the dedicated
 * competition's tab the Olympics page (OlympicsFragment).
 */
package com.dravirel.presentation.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import com.dravirel.olympics.presentation.main.OlympicsFragment
import com.dravirel.presentation.R
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.dravirel.presentation.main.home.HomePageFragment
import com.dravirel.presentation.main.result.GlobalLiveBoxFragment
import com.dravirel.presentation.main.sport.EditorialSportsFragment
import com.dravirel.presentation.watch.WatchFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The constructor of Hilt_MainActivity registers injection for when the context becomes available,
 * so fields are set before this onCreate body runs.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the activity is finishing, BaseNavigationActivity returns before setting
        // bottomNavigationView. Going on would touch that uninitialised lateinit.
        if (isFinishing) return
        // On a fresh start the default tab is selected. The navigation listener then calls
        // onNavigationItemSelected, which puts that tab's screen in place. After recreation the
        // fragment manager has already restored the screen.
        if (savedInstanceState == null) {
            // A missing extra gives null, and null falls back to the home tab.
            val defaultTab = IntentCompat.getParcelableExtra(intent, EXTRA_DEFAULT_TAB, MainDefaultTab::class.java)
                ?: MainDefaultTab.HOME
            selectNavigationItem(defaultTab.navigationItemId())
        } else {
            (supportFragmentManager.findFragmentById(R.id.main_fragment_container) as? NavHostFragment)?.let { host ->
                when (host.tag) {
                    // The navigation graph is set in code, not loaded from a resource, so a
                    // restored navigation host must be given it again. The tag that
                    // showNavigationGraph recorded tells which graph to rebuild.
                    resources.getResourceEntryName(R.id.sports_navigation) ->
                        host.navController.graph = EditorialSportsFragment.navigationGraph(host.navController)
                    resources.getResourceEntryName(R.id.live_box_navigation) ->
                        host.navController.graph = GlobalLiveBoxFragment.navigationGraph(host.navController)
                }
            }
        }
    }

    /**
     * Each branch acts only when its tab is selected and its screen is not already in the
     * container. Selecting a tab that is already shown keeps the current screen and its state.
     * commit() applies the swap asynchronously.
     */
    override fun onNavigationItemSelected(itemId: Int) {
        if (itemId == R.id.navigation_home && supportFragmentManager.findFragmentById(R.id.main_fragment_container) !is HomePageFragment) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_fragment_container, HomePageFragment())
                .commit()
        }
        if (itemId == R.id.navigation_watch && supportFragmentManager.findFragmentById(R.id.main_fragment_container) !is WatchFragment) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_fragment_container, WatchFragment())
                .commit()
        }
        if (itemId == R.id.navigation_dedicated_competition && supportFragmentManager.findFragmentById(R.id.main_fragment_container) !is OlympicsFragment) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_fragment_container, OlympicsFragment())
                .commit()
        }
        // The sports and live tabs hold a navigation host rather than a single fragment.
        if (itemId == R.id.navigation_sports) showNavigationGraph(R.id.sports_navigation) { EditorialSportsFragment.navigationGraph(it) }
        if (itemId == R.id.navigation_live) showNavigationGraph(R.id.live_box_navigation) { GlobalLiveBoxFragment.navigationGraph(it) }
    }

    /** A tab whose screens are a navigation graph: a host of the graph [graphId], unless it shows already. */
    private fun showNavigationGraph(graphId: Int, graph: (NavController) -> NavGraph) {
        // The graph id's resource entry name tags the host. For example, R.id.sports_navigation
        // gives "sports_navigation". The tag lets the host be recognised here and after
        // recreation.
        val tag = resources.getResourceEntryName(graphId)
        // This graph already shows. Returning keeps its navigation back stack.
        if (supportFragmentManager.findFragmentById(R.id.main_fragment_container)?.tag == tag) return
        val host = NavHostFragment()
        // commitNow runs the transaction at once, so the host exists before its navController is
        // read below. setPrimaryNavigationFragment makes it the fragment manager's primary
        // navigation fragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_fragment_container, host, tag)
            .setPrimaryNavigationFragment(host)
            .commitNow()
        // The caller's function builds the graph from the host's own controller.
        host.navController.graph = graph(host.navController)
    }

    /**
     * The first entry whose menu item id equals the item that the bottom navigation has selected.
     */
    val selectedTab: MainDefaultTab
        get() = MainDefaultTab.entries.first { it.navigationItemId() == selectedNavigationItemId }

    /**
     * Only these three tabs can be chosen as the start tab.
     */
    private fun MainDefaultTab.navigationItemId(): Int = when (this) {
        MainDefaultTab.HOME -> R.id.navigation_home
        MainDefaultTab.WATCH -> R.id.navigation_watch
        MainDefaultTab.DEDICATED_COMPETITION -> R.id.navigation_dedicated_competition
    }

    companion object {
        const val EXTRA_DEFAULT_TAB = "main_default_tab"

        /**
         * The cast picks the Parcelable overload of putExtra, which matches the getParcelableExtra
         * read in onCreate.
         */
        fun newIntent(context: Context, defaultTab: MainDefaultTab): Intent =
            Intent(context, MainActivity::class.java).putExtra(EXTRA_DEFAULT_TAB, defaultTab as android.os.Parcelable)
    }
}
