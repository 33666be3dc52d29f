/*
 * The tier of countries the user's location falls in.
 */
package com.dravirel.business.repository.user

import com.dravirel.business.model.user.Tier

interface TierRepository {
    suspend fun getTier(): Tier
}
