/*
 * The Olympics showreel, the onboarding when the Olympics are the app's landing: its pages in a
 * pager, below them the shown page's button (what it does is the page's next action) and its
 * secondary button, which passes the page over; skip ends the showreel at once.
 */
package com.dravirel.olympics.presentation.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.activity
import androidx.navigation.createGraph
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dravirel.olympics.R
import com.dravirel.presentation.notifications.NotificationActivity
import com.dravirel.presentation.onboarding.OnboardingActivity
import com.dravirel.presentation.onboarding.showreel.DedicatedCompetitionOnboardingShowreelPage
import dagger.hilt.android.AndroidEntryPoint

/**
 * Owns the page list and the pager, and draws the buttons of the page in view with ComposeContent.
 * The pages act as descriptions: their button texts, actions and content are read here, and they
 * are never added as fragments.
 */
@AndroidEntryPoint
class OlympicsShowreelFragment : Hilt_OlympicsShowreelFragment<Unit>() {

    /**
     * The order is the flow: 0 welcome, 1 country favourites, 2 notifications, 3 done. A page's
     * nextAction and the secondary button move by index, and the skip button is hidden at
     * lastIndex 3.
     */
    private val pages: List<DedicatedCompetitionOnboardingShowreelPage> = listOf(
        OlympicsShowreelWelcomePageFragment(),
        OlympicsShowreelCountryFavouritesPageFragment(),
        OlympicsShowreelNotificationsPageFragment(),
        OlympicsShowreelDonePageFragment()
    )

    /**
     * Kept for the button callbacks, which throw through checkNotNull if one fires after
     * onDestroyView has cleared it.
     */
    private var pager: ViewPager2? = null

    /**
     * Compose state, so ComposeContent recomposes when a swipe or a button changes the page.
     * onPageSelected is the only thing that writes it.
     */
    private var current by mutableIntStateOf(0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pager = ViewPager2(requireContext()).apply {
            adapter = PagesAdapter(pages)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    current = position
                }
            })
        }
        this.pager = pager
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // Height 0 with weight 1 lets the pager take all the height the buttons below leave
            // over.
            addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            // The base class's view is stacked under the pager at its wrapped height.
            addView(super.onCreateView(inflater, container, savedInstanceState),
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    @Composable
    override fun ComposeContent() {
        // Read from current, so the buttons always match the page the pager shows.
        val page = pages[current]
        MaterialTheme {
            Surface(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The page decides what its button does, and gets the pager, this fragment's
                    // NavController and the throttler. Welcome, for example, moves from 0 to 1.
                    Button(onClick = { page.nextAction(checkNotNull(pager), findNavController(), throttler) }) {
                        Text(stringResource(page.buttonTextId))
                    }
                    (page.secondaryButton as? DedicatedCompetitionOnboardingShowreelPage.SecondaryButtonModel.TextButton)?.let { button ->
                        TextButton(onClick = { checkNotNull(pager).currentItem = current + 1 }) { Text(stringResource(button.textId)) }
                    }
                    // On the last page (index 3), Done's own button ends the showreel, so skip is
                    // not offered there.
                    if (current != pages.lastIndex) {
                        // Requires the hosting activity to be an OnboardingActivity; any other
                        // host throws ClassCastException.
                        TextButton(onClick = { (requireActivity() as OnboardingActivity).onShowreelDone() }) {
                            Text(stringResource(R.string.olympics_onboarding_toolbar_skip))
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pager = null
    }

    /** Each page's content in a pager item. */
    private class PagesAdapter(private val pages: List<DedicatedCompetitionOnboardingShowreelPage>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * One pager item for each page, so 4 items.
         */
        override fun getItemCount(): Int = pages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(ComposeView(parent.context).apply {
                // ViewPager2 requires each item view to fill it, which is why the ComposeView uses
                // MATCH_PARENT both ways.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }) {}

        /**
         * Sets the content again on every bind, so a reused holder shows the page at its new
         * position.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as ComposeView).setContent { pages[position].content() }
        }
    }

    /**
     * Builds the onboarding graph with the showreel as its start destination.
     */
    companion object {
        /** The Olympics onboarding graph, the showreel its start; its notifications page leads to the notification settings. */
        @Suppress("DEPRECATION")
        fun navigationGraph(navController: NavController): NavGraph =
            navController.createGraph(R.id.blacksdk_onboarding_navigation, R.id.olympics_showreel_fragment) {
                fragment<OlympicsShowreelFragment>(R.id.olympics_showreel_fragment) {
                    // This is the action behind
                    // OlympicsShowreelFragmentDirections.navigateToNotificationsSettings, which
                    // leads to the activity destination below.
                    action(R.id.navigate_to_notifications_settings) { destinationId = com.dravirel.presentation.R.id.olympics_notifications_settings }
                }
                // The notification settings open as NotificationActivity, not as a fragment of
                // this graph.
                activity(com.dravirel.presentation.R.id.olympics_notifications_settings) { activityClass = NotificationActivity::class }
            }
    }
}
