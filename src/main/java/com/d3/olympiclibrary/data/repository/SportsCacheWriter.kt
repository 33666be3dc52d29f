/*
 * Stores each received sports wrapper as the repository's cached sports, replacing any earlier
 * value.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.domain.entity.WrapperData

internal class SportsCacheWriter(
    private val repository: OlympicRepositoryImpl
) : Function1<WrapperData, Unit> {

    override operator fun invoke(it: WrapperData) {
        repository.sports = it
    }
}
