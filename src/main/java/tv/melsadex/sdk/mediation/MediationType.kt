/*
 * String identifiers for the supported mediation platforms.
 */
package tv.melsadex.sdk.mediation

object MediationType {
    const val ADMOB      = "admob"
    const val APPLOVIN   = "applovin"
    const val PREBID     = "prebidmobile"
    const val SMART      = "smart"
}
