/*
 * The screen that shows all the items of a rail: its navigation graph starts at ViewAllFragment
 * with the rail id from the intent.
 */
package com.dravirel.presentation.main.viewall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.activity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.dravirel.presentation.article.BaseArticlesActivity
import com.dravirel.presentation.video.vod.VodActivity
import com.dravirel.presentation.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ViewAllActivity : Hilt_ViewAllActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns early when super.onCreate has already finished the activity, so no layout or
        // graph is set up.
        if (isFinishing) return
        setContentView(R.layout.activity_view_all)
        title = intent.getStringExtra(EXTRA_TITLE)
        // After recreation the fragment manager restores the host, so it is reused here rather
        // than a second host being added.
        val host = supportFragmentManager.findFragmentById(R.id.view_all_container) as NavHostFragment?
            ?: NavHostFragment().also {
                // commitNow adds the host at once, so its navController is ready for the next
                // statement. Making it the primary navigation fragment sends back presses to it.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.view_all_container, it)
                    .setPrimaryNavigationFragment(it)
                    .commitNow()
            }
        // The intent's extras become the start destination's arguments, which is how
        // ViewAllViewModel finds RAIL_ID in its saved state.
        host.navController.setGraph(navigationGraph(host.navController), intent.extras)
    }

    /**
     * ViewAllFragment, whose actions open a video (by its database id, or its asset id) or a channel on
     * VodActivity, and an article on BaseArticlesActivity.
     */
    @Suppress("DEPRECATION")
    private fun navigationGraph(navController: NavController): NavGraph =
        navController.createGraph(R.id.view_all_navigation, R.id.viewAllFragment) {
            fragment<ViewAllFragment>(R.id.viewAllFragment) {
                // Both video actions go to VodActivity and differ only in the arguments the
                // fragment passes.
                action(R.id.navigate_to_vod) { destinationId = R.id.vodActivity }
                action(R.id.navigate_to_asset_and_channel) { destinationId = R.id.vodActivity }
                // Articles open on a separate activity destination rather than a fragment in this
                // graph.
                action(R.id.navigate_to_article) { destinationId = R.id.articlesActivity }
            }
            // Activity destinations start the given activity rather than showing a fragment in
            // this host.
            activity(R.id.vodActivity) { activityClass = VodActivity::class }
            activity(R.id.articlesActivity) { activityClass = BaseArticlesActivity::class }
        }

    companion object {
        const val EXTRA_TITLE = "title"

        /**
         * The rail id goes under ViewAllViewModel.RAIL_ID, the key the view model reads, and the
         * title under EXTRA_TITLE, which onCreate reads.
         */
        fun newIntent(context: Context, railId: String, title: String): Intent =
            Intent(context, ViewAllActivity::class.java)
                .putExtra(ViewAllViewModel.RAIL_ID, railId)
                .putExtra(EXTRA_TITLE, title)
    }
}
