/*
 * Event names for video ad tracking, visible only within this module.
 */
package com.welredor.android.internal

internal const val VIDEO_AD_CLICKED = "VideoAdClicked"
internal const val VIDEO_AD_COMPLETION = "VideoAdCompletion"
internal const val VIDEO_AD_ENGAGEMENT = "VideoAdEngagement"
internal const val VIDEO_AD_VIEW = "VideoAdView"
