/*
 * The user's alerts: what can be alerted is what the back end's tabs name (competitions); the
 * alerts chosen are kept in the user's custom attributes (namespace "alerts", one id:TYPE token per
 * alert, comma separated).
 */
package com.dravirel.repository.user.alert

import com.dravirel.business.model.alert.AlertType
import com.dravirel.business.model.alert.UserAlertableModel
import com.dravirel.business.repository.tabs.WatchTabsRepository
import com.dravirel.business.repository.user.alert.UserAlertsRepository
import com.dravirel.sonic.sdk.SonicSDK
import javax.inject.Inject
import javax.inject.Provider

class UserAlertsRepositoryImpl @Inject constructor(
    private val sonicSDK: Provider<SonicSDK>,
    private val tabsRepository: WatchTabsRepository
) : UserAlertsRepository {

    /**
     * The subscriptions are read before the tabs are fetched; an alertable the user never chose
     * gets an empty set.
     */
    override suspend fun alertables(): List<UserAlertableModel> {
        val subscribed = subscribed()
        // The id is recurringEventId when present, otherwise taxonomyId; a tab with neither is
        // skipped. For a repeated id, the first tab's title wins.
        return tabsRepository.getTabs()
            .mapNotNull { tab -> (tab.recurringEventId ?: tab.taxonomyId)?.let { it to tab.title } }
            .distinctBy { it.first }
            .map { (id, name) -> UserAlertableModel(id, name, subscribed[id].orEmpty()) }
    }

    /**
     * Rewrites the whole attribute: it reads every subscription, changes one entry and writes them
     * all back.
     */
    override suspend fun setAlerts(alertableId: String, alerts: Set<AlertType>) {
        val all = subscribed().toMutableMap()
        // An empty set removes the alertable, so no token with an empty type list is ever written.
        if (alerts.isEmpty()) all.remove(alertableId) else all[alertableId] = alerts
        // Types are sorted by enum order. For example, {"42": {B, A}} with A declared first gives
        // "42:A,42:B"; when nothing is left, an empty string is written.
        val token = all.flatMap { (id, types) -> types.sorted().map { "$id:${it.name}" } }.joinToString(",")
        sonicSDK.get().setUserAttributesUseCase.setUserAttributes(NAMESPACE, token)
    }

    /**
     * Parses the attribute written by setAlerts: the id is the text before the last colon, so
     * "a:b:A" gives id "a:b". Tokens without a colon, with an empty id or with an unknown type
     * name are dropped, and duplicates merge into one set.
     */
    override suspend fun subscribed(): Map<String, Set<AlertType>> =
        sonicSDK.get().getUserAttributesUseCase.getUserAttributes(NAMESPACE).userToken.orEmpty()
            .split(",")
            .mapNotNull { token ->
                val id = token.substringBeforeLast(":", "")
                AlertType.values().firstOrNull { it.name == token.substringAfterLast(":") }
                    ?.takeIf { id.isNotEmpty() }?.let { id to it }
            }
            .groupBy({ it.first }, { it.second })
            .mapValues { it.value.toSet() }

    companion object {
        const val NAMESPACE = "alerts"
    }
}
