/*
 * Exposes a single check for whether premium content is consumable.
 */
package com.dravirel.business.model.user

interface IContentAccess {
    /**
     * Whether the user can consume a premium content.
     */
    fun canConsumePremiumContent(): Boolean
}
