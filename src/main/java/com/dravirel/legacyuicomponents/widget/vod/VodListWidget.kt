/*
 * The view of the list of videos under a playing video; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.legacyuicomponents.widget.vod

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class VodListWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
