/*
 * Emits the Class object that the repository returns as the local notification reminder receiver.
 * It is typed as Class<*>, so any class can be returned.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable

class GetLocalNotificationReminderUseCase(
    schedulerProvider: SchedulerProvider,
    private val resultSdk: OlympicRepository
) : UseCase<GetLocalNotificationReminderUseCase.Params, Class<*>>(
    schedulerProvider
) {
    override fun buildObservable(params: GetLocalNotificationReminderUseCase.Params): Observable<Class<*>> {
        return resultSdk.getLocalNotificationReminderReceiver()
    }

    /**
     * Params holds nothing; callers pass an empty instance.
     */
    class Params()
}
