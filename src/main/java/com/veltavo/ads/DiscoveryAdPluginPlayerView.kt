/*
 * Hosts the ad playback overlay and turns ad plugin callbacks into on-screen updates and published
 * AdEventType events. The presenter and event publisher come from the Koin "playerSession" scope,
 * and the layout is inflated during construction. initialise must run before any callback, because
 * the skip listener and the presenter both need the plugin. onRollStarting subscribes the progress
 * text, time bar and per-second position events to the presenter's streams, and onRollEnded drops
 * those subscriptions. Between those two calls, each ad's onAdPlay sets the duration and the skip
 * countdown.
 */
package com.veltavo.ads

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.veltavo.ads.skipview.AdSkipListener
import com.veltavo.ads.skipview.SkipAdViewHolder
import com.veltavo.di.Di
import com.veltavo.di.PlayerDiComponent
import com.veltavo.di.playerScopeName
import com.veltavo.playerview.DiscoveryPlayerAttributes
import com.veltavo.playerview.PlayerAttributesProvider
import com.veltavo.playerview.PlayerViewSizeHelper
import com.veltavo.presenter.TimePresenter
import com.veltavo.utils.constraintWidthToDuration
import com.veltavo.videoplayer.PlayerEventPublisher
import com.veltavo.videoplayer.R
import com.veltavo.videoplayer.common.plugin.ads.AdEventType
import com.veltavo.videoplayer.common.plugin.ads.AdInfo
import com.veltavo.videoplayer.common.plugin.ads.AdPlugin
import com.veltavo.videoplayer.common.plugin.ads.AdPluginCallbacks
import com.veltavo.videoplayer.common.plugin.ads.AdPluginView
import com.veltavo.videoplayer.common.plugin.ads.RollType
import com.google.android.exoplayer2.ui.DefaultTimeBar
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier

