/*
 * Holds recommendation modelId and featureId strings; unknown JSON properties are ignored.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SCollectionRecommendations {
    var modelId: String? = null
    var featureId: String? = null
}
