/*
 * Declares a network request built fluently: each setter returns the builder so calls chain,
 * ending in build().
 */
package tv.melsadex.sdk.utils.network

interface NetworkRequest {

    interface Builder {

        fun setUrl(url: String): Builder

        fun setHeaders(headers: Map<String, String>): Builder

        fun setBody(body: String): Builder

        fun setJsonBody(json: String): Builder

        fun reset(): Builder

        fun build(): NetworkRequest
    }
}
