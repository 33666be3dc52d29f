/*
 * The country value of the EPG (TV listings): the locale's country, read off the main thread.
 */
package com.dravirel.business.locale.usecases

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.storage.GetLocaleUseCase
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetEpgCountryValueUseCaseImpl @Inject constructor(
    private val getLocaleUseCase: GetLocaleUseCase,
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder
) {
    suspend fun execute(): String = withContext(coroutineDispatcherHolder.io) { getLocaleUseCase.execute().country }
}
