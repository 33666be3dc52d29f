/*
 * Prepares Cast route buttons. The standalone button gets a selector for generic remote playback
 * plus the Cast app's category, and is then handed to CastButtonFactory. The menu variant
 * delegates straight to CastButtonFactory.
 */
package com.veltavo.player.cast.button

import android.content.Context
import android.view.Menu
import androidx.annotation.IdRes
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import com.veltavo.player.cast.utils.CastAppIdProvider
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastButtonFactory

class CastButtonHandlerImpl(
    private val context: Context,
    private val castAppIdProvider: CastAppIdProvider
) : CastButtonHandler {

    override fun setupCastButtonView(mediaRouteButton: MediaRouteButton) {
        // Any exception while getting the app id or building its category falls back to an empty
        // category, so button setup still goes on.
        val castControlCategory = try {
            CastMediaControlIntent.categoryForCast(castAppIdProvider.getCastAppId())
        } catch (exception: Exception) {
            ""
        }
        // Routes offering either generic remote playback or the Cast app's category are accepted.
        val mediaRouteSelector = MediaRouteSelector.Builder()
            .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
            .addControlCategory(castControlCategory)
            .build()
        mediaRouteButton.routeSelector = mediaRouteSelector
        CastButtonFactory.setUpMediaRouteButton(context, mediaRouteButton)
    }

    /**
     * This overload uses the context passed in, not the one held by the class.
     */
    override fun setupCastMenuButton(context: Context, menu: Menu, @IdRes menuItemResId: Int) {
        CastButtonFactory.setUpMediaRouteButton(context, menu, menuItemResId)
    }
}
