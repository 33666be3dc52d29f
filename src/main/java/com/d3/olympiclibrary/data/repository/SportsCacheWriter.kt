/*
 * Stores each received sports wrapper as the repository's cached sports, replacing any earlier
 * value.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.entity.WrapperData

internal class SportsCacheWriter(
    private val repository: OlympicRepositoryImpl
) : Function1<WrapperData<List<SportEntity>>, Unit> {

    override operator fun invoke(it: WrapperData<List<SportEntity>>) {
        repository.sports = it
    }
}
