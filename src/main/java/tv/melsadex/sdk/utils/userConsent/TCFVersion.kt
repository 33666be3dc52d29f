/*
 * Enumerates the supported TCF versions by their integer key.
 */
package tv.melsadex.sdk.utils.userConsent

enum class TCFVersion(val key: Int) {
    V1(1),
    V2(2);

    companion object {
        /**
         * Codes other than 1 or 2 throw IllegalStateException.
         */
        fun fromInt(value: Int) =
            values().associateBy { it.key }[value] ?: error("Invalid TCFVersion code")
    }
}
