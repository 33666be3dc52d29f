/*
 * The view of a live box's match cards, as a list; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.presentation.matchcards.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class LiveBoxMatchCardListWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
