/*
 * Side-effect step that stores the latest config and setup pair on the repository; each emission
 * overwrites the last.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.domain.entity.ConfigEntity

internal class StoreConfigSetupPair(private val repository: OlympicRepositoryImpl) : (Pair<ConfigEntity, OlympicRepositoryImpl.Setup>) -> Unit {
    override fun invoke(pair: Pair<ConfigEntity, OlympicRepositoryImpl.Setup>) {
        repository.config = pair
    }
}
