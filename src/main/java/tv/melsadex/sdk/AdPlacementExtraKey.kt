/*
 * Constant string keys, grouped in one object for shared use.
 */
package tv.melsadex.sdk

object AdPlacementExtraKey {
    const val MEDIATION = "mediation"
    const val MEDIATION_VERSION = "mediationVersion"
    const val STANDALONE_PREBID_INTEGRATION = "isStandalonePrebidIntegration"
    const val PLUGIN = "plugin"
    const val HAS_SUBSCRIBED_TO_AD_RESIZING = "hasSubscribedToAdResizing"
}
