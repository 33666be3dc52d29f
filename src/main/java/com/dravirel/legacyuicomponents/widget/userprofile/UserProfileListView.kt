/*
 * The view of the user profile's settings entries, as a list; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.legacyuicomponents.widget.userprofile

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class UserProfileListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
