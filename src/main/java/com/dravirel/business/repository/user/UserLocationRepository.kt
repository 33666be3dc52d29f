/*
 * The user's country: billing country, else Sonic territory, else the locale's country.
 */
package com.dravirel.business.repository.user

interface UserLocationRepository {
    suspend fun getLocation(): String
}
