/*
 * Loads an Olympic event's details from the saved-state extras and manages a local reminder
 * notification for that event. On construction it fetches the details by resource id or by URL and
 * publishes them, with a sport row and language info, into eventDetails. Each fetch also queries
 * whether a notification exists, publishing the Boolean into gotSingleNotification. The create and
 * delete actions build the notification from the loaded details, fetch the reminder, run the
 * change, then query the same notification again. gotSingleNotification therefore always ends up
 * with the post-change state.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels

import com.d3.olympiclibrary.framework.ui.notification.D3NotificationHelper
import android.app.Application

import androidx.lifecycle.SavedStateHandle

import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.D3SDKAppEnvironment
import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.entity.EventDetailsEntity
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.repository.LocalNotification
import com.d3.olympiclibrary.domain.usecase.DeleteAllLocalNotificationsUseCase
import com.d3.olympiclibrary.domain.usecase.DeleteLocalNotificationUseCase
import com.d3.olympiclibrary.domain.usecase.GetAllLocalNotificationsUseCase
import com.d3.olympiclibrary.domain.usecase.GetLocalNotificationReminderUseCase
import com.d3.olympiclibrary.domain.usecase.GetResultAndSportDetailByRscUseCase
import com.d3.olympiclibrary.domain.usecase.GetResultAndSportDetailByUrlUseCase
import com.d3.olympiclibrary.domain.usecase.GetSingleLocalNotificationUseCase
import com.d3.olympiclibrary.domain.usecase.SetLocalNotificationsUseCase
import com.d3.olympiclibrary.framework.ui.base.HdxViewModel
import com.d3.olympiclibrary.framework.ui.base.Resource
import com.d3.olympiclibrary.framework.ui.results.resultbysportandevent.list.row.RowEventAndSport
import com.d3.olympiclibrary.framework.ui.utils.RowUtils
import com.d3.olympiclibrary.framework.ui.utils.purgeBaseUrlFromEventUrl
import com.d3.olympiclibrary.framework.ui.utils.safeUriForMobile

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import org.threeten.bp.ZoneId

class OlympicEventDetailViewModel(private val app: Application, private val state: SavedStateHandle) :
    HdxViewModel(app) {

    /**
     * Each use case below is built on first use from the same sdkIntance schedulers and
     * repository, so all of them share one repository.
     */
    private val rscUseCase by lazy {
        GetResultAndSportDetailByRscUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }

    private val urlUseCase by lazy {
        GetResultAndSportDetailByUrlUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }

    private val getAllNotificationsUseCase by lazy {
        GetAllLocalNotificationsUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }

    private val getSingleLocalNotificationsUseCase by lazy {
        GetSingleLocalNotificationUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }

    private val setLocalNotificationsUseCase by lazy {
        SetLocalNotificationsUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }

    private val deleteLocalNotificationsUseCase by lazy {
        DeleteLocalNotificationUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }

    private val deleteAllNotificationsUseCase by lazy {
        DeleteAllLocalNotificationsUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }

    private val getLocalNotificationReminderUseCase by lazy {
        GetLocalNotificationReminderUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }

    /**
     * Icon chosen by the repository's app environment and passed to every notification that
     * createLocalNotification sets.
     */
    private val rightIconForNotification: Int by lazy {
        D3SDKAppEnvironment.getNotificationIconForAppEnvironment(sdkIntance.getOlympicRepository().getAppEnvironment())
    }

    /**
     * Null when the extra was never put in the saved state.
     */
    val isLiveBlog: Boolean? by lazy {
        state.get<Boolean>("EXTRA_IS_LIVE_BLOG")
    }

    private val eventRsc: String? = state["EXTRA_EVENT_ID"]
    /**
     * Normalised with safeUriForMobile once at construction, so getUrl and downloadData both start
     * from the normalised form.
     */
    private val eventUrl: String? = state.get<String?>("EXTRA_EVENT_URL")?.safeUriForMobile()
    val sportCode: String? = state[SportEntity.EXTRA_SPORT_CODE]
    val eventName: String? = state["EXTRA_EVENT_NAME"]


    /**
     * Reads the latest loaded details, so it only succeeds after a fetch has filled eventDetails;
     * otherwise it throws with the translated generic error title.
     */
    private fun buildLocalNotification(): LocalNotification {
        val (event, sportAndEvent, _) = eventDetails.value
            ?: throw IllegalArgumentException(Vocabulary.getTranslation(app.getString(R.string.error_title_generic)))
        return RowUtils.getLocalNotificationByEventDetail(
            event,
            sportAndEvent,
            event.localNotification,
            ZoneId.systemDefault()
        ) ?: throw IllegalArgumentException(Vocabulary.getTranslation(app.getString(R.string.error_title_generic)))
    }

    fun getUrl() = eventUrl

    /**
     * Order matters: the reminder is fetched before setting, and the status is re-read after
     * setting so that gotSingleNotification shows the stored result.
     */
    fun createLocalNotification() {
        localNotificationObservable
            .flatMap { data ->
                getLocalNotificationReminderUseCase
                    .execute(GetLocalNotificationReminderUseCase.Params())
                    .flatMap { reminder ->
                        setLocalNotificationsUseCase.execute(
                            SetLocalNotificationsUseCase.Params(data)
                        ).doOnNext {
                            D3NotificationHelper.scheduleLocalNotification(app, data, reminder, rightIconForNotification)
                        }
                    }
                    .flatMap {
                        getSingleLocalNotificationsUseCase.execute(GetSingleLocalNotificationUseCase.Params(data.id))
                    }
            }
            .addDisposable(gotSingleNotification)
    }

    /**
     * After clearing every notification, it rebuilds this event's notification only to get its id,
     * then reports that event's status.
     */
    fun deleteAllLocalNotifications() {
        deleteAllNotificationsUseCase
            .execute(DeleteAllLocalNotificationsUseCase.Params())
            .flatMap {
                localNotificationObservable
                    .flatMap { data ->
                        getSingleLocalNotificationsUseCase.execute(GetSingleLocalNotificationUseCase.Params(data.id))
                    }
            }
            .addDisposable(gotSingleNotification)
    }

    /**
     * Mirrors createLocalNotification, but it deletes using the built notification and the current
     * reminder.
     */
    fun deleteLocalNotification() {
        localNotificationObservable
            .flatMap { data ->
                getLocalNotificationReminderUseCase
                    .execute(GetLocalNotificationReminderUseCase.Params())
                    .flatMap { reminder ->
                        deleteLocalNotificationsUseCase.execute(DeleteLocalNotificationUseCase.Params(data.id))
                            .doOnNext { D3NotificationHelper.cancelLocalNotification(app, data, reminder) }
                    }
                    .flatMap {
                        getSingleLocalNotificationsUseCase.execute(GetSingleLocalNotificationUseCase.Params(data.id))
                    }
            }
            .addDisposable(gotSingleNotification)
    }

    /**
     * getUrl still returns the unstripped URL, but the fetch here uses it with the base URL
     * removed.
     */
    fun downloadData() {
        getEventDetails(eventRsc, eventUrl?.purgeBaseUrlFromEventUrl())
    }

    fun getSingleLocalNotification(id: String) {
        getSingleLocalNotificationsUseCase
            .execute(GetSingleLocalNotificationUseCase.Params(id))
            .addDisposable(gotSingleNotification)
    }


    /**
     * Must stay declared above the init block, because Kotlin initialises members in order and
     * downloadData subscribes into this resource during init.
     */
    val eventDetails = Resource<Triple<EventDetailsEntity, RowEventAndSport, OlympicRepositoryImpl.LanguageInfo>>()

    val gotSingleNotification = Resource<Boolean>()

    /**
     * Runs after both resources above exist; a fetch therefore starts as soon as the view model is
     * created.
     */
    init {
        downloadData()
    }

    /**
     * defer plus fromCallable delays buildLocalNotification until each subscription on the io
     * scheduler. A missing-details exception then becomes an error on the stream rather than a
     * crash at construction.
     */
    val localNotificationObservable: Observable<LocalNotification> = Observable.defer {
        Observable.fromCallable {
            buildLocalNotification()
        }
    }.subscribeOn(Schedulers.io())

    /**
     * Stops without fetching when checkForInitializedSdk(eventDetails) returns false.
     */
    fun getEventDetails(eventRsc: String?, eventUrl: String?, sendAnalytics: Boolean = true) {

        if (!checkForInitializedSdk(eventDetails)) return

        // The resource id takes priority: with both an id and a URL only the id is used, and with
        // neither nothing is loaded.
        when {
            !eventRsc.isNullOrEmpty() -> {
                rscUseCase
                    .execute(GetResultAndSportDetailByRscUseCase.Params(eventRsc.lowercase()))
                    .map {
                        // sendAnalytics is forwarded to receivedAnalytics; it defaults to true.
                        receivedAnalytics(it.analyticsEntity, sendAnalytics)
                        // A missing sport code, name or event label becomes an empty string rather
                        // than failing the row.
                        val sportAndEvent = RowEventAndSport(SportEntity(it.data.sport?.code ?: "", it.data.sport?.name ?: ""), it.data.eventLabel ?: "")
                        // A side effect inside map starts the notification-status query per
                        // result; an event without an rsc queries with an empty id.
                        getSingleLocalNotification(it.data.event_data?.rsc ?: "")
                        Triple(it.data, sportAndEvent, it.languageInfo)
                    }
                    .addDisposable(eventDetails)
            }
            // Reached only when eventRsc is null or empty; the URL is lowercased just as the id
            // is.
            !eventUrl.isNullOrEmpty() -> {
                urlUseCase
                    .execute(GetResultAndSportDetailByUrlUseCase.Params(eventUrl.lowercase()))
                    .map {
                        receivedAnalytics(it.analyticsEntity, sendAnalytics)
                        val sportAndEvent = RowEventAndSport(SportEntity(it.data.sport?.code ?: "", it.data.sport?.name ?: ""), it.data.eventLabel ?: "")
                        getSingleLocalNotification(it.data.event_data?.rsc ?: "")
                        Triple(it.data, sportAndEvent, it.languageInfo)
                    }
                    .addDisposable(eventDetails)
            }
        }
    }
}
