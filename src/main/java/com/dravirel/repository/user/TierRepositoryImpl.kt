/*
 * Sorts the user into a tier by looking up their location in the remote-config tier 1 and tier 2
 * country lists, and falls back to Other.
 */
package com.dravirel.repository.user

import com.dravirel.business.model.user.Tier
import com.dravirel.business.repository.remoteconfig.RemoteConfigRepository
import com.dravirel.business.repository.user.TierRepository
import com.dravirel.business.repository.user.UserLocationRepository
import javax.inject.Inject

class TierRepositoryImpl @Inject constructor(
    private val userLocationRepository: UserLocationRepository,
    private val remoteConfigRepository: RemoteConfigRepository
) : TierRepository {
    override suspend fun getTier(): Tier {
        val location = userLocationRepository.getLocation().lowercase()
        // Both sides are lowercased, so case is ignored; tier 1 is checked first, so a country in
        // both lists gets Tier1.
        if (remoteConfigRepository.getTier1Countries().map { it.lowercase() }.contains(location)) return Tier.Tier1
        if (remoteConfigRepository.getTier2Countries().map { it.lowercase() }.contains(location)) return Tier.Tier2
        return Tier.Other
    }
}
