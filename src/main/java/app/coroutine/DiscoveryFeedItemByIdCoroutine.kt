/*
 * Fetches one discovery feed item by asset id, optionally narrowed by item id, through a native
 * call that writes JSON into a buffer. A non-zero status throws the error parsed from that buffer.
 * A zero status whose JSON fails to parse throws an O028 error that carries the raw text.
 */
package app.coroutine

import com.bt.tve.otg.coroutine.AppException
import com.bt.tve.otg.Jni
import app.content.DiscoveryFeedItem

class DiscoveryFeedItemByIdCoroutine : Coroutine(DiscoveryFeedItemByIdCoroutine::class.java.simpleName) {

    /**
     * Gets the data of the discovery feed item with the given asset id.
     */
    fun fetchDiscoveryItemById(
            assetId: String, itemId: String? = null
    ): DiscoveryFeedItem {
        val itemJson = StringBuilder()
        // itemId defaults to null and is passed to the native call unchanged.
        val result = Jni.bt_get_discovery_feed_item_by_id(
                assetId,
                itemId,
                itemJson
        )

        if (result != 0) {
            val appError = parseError(
                    itemJson,
                    "O028",
                    "Unable to parse error from bt_get_discovery_feed_item_by_id",
                    itemJson.toString()
            )
            throw AppException(appError)
        }

        return parseJson(itemJson, DiscoveryFeedItem::class.java) ?: throw AppException(
                createError("O028",
                        "Unable to parse response from bt_get_discovery_feed_item_by_id", itemJson.toString()))
    }
}
