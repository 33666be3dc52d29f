/*
 * Whether the Olympics (the app's dedicated competition) are switched on for this flavor in remote
 * config. A configuration that cannot be read is reported as a non-fatal error and counts as off.
 */
package com.dravirel.olympics.business.usecase.competition

import com.dravirel.business.AppConfig
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.competition.IsDedicatedCompetitionActivatedUseCase
import com.dravirel.business.usecase.tracking.TrackNonFatalExceptionUseCase
import com.dravirel.olympics.business.repository.remoteconfig.OlympicsRemoteConfigRepository
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.withContext

class IsOlympicsActivatedUseCaseImpl @Inject constructor(
    private val remoteConfigRepository: OlympicsRemoteConfigRepository,
    private val appConfig: AppConfig,
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder,
    private val trackNonFatalExceptionUseCase: TrackNonFatalExceptionUseCase
) : IsDedicatedCompetitionActivatedUseCase {

    override suspend fun execute(): Boolean = withContext(coroutineDispatcherHolder.default) {
        val configuration = try {
            remoteConfigRepository.getOlympicsConfiguration()
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            trackNonFatalExceptionUseCase.execute(t)
            return@withContext false
        }
        if (appConfig.appFlavor.isTnt) configuration.isTntActivated else configuration.isActivated
    }
}
