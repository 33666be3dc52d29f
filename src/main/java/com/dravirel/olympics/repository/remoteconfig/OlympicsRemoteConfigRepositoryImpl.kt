/*
 * Fetches the Olympics configuration from the data source and maps it into the business model. The
 * fetch runs in the caller's coroutine context, and only the mapping step is moved onto the
 * default dispatcher held by dispatcherHolder.
 */
package com.dravirel.olympics.repository.remoteconfig

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.olympics.business.model.remoteconfig.Olympics2024ConfigModel
import com.dravirel.olympics.business.repository.remoteconfig.OlympicsRemoteConfigRepository
import com.dravirel.olympics.repository.remoteconfig.mapper.OlympicsRemoteConfigMapper
import javax.inject.Inject
import kotlinx.coroutines.withContext

class OlympicsRemoteConfigRepositoryImpl @Inject constructor(
    private val dataSource: OlympicsRemoteConfigDataSource,
    private val remoteConfigMapper: OlympicsRemoteConfigMapper,
    private val dispatcherHolder: CoroutineDispatcherHolder
) : OlympicsRemoteConfigRepository {

    override suspend fun getOlympicsConfiguration(): Olympics2024ConfigModel =
        dataSource.getOlympicsConfiguration().run {
            withContext(dispatcherHolder.default) {
                // this@run is the fetched data-source result, not the repository, because the run
                // receiver is the value being mapped.
                remoteConfigMapper.mapOlympicsConfiguration(this@run)
            }
        }
}
