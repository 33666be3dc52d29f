/*
 * Shows a one-time overlay that points at the toolbar's search button. scheduleHighlight runs a
 * chain of guards, then either moves an already-shown overlay to the toolbar's current search
 * bounds after 500 ms or creates one after 2000 ms. Both paths read the bounds through
 * getHighlightDetails, which rejects null or empty bounds. The fragment is added under TAG, and
 * that tag is how later calls find it. A tap stores SEARCH_INTRO_SHOWN, removes the overlay, and
 * opens search unless the tap landed on the overlay view.
 */
package app.search.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.widgets.BTToolbar
import app.build.PreferenceStore
import app.navigation2.NavigationManager
import app.overlay.FeatureHighlightFragment
import app.overlay.HighlightBounds
import app.repository.AppRepository
import androidx.core.view.WindowInsetsCompat

internal class SearchFeatureHighlightFragment : FeatureHighlightFragment() {
    private val searchIntroText: String by lazy { getString(R.string.search_feature_intro) }

    override val backgroundColorRes = R.color.highlight_bg
    override fun getHighlightText() = searchIntroText

    override fun getWindowInsetsType(): Int? = WindowInsetsCompat.Type.statusBars()

    override fun onClick(v: View) {

        // Saves the flag before the removal transaction is committed.
        PreferenceStore.getInstance().setBoolean("SEARCH_INTRO_SHOWN", true)
        requireActivity().supportFragmentManager
            .beginTransaction()
            .remove(this)
            .commit()

        // Views are compared by id. A tap on the overlay view only dismisses it. Any other view,
        // or a null overlay view, also opens the search screen.
        if (getOverlayView()?.id != v.id) {
            SportSearchFragment.show()
        }
    }


    companion object {
        private val TAG = SearchFeatureHighlightFragment::class.java.name

        @JvmStatic
        fun scheduleHighlight(toolbar: BTToolbar?) {
            // The guards run in order and each logs its reason: a valid activity, repository
            // permission, search screen not already open, and a non-null toolbar.
            if (!NavigationManager.isCurrentActivityValid()) {
                Log.d(TAG, "Not updating highlight, not in valid state")
                return
            }
            if (!AppRepository.canShowSearchIntro()) {
                Log.d(TAG, "Not showing search intro, invalid state.")
                return
            }
            if (NavigationManager.findFragment(SportSearchFragment.className) != null) {
                Log.d(TAG, "Not showing search intro, search frag present")
                return
            }
            if (toolbar == null) {
                Log.d(TAG, "Toolbar is null, can't getSearchHighlightDetails")
                return
            }
            // If search intro is already present, move it if needed.
            val frag = NavigationManager.findFragment(TAG)
            if (frag != null) {
                if (frag is SearchFeatureHighlightFragment) {
                    val searchFrag: SearchFeatureHighlightFragment = frag

                    // Update the existing highlight after a short delay
                    Handler(Looper.getMainLooper()).postDelayed({
                        showHighlightIfAttached(
                            searchFrag,
                            toolbar
                        )
                    },
                        500)
                }
            } else {
                // Create the highlight after a delay
                Handler(Looper.getMainLooper()).postDelayed({
                    showHighlightAfterDelay(
                        toolbar
                    )
                },
                    2000)
            }
        }

        private fun showHighlightAfterDelay(toolbar: BTToolbar) {
            val highlightDetails = getHighlightDetails(toolbar)
            if (highlightDetails != null) {
                Log.d(TAG, "Creating and showing SearchFeatureHighlight")
                val searchFeatureHighlightFragment = SearchFeatureHighlightFragment()
                val frag: Fragment = searchFeatureHighlightFragment
                val args = Bundle()
                args.putParcelable("DetailsOfViewToHighlight",
                    highlightDetails
                )
                frag.arguments = args
                // Adding under TAG lets the next scheduleHighlight call take the reposition path
                // instead of creating a second overlay.
                NavigationManager.addFragment(
                    frag, R.id.main_fullscreen_container, false, TAG)
            }
        }

        private fun getHighlightDetails(toolbar: BTToolbar): HighlightBounds? {
            val details: HighlightBounds? = toolbar.searchHighlightDetails
            if (details != null) {
                // A zero or negative dimension counts as invalid. For example, bounds of 0 by 48
                // return null, and then nothing is shown or updated.
                if (details.width <= 0 || details.height <= 0) {
                    Log.d(TAG, "Not showing search intro, invalid height or width")
                    return null
                }
                Log.d(TAG, "Search highlight details: $details")
            } else {
                Log.d(TAG, "Not showing search intro, view details are null")
                return null
            }
            return details
        }

        private fun showHighlightIfAttached(
            frag: Fragment,
            toolbar: BTToolbar
        ) {
            // Callers pass only an instance already checked to be a
            // SearchFeatureHighlightFragment, so this cast does not throw.
            val searchFrag = frag as SearchFeatureHighlightFragment
            // Make sure the search frag is actually attached
            if (searchFrag.isAdded &&
                !searchFrag.isRemoving && !searchFrag.isDetached) {
                Log.d(TAG, "SearchFeatureHighlight found")
                val updatedSearchDetails = getHighlightDetails(toolbar)
                if (updatedSearchDetails != null) {
                    Log.d(TAG, "SearchFeatureHighlight updating target location")
                    searchFrag.setHighlightView(updatedSearchDetails)
                }
            } else {
                Log.d(TAG, "SearchFeatureHighlight already detached - too late")
            }
        }
    }
}
