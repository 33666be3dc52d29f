package com.bt.tve.otg.util

/**
 * Whether the loaded app config names a landing context.
 */
object LandingContextState {
    var available: Boolean = false
}
