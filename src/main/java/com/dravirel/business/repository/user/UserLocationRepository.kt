/*
 * The country the user is in (a two-letter code, empty when none is known).
 */
package com.dravirel.business.repository.user

interface UserLocationRepository {
    suspend fun getLocation(): String
}
