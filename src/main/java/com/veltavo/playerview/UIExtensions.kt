/*
 * Declares an empty internal object that holds no members or state.
 */
package com.veltavo.playerview

import androidx.annotation.VisibleForTesting

@VisibleForTesting(otherwise = 0x5)
internal object UIExtensions
