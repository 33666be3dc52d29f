package cast.ui

import android.content.Context
import androidx.mediarouter.app.MediaRouteControllerDialog
import com.bt.btsport.R

/**
 * A subclass of [MediaRouteControllerDialog] which uses our r.style override.
 */
class CastControllerDialog(context: Context) : MediaRouteControllerDialog(context, R.style.CastControllerDialogTheme)
