package cast.ui

import androidx.mediarouter.app.g_2

/**
 * A subclass of [g_2] that sets our overridden [CastChooserFragment] and [CastControllerFragment].
 */
class CastDialogFactory : g_2() {
    /**
     * Holds only the most recently created chooser, so dismissChooserFragment acts on that one; it
     * is a no-op before b is first called.
     */
    private var chooserFragment: CastChooserFragment? = null

    override fun b(): CastChooserFragment {
        chooserFragment = CastChooserFragment()
        return chooserFragment!!
    }

    fun dismissChooserFragment() {
        chooserFragment?.f0()
    }

    override fun c(): CastControllerFragment {
        return CastControllerFragment()
    }
}
