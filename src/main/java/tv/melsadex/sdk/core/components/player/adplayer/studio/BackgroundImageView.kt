/*
 * Draws a bitmap scaled to the view's width and shifted up by the view's distance below a given
 * parent top, so the picture stays in place on screen while the view scrolls. The owner passes the
 * parent's screen y through setParentTop. A scroll listener is registered while the view is
 * attached and invalidates the view on every scroll in its tree. onDraw then works out the shift
 * again from the current screen position.
 */
package tv.melsadex.sdk.core.components.player.adplayer.studio

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that draws its image relative to the top of its first scrollable parent.
 *
 *
 * It means that the view is able to scroll through the background image, which stays fixed while the content scrolls.
 *
 */
internal class BackgroundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    /**
     * Reused on every draw to receive the view's screen coordinates.
     */
    private val locationOnScreen = IntArray(2)
    private var offsetY = 0
    private var visibleBottom = 0
    private var parentTop = 0

    /**
     * Only triggers a redraw; the offset itself is worked out in onDraw.
     */
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener { invalidate() }

    init {
        tag = "MelsadexBackgroundImageFrameLayout"
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the removal in onDetachedFromWindow, so the tree observer stops calling the
        // view once it leaves the window.
        viewTreeObserver?.addOnScrollChangedListener(scrollListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
    }

    override fun onDraw(canvas: Canvas?) {
        // Nothing is drawn without a drawable of positive size, which also keeps the height
        // computation below from dividing by zero.
        if (drawable == null || canvas == null
            || drawable.intrinsicHeight <= 0
            || drawable.intrinsicWidth <= 0
            ){
            return
        }
        getLocationOnScreen(locationOnScreen)
        // For example, a view at screen y 500 under a parent top of 200 gives offsetY 300, so the
        // canvas moves up 300 and the image top lines up with the parent top.
        offsetY = locationOnScreen[1] - parentTop

        visibleBottom = offsetY + height
        canvas.run {
            save()
            translate(0f, -offsetY.toFloat())
            // Keeps the aspect ratio at the view's width using integer math: a view 1080 wide with
            // an 800x600 image gives 810.
            val imageHeight = this@BackgroundImageView.width * drawable.intrinsicHeight / drawable.intrinsicWidth
            drawable.setBounds(0, 0, this@BackgroundImageView.width, imageHeight)
            drawable.draw(canvas)
            // With a view 1000 high and an image 810 high, a second copy is drawn from 810 to
            // 1620.
            if (imageHeight < visibleBottom) {
                // if the image doesn't fill all the view the image is doubled in the bottom
                drawable?.setBounds(0, imageHeight, this@BackgroundImageView.width, 2 * imageHeight)
                drawable?.draw(canvas)
            }
            restore()
        }
    }

    /**
     * set the background image from a [Bitmap]
     *
     * @param image the new background image
     */
    fun setImageBackground(image: Bitmap?) {
        setImageBitmap(image)
        scaleType = ImageView.ScaleType.CENTER
        // The black shows behind any part of the view the image does not cover.
        setBackgroundColor(Color.BLACK)
    }

    /**
     * set the on-screen top position of the first scrollable parent of this view
     *
     * @param yLocationOnScreen the y coordinate of the parent
     */
    fun setParentTop(yLocationOnScreen: Int) {
        parentTop = yLocationOnScreen
    }

    fun recycleBitmap() {
        // Only bitmap-backed drawables have their bitmap recycled; any other drawable is left
        // alone.
        val bitmapDrawable: BitmapDrawable? = drawable as? BitmapDrawable
        bitmapDrawable?.run {
            bitmap?.recycle()
        }
    }
}
