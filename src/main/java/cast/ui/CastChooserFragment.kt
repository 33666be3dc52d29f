/*
 * Makes the media router's chooser fragment build a CastChooserDialog, so the themed chooser with
 * its no-devices timer and cast-enabled check is shown.
 */
package cast.ui

import android.content.Context
import android.os.Bundle
import androidx.mediarouter.app.MediaRouteChooserDialogFragment

/**
 * A subclass of [MediaRouteChooserDialogFragment] which uses our [CastChooserDialog].
 */
class CastChooserFragment : MediaRouteChooserDialogFragment() {
    override fun onCreateChooserDialog(context: Context, savedInstanceState: Bundle?): CastChooserDialog {
        return CastChooserDialog(context)
    }
}
