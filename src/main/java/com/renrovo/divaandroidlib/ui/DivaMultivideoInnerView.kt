/*
 * Lays out a single tile of the multivideo grid and wires it to its engine: a title/score label, a
 * control layer that shows and hides, and a mute button. Each subscription and listener made in
 * initialize is added to disposables, with extra Disposable objects that clear the click
 * listeners. Taps flow into a ControlLayerVisibility, whose visibleChange drives both the animated
 * visibility of the controls layer and the controlbar analytics. The mute icon follows the
 * engine's muteForceChange, while the button only flips mutedForce.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.components.FontTextView
import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.utils.Misc

class DivaMultivideoInnerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BackAwareConstraintLayout(context, attrs, defStyle) {
    override fun initialize(divaEngine: DivaEngine) {
        super.initialize(divaEngine)
        // engine is read after super.initialize; if it is null, nothing below is wired and the
        // tile stays inert.
        engine?.let {
            // Filled once up front because the two subscriptions below only react to later video
            // data or score changes.
            refreshTitle()
            disposables = disposables + it.videoDataService.videoDataChange.subscribe { refreshTitle() }
            disposables = disposables + it.pushService.scoreChange.subscribe { refreshTitle() }

            val visibility = ControlLayerVisibility()
            // Kept in disposables so the visibility helper is disposed together with the view's
            // subscriptions.
            disposables = disposables + visibility
            visibility.bind(it)

            // Taps on the tile or the player turn interaction on; a tap on the controls layer
            // itself turns it off.
            setOnClickListener { visibility.interactionOn() }
            findViewById<CustomExoplayerView>(R.id.diva_player_view).onTapListener = { visibility.interactionOn() }
            findViewById<ConstraintLayout>(R.id.diva_controls_layer).setOnClickListener { visibility.interactionOff() }

            val uiv1 = findViewById<ConstraintLayout>(R.id.diva_controls_layer)
            // Applies the current visibility once; the visibleChange subscription below handles
            // every later change.
            BindingAdapters.setAnimatedVisibility(uiv1, visibility.visible)

            disposables = disposables + visibility.visibleChange.subscribe { isVisible ->
                if (isVisible) it.analyticService.trackControlbarOpen() else it.analyticService.trackControlbarClose()
            }

            disposables = disposables + visibility.visibleChange.subscribe {
                val uiv2 = findViewById<ConstraintLayout>(R.id.diva_controls_layer)
                BindingAdapters.setAnimatedVisibility(uiv2, visibility.visible)
            }

            // Detaches the three tap listeners set above when the view's disposables are disposed.
            disposables = disposables + object : Disposable {
                override fun dispose() {
                    setOnClickListener(null)
                    findViewById<CustomExoplayerView>(R.id.diva_player_view).onTapListener = null
                    findViewById<ConstraintLayout>(R.id.diva_controls_layer).setOnClickListener(null)
                }
            }

            // Only this subscription changes the icon, so it shows the muted drawable whenever the
            // forced mute is on and the volume drawable otherwise.
            disposables = disposables + it.mediaPlayerService.muteForceChange.subscribe(true) { isMuted ->
                if (isMuted) {
                    findViewById<ImageButton>(R.id.diva_audio).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diva_muted))
                } else findViewById<ImageButton>(R.id.diva_audio).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diva_volume))
            }
            // Only flips mutedForce; the icon update comes back through the muteForceChange
            // subscription above.
            findViewById<ImageButton>(R.id.diva_audio).setOnClickListener { _ ->
                it.mediaPlayerService.mutedForce = !it.mediaPlayerService.mutedForce
            }

            // Clears the mute button listener on dispose, mirroring the tap listeners above.
            disposables = disposables + object : Disposable {
                override fun dispose() {
                    findViewById<ImageButton>(R.id.diva_audio).setOnClickListener(null)
                }
            }
        }
    }

    /**
     * With no engine every argument is null and Misc.getVideoTitle decides what text that gives.
     */
    fun refreshTitle() {
        findViewById<FontTextView>(R.id.diva_video_title_score).text =
            Misc.getVideoTitle(engine?.settingsService?.settingData, engine?.videoDataService?.videoData,
                engine?.pushService?.scoreItem)
    }
}
