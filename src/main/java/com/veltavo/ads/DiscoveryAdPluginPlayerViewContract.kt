/*
 * Pairs the ad view with its presenter: the view passes in the plugin, asks for pre-rolls once ads
 * load, binds position streams and toggles volume.
 */
package com.veltavo.ads

import com.veltavo.videoplayer.common.plugin.ads.AdPlugin
import io.reactivex.Observable

/**
 *  This is the main contract file for the AdPlugin's
 *  ad playing view. Here you will see all the business specific logic
 *  which can be controlled by the view and presenter.
 */
interface DiscoveryAdPluginPlayerViewContract {
    interface View

    interface Presenter {
        fun init(adPlugin: AdPlugin<*>)
        fun playPreRolls()
        fun back()
        fun durationTextObservable(): Observable<String>
        fun durationMsObservable(): Observable<Long>
        fun positionTextObservable(): Observable<String>
        fun positionMsObservable(): Observable<Long>
        /**
         * Returns the new state, and true means sound is on.
         */
        fun toggleVolume(): Boolean
    }
}
