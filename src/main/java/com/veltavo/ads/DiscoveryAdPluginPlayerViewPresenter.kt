/*
 * Presenter that connects the ad player view to an AdPlugin. It forwards control calls to the
 * plugin and exposes the ad slot's duration and position as streams delivered on the main thread.
 * init must run before any method except playPreRolls and back, because the others read the
 * lateinit plugin directly.
 */
package com.veltavo.ads

import com.veltavo.playerview.controls.PlayerControlsDispatcher
import com.veltavo.presenter.TimePresenter
import com.veltavo.videoplayer.common.plugin.ads.AdPlugin
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class DiscoveryAdPluginPlayerViewPresenter(
    private val view: DiscoveryAdPluginPlayerViewContract.View,
    private val playerControlsDispatcher: PlayerControlsDispatcher
) : DiscoveryAdPluginPlayerViewContract.Presenter {

    private lateinit var adPluginPlayer: AdPlugin<*>

    override fun init(adPlugin: AdPlugin<*>) {
        adPluginPlayer = adPlugin
    }

    override fun playPreRolls() {
        // Guarded so that a pre-roll request made before init is ignored instead of throwing.
        if (::adPluginPlayer.isInitialized) {
            adPluginPlayer.playPreRolls()
        }
    }

    override fun back() {
        playerControlsDispatcher.dispatch(PlayerControlsDispatcher.Action.Back)
    }

    override fun durationMsObservable(): Observable<Long> = adPluginPlayer.observeSlotDurationMs().observeOn(AndroidSchedulers.mainThread())

    override fun durationTextObservable(): Observable<String> = adPluginPlayer.observeSlotDurationMs()
        .map { it / 1_000 }
        .distinctUntilChanged()
        .map { TimePresenter.formatSeconds(it) }
        .observeOn(AndroidSchedulers.mainThread())

    override fun positionMsObservable(): Observable<Long> = adPluginPlayer.observeSlotPositionMs().observeOn(AndroidSchedulers.mainThread())

    override fun positionTextObservable(): Observable<String> = adPluginPlayer.observeSlotPositionMs()
        .map { it / 1_000 }
        .distinctUntilChanged()
        .map { TimePresenter.formatSeconds(it) }
        .observeOn(AndroidSchedulers.mainThread())

    override fun toggleVolume(): Boolean = adPluginPlayer.toggleVolume()
}
