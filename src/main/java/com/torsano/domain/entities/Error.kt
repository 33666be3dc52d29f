package com.torsano.domain.entities

import androidx.annotation.Keep

/** The errors the SDK hands to the app's onError / onFailure callbacks. */
@Keep
abstract class Error(val message: String) {
    /** The link is not a story, page, category or collection link of the SDK. */
    class InvalidDeepLinkError(val deepLink: String) : Error("Invalid deep link: $deepLink")

    /** No story, page, clip or category has the requested id. */
    class ContentNotFoundError(val id: String?) : Error("Content not found: $id")

    /** The back end could not be reached or answered with an error status. */
    class NetworkError(val code: Int, val detail: String?) : Error("Network error $code: $detail")

    /** The API key was refused by the back end. */
    class InvalidApiKeyError : Error("Invalid API key")

    override fun toString(): String = message
}
