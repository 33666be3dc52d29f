/*
 * Exposes a single check for whether the user can subscribe.
 */
package com.dravirel.business.model.user

interface IAuthenticationAccess {
    /**
     * Whether the user can subscribe.
     */
    fun canSubscribe(): Boolean
}
