/*
 * The classification-model segmentation of a user: the cohorts the server's models put the user
 * in, and the activations of those cohorts for Google Ad Manager (gam) and Xandr (xandrSsp).
 */
package com.welredor.android.classificationmodels.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ClmSegmentationResponse(
    val cohorts: List<String>,
    val gam: List<String>,
    val xandrSsp: List<String>,
)
