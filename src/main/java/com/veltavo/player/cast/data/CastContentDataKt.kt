/*
 * Holds the MIME type that CastContentData uses when none is given.
 */
package com.veltavo.player.cast.data

internal const val DEFAULT_CONTENT_TYPE = "video/mp4"
