/*
 * Draws a filled triangle, rebuilt from the current bounds on each draw, with alpha and colour
 * filter applied to a single Paint.
 */
package com.renrovo.divaandroidlib.ui

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A filled triangle pointing right across the bounds (the "go to live" mark); tinted through its
 * colour filter.
 */
class TriangleDrawable : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val path = Path()

    override fun draw(canvas: Canvas) {
        val b = bounds
        // The path is reset each time so the shape follows bounds changes; bounds 0,0,30,20 give
        // the points (0,0), (30,10) and (0,20).
        path.reset()
        path.moveTo(b.left.toFloat(), b.top.toFloat())
        path.lineTo(b.right.toFloat(), b.exactCenterY())
        path.lineTo(b.left.toFloat(), b.bottom.toFloat())
        path.close()
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        // Asks the host to redraw with the changed paint; setColorFilter does the same.
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Translucent, since the area outside the triangle stays unpainted.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
