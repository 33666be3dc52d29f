/*
 * Serializes an SDeviceInfo to a JSON string with the shared object mapper from
 * ObjectMapperProvider.
 */
@file:JvmName("SDeviceInfoKt")

package com.veltavo.sonicclient.model

import com.veltavo.sonicclient.ObjectMapperProvider

fun SDeviceInfo.toJsonString(): String {
    return ObjectMapperProvider.provideObjectMapper().writeValueAsString(this)
}
