/*
 * Parcelable enum of palette kinds, so it can go into bundles or arguments.
 */
package com.dravirel.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class PaletteType : Parcelable {
    BAU,
    DEDICATED_COMPETITION
}
