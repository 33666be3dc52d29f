/*
 * Fetches live TV channel lists from the native layer, either the full list or one filtered by
 * genre and a watchable flag. The native call fills a StringBuilder with JSON, which is parsed
 * into ChannelResponse. A non-zero native status becomes an AppException built from the error JSON
 * in the buffer. When the response has no channel list, the full-list method throws O004 and the
 * genre method returns an empty list.
 */
package app.coroutine

import com.bt.tve.otg.coroutine.AppException
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.util.StringBuilderPool
import com.google.gson.annotations.SerializedName
import app.content.TVChannel
import app.navigation.BtNativeBridge

class ChannelFeedCoroutine : Coroutine(ChannelFeedCoroutine::class.java.simpleName) {

    val classTag: String = ChannelFeedCoroutine::class.java.simpleName

    /**
     * Get a list of live tv channels
     */
    fun getChannelList(): List<TVChannel> {

        Log.d(classTag, "getChannelList")

        val jsonSize = StringBuilderPool.getInstance().obtainForSize(StringBuilderPool.BufferSize.LARGE)
        val json = StringBuilder(jsonSize)

        // parseError gets no debug context here, so a fallback error carries only the code and
        // description.
        if (BtNativeBridge().getChannelsData(null, 0, json) != 0) {
            val appError = parseError(json, "O005",
                "Null channels for feed returned")
            throw AppException(appError)
        }
        val channelResponse: ChannelResponse? = parseJson(json, ChannelResponse::class.java)
        // The method returns only when both the response and its channels are non-null. A null
        // parse result also reaches the O004 throw.
        channelResponse?.channels?.let {
            return it
        }

        Log.d(classTag, "Creating ChannelResponse with error - O004")
        throw AppException(
            createError(
                "O004", "Channels returned no data and no error",
                null
            )
        )
    }

    /**
     * Gets a list of channels using the specified genre ID
     */
    fun getChannelListByGenre(genre: String?, watchable: Boolean): List<TVChannel> {
        Log.d(classTag, "getChannelList | genre: $genre | watchable: $watchable")

        val json = StringBuilder(StringBuilderPool.getInstance().obtainForSize(StringBuilderPool.BufferSize.LARGE))
        val result = BtNativeBridge().channelsByGenre(genre, watchable, json)

        if (result != 0) {
            val appError = parseError(json, "O027", "Channels returned error")
            throw AppException(appError)
        }
        val channelsByGenreResponse: ChannelResponse? = parseJson(json, ChannelResponse::class.java)
        channelsByGenreResponse?.channels?.let {
            return it
        }
        return emptyList()
    }

    /**
     * Representation of the channel list response
     */
    class ChannelResponse() {
        /**
         * Gson fills this from the JSON "entries" array. The no-argument constructor lets the
         * empty ArrayList remain when that key is absent.
         */
        @SerializedName("entries")
        val channels: List<TVChannel> = ArrayList()
    }
}
