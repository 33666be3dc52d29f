/*
 * Declares the operations for auth state and token storage. Each is offered either as an
 * Observable stream or as a blocking call that returns a plain value.
 */
package com.d3.olympiclibrary.domain.repository

import com.d3.olympiclibrary.domain.entity.AuthEntity

import io.reactivex.Observable

interface AuthStateRepository: Repository {
    fun getAuthStatus(forceRefresh: Boolean): Observable<AuthEntity>
    fun setAuthStateToAuth()
    fun setAuthStateToUnauth()
    fun setAuthStateToUnauthDemo()
    fun setAuthStateUnknown()
    fun getBlockingAuthStatus(): AuthEntity.AuthStatus
    fun setBlockingAccessToken(it: String): String
    fun getBlockingUserAccessToken(): String?
    fun getUserRefreshToken(): Observable<String>
    fun setUserRefreshToken(token: String): Observable<String>
    fun setBlockingRefreshToken(it: String): String
    /**
     * Unlike getBlockingUserAccessToken, this returns a non-null String, so implementations must
     * always produce a value.
     */
    fun getBlockingUserRefreshToken(): String
    fun setUserAccessToken(token: String): Observable<String>
    fun setDemoMode()
    fun isDemoMode(): Boolean
    fun getBearerToken(): Observable<String>
}
