/*
 * Decides whether the Olympics dedicated competition is the app's default landing. It loads the
 * Olympics remote configuration and reports any load failure as a non-fatal error, falling back to
 * a default Olympics2024ConfigModel. It then picks the TNT or standard landing flag by app flavor
 * and also requires the competition to be activated.
 */
package com.dravirel.olympics.business.usecase.competition

import com.dravirel.business.AppConfig
import com.dravirel.business.usecase.competition.IsDedicatedCompetitionActivatedUseCase
import com.dravirel.business.usecase.competition.IsDedicatedCompetitionDefaultLandingUseCase
import com.dravirel.business.usecase.tracking.TrackNonFatalExceptionUseCase
import com.dravirel.olympics.business.model.remoteconfig.Olympics2024ConfigModel
import com.dravirel.olympics.business.repository.remoteconfig.OlympicsRemoteConfigRepository
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.TimeoutCancellationException

class IsOlympicsDefaultLandingUseCaseImpl @Inject constructor(
    private val olympicsRemoteConfigRepository: OlympicsRemoteConfigRepository,
    private val isDedicatedCompetitionActivatedUseCase: IsDedicatedCompetitionActivatedUseCase,
    private val trackNonFatalExceptionUseCase: TrackNonFatalExceptionUseCase,
    private val appConfig: AppConfig
) : IsDedicatedCompetitionDefaultLandingUseCase {

    override suspend fun execute(): Boolean {
        val olympicsConfiguration = try {
            kotlin.Result.success(olympicsRemoteConfigRepository.getOlympicsConfiguration())
        } catch (e: TimeoutCancellationException) {
            kotlin.Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            kotlin.Result.failure(t)
        }.onFailure { throwable ->
            trackNonFatalExceptionUseCase.execute(throwable)
        }.getOrElse { Olympics2024ConfigModel() }
        val isDefaultLanding = when (appConfig.appFlavor.isTnt) {
            true -> olympicsConfiguration.isTntDefaultLanding
            false -> olympicsConfiguration.isDefaultLanding
        }
        // The activation check always runs first. For example, when the competition is activated
        // but the flag is false, the result is false.
        return isDedicatedCompetitionActivatedUseCase.execute() && isDefaultLanding
    }
}
