/*
 * The user's custom attributes of one namespace.
 */
package com.dravirel.sonic.sdk.usecase

import com.veltavo.sonicclient.model.SUserClientAttributes

interface IGetUserAttributesUseCase {
    suspend fun getUserAttributes(namespace: String): SUserClientAttributes
}
