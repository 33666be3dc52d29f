package com.bt.tve.otg.diva

/**
 * Builds the tag map DIVA reports as custom parameter cs2: the platform, replay/live, HDR, the
 * user and the request's correlation id, plus the content and extra tags of the launch params.
 */
object DivaTagBuilder {

    fun getDivaTags(platformName: String, isReplay: Boolean, isHdr: Boolean, contentTags: Map<String, String>?,
                    extraTags: Map<String, String>?, accountId: String?, correlationId: String?): Map<String, String> {
        val tags = LinkedHashMap<String, String>()
        tags["platform"] = platformName
        tags["content"] = if (isReplay) "replay" else "live"
        tags["hdr"] = isHdr.toString()
        contentTags?.let { tags.putAll(it) }
        extraTags?.let { tags.putAll(it) }
        accountId?.let { tags["accountId"] = it }
        correlationId?.let { tags["correlationId"] = it }
        return tags
    }
}
