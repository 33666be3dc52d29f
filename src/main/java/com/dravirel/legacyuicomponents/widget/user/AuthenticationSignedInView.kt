/*
 * The view of the profile's signed-in user; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.legacyuicomponents.widget.user

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AuthenticationSignedInView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
