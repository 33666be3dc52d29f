package com.veltavo.videoplayer.common.utils

import com.veltavo.videoplayer.common.core.ApiErrorCode

/**
 * Checks whether the error requires the user to log in.
 */
fun errorRequiresLogin(status: Int?, apiErrorCode: ApiErrorCode) =
    status == 403 && listOf(
        ApiErrorCode.MissingPackage,
        ApiErrorCode.Unauthorized,
        ApiErrorCode.InvalidToken
    ).contains(apiErrorCode)
