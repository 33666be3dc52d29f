/*
 * The tiles' click: a short press-down scale ("bounce") and the click action, enabled only once
 * the tile's image is shown; the inspector info names it for the layout inspector.
 */
package com.torsano.ui.common2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.InspectorInfo

fun BounceClickInspector(enabled: Boolean, onClick: (() -> Unit)?): InspectorInfo.() -> Unit = {
    name = "bounceClick"
    properties["enabled"] = enabled
    properties["onClick"] = onClick
}

fun BounceClickModifier(enabled: Boolean, key: Any?, onClick: (() -> Unit)?): @Composable Modifier.() -> Modifier = {
    val interactionSource = remember(key) { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    val scale by animateFloatAsState(if (pressed && enabled) 0.95f else 1f, label = "bounceClick")
    scale(scale).clickable(interactionSource = interactionSource, indication = null, enabled = enabled && onClick != null) {
        onClick?.invoke()
    }
}
