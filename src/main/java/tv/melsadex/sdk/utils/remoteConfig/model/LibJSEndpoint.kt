/*
 * Holds an optional zip string, with equality, hashing and text form all based on that one field.
 */
package tv.melsadex.sdk.utils.remoteConfig.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LibJSEndpoint(
    val zip: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LibJSEndpoint) return false

        if (zip != other.zip) return false

        return true
    }

    /**
     * A null zip hashes to 0.
     */
    override fun hashCode(): Int {
        return zip?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "LibJSEndpoint(zip=$zip)"
    }
}
