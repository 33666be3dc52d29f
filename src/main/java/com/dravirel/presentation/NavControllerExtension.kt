/*
 * Navigation that a throttler guards, so a double tap opens the destination once.
 */
package com.dravirel.presentation

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.dravirel.legacyuicomponents.utils.Throttler

fun NavController.throttledNavigate(throttler: Throttler, directions: NavDirections) {
    throttler.throttle { navigate(directions) }
}
