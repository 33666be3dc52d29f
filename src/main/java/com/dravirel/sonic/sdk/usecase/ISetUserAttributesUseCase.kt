/*
 * Stores a token as the user's custom attributes of one namespace.
 */
package com.dravirel.sonic.sdk.usecase

import com.veltavo.sonicclient.model.SUserClientAttributes

interface ISetUserAttributesUseCase {
    suspend fun setUserAttributes(namespace: String, token: String): SUserClientAttributes
}
