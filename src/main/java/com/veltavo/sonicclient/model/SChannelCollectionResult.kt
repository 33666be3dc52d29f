package com.veltavo.sonicclient.model

/**
 * Encapsulate an [SChannel] along with its [SCollection]s
 *
 * @property channelCollection List of [SCollection] objects in the response
 * @property channel [SChannel] whose collection is being fetched
 */
class SChannelCollectionResult(
    var channelCollection: List<SCollection>? = null,
    var channel: SChannel? = null
)
