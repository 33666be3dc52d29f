/*
 * The text size setting: the app's text follows the size chosen in the device's settings, so the
 * component explains that and offers a button that goes to those settings (through the callback
 * the screen binds).
 */
package com.dravirel.legacyuicomponents.widget.userprofile.textsize

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.BindingAdapter
import com.dravirel.legacyuicomponents.databinding.TextSizeComponentBinding

class TextSizeComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = TextSizeComponentBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    fun setOnGoToSettingsClicked(callback: (() -> Unit)?) {
        binding.openSettingsButton.setOnClickListener(callback?.let { View.OnClickListener { _ -> it() } })
    }
}

@BindingAdapter("onGoToSettingsClicked")
fun TextSizeComponent.bindCallbacks(onGoToSettingsClicked: (() -> Unit)?) {
    setOnGoToSettingsClicked(onGoToSettingsClicked)
}
