/*
 * The icon of a live comment's action: a picture at a URL (e.g. a team's badge) or one of the
 * app's drawables.
 */
package com.dravirel.legacyuicomponents.widget.livecomment.model

import androidx.annotation.DrawableRes

sealed class ActionIcon {
    data class RemoteUrl(val url: String) : ActionIcon()
    data class DrawableResource(@DrawableRes val iconDrawable: Int) : ActionIcon()
}
