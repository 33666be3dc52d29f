/*
 * An entry of the sports data that a hub page shows (a sport, a sport family, a competition, a
 * team, a player, a country): its taxonomy id and name.
 */
package com.dravirel.legacyuicomponents.model.sportdata

import android.os.Parcelable

sealed interface SportStandardDataInfo : Parcelable {
    val taxonomyId: String
    val name: String
}
