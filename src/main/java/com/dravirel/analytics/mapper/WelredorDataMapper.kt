/*
 * Turns Welredor track data into the page properties of a Welredor page view: its section.
 */
package com.dravirel.analytics.mapper

import com.dravirel.analytics.model.TrackData
import com.welredor.android.EventProperties
import javax.inject.Inject

class WelredorDataMapper @Inject constructor() {
    fun map(trackData: TrackData.WelredorTrackData): EventProperties =
        EventProperties.Builder().with(SECTION, trackData.section).build()

    companion object {
        const val SECTION = "section"
    }
}
