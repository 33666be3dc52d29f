/*
 * Deletes one local notification by passing the id from Params straight to
 * OlympicRepository.deleteLocalNotification and emits its Boolean result.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable

class DeleteLocalNotificationUseCase(
schedulerProvider: SchedulerProvider,
private val resultSdk: OlympicRepository
) : UseCase<DeleteLocalNotificationUseCase.Params, Boolean>(
schedulerProvider
) {

override fun buildObservable(params: Params): Observable<Boolean> {
return resultSdk.deleteLocalNotification(params.id)
}

/**
 * id is non-null and forwarded unchanged.
 */
class Params (val id: String)

}
