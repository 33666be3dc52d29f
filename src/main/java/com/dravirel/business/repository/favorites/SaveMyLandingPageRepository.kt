/*
 * Keeps the sport chosen as home page in the user's custom attributes.
 */
package com.dravirel.business.repository.favorites

interface SaveMyLandingPageRepository {
    suspend fun saveMyLandingPage(sportId: String)
}
