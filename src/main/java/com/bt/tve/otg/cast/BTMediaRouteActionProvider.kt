/*
 * Media route action provider that shows CastRouteButton and ties its always-visible setting to
 * ChromecastManager.isCastAllowed.
 */
package com.bt.tve.otg.cast

import android.content.Context
import androidx.mediarouter.app.MediaRouteActionProvider
import cast.ui.CastRouteButton

class BTMediaRouteActionProvider(mContext: Context) : MediaRouteActionProvider(mContext) {
    override fun onCreateMediaRouteButton() = CastRouteButton(context)

    fun updateAlwaysVisible() {
        setAlwaysVisible(ChromecastManager.isCastAllowed)
    }
}
