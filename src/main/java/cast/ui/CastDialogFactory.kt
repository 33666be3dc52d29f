package cast.ui

import androidx.mediarouter.app.MediaRouteDialogFactory

/**
 * A subclass of [MediaRouteDialogFactory] that sets our overridden [CastChooserFragment] and [CastControllerFragment].
 */
class CastDialogFactory : MediaRouteDialogFactory() {
    /**
     * Holds only the most recently created chooser, so dismissChooserFragment acts on that one; it
     * is a no-op before onCreateChooserDialogFragment is first called.
     */
    private var chooserFragment: CastChooserFragment? = null

    override fun onCreateChooserDialogFragment(): CastChooserFragment {
        chooserFragment = CastChooserFragment()
        return chooserFragment!!
    }

    fun dismissChooserFragment() {
        chooserFragment?.dismiss()
    }

    override fun onCreateControllerDialogFragment(): CastControllerFragment {
        return CastControllerFragment()
    }
}
