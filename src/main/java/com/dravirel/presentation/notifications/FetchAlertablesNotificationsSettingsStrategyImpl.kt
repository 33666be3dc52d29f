/*
 * The app's alertables for the notification settings: those with alerts kept, read and removed
 * off the main thread.
 */
package com.dravirel.presentation.notifications

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.alert.UserAlertableModel
import com.dravirel.business.usecase.user.alert.GetUserAlertablesUseCase
import com.dravirel.business.usecase.user.alert.RemoveSubscribedUserAlertsUseCase
import com.dravirel.presentation.mapper.alert.TopLevelAlertMapper
import com.dravirel.presentation.theme.ThemeProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Both calls switch to the IO dispatcher from dispatcherHolder, so callers may make them from the
 * main thread.
 */
class FetchAlertablesNotificationsSettingsStrategyImpl @Inject constructor(
    private val getAlertablesUseCase: GetUserAlertablesUseCase,
    private val removeAlertsUseCase: RemoveSubscribedUserAlertsUseCase,
    private val alertMapper: TopLevelAlertMapper,
    private val themeProvider: ThemeProvider,
    private val dispatcherHolder: CoroutineDispatcherHolder
) : FetchAlertablesNotificationsSettingsStrategy {

    /**
     * Keeps only alertables with at least one subscribed alert: of A with SCORE on and B with
     * none, only A comes back.
     */
    override suspend fun fetch(): List<UserAlertableModel> = withContext(dispatcherHolder.io) {
        getAlertablesUseCase.execute().filter { it.subscribedAlerts.isNotEmpty() }
    }

    /**
     * Answers whatever the remove use case answers.
     */
    override suspend fun remove(alertableId: String) = withContext(dispatcherHolder.io) {
        removeAlertsUseCase.execute(alertableId)
    }
}
