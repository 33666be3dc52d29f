/*
 * The view of the spoiler-free mode switch with its description; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.legacyuicomponents.widget.userprofile.spoilerfreemode

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SpoilerFreeModeComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
