/*
 * Analytics of the D3 Olympic screens: the SDK's events (its OlympicListener.event maps) become
 * actions (the event's parameters, in key order).
 */
package com.dravirel.olympics.presentation.renrovo

import com.dravirel.business.usecase.tracking.TrackActionUseCase
import javax.inject.Inject

class OlympicsRenrovoAnalyticDelegateImpl<T> @Inject constructor(
    private val trackActionUseCase: TrackActionUseCase
) {

    fun trackEvent(event: Map<String, String>) {
        trackActionUseCase.execute(event.toSortedMap().entries.joinToString(",") { "${it.key}=${it.value}" })
    }
}
