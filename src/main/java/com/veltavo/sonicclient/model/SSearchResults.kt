/*
 * Groups search hits into shows, videos and channels plus a tag, all defaulting to null.
 */
package com.veltavo.sonicclient.model

class SSearchResults(var shows: List<SShow>? = null, var videos: List<SVideo>? = null, var channels: List<SChannel>? = null, var tag: String? = null)
