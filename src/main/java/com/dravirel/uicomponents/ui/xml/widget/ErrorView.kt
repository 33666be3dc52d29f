/*
 * The error state of a screen: an icon, the error's message and a "try again" button that runs
 * the retry action.
 */
package com.dravirel.uicomponents.ui.xml.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.BindingAdapter
import com.dravirel.commons.ErrorModel
import com.dravirel.legacyuicomponents.databinding.ComponentErrorViewBinding

class ErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ComponentErrorViewBinding.inflate(LayoutInflater.from(context), this)

    fun setErrorModel(errorModel: ErrorModel?) {
        if (errorModel == null) return
        binding.errorMessageView.text = errorModel.message
        binding.tryAgainButton.visibility = if (errorModel.canRetry) VISIBLE else GONE
    }

    fun setOnRetryAction(action: () -> Unit) {
        binding.tryAgainButton.setOnClickListener { action() }
    }
}

/** Binding of the retry action (null: the button keeps its action). */
@BindingAdapter("onRetryAction")
fun setOnRetryAction(view: ErrorView, action: (() -> Unit)?) {
    if (action != null) view.setOnRetryAction(action)
}
