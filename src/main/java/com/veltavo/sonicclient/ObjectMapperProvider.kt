/*
 * Builds a new Jackson ObjectMapper on each call that skips JSON properties with no matching field
 * instead of failing.
 */
package com.veltavo.sonicclient

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper

internal object ObjectMapperProvider {

    fun provideObjectMapper(): ObjectMapper {
        return ObjectMapper().apply {
            configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        }
    }
}
