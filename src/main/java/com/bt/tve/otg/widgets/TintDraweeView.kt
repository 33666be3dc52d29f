/*
 * Tints a drawee image with a colour from the TintDraweeView styleable each time its drawable
 * state changes. readAttributes builds a colour list that holds a colour only for the pressed
 * state. applyTint passes that colour to setColorFilter, and colour 0 in any other state.
 */
package com.bt.tve.otg.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.bt.btsport.R
import androidx.core.content.ContextCompat

class TintDraweeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BTDraweeView(context, attrs, defStyleAttr) {

    var colorStateList: ColorStateList? = null

    init {
        readAttributes(context, attrs)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        applyTint()
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val arr = context.obtainStyledAttributes(attrs, R.styleable.TintDraweeView)
            val defaultColorValue = ContextCompat.getColor(context, R.color.colorPrimaryDark)
            // Index 0 is the first attribute of the styleable. colorPrimaryDark is used when it is
            // not set.
            val mainTextColor = arr.getColor(0, defaultColorValue)

            val selectedState = intArrayOf(android.R.attr.state_pressed)
            // Without attrs this list stays null and applyTint does nothing.
            colorStateList = ColorStateList(arrayOf(selectedState), intArrayOf(mainTextColor))
            arr.recycle()
        }
    }


    private fun applyTint() {
        colorStateList?.let {
            setColorFilter(it.getColorForState(drawableState, 0))
        }
    }
}
