/*
 * Answers the D3 Olympic SDK's ad requests (requestAdvBanner) on the D3 pages: the ad row's
 * parameters give the slot's position (RenrovoAdPlaceholderMapper), the bridge makes the slot's
 * view, which the SDK puts in its row; the slot shows once its ad has loaded, a failed ad leaves
 * it hidden.
 */
package com.dravirel.olympics.presentation.renrovo

import android.content.Context
import android.view.View
import com.dravirel.presentation.ads.AdViewFactoryBridge

class RenrovoAdBinder(
    private val placeholderMapper: RenrovoAdPlaceholderMapper,
    private val adViewFactoryBridge: AdViewFactoryBridge
) {
    fun bind(context: Context, params: Map<String, String>, callback: (View) -> Unit) {
        callback(adViewFactoryBridge.createAdView(context, placeholderMapper.map(params)))
    }
}
