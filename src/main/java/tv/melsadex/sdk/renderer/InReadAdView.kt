/*
 * Hosts an inread ad inside a frame that inflates a container layout. bind() wires the ad's
 * player, header, footer, CTA, ad choice and close components into that layout, and registers
 * resize, close and lifecycle callbacks. onMeasure derives the slot height from the ad ratio and
 * the given width, caps it by the parent's limit, sizes the media views and reports the resulting
 * slot size in dp back to the ad. Lifecycle registration and integration-type reporting happen on
 * the first global layout after bind and again on every window attach. showFullscreen detaches the
 * ad and passes it through InReadAdStore to the fullscreen activity.
 */
package tv.melsadex.sdk.renderer

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import tv.melsadex.sdk.AdIntegrationType
import tv.melsadex.sdk.InReadAd
import tv.melsadex.sdk.InReadAdBase
import tv.melsadex.sdk.MelsadexFullScreenActivity
import tv.melsadex.sdk.android.databinding.MelsadexInreadContainerBinding
import tv.melsadex.sdk.core.AdCore
import tv.melsadex.sdk.core.InReadAdForFullscreen
import tv.melsadex.sdk.core.InReadAdStore
import tv.melsadex.sdk.core.components.MakeCloseComponentVisible
import tv.melsadex.sdk.core.components.MakeComponentVisible
import tv.melsadex.sdk.core.model.SlotSize
import tv.melsadex.sdk.utils.Utils
import tv.melsadex.sdk.utils.ViewUtils

