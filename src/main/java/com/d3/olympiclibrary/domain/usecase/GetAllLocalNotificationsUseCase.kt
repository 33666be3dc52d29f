/*
 * Emits the stored local notifications by delegating to
 * OlympicRepository.getAllLocalNotifications. The scheduler provider goes to the UseCase base
 * class.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.repository.LocalNotification
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable

class GetAllLocalNotificationsUseCase(
schedulerProvider: SchedulerProvider,
private val resultSdk: OlympicRepository
) : UseCase<GetAllLocalNotificationsUseCase.Params, List<LocalNotification>>(
schedulerProvider
) {

override fun buildObservable(params: Params): Observable<List<LocalNotification>> {
return resultSdk.getAllLocalNotifications()
}

/**
 * Carries no data, because the repository query takes no arguments.
 */
class Params
}
