/*
 * Declares an empty internal object whose annotation marks it as test-only.
 */
package com.veltavo.utils

import androidx.annotation.VisibleForTesting

@VisibleForTesting(otherwise = VisibleForTesting.NONE)
internal object Extensions
