/*
 * The view of a match's alert subscriptions, as a list; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.legacyuicomponents.widget.alerts

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class AlertListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
