/*
 * IOException for a failed license network call, which the retry policy treats as recoverable.
 */
package com.veltavo.drm

import java.io.IOException

internal class DrmKeyRequestIOException(
    message: String?,
    cause: Throwable?
) : IOException(message, cause)
