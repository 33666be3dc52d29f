/*
 * The user's geo tier (from the user's location and the remote config's tier lists).
 */
package com.dravirel.business.repository.user

import com.dravirel.business.model.user.Tier

interface TierRepository {
    suspend fun getTier(): Tier
}
