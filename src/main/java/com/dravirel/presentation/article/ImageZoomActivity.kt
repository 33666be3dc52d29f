/*
 * An article's picture on its own, full screen: pinching zooms it in and out, a double tap
 * switches between the whole picture and a closer view.
 */
package com.dravirel.presentation.article

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.dravirel.presentation.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows one picture full screen. Its current zoom lives only in the image view's scaleX and
 * scaleY. Both gesture handlers read scaleX and write through zoom, so the two axes always stay
 * equal.
 */
@AndroidEntryPoint
class ImageZoomActivity : Hilt_ImageZoomActivity() {

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the activity is already finishing after super.onCreate, it returns before the layout
        // is set, so a closing screen never inflates views or starts loading the picture.
        if (isFinishing) return
        setContentView(R.layout.activity_image_zoom)
        val image = findViewById<ImageView>(R.id.zoomImage)
        // The URL comes from the launching intent. newIntent always puts a non-null one, but
        // getStringExtra gives null if the activity is started without that extra.
        image.load(intent.getStringExtra(EXTRA_PICTURE_URL))
        // The caption may be null, because newIntent accepts a nullable caption.
        findViewById<TextView>(R.id.zoomCaption).text = intent.getStringExtra(EXTRA_CAPTION)
        val pinch = ScaleGestureDetector(this, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // Each pinch step multiplies the current scale by that step's factor, so the steps
                // compound. For example, 2.0 × 1.1 gives 2.2, and zoom then clamps the result to
                // the 1–4 range.
                zoom(image, image.scaleX * detector.scaleFactor)
                return true
            }
        })
        val taps = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                // Any scale above 1, even 1.3 after a small pinch, goes back to 1. Only a picture
                // at exactly 1 jumps to 2.5.
                zoom(image, if (image.scaleX > MIN_ZOOM) MIN_ZOOM else DOUBLE_TAP_ZOOM)
                return true
            }
        })
        // `or` evaluates both sides, so each touch event reaches both detectors. With `||`, a true
        // result from the pinch detector would keep the tap detector from seeing the event.
        image.setOnTouchListener { _, event -> pinch.onTouchEvent(event) or taps.onTouchEvent(event) }
    }

    /**
     * Clamps before applying the scale. For example, 5 becomes 4 and 0.8 becomes 1.
     */
    private fun zoom(image: ImageView, scale: Float) {
        val bounded = scale.coerceIn(MIN_ZOOM, MAX_ZOOM)
        image.scaleX = bounded
        image.scaleY = bounded
    }

    companion object {
        const val EXTRA_PICTURE_URL = "picture_url"
        const val EXTRA_CAPTION = "caption"
        private const val MIN_ZOOM = 1f
        private const val DOUBLE_TAP_ZOOM = 2.5f
        private const val MAX_ZOOM = 4f

        /**
         * Uses the same extra keys that onCreate reads.
         */
        fun newIntent(context: Context, pictureUrl: String, caption: String?): Intent =
            Intent(context, ImageZoomActivity::class.java)
                .putExtra(EXTRA_PICTURE_URL, pictureUrl)
                .putExtra(EXTRA_CAPTION, caption)
    }
}
