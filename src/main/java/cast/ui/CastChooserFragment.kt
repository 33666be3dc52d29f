package cast.ui

import android.content.Context
import android.os.Bundle
import androidx.mediarouter.app.d_2

/**
 * A subclass of [d_2] which uses our [CastChooserDialog].
 */
class CastChooserFragment : d_2() {
    /**
     * Returns the custom dialog so the chooser gets the no-devices timeout and the user check.
     */
    override fun x0(context: Context, savedInstanceState: Bundle?): CastChooserDialog {
        return CastChooserDialog(context)
    }
}
