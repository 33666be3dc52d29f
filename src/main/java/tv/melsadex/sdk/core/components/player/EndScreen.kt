/*
 * A full-size overlay that appears over the video player once playback completes. It shows a
 * blurred copy of the current frame as its background, a rewind button and an optional
 * call-to-action button. As a CreativeProgressListener, notifyComplete fetches a frame through
 * PlayerBitmap, blurs it with RenderScript and shows the overlay on the main thread, while any
 * later progress callback hides it again. Button clicks go to EndscreenActionListener, and the
 * rewind button also hides the overlay. The view starts gone, so it is only seen after it has a
 * parent and receives notifyComplete.
 */
package tv.melsadex.sdk.core.components.player

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import kotlin.math.roundToInt
import tv.melsadex.sdk.android.R
import tv.melsadex.sdk.android.databinding.MelsadexPlayerEndscreenBinding
import tv.melsadex.sdk.core.model.VideoAsset
import tv.melsadex.sdk.renderer.setGone
import tv.melsadex.sdk.renderer.setVisible
import tv.melsadex.sdk.utils.Utils
import tv.melsadex.sdk.utils.videoplayer.CreativeProgressListener

/**
 * The required playerBitmap, settings and actionListener come after the standard view arguments,
 * so this view is built in code and the lint check on view constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
class EndScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val playerBitmap: PlayerBitmap,
    val settings: VideoAsset.Settings.EndscreenSettings,
    actionListener: EndscreenActionListener
) : FrameLayout(context, attrs, defStyleAttr), CreativeProgressListener {

    /**
     * Inflating with attachToParent set to true makes the layout's views children of this
     * FrameLayout.
     */
    private val binding =
        MelsadexPlayerEndscreenBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The overlay stays hidden from construction until notifyComplete makes it visible.
        setGone()
        // Empty listener: clicks on the end screen are intercepted
        binding.root.setOnClickListener { }
        // The call button appears only when the settings give it text; a null callButton or a null
        // text hides both the icon and its label.
        if (settings.callButton?.text == null) {
            binding.melsadexEndscreenCallButton.setGone()
            binding.melsadexEndcsreenCallButtonLabel.setGone()
        } else {
            bindCallButton(settings.callButton, actionListener)
        }
        binding.melsadexEndscreenRewindLabel.text = settings.rewindLabel
        // Rewind first notifies the listener, then hides the overlay itself.
        binding.melsadexEndscreenRewindButton.setOnClickListener {
            actionListener.onCloseClick()
            this.hide()
        }
        // The overlay fills its parent, so it covers the whole player view.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }

    /**
     * The hide is posted only when the view is not already GONE, so frequent progress callbacks do
     * not queue redundant main-thread work.
     */
    private fun hide() {
        if (this.visibility != View.GONE) {
            Utils.launchOnMainThread { setGone() }
        }
    }

    private fun bindCallButton(
        callButton: VideoAsset.Settings.CallButton?,
        actionListener: EndscreenActionListener
    ) {
        // The label text is set without a null check because the caller has already checked that
        // the text is not null.
        binding.melsadexEndcsreenCallButtonLabel.text = callButton?.text

        binding.melsadexEndscreenCallButton.setOnClickListener {
            actionListener.onCallButtonClick()
        }

        binding.melsadexEndscreenCallButton.setImageResource(getCallButtonIcon(callButton?.type))
    }

    /**
     * This maps the call button type string to an icon. A null or unknown type, such as "foo",
     * falls back to melsadex_ic_learn_more.
     */
    private fun getCallButtonIcon(type: String?) =
        when (type) {
            VideoAsset.Settings.CallButtonType.BOOK_NOW.value -> R.drawable.melsadex_ic_book_now
            VideoAsset.Settings.CallButtonType.CONTACT_US.value -> R.drawable.melsadex_ic_contact
            VideoAsset.Settings.CallButtonType.LEARN_MORE.value -> R.drawable.melsadex_ic_learn_more
            VideoAsset.Settings.CallButtonType.REPLAY.value -> R.drawable.melsadex_ic_replay
            VideoAsset.Settings.CallButtonType.SHOP_NOW.value -> R.drawable.melsadex_ic_shop
            VideoAsset.Settings.CallButtonType.SIGN_UP.value -> R.drawable.melsadex_ic_subscribe
            VideoAsset.Settings.CallButtonType.DOWNLOAD.value -> R.drawable.melsadex_ic_download
            else -> R.drawable.melsadex_ic_learn_more
        }

    /**
     * Any progress update, such as playback starting again after completion, hides the end screen.
     */
    override fun notifyProgress(progressInMilliseconds: Long) {
        hide()
    }

    override fun notifyComplete() {
        // The frame is captured and blurred on the calling thread, and only the view changes are
        // posted to the main thread. If no frame is available, the overlay is still shown, just
        // without a background image.
        val blurredImage = blurBitmap(context, playerBitmap.getBitmap())
        Utils.launchOnMainThread {
            setVisible()
            blurredImage?.let {
                binding.melsadexEndscreenBackground.background =
                    BitmapDrawable(binding.melsadexEndscreenBackground.context.resources, it)
                // The background view takes the bitmap's pixel height, so the layout is requested
                // again afterwards.
                binding.melsadexEndscreenBackground.layoutParams.height = it.height
                binding.melsadexEndscreenBackground.requestLayout()
            }
        }
    }

    /**
     * This returns null when there is no frame. The scale factor of 1 keeps the source size, so a
     * 640x360 frame stays 640x360. The output bitmap starts as a copy of that scaled bitmap and is
     * then overwritten with the blurred pixels. ScriptIntrinsicBlur accepts radii up to 25, so 20
     * is within range.
     */
    private fun blurBitmap(context: Context, image: Bitmap?): Bitmap? {
        if (image != null) {
            val radius = 20f
            val scaledBitmap = Bitmap.createScaledBitmap(
                image,
                (image.width * 1f).roundToInt(),
                (image.height * 1f).roundToInt(),
                false
            )
            val outputBitmap = Bitmap.createBitmap(scaledBitmap)
            val renderScript: RenderScript = RenderScript.create(context)
            val blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
            val inAlloc = Allocation.createFromBitmap(renderScript, scaledBitmap)
            val outAlloc = Allocation.createFromBitmap(renderScript, outputBitmap)
            blurScript.setRadius(radius)
            blurScript.setInput(inAlloc)
            blurScript.forEach(outAlloc)
            outAlloc.copyTo(outputBitmap)
            inAlloc.destroy()
            outAlloc.destroy()
            blurScript.destroy()
            renderScript.destroy()
            return outputBitmap
        }
        return null
    }

    /**
     * This supplies the frame to blur when playback completes. A null result means no background
     * is set.
     */
    fun interface PlayerBitmap {
        fun getBitmap(): Bitmap?
    }

    /**
     * These are the callbacks for the two end-screen buttons.
     */
    interface EndscreenActionListener {
        fun onCloseClick()
        fun onCallButtonClick()
    }
}
