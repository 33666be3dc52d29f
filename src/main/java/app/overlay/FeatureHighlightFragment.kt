/*
 * Draws a tutorial overlay that dims the screen, cuts a circle around one on-screen area and
 * points at it with an arrow and text. The bounds come from the fragment arguments through
 * loadArguments, or from setHighlightView. showHighlight turns them into circle, arrow and text
 * positions and hands these to the overlay view found in onViewCreated. The fragment is the click
 * listener both for the cut-out area and for the dimmed background.
 */
package app.overlay

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.os.Bundle
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.build.AndroidUtils
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.TVEApplication
import com.bt.tve.otg.util.FontHelper
import com.bt.tve.otg.widgets.CutOutCircleOverlayView

abstract class FeatureHighlightFragment : Fragment(), View.OnClickListener {

    /**
     * Stays null until onViewCreated, so showHighlight draws nothing before then.
     */
    private var highlightOverlay: CutOutCircleOverlayView? = null
    private var highlightView: HighlightBounds? = null
    private var insetsType: Int? = null

    open val backgroundColorRes: Int = R.color.primary_dark_85

    /**
     * Built on first use because it reads resources and the context, which need an attached
     * fragment. measureTextWidth uses this same paint, so the measured width matches the drawn
     * text.
     */
    open val textPaint: TextPaint by lazy {
        TextPaint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.parseColor("#FFFFFF")
            textSize = resources.getDimension(R.dimen.text_xm)
            typeface = FontHelper.getLightTypeface(context)
        }
    }
    abstract fun getHighlightText(): String?

    fun getOverlayView(): CutOutCircleOverlayView? = highlightOverlay

    fun getScale() = if (TVEApplication.getInstance().isPhone) 0.7f else 1f

    /**
     * Names the window inset type whose top inset is subtracted from the highlight's y position.
     * Null skips that shift, and the base value is never set, so a subclass overrides this to opt
     * in.
     */
    open fun getWindowInsetsType(): Int? = insetsType

    /**
     * Runs in onViewCreated just before showHighlight, so bounds set earlier through
     * setHighlightView are replaced by the argument value.
     */
    open fun loadArguments() {
        highlightView = AndroidUtils.getParcelableCompat(arguments, "DetailsOfViewToHighlight", HighlightBounds::class.java)
    }

    fun setHighlightView(view: HighlightBounds) {
        highlightView = view
        showHighlight()
    }

    /**
     * Returns with a debug log if the bounds, their location or the context is missing. Otherwise
     * it derives all positions and adds a clickable frame over the target to the overlay, which it
     * then makes visible.
     */
    fun showHighlight() {
        val highlight = highlightView ?: run {
            Log.d(TAG, "Not displaying feature tutorial, view to highlight is null")
            return
        }

        val location = highlight.screenLocation?.let { Point(it) } ?: run {
            Log.d(TAG, "Not displaying feature tutorial, view to highlight location is null")
            return
        }
        val context = context ?: run {
            Log.d(TAG, "Not displaying feature tutorial as no longer attached")
            return
        }
        val width = highlight.width
        val height = highlight.height
        // Looking up root insets needs the fragment's view, so with no view, or no insets, the
        // location is left unshifted.
        view?.let { parentView ->
            getWindowInsetsType()?.let { insetType ->
                // Shift the location up by the top inset of the requested type
                Log.d(TAG, "Current location: $location | requesting window insets for $insetType")
                ViewCompat.getRootWindowInsets(parentView)?.getInsets(insetType)?.let { windowInset ->
                    Log.d(TAG, "Insets $insetType: $windowInset | updating location 'y' with inset 'top'")
                    // This changes a copy of the Point, so the highlight bounds keep their
                    // original location.
                    location.y -= windowInset.top
                    Log.d(TAG, "Updated location: $location")
                }
            }
        }
        // Only the width sets the size: width 100 gives radius 95, which reaches 45 beyond each
        // side of the target.
        val radius = width * 0.95f

        val center = Point(location.x + width / 2, location.y + height / 2)
        // If the arrow cannot be created, no arrow is drawn and the text falls back to a fixed
        // offset from the target.
        val drawable = VectorDrawableCompat.create(context.resources, R.drawable.ic_arrow_up, null)
        val drawableWidth: Int
        val drawableHeight: Int
        val drawableLocation: Point?
        val textPos: Point
        if (drawable == null) {
            // The text starts two radii left of and below the target's corner; for example, (20,
            // 300) with radius 95 gives (-170, 490).
            textPos = Point((location.x - radius * 2).toInt(), (location.y + radius * 2).toInt())
            drawableWidth = 0
            drawableHeight = 0
            drawableLocation = null
        } else {
            // On a phone a 48×48 drawable becomes 33×33, because 33.6 is truncated.
            drawable.setBounds(0, 0, (drawable.intrinsicWidth * getScale()).toInt(), (drawable.intrinsicHeight * getScale()).toInt())
            drawableWidth = drawable.bounds.width()
            drawableHeight = drawable.bounds.height()
            // Aligns the arrow's right edge with the target's right edge. For example, a target at
            // (20, 300) of size 100×40 has its centre at (70, 320), so with a 33×33 arrow x = 70 +
            // 50 − 33 = 87 and y = 320 − (20 − 16) = 316.
            drawableLocation = Point(center.x + width / 2 - drawableWidth, center.y - (height / 2 - drawableHeight / 2))
            textPos = getTextLocation(drawableLocation, drawableHeight)
        }

        if (Log.enabled()) {
            Log.d(TAG, "View to highlight ~ Xpos: ${location.x} | Ypos: ${location.y} | width: $width | height: $height"
                    + "\nCutOutCircle ~ centerX: ${center.x} | centerY: ${center.y} | radius: $radius"
                    + "\nDisplay Arrow ~ width: $drawableWidth | height: $drawableHeight | Xpos: ${drawableLocation?.x} | Ypos: ${drawableLocation?.y}"
                    + "\nDisplay Text ~ Xpos: ${textPos.x} | Ypos: ${textPos.y}")
        }

        // Covers exactly the highlighted area, so a tap there and a tap on the dimmed overlay both
        // reach this listener from different views.
        val touchTarget = FrameLayout(context)
        touchTarget.layoutParams = FrameLayout.LayoutParams(width, height)
        touchTarget.x = location.x.toFloat()
        touchTarget.y = location.y.toFloat()
        touchTarget.setOnClickListener(this)

        // Finally add cutout circle on top of everything else with a strong coloured background
        highlightOverlay?.let { cutoutOverlay ->
            val highlightOptions = HighlightOptions.Builder()
                    .setSize(radius)
                    .setAnchor(center)
                    .setColor2(ContextCompat.getColor(context, backgroundColorRes))
                    .setText(getHighlightText(), textPos, textPaint)
                    .setShapeAndPosition(drawable, drawableLocation)
                    .build()
            cutoutOverlay.setCutoutCircle(highlightOptions)
            cutoutOverlay.addView(touchTarget)
            cutoutOverlay.setOnClickListener(this)
            cutoutOverlay.visibility = View.VISIBLE
        }
    }

    /**
     * Puts the text padding pixels to the left of the arrow, level with its middle. If the text
     * would then start closer than padding to the left edge, it starts at padding below the arrow
     * instead. For example, an arrow at (87, 316), 33 high, with text 200 wide and padding 16
     * gives −129, so the result is (16, 365).
     */
    fun getTextLocation(drawableLocation: Point, drawableHeight: Int): Point {
        val textWidth = measureTextWidth()
        val padding = resources.getDimension(R.dimen.spacing_m).toInt()
        val edgeOfTextPosX = (drawableLocation.x - textWidth - padding).toInt()
        Log.d(TAG, "getTextLocation | drawableXpos : ${drawableLocation.x} | textWidth: $textWidth | padding: $padding | result: $edgeOfTextPosX")
        return if (edgeOfTextPosX < padding) {
            Log.d(TAG, "Heading offscreen, moving text below drawable and starting at padding")
            Point(padding, drawableLocation.y + drawableHeight + padding)
        } else {
            Log.d(TAG, "Placing text between screen edge padding and drawable Xpos")
            Point(edgeOfTextPosX, drawableLocation.y + drawableHeight / 2)
        }
    }

    /**
     * Multi-line text needs the width of its longest line, so each line is measured separately.
     * Null text gives 0.
     */
    fun measureTextWidth(): Float {
        var maxWidth = 0f
        getHighlightText()?.let {
            if (it.contains("\n")) {
                it.split("\n").forEach { subString ->
                    val width = textPaint.measureText(subString)
                    if (width > maxWidth) {
                        maxWidth = width
                    }
                }
            } else {
                maxWidth = textPaint.measureText(it)
            }
        }
        return maxWidth
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_feature_highlight, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        highlightOverlay = view.findViewById(R.id.feature_highlight)
        loadArguments()
        showHighlight()
    }

    companion object {
        private val TAG = FeatureHighlightFragment::class.java.simpleName
    }
}
