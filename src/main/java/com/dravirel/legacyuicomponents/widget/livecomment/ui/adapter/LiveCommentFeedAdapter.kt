/*
 * Binds a live-comment ActionIcon to an ImageView through the actionIcon data-binding attribute,
 * either loading a remote URL with a team-badge placeholder as the load fallback or setting a
 * drawable resource directly.
 */
package com.dravirel.legacyuicomponents.widget.livecomment.ui.adapter

import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.dravirel.legacyuicomponents.R
import com.dravirel.legacyuicomponents.utils.extension.setImage
import com.dravirel.legacyuicomponents.widget.livecomment.model.ActionIcon

@BindingAdapter("actionIcon")
fun loadImage(
    imageView: ImageView,
    actionIcon: ActionIcon?,
) {
    // A null icon, or any value matching neither branch, falls to else and leaves the view's
    // current image unchanged.
    when (actionIcon) {
        is ActionIcon.RemoteUrl -> {
            imageView.setImage(
                actionIcon.url,
                loadFallback = R.drawable.ic_team_badge_placeholder
            )
        }
        is ActionIcon.DrawableResource -> {
            imageView.setImageResource(actionIcon.iconDrawable)
        }
        else -> Unit
    }
}
