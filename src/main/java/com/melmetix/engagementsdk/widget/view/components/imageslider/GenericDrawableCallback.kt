/*
 * Draws nothing and ignores alpha, color filters and scheduling; as a Drawable.Callback it turns a
 * watched drawable's invalidation into its own invalidateSelf, so subclasses pass redraw requests
 * on to their own callback.
 */
package com.melmetix.engagementsdk.widget.view.components.imageslider

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

internal open class GenericDrawableCallback : Drawable(), Drawable.Callback {
    override fun draw(canvas: Canvas) {
        // Do nothing
    }

    override fun setAlpha(alpha: Int) {
        // Do nothing
    }

    override fun setColorFilter(colorFilter: ColorFilter) {
        // Do nothing
    }

    /**
     * Reported as translucent because draw paints nothing opaque.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun invalidateDrawable(drawable: Drawable) {
        invalidateSelf()
    }

    /**
     * The runnable is never posted, so timed frames are dropped.
     */
    override fun scheduleDrawable(drawable: Drawable, runnable: Runnable, `when`: Long) {
        // Do nothing
    }

    override fun unscheduleDrawable(drawable: Drawable, runnable: Runnable) {
        // Do nothing
    }
}
