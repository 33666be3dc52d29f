/*
 * The JSON configuration the query engine decodes project definitions with: keys it does not know
 * are skipped, so newer definitions still load.
 */
package com.welredor.queryengine

import kotlinx.serialization.json.Json

object PJson {
    val json: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }
}
