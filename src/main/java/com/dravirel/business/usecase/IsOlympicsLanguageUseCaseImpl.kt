/*
 * Reads the app's locale off the main thread and checks its language against the Olympics
 * coverage's languages.
 */
package com.dravirel.business.usecase

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.storage.GetLocaleUseCase
import javax.inject.Inject
import kotlinx.coroutines.withContext

class IsOlympicsLanguageUseCaseImpl @Inject constructor(
    private val getLocaleUseCase: GetLocaleUseCase,
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder
) : IsOlympicsLanguageUseCase {

    override suspend fun execute(): Boolean = withContext(coroutineDispatcherHolder.io) {
        getLocaleUseCase.execute().language in OLYMPICS_LANGUAGES
    }

    private companion object {
        val OLYMPICS_LANGUAGES = setOf("en", "fr", "de", "it", "es", "nl", "pl", "pt", "da", "sv", "no", "fi")
    }
}
