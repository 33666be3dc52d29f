/*
 * The view of the tabs of the user's favourites; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.presentation.userprofile.favorites.ui.tabs

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class FavoritesTabsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
