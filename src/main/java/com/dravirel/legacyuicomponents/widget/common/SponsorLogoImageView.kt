/*
 * The view of a sponsor's logo; the layouts place it and nothing calls its members yet.
 */
package com.dravirel.legacyuicomponents.widget.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class SponsorLogoImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr)
