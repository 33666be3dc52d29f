/*
 * Parcelable enum of the main screen's starting tab, passable through bundles and intents.
 */
package com.dravirel.presentation.main

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Default tab of the main screen.
 */
@Parcelize
enum class MainDefaultTab : Parcelable {
    HOME,
    WATCH,
    DEDICATED_COMPETITION
}
