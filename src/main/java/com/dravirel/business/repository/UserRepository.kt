/*
 * The app's user (Sonic): whether a user is signed in.
 */
package com.dravirel.business.repository

interface UserRepository {
    /** True when a user is signed in (not the anonymous user). */
    suspend fun isUserLoggedIn(): Boolean
}
