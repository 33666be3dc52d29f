/*
 * Sorts users into Tier1, Tier2 or Other, a closed set.
 */
package com.dravirel.business.model.user

sealed class Tier {
    data object Tier1 : Tier()
    data object Tier2 : Tier()
    data object Other : Tier()
}
