/*
 * A constraint-layout error panel that shows a message, an optional retry button and a tinted
 * icon. It starts hidden, and showing it is left to the player view, because showError only fills
 * in its children. A retry click first calls the attached handler, then emits on retryObservable.
 */
package com.veltavo.errors

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.veltavo.playerview.PlayerViewSizeHelper
import com.veltavo.videoplayer.R
import io.reactivex.subjects.PublishSubject

open class PlayerErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    DiscoveryErrorViewContract.ErrorView {
    internal var errorHandler: DiscoveryErrorViewContract.ErrorHandler? = null
    /**
     * Because this is a PublishSubject, only subscribers present at click time receive the retry.
     */
    override val retryObservable: PublishSubject<Unit> = PublishSubject.create()
    private val playerViewSizeHelper = PlayerViewSizeHelper(this)

    init {
        View.inflate(context, R.layout.player_errorview, this)
        visibility = View.GONE
        // The safe call means a layout without an error_retry view simply gets no click handling.
        findViewById<View>(R.id.error_retry)?.setOnClickListener {
            errorHandler?.retry()
            retryObservable.onNext(Unit)
        }
    }

    /**
     * Lets the size helper rewrite both measure specs before the layout measures its children.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val adjustedSpecs =
            playerViewSizeHelper.calculateMeasureSpec(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(adjustedSpecs.width, adjustedSpecs.height)
    }

    override fun setHandler(errorHandler: DiscoveryErrorViewContract.ErrorHandler) {
        this.errorHandler = errorHandler
    }

    override fun showError(
        @StringRes messageResId: Int,
        retry: Boolean,
        @StringRes retryLabelResId: Int
    ) {
        val message = context.getString(messageResId)
        val retryLabel = context.getString(retryLabelResId)

        showError(message, retry, retryLabel)
    }

    override fun showError(message: String, retry: Boolean) {
        val retryLabel = context.getString(R.string.player_error_retry)

        showError(message, retry, retryLabel)
    }

    /**
     * The label is set even when the button is hidden. The icon tint shows whether retry is
     * offered: light base with a button, neutral without one.
     */
    private fun showError(message: String, retry: Boolean, retryLabel: String) {
        findViewById<TextView>(R.id.error_message).text = message
        findViewById<TextView>(R.id.error_retry).visibility =
            if (retry) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.error_retry).text = retryLabel

        val iconTint =
            if (retry) R.color.core_light_base else R.color.core_neutral_9

        DrawableCompat.setTint(
            findViewById<ImageView>(R.id.error_icon).drawable,
            ContextCompat.getColor(context, iconTint)
        )
    }
}
