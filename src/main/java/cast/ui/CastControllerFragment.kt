package cast.ui

import android.content.Context
import android.os.Bundle
import androidx.mediarouter.app.f_2

/**
 * A subclass of [f_2] which uses our [CastControllerDialog]
 */
class CastControllerFragment : f_2() {
    /**
     * Returns the controller dialog that carries the themed style.
     */
    override fun w0(context: Context, savedInstanceState: Bundle?): CastControllerDialog {
        return CastControllerDialog(context)
    }
}
