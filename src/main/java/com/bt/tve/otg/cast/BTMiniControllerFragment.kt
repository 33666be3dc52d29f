/*
 * Mini controller fragment that widens the framework's icon view to a 16:9 shape based on the icon
 * height dimension.
 */
package com.bt.tve.otg.cast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bt.btsport.R
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment

class BTMiniControllerFragment: MiniControllerFragment() {

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        with(super.onCreateView(layoutInflater, viewGroup, bundle)) {
            // set the icon width to 16:9 of the icon height
            with(findViewById<ImageView?>(R.id.icon_view)?.layoutParams) {
                // The width is height times 16/9, so a 90px height gives 160px. If icon_view is
                // missing, the ?. leaves the layout untouched.
                this?.width = (this@BTMiniControllerFragment.resources.getDimensionPixelSize(R.dimen.cast_mini_controller_icon_height) * (16F/9F)).toInt()
            }
            return this
        }
    }
}
