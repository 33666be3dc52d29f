/*
 * Holds an entity's type, mutability and a string-to-string data map read from JSON, each null
 * when absent.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SEntityData {
    var data: Map<String, String>? = null
    var mutability: String? = null
    var type: String? = null
}
