/*
 * Shared retry settings for tile images: a delay of 3000 and at most two retries.
 */
package com.torsano.ui.compose

internal const val TILE_IMAGE_RETRY_DELAY = 3000L
internal const val TILE_IMAGE_MAX_RETRIES = 2
