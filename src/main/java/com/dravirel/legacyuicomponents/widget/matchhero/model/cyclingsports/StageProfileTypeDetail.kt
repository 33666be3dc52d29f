/*
 * A point of a cycling stage's profile as its detail dialog shows it: the two locations, the
 * altitude and the distance remaining from there.
 */
package com.dravirel.legacyuicomponents.widget.matchhero.model.cyclingsports

data class StageProfileTypeDetail(
    val locationOneName: String,
    val locationTwoName: String?,
    val altitude: String?,
    val remainingDistance: String?
)
