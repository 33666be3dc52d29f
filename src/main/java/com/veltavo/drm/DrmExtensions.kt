/*
 * Declares an empty internal object, marked as visible for tests only.
 */
package com.veltavo.drm

import androidx.annotation.VisibleForTesting

@VisibleForTesting(otherwise = VisibleForTesting.NONE)
internal object DrmExtensions
