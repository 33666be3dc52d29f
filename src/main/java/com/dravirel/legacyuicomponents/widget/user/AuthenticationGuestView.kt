/*
 * Widget for the guest's sign-in invitation on the user profile, as the layouts that bind it hold it.
 */
package com.dravirel.legacyuicomponents.widget.user

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AuthenticationGuestView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
