package cast.ui

import android.content.Context
import androidx.mediarouter.app.e_2
import com.bt.btsport.R

/**
 * A subclass of [e_2] which uses our r.style override.
 */
class CastControllerDialog(context: Context) : e_2(context, R.style.CastControllerDialogTheme)
