/*
 * Exposes the media-route picker as a menu action provider, marked to survive code shrinking.
 */
package com.veltavo.player.cast

import android.content.Context
import androidx.annotation.Keep
import androidx.mediarouter.app.MediaRouteActionProvider

@Keep
class ActionProvider(context: Context) : MediaRouteActionProvider(context)
