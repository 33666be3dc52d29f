/*
 * A tablet container view that switches its inner ConstraintLayout between the open and closed
 * overlay constraint sets whenever the UI service's overlay-active flag changes. initialize takes
 * services from the engine, subscribes to overlay, vocabulary, score, video-data and menu events,
 * and keeps the title and close-button label current. Each switch either fades or waits 300 ms,
 * then fires the animation-end event and shows the player controls. The background shows a blurred
 * current frame or a preloaded default bitmap. initialize relies on the views looked up in
 * inflateLayout, and dispose removes the subscriptions it can reach.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.components.FontTextView
import com.renrovo.divaandroidlib.events.subscribeCompletion
import com.renrovo.divaandroidlib.services.AnalyticOverlayService
import com.renrovo.divaandroidlib.services.MenuService
import com.renrovo.divaandroidlib.services.PushEngine.PushService
import com.renrovo.divaandroidlib.services.RecommendationService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoDataService
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.utils.Misc
import com.renrovo.divaandroidlib.web.Http

class TabletView : BackAwareConstraintLayout {
    private lateinit var uiService: UIService
    private lateinit var settingsService: SettingsService
    private lateinit var vocabularyService: VocabularyService
    private lateinit var menuService: MenuService
    private lateinit var stringResolverService: StringResolverService
    private lateinit var videoDataService: VideoDataService
    private lateinit var recommendationService: RecommendationService
    private lateinit var pushService: PushService
    /**
     * Nullable, unlike the other services, so the close handler uses safe calls and dispose can
     * clear it.
     */
    private var analyticOverlayService: AnalyticOverlayService? = null
    
    private lateinit var playerWrapper: PlayerWrapperFrameLayout
    private lateinit var overlayClose: LinearLayout
    private lateinit var overlayCloseText: FontTextView
    private lateinit var titleText: FontTextView
    private lateinit var backgroundImage: ImageView
    /**
     * Filled asynchronously by loadDefaultBitmapBackground and null until a download and blur
     * finish; updateBackground uses it only when no current frame is available.
     */
    internal var backgroundBitmapDefault: Bitmap? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {}

    /**
     * pushService and menuService are checked because initialize can return before assigning them.
     */
    override fun dispose() {
        uiService.tabletOverlayActiveChange.unsubscribe(this)
        uiService.tabletOverlayAnimationEnd.unsubscribe(this)
        overlayClose.setOnClickListener(null)
        if (this::pushService.isInitialized) pushService.scoreChange.unsubscribe(this)
        if (this::menuService.isInitialized) menuService.itemsChange.unsubscribe(this)
        backgroundBitmapDefault = null
        analyticOverlayService = null
        super.dispose()
    }

    override fun inflateLayout(context: Context) {
        // The closed layout is inflated first, so the starting constraints match the closed
        // constraint set used by overlayUpdate(false).
        LayoutInflater.from(context).inflate(R.layout.diva_custom_overlay_close, this)
        playerWrapper = findViewById(R.id.player_wrapper)
        overlayClose = findViewById(R.id.tablet_overlay_close)
        titleText = findViewById(R.id.tv_video_title)
        overlayCloseText = findViewById(R.id.tablet_overlay_close_text)
        backgroundImage = findViewById(R.id.background_image)
    }

    override fun initialize(divaEngine: DivaEngine) {
        uiService = divaEngine.uiService
        settingsService = divaEngine.settingsService
        vocabularyService = divaEngine.vocabularyService
        // If any of these four services is null, initialization stops here, leaving no
        // subscriptions and no close click handler, and the remaining lateinit fields unset;
        // dispose then skips pushService or menuService if they are unset.
        stringResolverService = divaEngine.stringResolverService ?: return
        pushService = divaEngine.pushService ?: return
        videoDataService = divaEngine.videoDataService ?: return
        menuService = divaEngine.menuService ?: return
        analyticOverlayService = divaEngine.analyticOverlayService
        recommendationService = divaEngine.recommendationService

        // Applies the current state once before subscribing, so the layout is correct even if no
        // change event ever arrives.
        overlayUpdate(uiService.tabletOverlayActive)
        uiService.tabletOverlayActiveChange.subscribe(this) { overlayUpdate(it) }

        // Setting the flag to false goes through the tabletOverlayActiveChange subscription, which
        // calls overlayUpdate(false); the analytics calls follow.
        overlayClose.setOnClickListener {
            uiService.tabletOverlayActive = false
            analyticOverlayService?.trackMenuCloseClick()
            analyticOverlayService?.trackMenuClose()
            analyticOverlayService?.closeOverlay()
            // The last contextual overlay track is sent only when one was recorded.
            if (analyticOverlayService?.contextualOverlayTrackLast != null)
                divaEngine.analyticOverlayService.trackOverlayClose(analyticOverlayService?.contextualOverlayTrackLast!!)
        }

        val s = vocabularyService.getTranslation("diva_close_stats_button").uppercase()
        overlayCloseText.text = s

        // Re-reads the translation each time vocabulary data loads, replacing the label set just
        // above.
        disposables += vocabularyService.dataLoaded().subscribe(true) {
            overlayCloseText.text = vocabularyService.getTranslation("diva_close_stats_button").uppercase()
        }

        // The title combines setting data, video data and the current score item; the two
        // subscriptions below recompute it when the score or the video data changes.
        titleText.text = Misc.getVideoTitle(settingsService.settingData, videoDataService.videoData, pushService.scoreItem)
        pushService.scoreChange.subscribeCompletion(this) { titleText.text = Misc.getVideoTitle(settingsService.settingData, videoDataService.videoData, it) }

        disposables += videoDataService.videoDataChange.subscribe(true) {
            // The event carries a pair whose second element is the new video data.
            titleText.text = Misc.getVideoTitle(settingsService.settingData, it.second, pushService.scoreItem)
        }

        // An empty menu closes the overlay: size 0 sets the flag to false, which leads to
        // overlayUpdate(false).
        menuService.itemsChange.subscribe(this) { items ->
            if (items.size.toLong() == 0L) uiService.tabletOverlayActive = false
        }

        loadDefaultBitmapBackground()

        disposables += vocabularyService.dataLoaded().subscribe(true) {
            loadDefaultBitmapBackground()
        }
    }

    fun loadDefaultBitmapBackground() {
        val settingData = settingsService.settingData
        // Both the setting data and its asset model must be present; otherwise nothing is fetched
        // and backgroundBitmapDefault keeps its previous value.
        if (settingData != null && (settingsService.settingData != null && settingData.settingsAssetModel != null)) {
            val url = stringResolverService.resolve(settingData.settingsAssetModel?.overlayThumbnailUrl)
            if (url != null)
                // Only a callback with a null error stores a bitmap; on error the old default is
                // kept, and a null bitmap stores null.
                Http.getBitmap(url, { e, message, bmp ->
                    if (e == null) {
                        // blur on the main thread; shown the next time the overlay opens
                        Handler(Looper.getMainLooper()).post {
                            backgroundBitmapDefault = bmp?.let { Commons.Bitmaps.blur(context, it, 5f) }
                        }
                    }
                })
        }
    }

    fun overlayUpdate(open: Boolean) {
        // The target constraints are cloned from a layout resource and applied to the first child,
        // not to this view itself.
        val anim = ConstraintSet()

        if (open) {
            anim.clone(context, R.layout.diva_custom_overlay_open)
        } else {
            anim.clone(context, R.layout.diva_custom_overlay_close)
        }

        // With a surface view no Fade is used and a fixed 300 ms delay stands in for the
        // animation. Controls are then shown unconditionally, while the fade path shows them only
        // when recommendations are not visible.
        if (!CustomExoplayerView.useSurfaceView(videoDataService, settingsService)) {
            val transition = Fade()
            transition.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {}

                override fun onTransitionEnd(transition: Transition) {
                    uiService.tabletOverlayAnimationEnd.trigger(Unit)
                    if (!recommendationService.visibility)
                        playerWrapper.controlsLayer?.show()
                }

                override fun onTransitionCancel(transition: Transition) {}

                override fun onTransitionPause(transition: Transition) {}

                override fun onTransitionResume(transition: Transition) {}
            })
            // beginDelayedTransition must run before applyTo so that the constraint change below
            // is animated rather than applied at once.
            TransitionManager.beginDelayedTransition(getChildAt(0) as ConstraintLayout, transition)
        } else {
            postDelayed({
                uiService.tabletOverlayAnimationEnd.trigger(Unit)
                playerWrapper.controlsLayer?.show()
            }, 300)
        }
        // Assumes the first child is the ConstraintLayout root of the inflated layout; any other
        // type throws a ClassCastException.
        anim.applyTo(getChildAt(0) as ConstraintLayout)
        updateBackground(open)
    }

    fun updateBackground(open: Boolean) {
        if (open) {
            // A captured frame is blurred with radius 5; without one the default bitmap is used,
            // which may still be null and then leaves the image empty.
            val currentFrame = playerWrapper.playerView?.getCurrentFrameScreen()
            if (currentFrame != null)
                backgroundImage.setImageBitmap(Commons.Bitmaps.blur(context, currentFrame, 5f))
            else
                backgroundImage.setImageBitmap(backgroundBitmapDefault)
            backgroundImage.setAlpha(0.2f.toFloat())
        } else {
            // Closing drops the image but keeps the same 0.2 alpha, so the next open only needs to
            // set a bitmap.
            backgroundImage.setImageBitmap(null)
            backgroundImage.setAlpha(0.2f.toFloat())
        }
    }
}
