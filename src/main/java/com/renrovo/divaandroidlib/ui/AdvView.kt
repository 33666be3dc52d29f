/*
 * Shows the ad player area, which holds the IMA ad container and a back button, and shows it only
 * during the ad phase. `inflateLayout` finds the child views. `initialize` then swaps in the ad
 * service's existing IMA container if there is one, hands the container back to the service, wires
 * the back button and subscribes to settings, player-size, tablet-overlay and ad-state events.
 * Each event handler re-reads engine state through `refresh`, `backButtonRefresh` or
 * `updateState`. `dispose` unsubscribes the keyed listeners and drops the view references before
 * `super.dispose`.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R

class AdvView @JvmOverloads public constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : UIView(context, attrs, defStyleAttr) {
    var container: FrameLayout? = null
    private var backButton: ImageView? = null

    override fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.diva_adv_player, this)
        backButton = findViewById(R.id.back_button)
        container = findViewById(R.id.ad_player_container)
    }

    override fun initialize(engine: DivaEngine) {
        engine.advService.advIMAService.containerView?.let {
            // The index is read before removal so the reused IMA container takes the same slot in
            // the child order, keeping its stacking relative to the back button.
            val index = this@AdvView.indexOfChild(container)
            this@AdvView.removeView(container)
            it.parent
            // Detach the IMA container from its previous parent before re-adding it here
            (it.parent as? ConstraintLayout)?.removeView(it)
            addView(it, index, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            container = it
        }
        // If the service had no container, it now receives this view's inflated one; otherwise it
        // gets back the view it already held.
        engine.advService.advIMAService.containerView = container
        backButton?.setOnClickListener {
            if (engine.uiService.playerSize == PlayerSizes.MODALVIDEO) {
                engine.analyticService.trackModalVideoCloseClick()
            }
            engine.activityService.triggerBackPressed()
        }
        backButtonRefresh()
        // These subscriptions use this view as the key, which `dispose` passes to `unsubscribe`.
        engine.settingsService.settingsLoaded().subscribe(this) { backButtonRefresh() }
        engine.uiService.playerSizeChange.subscribe(this) {
            backButtonRefresh()
            updateState()
        }
        engine.uiService.tabletOverlayActiveChange.subscribe(this) { backButtonRefresh() }

        // The three ad-state subscriptions are stored in `disposables` instead of being
        // unsubscribed by key in `dispose`.
        disposables = disposables + engine.advService.isAdPhaseChange.subscribe(this) { refresh() }
        disposables = disposables + engine.advService.adIsPlayingChange.subscribe(this) { refresh() }
        disposables = disposables + engine.advService.isAdLoadingChange.subscribe(this) { refresh() }
        // Applies the current ad state once, before any change event arrives.
        refresh()
    }

    fun refresh() {
        engine?.run {
            val showAdPhase = this.advService.isAdPhase
            this@AdvView.setVisibility(if (showAdPhase) View.VISIBLE else View.GONE)
            // The container becomes INVISIBLE rather than GONE, so it keeps its layout space while
            // the ad phase is on but nothing plays. For example, ad phase true and not playing
            // gives a visible view with a hidden container.
            this@AdvView.container?.setVisibility(if (this.advService.isAdPhase && this.advService.adIsPlaying) View.VISIBLE else View.INVISIBLE)
        }
    }

    override fun dispose() {
        // When `engine` is null, nothing here runs, including `super.dispose`.
        engine?.let {
            container = null
            backButton?.setImageDrawable(null)
            backButton?.setOnClickListener(null)
            backButton = null

            it.settingsService.settingsLoaded().unsubscribe(this)
            it.uiService.playerSizeChange.unsubscribe(this)
            it.uiService.tabletOverlayActiveChange.unsubscribe(this)
            super.dispose()
        }
    }

    private fun backButtonRefresh() {
        engine?.run {
            val isBackButtonEnabled: Boolean = this.settingsService.settingData?.advertisement?.isBackButton == true
            // This tests `isFullscreen()`, unlike the click listener's exact MODALVIDEO check.
            val isModalVideo: Boolean = this.uiService.playerSize?.isFullscreen() == true
            val isTabletOverlayActive: Boolean = this.uiService.tabletOverlayActive
            val isTv = Commons.Android.isTv(this@AdvView.context)
            // For example, back button enabled, fullscreen, no overlay and not a TV gives VISIBLE;
            // a TV alone makes it GONE.
            val isBackButtonVisible = isBackButtonEnabled && isModalVideo && !isTabletOverlayActive && !isTv
            backButton?.visibility = if (isBackButtonVisible) View.VISIBLE else View.GONE

            if (this.uiService.playerSize == PlayerSizes.EMBEDDED_FULLSCREEN) {
                backButton?.setImageDrawable(ContextCompat.getDrawable(this@AdvView.context, R.drawable.diva_down))
            } else {
                backButton?.setImageDrawable(ContextCompat.getDrawable(this@AdvView.context, R.drawable.diva_back))
            }
        }
    }

    /**
     * This runs only on player-size changes, right after `backButtonRefresh`, so its shadowed icon
     * replaces the plain one just set.
     */
    private fun updateState() {
        engine?.let {
            if (it.uiService.playerSize == PlayerSizes.EMBEDDED_FULLSCREEN) {
                backButton?.setImageDrawable(null)
                backButton?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diva_down_shadow))
            } else {
                backButton?.setImageDrawable(null)
                backButton?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diva_back_shadow))
            }
        }
    }

}
