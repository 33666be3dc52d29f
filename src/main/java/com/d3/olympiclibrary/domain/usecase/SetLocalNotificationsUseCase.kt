/*
 * Stores a local notification through the repository and reports the Boolean outcome through the
 * base class scheduling.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.repository.LocalNotification
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider

import io.reactivex.Observable

/**
 * Use case wrapping [OlympicRepository.setLocalNotification]
 */
class SetLocalNotificationsUseCase(
    schedulerProvider: SchedulerProvider,
    private val resultSdk: OlympicRepository
) : UseCase<SetLocalNotificationsUseCase.Params, Boolean>(schedulerProvider) {

    /**
     * The LocalNotification is forwarded as is; with executeSingle only the first Boolean the
     * repository emits is delivered.
     */
    override fun buildObservable(params: SetLocalNotificationsUseCase.Params): Observable<Boolean> =
        resultSdk.setLocalNotification(params.localNotification)

    class Params(val localNotification: LocalNotification)
}
