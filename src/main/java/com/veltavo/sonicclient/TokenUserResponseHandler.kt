/*
 * Pairs an SToken and an SUser into one STokenAndUserResponse, and can be passed directly as a
 * two-argument combining function.
 */
package com.veltavo.sonicclient

import com.veltavo.sonicclient.model.SToken
import com.veltavo.sonicclient.model.STokenAndUserResponse
import com.veltavo.sonicclient.model.SUser

internal object TokenUserResponseHandler : (SToken, SUser) -> STokenAndUserResponse {
    override fun invoke(
        token: SToken,
        user: SUser
    ): STokenAndUserResponse {
        return STokenAndUserResponse(token, user)
    }
}