class DiscoveryAdPluginPlayerView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    resolvedAttrs: DiscoveryPlayerAttributes = PlayerAttributesProvider.initialize(context, attrs),
    override val koinInstance: Koin = Di.initialize(context)
) : FrameLayout(context, attrs, defStyleAttr), AdPluginCallbacks, AdPluginView, PlayerDiComponent, DiscoveryAdPluginPlayerViewContract.View {

    companion object {
        /**
         * Countdown used when the ad can be skipped, in place of its length: a 30000 ms skippable
         * ad gets a 5000 ms countdown.
         */
        private const val POST_DELAY_TIMER_MS = 5000L
    }

    /**
     * Set by initialise and read by the skip listener, so a skip before initialise throws on this
     * lateinit.
     */
    lateinit var adPlugin: AdPlugin<*>

    private var skipAdButton: SkipAdViewHolder? = null

    /**
     * Resolved on first use, with this view passed as the injection parameter.
     */
    internal val presenter: DiscoveryAdPluginPlayerViewContract.Presenter by getKoinScope("playerSession", playerScopeName)
        .inject { parametersOf(this@DiscoveryAdPluginPlayerView) }
    private val adEventPublisher: PlayerEventPublisher<AdEventType> by getKoinScope("playerSession", playerScopeName)
        .inject(TypeQualifier(AdEventType::class))

    private val playerViewSizeHelper: PlayerViewSizeHelper = PlayerViewSizeHelper(this)

    /**
     * These lookups run lazily after init has inflated the layout, and call sites use ?. so that a
     * layout without one of these ids just skips that update.
     */
    private val adView by lazy { findViewById<FrameLayout>(R.id.player_ad_container) }
    private val scrubberTimeBar by lazy { findViewById<DefaultTimeBar>(R.id.player_ad_progress_bar) }
    private val duration by lazy { findViewById<TextView>(R.id.player_duration) }
    private val playPosition by lazy { findViewById<TextView>(R.id.player_position) }
    private val adVolume by lazy { findViewById<ImageView>(R.id.player_ad_volume) }
    private val loadingView by lazy { findViewById<ImageView>(R.id.player_ad_loading_view) }
    private val bottomControlPlayer by lazy { findViewById<View>(R.id.player_ad_bottom_bar) }
    /**
     * Holds the subscriptions made by observeTime for the current roll.
     */
    private val timeObservingDisposable = CompositeDisposable()

    init {
        // The layout comes from the resolved attributes, and it must be inflated before initViews
        // because the lazy lookups search its children.
        val adOverlayLayout = inflate(context, resolvedAttrs.adLayoutResId, this)
        adOverlayLayout.id = R.id.player_ad_layout
        initViews()
    }

    /**
     * Keeps the drawable's animation in step with visibility, so a hidden spinner does not keep
     * animating.
     */
    private fun animateAnd(imageView: ImageView, show: Boolean) {
        imageView.visibility = if (show) View.VISIBLE else View.GONE
        val drawable = imageView.drawable
        if (drawable is Animatable) {
            if (show) {
                drawable.start()
            } else {
                drawable.stop()
            }
        }
    }

    private fun initViews() {
        visibility = View.VISIBLE
        duration?.visibility = View.VISIBLE
        playPosition?.visibility = View.VISIBLE
        adVolume?.run {
            setOnClickListener {
                // The boolean returned by toggleVolume picks the icon: true shows volume_on.
                setImageResource(if (presenter.toggleVolume()) R.drawable.volume_on else R.drawable.volume_off)
            }
        }
        skipAdButton = SkipAdViewHolder(this, object : AdSkipListener {
            override fun onVODAdSkipped() {
                adPlugin.handleAdSkipped()
            }
        })
    }

    private fun observeTime() {
        with(presenter) {
            // The third stream divides milliseconds by 1000 and drops repeats, so positions 1000
            // to 1999 publish AdPosition(1) only once.
            timeObservingDisposable.addAll(
                positionTextObservable().subscribe { playPosition?.text = it },
                positionMsObservable().subscribe { scrubberTimeBar?.setPosition(it) },
                positionMsObservable().map { it / 1000 }.distinctUntilChanged().subscribe { adEventPublisher.publish(AdEventType.AdPosition(it.toDouble())) }
            )
        }
    }

    private fun stopObservingTime() {
        // clear disposes the current subscriptions but leaves the composite usable for the next
        // roll's observeTime.
        timeObservingDisposable.clear()
    }

    override val adImpl: DiscoveryAdPluginPlayerView
        get() = this

    override val adViewLayout: FrameLayout?
        get() = adView

    fun initialise(adPlugin: AdPlugin<*>) {
        this.adPlugin = adPlugin
        presenter.init(adPlugin)
    }

    override fun onAdClicked(adInfo: AdInfo) {
        adEventPublisher.publish(AdEventType.AdClicked(adInfo))
    }

    override fun onAdComplete(adInfo: AdInfo) {
        skipAdButton?.reset()
        adEventPublisher.publish(AdEventType.AdComplete(adInfo))
    }

    override fun onAdPause(adInfo: AdInfo) {
        adEventPublisher.publish(AdEventType.AdPause(adInfo))
        skipAdButton?.onPause()
    }

    override fun onAdPlay(adInfo: AdInfo, canSkipAds: Boolean) {
        bottomControlPlayer?.visibility = View.VISIBLE
        // A missing duration counts as 0 for the label, the time bar and the position width.
        var durationMillis = adInfo.adData.durationMs ?: 0L
        playPosition?.constraintWidthToDuration(durationMillis)
        duration?.text = TimePresenter.formatMillis(durationMillis)
        scrubberTimeBar?.setDuration(durationMillis)
        // From here on durationMillis is the skip countdown rather than the ad length, and it is
        // the ad length only when the ad cannot be skipped.
        if (canSkipAds) {
            durationMillis = POST_DELAY_TIMER_MS
        }
        skipAdButton?.initialise(canSkipAds, durationMillis)
        skipAdButton?.showCountdown()
        adEventPublisher.publish(AdEventType.AdStart(adInfo))
    }

    override fun onAdResume(adInfo: AdInfo) {
        adEventPublisher.publish(AdEventType.AdResume(adInfo))
        skipAdButton?.onResume()
    }

    override fun onAdSkipped() {
        skipAdButton?.reset()
        adEventPublisher.publish(AdEventType.AdSkipped)
    }

    override fun onAdsLoaded() {
        presenter.playPreRolls()
    }

    override fun onBufferingChanged(buffering: Boolean) {
        loadingView?.let { animateAnd(it, buffering) }
    }

    override fun onFailed(cause: Throwable) {
        adEventPublisher.publish(AdEventType.AdFailed(cause))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The helper returns adjusted measure specs, which replace the incoming ones when
        // FrameLayout measures.
        playerViewSizeHelper.calculateMeasureSpec(widthMeasureSpec, heightMeasureSpec).apply {
            super.onMeasure(width, height)
        }
    }

    override fun onRollEnded(adInfo: AdInfo) {
        stopObservingTime()
        adEventPublisher.publish(AdEventType.AdRollEnd(adInfo))
    }

    override fun onRollNotPlayed(rollType: RollType) {
        adEventPublisher.publish(AdEventType.AdRollNotPlayed(rollType))
    }

    override fun onRollStarting(adInfo: AdInfo) {
        observeTime()
        adEventPublisher.publish(AdEventType.AdRollStart(adInfo))
    }
}
