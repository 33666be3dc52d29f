/*
 * Makes the media router's controller fragment build a CastControllerDialog, which applies
 * CastControllerDialogTheme, instead of the default controller dialog.
 */
package cast.ui

import android.content.Context
import android.os.Bundle
import androidx.mediarouter.app.MediaRouteControllerDialogFragment

/**
 * A subclass of [MediaRouteControllerDialogFragment] which uses our [CastControllerDialog]
 */
class CastControllerFragment : MediaRouteControllerDialogFragment() {
    override fun onCreateControllerDialog(context: Context, savedInstanceState: Bundle?): CastControllerDialog {
        return CastControllerDialog(context)
    }
}
