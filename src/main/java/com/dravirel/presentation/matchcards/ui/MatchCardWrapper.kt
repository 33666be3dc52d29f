/*
 * The view of holds one match card of a list; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.presentation.matchcards.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MatchCardWrapper @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
