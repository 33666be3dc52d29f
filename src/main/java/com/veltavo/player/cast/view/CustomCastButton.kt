/*
 * A cast route button that hides itself entirely whenever it is disabled and shows itself again
 * once enabled.
 */
package com.veltavo.player.cast.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.mediarouter.app.MediaRouteButton

class CustomCastButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MediaRouteButton(context, attrs, defStyleAttr) {

    public override fun drawableStateChanged() {
        super.drawableStateChanged()
        // GONE rather than INVISIBLE, so a disabled button takes up no layout space.
        visibility = if (isEnabled) View.VISIBLE else View.GONE
    }
}
