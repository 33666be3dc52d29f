/*
 * Builds a comma-separated key=value header from the non-blank params and the async collections
 * flag. Entries appear only when set, always in the same order: realm, site lookup key, features,
 * home territory hint, brand id.
 */
package com.veltavo.sonicclient.headers

import com.veltavo.sonicclient.SonicClient

internal class DiscoParamsHeaderProvider(private val params: SonicClient.Params,
                                         private val featureConfig: SonicFeatureConfig) {

    /**
     * A getter rather than a stored value, so a changed asyncCollections flag shows up on the next
     * read.
     */
    val header: String
        get() {
            val stringBuilder = StringBuilder()
            stringBuilder.append("")
            with(params) {
                if (sonicRealm.isNotBlank()) {
                    stringBuilder.append(",$REALM=$sonicRealm")
                }

                if (product.isNotBlank()) {
                    stringBuilder.append(",$SITE_LOOKUP_KEY=$product")
                }

                if (featureConfig.asyncCollections) {
                    stringBuilder.append(",$FEATURES=$ASYNCHRONOUS_RAILS")
                }

                if (homeTerritoryHint.isNotBlank()) {
                    stringBuilder.append(",$HOME_TERRITORY_HINT=$homeTerritoryHint")
                }

                if (brandId.isNotBlank()) {
                    stringBuilder.append(",$BRAND_ID=$brandId")
                }
            }

            // Every entry starts with a comma, so only the first one is stripped; e.g. realm r1,
            // product p1 and asyncCollections true give realm=r1,siteLookupKey=p1,features=ar, and
            // no entries give an empty string.
            return stringBuilder.toString().removePrefix(",")
        }

    /**
     * Header keys, plus the value written for the features key.
     */
    private companion object {
        @Suppress("unused")
        @Deprecated("Use ccc instead")
        const val REALM = "realm"
        @Suppress("unused")
        @Deprecated("Use \$product = x-disco-client")
        const val SITE_LOOKUP_KEY = "siteLookupKey"
        @Suppress("unused")
        @Deprecated("Use \$appVersion = x-disco-client")
        const val FEATURES = "features"
        @Suppress("unused")
        @Deprecated("Use \$homeTerritoryCode = x-disco-client")
        const val BRAND_ID = "bid"
        @Suppress("unused")
        @Deprecated("Use \$homeTerritory = x-disco-client")
        const val HOME_TERRITORY_HINT = "hth"
        @Suppress("unused")
        @Deprecated("Use \$homeTerritory = x-disco-client")
        const val ASYNCHRONOUS_RAILS = "ar"
    }

}
