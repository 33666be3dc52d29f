/*
 * Lets the user choose between a Home landing and a spoiler-free landing, marked by a selector
 * icon on the matching row. The choice starts from PreferenceStore. A row click sets it, refreshes
 * the icons, writes the preference and tracks analytics, then pops the back stack so the screen
 * closes. updateSelectorIcons also rewrites the stored value whenever the view is created.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsEvent
import app.build.PreferenceStore
import app.error.AnalyticsEvents
import app.navigation.MenuFragment
import app.navigation2.NavigationManager
import com.bt.btsport.R
import com.bt.tve.otg.widgets.BTIconView
import com.bt.tve.otg.widgets.ClickableGroup

class SpoilerFreeFragment : MenuFragment(), View.OnClickListener {

    override fun getToolbarTitle(): String = getString(R.string.spoiler_free_title)

    override fun getScreenName(): String = "Settings-SpoilerFree"

    companion object {
        @JvmStatic
        fun show() {
            open()
        }

        private fun open() {
            NavigationManager.replaceFragment(SpoilerFreeFragment(), true, "javaClass")
        }
    }

    /**
     * Read once when the fragment is constructed; after that, this field rather than the store
     * drives the icons.
     */
    private var spoilerFree: Boolean = PreferenceStore.getInstance().isSpoilerFreeEnabled


    override fun onClick(view: View?) {
        // Any click other than the spoiler row, such as the home row, selects Home.
        setSpoilerFree(view?.id == R.id.spoiler_row)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(R.layout.fragment_spoiler_free, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing home row is tolerated here, while the spoiler row must exist.
        view.findViewById<ClickableGroup>(R.id.home_row)?.setOnClickListener(this)
        view.findViewById<ClickableGroup>(R.id.spoiler_row).setOnClickListener(this)
        updateSelectorIcons()
    }

    private fun updateSelectorIcons() {
        // Reads through view, which is null before onViewCreated or after the view is destroyed;
        // in that case only the preference write runs.
        val homeSelectorIconView = view?.findViewById<BTIconView>(R.id.home_selector_icon)
        val spoilerSelectorIconView = view?.findViewById<BTIconView>(R.id.spoiler_selector_icon)

        if (spoilerFree) {
            homeSelectorIconView?.visibility = View.GONE
            spoilerSelectorIconView?.visibility = View.VISIBLE
        } else {
            homeSelectorIconView?.visibility = View.VISIBLE
            spoilerSelectorIconView?.visibility = View.GONE
        }

        // Save in preference
        PreferenceStore.getInstance().isSpoilerFreeEnabled = spoilerFree
    }

    private fun setSpoilerFree(enabled: Boolean) {
        spoilerFree = enabled

        // Track change
        AnalyticsEvents.trackExtraDetail(
                AnalyticsEvent.SETTINGS_LANDING,
                if (spoilerFree) {
                    "SpoilerFree"
                } else {
                    "Home"
                }
        )

        updateSelectorIcons()
        NavigationManager.popBackStack()
    }
}
