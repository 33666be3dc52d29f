/*
 * The UI catalogue (a debug tool, its own entry in the launcher): a toolbar over the catalogue's
 * screens. Its navigation graph, built here, starts at the catalogue's home; the widget list opens
 * each group of widgets shown with their fixtures.
 */
package com.dravirel.uicatalog

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.dravirel.uicatalog.databinding.ActivityUicatalogMainBinding
import com.dravirel.uicatalog.fragment.component.UiCatalogEmptyDataFragment
import com.dravirel.uicatalog.fragment.component.UiCatalogHeroFragment
import com.dravirel.uicatalog.fragment.component.UiCatalogMarketingFragment
import com.dravirel.uicatalog.fragment.component.UiCatalogRailFragment
import com.dravirel.uicatalog.fragment.component.UiCatalogSetSportsMatchcardListFragment
import com.dravirel.uicatalog.fragment.main.UiCatalogHomeFragment
import com.dravirel.uicatalog.fragment.main.UiCatalogWidgetListFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_UiCatalogMainActivity as this class's base, and that base performs the
 * injection.
 */
@AndroidEntryPoint
class UiCatalogMainActivity : Hilt_UiCatalogMainActivity() {

    /**
     * Set in onCreate. Reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: ActivityUicatalogMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come first, because the base class's onCreate runs injection and sets up Hilt's
        // saved-state holder.
        super.onCreate(savedInstanceState)
        binding = ActivityUicatalogMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The layout must hold a NavHostFragment under this id. If the fragment is missing or of
        // another type, the cast throws.
        val host = supportFragmentManager.findFragmentById(R.id.uicatalog_nav_host) as NavHostFragment
        val navController = host.navController
        // The graph is built in code rather than read from a resource. Assigning it shows the
        // start destination, the home screen.
        navController.graph = navigationGraph(navController)
        // Each destination's label, set from a string resource in the graph below, becomes the
        // toolbar title. A destination without a label leaves the title empty.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.toolbar.title = destination.label
        }
    }

    /**
     * Silences deprecation warnings raised by the calls in this graph builder.
     */
    @Suppress("DEPRECATION")
    private fun navigationGraph(navController: NavController): NavGraph =
        navController.createGraph(R.id.uicatalog_navigation, R.id.uiCatalogHomeFragment) {
            fragment<UiCatalogHomeFragment>(R.id.uiCatalogHomeFragment) {
                label = getString(R.string.uicatalog_title)
                // This is the action the home screen's widget list button navigates with.
                action(R.id.navigate_to_widget_list) { destinationId = R.id.uiCatalogWidgetListFragment }
            }
            fragment<UiCatalogWidgetListFragment>(R.id.uiCatalogWidgetListFragment) {
                label = getString(R.string.uicatalog_widget_list)
                // Adds one action per group. A group added to GROUPS therefore needs its
                // destination declared below under the same id. For example, the hero group's
                // navigate_to_hero leads to uiCatalogHeroFragment.
                UiCatalogWidgetListFragment.GROUPS.forEach { group ->
                    action(group.action) { destinationId = group.destination }
                }
            }
            // The group screens declare no actions of their own, so back returns to the widget
            // list.
            fragment<UiCatalogMarketingFragment>(R.id.uiCatalogMarketingFragment) {
                label = getString(R.string.uicatalog_group_marketing)
            }
            fragment<UiCatalogHeroFragment>(R.id.uiCatalogHeroFragment) {
                label = getString(R.string.uicatalog_group_hero)
            }
            fragment<UiCatalogRailFragment>(R.id.uiCatalogRailFragment) {
                label = getString(R.string.uicatalog_group_rail)
            }
            fragment<UiCatalogEmptyDataFragment>(R.id.uiCatalogEmptyDataFragment) {
                label = getString(R.string.uicatalog_group_empty_data)
            }
            fragment<UiCatalogSetSportsMatchcardListFragment>(R.id.uiCatalogSetSportsMatchcardListFragment) {
                label = getString(R.string.uicatalog_group_set_sports_matchcard_list)
            }
        }
}
