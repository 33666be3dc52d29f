/*
 * Shows a bitmap fetched from a URL, and skips the download when the URL matches the one last
 * loaded. load stores the animation choice and calls applyIcon. applyIcon cancels any pending
 * request, hides the view and fetches the image through Http.getBitmap. On a usable result it
 * records the URL and posts the bitmap to the main handler. setImageBitmap and
 * setBackgroundResource both hide the view, post the real change to the main handler and show the
 * view again.
 */
package com.renrovo.divaandroidlib.components

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.ImageView
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.utils.Views
import com.renrovo.divaandroidlib.web.Http
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

class CachedImageView @JvmOverloads constructor(
        context: Context
        , attrs: AttributeSet? = null
        , defStyleAttr: Int = 0) : ImageView(context, attrs, defStyleAttr) {

    /**
     * Set by load and forced back to true by setBackgroundResource; decides whether show uses
     * Views.Animation.show or plain Views.show.
     */
    private var animateShow: Boolean = true

    private fun hide(immediate: Boolean = true) {
        Views.hide(this, immediate)
    }

    private fun show() {
        if(animateShow)
            Views.Animation.show(this, 100L)
        else
            Views.show(this)
    }

    internal var lastImageUrl: String? = null
    private var call: Call? = null

    private fun applyIcon(url: String, cb: ((IOException?, Response?, Bitmap?) -> (Unit))? = null) {
        call?.let {
            it.cancel()
            call = null
        }

        try {
            // An empty URL, or one already displayed, needs no request, so the view is only made
            // visible again.
            if (url.isEmpty() || url == lastImageUrl) {
                show()
                return
            }

            hide()

            call = Http.getBitmap(url, object : Http.LambdaBitmapCb {
                override fun onResult(e: IOException?, response: Response?, bitmap: Bitmap?) {
                    // An error, a missing bitmap, or one of 1 pixel or less on either side (for
                    // example 1x40) goes to cb without replacing the image or updating
                    // lastImageUrl.
                    if (e != null || bitmap == null || bitmap.width <= 1 || bitmap.height <= 1) {
                        cb?.invoke(e, response, bitmap)
                        return
                    }

                    lastImageUrl = url

                    DivaHandlers.main.post {
                        invalidate()
                        setImageBitmap(bitmap)
                        cb?.invoke(e, response, bitmap)
                    }
                }
            })
        } catch (e: Exception) {
            hide(false)
            cb?.invoke(IOException(e.message), null, null)
        }
    }

    fun dispose() {
        // Clearing the URL lets a later load of the same URL fetch it again instead of taking the
        // early return.
        lastImageUrl = null
        setImageBitmap(null)
    }

    fun load(url:String, animateShow: Boolean = true, cb: ((IOException?, Response?, Bitmap?) -> (Unit))? = null) {
        this.animateShow = animateShow
        applyIcon(url, cb)
    }

    override fun setBackgroundResource(resid: Int) {
        hide()
        DivaHandlers.main.post {
            super.setBackgroundResource(resid)
        }
        animateShow = true
        show()
    }

    override fun setImageBitmap(bm: Bitmap?) {
        hide()
        DivaHandlers.main.post {
            super.setImageBitmap(bm)
        }
        show()
    }
}
