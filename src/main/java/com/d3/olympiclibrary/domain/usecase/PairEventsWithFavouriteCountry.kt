/*
 * Turns a wrapped list of events into a stream of pairs that hold that list together with the
 * favourite country. invoke asks the use case's app service for the favourite country. For each
 * country emitted, it builds the pair through PairEventsWithCountry and applyMapper.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.EventEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import io.reactivex.Observable

/**
 * appends favourite country to a data list.
 * It chains favouriteCountry to the data provided.
 */
class PairEventsWithFavouriteCountry(private val useCase: GetEventsByDayAndDisciplineUseCase) : Function1<WrapperData<List<EventEntity>>, Observable<Pair<WrapperData<List<EventEntity>>, CountryEntity>>> {
    companion object {
        fun applyMapper(
            mapper: Function1<CountryEntity, Pair<WrapperData<List<EventEntity>>, CountryEntity>>,
            countryEntity: CountryEntity
        )
                : Pair<WrapperData<List<EventEntity>>, CountryEntity> {
            return mapper(countryEntity)
        }
    }

    class PairEventsWithCountry(val data: WrapperData<List<EventEntity>>)
        : Function1<CountryEntity, Pair<WrapperData<List<EventEntity>>, CountryEntity>> {
        override fun invoke(p1: CountryEntity): Pair<WrapperData<List<EventEntity>>, CountryEntity> {
            return Pair(data, p1)
        }
    }

    /**
     * Returns an Observable, so it fits as a flatMap function. The same event data is paired with
     * every country the service emits, and errors from the service flow on through map unchanged.
     */
    override fun invoke(p1: WrapperData<List<EventEntity>>): Observable<Pair<WrapperData<List<EventEntity>>, CountryEntity>> {
        return this.useCase.resultSdk.getFavouriteCountryEntity().map { PairEventsWithFavouriteCountry.applyMapper(PairEventsWithFavouriteCountry.PairEventsWithCountry(p1), it) }
    }
}