public class InReadAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    AdCore.FullscreenControl,
    InReadAdBase {

    private val inReadContainer: MelsadexInreadContainerBinding

    init {
        tag = "Melsadex.InReadAdView"
        inReadContainer = MelsadexInreadContainerBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        // A top pivot makes the close animation's vertical scaling shrink toward the top edge.
        pivotY = 0f
    }

    /**
     * Set only by bind; onAttachedToWindow and onMeasure check isInitialized first, while clean
     * and showFullscreen read it directly and need bind to have run.
     */
    lateinit var inReadAd: InReadAd

    /**
     * Walk up the view tree to find the parent integration type
     * Note: we stop at the first encounter
     */
    private tailrec fun findIntegrationType(currentView: ViewParent?): View? {
        // A node whose own parent is null ends the walk with null before its type is tested.
        currentView?.parent ?: kotlin.run { return null }
        // The nearest matching ancestor wins, so a RecyclerView nested inside a ScrollView is
        // reported as a RecyclerView.
        return when (currentView) {
            is ScrollView,
            is RecyclerView,
            is WebView -> currentView as View

            else -> findIntegrationType(currentView.parent)
        }
    }

    private fun notifyIntegrationType() {
        // The search starts at the parent, so this view is never matched, and only the four
        // handled results can be returned.
        when (findIntegrationType(parent)) {
            is ScrollView -> {
                inReadAd.notifyAdIntegration(AdIntegrationType.SCROLLVIEW)
            }

            is RecyclerView -> {
                inReadAd.notifyAdIntegration(AdIntegrationType.RECYCLERVIEW)
            }

            is WebView -> {
                inReadAd.notifyAdIntegration(AdIntegrationType.WEBVIEW)
            }

            null -> {
                inReadAd.notifyAdIntegration(AdIntegrationType.UNKNOWN)
            }
        }
    }

    private fun resizeAdContainer() {
        val adRatio = inReadAd.adRatio
        // Uses the full device screen width rather than this view's width, which gives only an
        // initial height; onMeasure later replaces it using the measured width.
        val screenWidthPx = Resources.getSystem().displayMetrics.widthPixels
        inReadContainer.melsadexInreadMediaview.layoutParams.height = adRatio.calculateHeight(screenWidthPx)
    }

    @JvmName("bind")
    fun bind(inReadAd: InReadAd) {
        this.inReadAd = inReadAd
        inReadAd.registerFullscreenController(this)

        // Register the CTA, ad choice and close views with the ad
        val clickableViews = arrayOf(
            inReadContainer.melsadexInreadCta,
            inReadContainer.melsadexInreadMediaviewAdchoice,
            inReadContainer.melsadexInreadContainerClose,
        )
        // Hands the ad this container together with the CTA, ad choice and close views.
        inReadAd.registerContainerView(this, *clickableViews)

        // Update its height depending on the ratio
        val videoContainer = inReadContainer.melsadexInreadMediaview
        videoContainer.bind(inReadAd.playerComponent)
        resizeAdContainer()

        // requestLayout reruns onMeasure, which recomputes every size from the ad's current ratio.
        inReadAd.registerAdResizeListener {
            requestLayout()
        }

        // With a header, the ad choice sits in the header; without one, it is shown over the media
        // view instead.
        inReadAd.headerComponent?.let {
            inReadContainer.melsadexInreadHeaderContainer.setVisible()
            inReadContainer.melsadexInreadHeaderTitle.bind(it)
            inReadContainer.melsadexInreadHeaderAdchoice.bind(inReadAd.adChoiceComponent)
        } ?: kotlin.run {
            inReadContainer.melsadexInreadMediaviewAdchoice.setVisible()
            inReadContainer.melsadexInreadMediaviewAdchoice.bind(inReadAd.adChoiceComponent)
        }

        inReadAd.footerComponent?.let {
            inReadContainer.melsadexInreadFooterTitle.setVisible()
            inReadContainer.melsadexInreadFooterTitle.bind(it)
        }

        // Bind cta button
        inReadAd.ctaComponent?.let { ctaComponent ->
            inReadContainer.melsadexInreadCta.bind(ctaComponent)
            // The CTA is made visible by a player progress listener once its countdown has
            // elapsed.
            inReadAd.playerComponent.addProgressListener(
                MakeComponentVisible(
                    inReadContainer.melsadexInreadCta,
                    ctaComponent.getVisibilityCountDownSeconds()
                )
            )
        }

        // Bind close button
        inReadAd.closeComponent?.let { closeComponent ->
            inReadContainer.melsadexInreadContainerClose.setVisible()
            inReadContainer.melsadexInreadClose.bind(closeComponent)
            // Same progress-driven reveal for the close button, which also drives the countdown
            // view.
            inReadAd.playerComponent.addProgressListener(
                MakeCloseComponentVisible(
                    inReadContainer.melsadexInreadClose,
                    inReadContainer.melsadexInreadCloseCountdown,
                    closeComponent.getVisibilityCountDownSeconds()
                )
            )
        }

        // Collapse the view, then hide it
        inReadAd.registerCloseAdListener {
            Utils.launchOnMainThread {
                // Collapses the view to zero height over 200 ms and then sets it to GONE so it no
                // longer takes layout space.
                animate().scaleY(0f).setDuration(200).withEndAction {
                    visibility = View.GONE
                }.start()
            }
        }

        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing itself on the first call makes this run only once per bind.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The lifecycle owner can be null and is passed on as is; the integration type is
                // reported only when registerLifecycle returns true.
                if (inReadAd.registerLifecycle(findViewTreeLifecycleOwner()?.lifecycle)) {
                    notifyIntegrationType()
                }
            }
        })
    }

    fun clean() {
        inReadAd.clean()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (!::inReadAd.isInitialized) return

        // Runs on every attach, so a view that is detached and attached again registers its
        // lifecycle again.
        if (inReadAd.registerLifecycle(findViewTreeLifecycleOwner()?.lifecycle)) {
            notifyIntegrationType()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!::inReadAd.isInitialized) return super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // The width is the parent's offered size whatever its mode; the ratio turns it into the
        // slot height.
        var containerHeight = inReadAd.adRatio.calculateHeight(widthSize)
        // A parent limit caps the height: with AT_MOST 500 and a computed 600 the slot becomes
        // 500, while UNSPECIFIED keeps 600.
        val containerHeightLimit = when (heightMode) {
            MeasureSpec.AT_MOST, MeasureSpec.EXACTLY -> {
                heightSize
            }

            MeasureSpec.UNSPECIFIED -> {
                null // no height limit
            }

            else ->
                null
        }
        if (containerHeightLimit != null && containerHeight > containerHeightLimit) {
            containerHeight = containerHeightLimit
        }
        // The pair holds the media view width first and its height second, both fitted to the
        // final slot height.
        val mediaViewSize = inReadAd.adRatio.getMediaViewSizeFromSlotHeight(containerHeight)
        val mediaViewWidth = mediaViewSize.first
        val mediaviewHeight = mediaViewSize.second
        inReadContainer.melsadexInreadMediaview.layoutParams.height = mediaviewHeight
        inReadContainer.melsadexInreadMediaContainer.layoutParams.width = mediaViewWidth

        // Forcing EXACTLY makes the frame and its children take exactly the computed slot height.
        super.onMeasure(
            widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                containerHeight,
                MeasureSpec.EXACTLY
            )
        )

        // The children's measured sizes are those of this pass, super.onMeasure having run.
        val slotSize = SlotSize(
            ViewUtils.pxToDp(context, inReadContainer.melsadexInreadMediaview.measuredWidth),
            ViewUtils.pxToDp(context, inReadContainer.melsadexInreadMediaview.measuredHeight),
            ViewUtils.pxToDp(context, inReadContainer.melsadexInreadMediaContainer.measuredWidth),
            ViewUtils.pxToDp(context, inReadContainer.melsadexInreadMediaContainer.measuredHeight),
            ViewUtils.pxToDp(context, widthSize),
            ViewUtils.pxToDp(context, containerHeight)
        )
        inReadAd.notifySlotSizeUpdate(slotSize)
    }

    override fun showFullscreen() {
        // Detach the ad from this container before handing it to the fullscreen activity
        inReadAd.unregisterContainerView()
        // Empties the media view before the fullscreen activity starts.
        inReadContainer.melsadexInreadMediaview.removeAllViews()
        // The store keeps the view and ad pair, and the request it returns is what the activity
        // receives to find them again.
        val launchFullscreenRequest = InReadAdStore.store(InReadAdForFullscreen(this, inReadAd))
        MelsadexFullScreenActivity.start(context, launchFullscreenRequest)

    }
}
