/*
 * The player's error panel (message, retry) as the app's player container holds it: the veltavo
 * player's PlayerErrorView under the package the component_player_container layout names.
 */
package com.dravirel.legacyuicomponents.widget

import android.content.Context
import android.util.AttributeSet

class PlayerErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : com.veltavo.errors.PlayerErrorView(context, attrs, defStyleAttr)
