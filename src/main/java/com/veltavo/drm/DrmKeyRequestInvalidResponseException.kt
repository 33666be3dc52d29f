/*
 * The licence server answered the key request with a status outside 2xx; the status travels with
 * the exception so the retry policy and the error mapper can tell server errors from refusals.
 */
package com.veltavo.drm

import java.io.IOException

internal class DrmKeyRequestInvalidResponseException(
    message: String?,
    val code: Int
) : IOException(message)
