/*
 * Deletes every local notification through OlympicRepository.deleteAllLocalNotifications and emits
 * its Boolean result. The SchedulerProvider is handed to the UseCase base class.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable

class DeleteAllLocalNotificationsUseCase(
    schedulerProvider: SchedulerProvider,
    private val resultSdk: OlympicRepository
) : UseCase<DeleteAllLocalNotificationsUseCase.Params, Boolean>(
    schedulerProvider
) {

    override fun buildObservable(params: Params): Observable<Boolean> {
        return resultSdk.deleteAllLocalNotifications()
    }

    /**
     * Carries no data; buildObservable ignores its argument.
     */
    class Params
}
