/*
 * Builds the "my country competing today" screen state and manages event reminders for it.
 * getScheduleByPrefferedCountry fetches the country's schedule, joins it with the stored local
 * notifications, and turns the result into a list of rows (ads, day headers, event rows, error,
 * empty and footer rows), which goes out through scheduleResource. The notification methods each
 * store or delete a reminder, schedule or cancel it, reread all stored notifications and report
 * through localNotificationChanged. The shared existingNotifications holds the ids of stored
 * reminders and is read while event rows are built, so it is refreshed before any rows are made.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels.mycountry

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.D3SDKAppEnvironment
import com.d3.olympiclibrary.domain.entity.AdvExtraParamsEntity
import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.ExistingLocalNotifications
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.repository.LocalNotification
import com.d3.olympiclibrary.domain.usecase.DeleteAllLocalNotificationsUseCase
import com.d3.olympiclibrary.domain.usecase.DeleteLocalNotificationUseCase
import com.d3.olympiclibrary.domain.usecase.GetAllLocalNotificationsUseCase
import com.d3.olympiclibrary.domain.usecase.GetLocalNotificationReminderUseCase
import com.d3.olympiclibrary.domain.usecase.GetMyCountryCodeUseCase
import com.d3.olympiclibrary.domain.usecase.GetMyCountryCompetingTodayUseCase
import com.d3.olympiclibrary.domain.usecase.SetLocalNotificationsUseCase
import com.d3.olympiclibrary.framework.ui.base.HdxViewModel
import com.d3.olympiclibrary.framework.ui.base.Resource
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowAdv
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowEmpty
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowError
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowFooter
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowNoEvents
import com.d3.olympiclibrary.framework.ui.notification.AlarmManagerDisabledException
import com.d3.olympiclibrary.framework.ui.notification.D3NotificationHelper
import com.d3.olympiclibrary.framework.ui.notification.NotificationChannelDisabledException
import com.d3.olympiclibrary.framework.ui.notification.NotificationDisabledException
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowSpace
import com.d3.olympiclibrary.framework.ui.sports.schedule_by_country.list.row.RowScheduleFirstDay
import com.d3.olympiclibrary.framework.ui.sports.schedule_by_country.list.row.RowScheduleSecondDay
import com.d3.olympiclibrary.framework.ui.utils.ErrorsUtils
import com.d3.olympiclibrary.framework.ui.utils.Log
import com.d3.olympiclibrary.framework.ui.utils.isTablet
import com.d3.olympiclibrary.framework.ui.utils.manageAdvPositionGroupedByType
import com.d3.olympiclibrary.framework.ui.utils.mergeWithAdv
import com.d3.olympiclibrary.framework.ui.viewmodels.ViewModelUtils
import com.d3.olympiclibrary.framework.ui.viewmodels.TripleToQuadrupleMapper

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * Loads the schedule once at construction; checkMyCountry reloads it later only when the reported
 * country changes.
 */
class OlympicMyCountryCompetingTodayViewModel(val app: Application, state: SavedStateHandle) :
    HdxViewModel(app) {

    /**
     * Each use case is built on first use of .value from the SDK instance's schedulers and
     * repository, then reused for the life of the view model.
     */
    private val competingTodayUseCase = lazy {
        GetMyCountryCompetingTodayUseCase(sdkIntance.provideSchedulers(), sdkIntance.getOlympicRepository())
    }

    private val myCountryCodeUseCase = lazy {
        GetMyCountryCodeUseCase(sdkIntance.provideSchedulers(), sdkIntance.getOlympicRepository())
    }
    /**
     * The last country code seen by checkMyCountry; an empty value makes the next report count as
     * the first.
     */
    private var myCountry = ""

    private val myCountryDisposables = CompositeDisposable()

    private val getLocalNotificationsUseCase = lazy {
        GetAllLocalNotificationsUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }
    private val setLocalNotificationsUseCase = lazy {
        SetLocalNotificationsUseCase(sdkIntance.provideSchedulers(), sdkIntance.getOlympicRepository())
    }
    private val deleteLocalNotificationsUseCase = lazy {
        DeleteLocalNotificationUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }
    private val deleteAllNotificationsUseCase =
        lazy {
            DeleteAllLocalNotificationsUseCase(
                sdkIntance.provideSchedulers(),
                sdkIntance.getOlympicRepository()
            )
        }
    private val reminderUseCase =
        lazy {
            GetLocalNotificationReminderUseCase(
                sdkIntance.provideSchedulers(),
                sdkIntance.getOlympicRepository()
            )
        }

    /**
     * Receives the outcome of every notification create, delete and refresh chain.
     */
    val localNotificationChanged = Resource<Boolean>()

    /**
     * Ids of the stored local notifications, replaced whenever the full list is reread and passed
     * to ViewModelUtils.getRowsByEvent when event rows are built.
     */
    val existingNotifications = ExistingLocalNotifications(arrayListOf())

    /**
     * Emits the country together with the finished row list for the screen.
     */
    val scheduleResource = Resource<Pair<CountryEntity, MutableList<Row>>>()
    /**
     * Read from the saved state key "EXTRA_COUNTRY_CODE"; it may be null, and it is passed
     * unchanged to the competing-today request.
     */
    val countryCode: String? = state["EXTRA_COUNTRY_CODE"]
    internal val rightIconForNotification = lazy {
        D3SDKAppEnvironment.getNotificationIconForAppEnvironment(
            sdkIntance.getOlympicRepository().getAppEnvironment()
        )
    }

    /**
     * Runs with the default initials = true, so the first load reports analytics as the initial
     * one.
     */
    init {
        getScheduleByPrefferedCountry()
    }

    /**
     * Compares the current country code with the recorded one: the first report is only recorded,
     * an equal code does nothing, and a different code is recorded and triggers a reload with
     * initials = false. For example, "" then "ITA" records ITA with no reload, and "ITA" then
     * "FRA" reloads.
     */
    fun checkMyCountry() {
        myCountryCodeUseCase.value.execute(GetMyCountryCodeUseCase.Params())
            .subscribe({ mycountry ->
                if (myCountry.isEmpty()) {
                    Log.d(
                        "D3OlympicSDK",
                        "First time setting my country for OlympicMyCountryCompetingTodayViewModel"
                    )
                    myCountry = mycountry
                } else if (myCountry == mycountry) {
                    Log.d(
                        "D3OlympicSDK",
                        "No changes in my country for OlympicMyCountryCompetingTodayViewModel"
                    )
                } else {
                    Log.d("D3OlympicSDK", "Changes in my country for OlympicMyCountryCompetingTodayViewModel: ${mycountry}")
                    myCountry = mycountry
                    // The reload still requests countryCode from saved state; myCountry only
                    // decides whether a reload happens.
                    getScheduleByPrefferedCountry(false)
                }
            }, { throwable ->
                Log.d("D3OlympicSDK", "Unable to read my country for OlympicMyCountryCompetingTodayViewModel: ${throwable.message}")
            }).let { myCountryDisposables.add(it) }
    }

    override fun onCleared() {
        myCountryDisposables.clear()
        super.onCleared()
    }

    /**
     * Fetches the reminder class first, checks device settings, stores the notification, schedules
     * it with that class, then rereads all stored notifications so the saved id set matches
     * storage.
     */
    fun createLocalNotification(localNotification: LocalNotification) {
        reminderUseCase.value
            .execute(GetLocalNotificationReminderUseCase.Params())
            .flatMap { localNotificationReminderClass ->
                if (!D3NotificationHelper.isAlarmManagerEnabled(app)) {
                    throw(AlarmManagerDisabledException("Alarm manager is disabled"))
                } else if (!D3NotificationHelper.areNotificationsEnabled(app)) {
                    throw(NotificationDisabledException("Notifications are disabled"))
                } else if (!D3NotificationHelper.isChannelEnabled(app)) {
                    throw(NotificationChannelDisabledException("Notification channel is disabled"))
                }
                // Storage happens before scheduling, so ScheduleNotificationAction runs only after
                // the notification has been saved.
                setLocalNotificationsUseCase.value.execute(SetLocalNotificationsUseCase.Params(localNotification))
                    .flatMap {
                        ScheduleNotificationAction(
                            this,
                            localNotification,
                            localNotificationReminderClass
                        )(it)
                    }
            }
            .flatMap {
                // Rereading the whole list, rather than adding one id, keeps existingNotifications
                // equal to what is actually stored.
                getLocalNotificationsUseCase.value.execute(GetAllLocalNotificationsUseCase.Params())
                    .map {
                        ExistingNotificationsSaver(this)(it)
                    }
            }.addDisposable(localNotificationChanged)
    }

    /**
     * Clears all stored notifications and then refreshes the saved ids from the now-current list;
     * no reminder class is fetched on this path.
     */
    fun deleteAllLocalNotifications() {
        deleteAllNotificationsUseCase.value.execute(DeleteAllLocalNotificationsUseCase.Params())
            .flatMap {
                getLocalNotificationsUseCase.value.execute(GetAllLocalNotificationsUseCase.Params())
                    .map { ExistingNotificationsRefresher(this)(it) }
            }.addDisposable(localNotificationChanged)
    }

    /**
     * The reverse of createLocalNotification: the entry is deleted by id, then
     * RemoveNotificationAction cancels it using the reminder class, then the stored list is
     * reread.
     */
    fun deleteLocalNotification(localNotification: LocalNotification) {
        reminderUseCase.value
            .execute(GetLocalNotificationReminderUseCase.Params())
            .flatMap { localNotificationReminderClass ->
                deleteLocalNotificationsUseCase.value
                    .execute(DeleteLocalNotificationUseCase.Params(localNotification.id))
                    .flatMap {
                        RemoveNotificationAction(
                            this,
                            localNotification,
                            localNotificationReminderClass
                        )(it)
                    }
            }
            .flatMap {
                getLocalNotificationsUseCase.value.execute(GetAllLocalNotificationsUseCase.Params())
                    .map { ExistingNotificationsUpdater(this)(it) }
            }.addDisposable(localNotificationChanged)
    }

    /**
     * Replaces the saved id set with the ids of every stored notification and emits true; no rows
     * are rebuilt here.
     */
    fun getLocalNotifications() {
        getLocalNotificationsUseCase.value.execute(GetAllLocalNotificationsUseCase.Params())
            .flatMap {
                existingNotifications.setExistingLocalNotification(it.map { notification -> notification.id })
                Observable.just(true)
            }.addDisposable(localNotificationChanged)
    }

    /**
     * initials is handed to receivedAnalytics to tell the initial load from a reload triggered by
     * a country change.
     */
    fun getScheduleByPrefferedCountry(
        initials: Boolean = true
    ) {
        // Nothing is fetched unless checkForInitializedSdk returns true for scheduleResource.
        if (checkForInitializedSdk(scheduleResource)) {
            // The schedule result and the notification list are combined into a quadruple: first
            // is the country, second the today section, third the tomorrow section, fourth the
            // stored notifications.
            competingTodayUseCase.value.execute(
                GetMyCountryCompetingTodayUseCase.Params(countryCode = countryCode)
            ).flatMap { country ->
                getLocalNotificationsUseCase.value.execute(GetAllLocalNotificationsUseCase.Params())
                    .map { notifications ->
                        TripleToQuadrupleMapper(
                            country
                        )(notifications)
                    }
            }.map { quadruple ->
                if (quadruple.second.throwable == null) {
                    // Analytics come from today's data when it has no error, otherwise from
                    // tomorrow's; if both failed no analytics are sent.
                    receivedAnalytics(quadruple.second.analyticsEntity, initials)
                } else if (quadruple.third.throwable == null) {
                    receivedAnalytics(quadruple.third.analyticsEntity, initials)
                }
                // Must run before any event rows are built, because getRowsByEvent reads
                // existingNotifications to mark events that already have a reminder.
                existingNotifications.setExistingLocalNotification(quadruple.fourth.map { notification -> notification.id })
                val scheduleRows = mutableListOf<Row>()

                // TOP Adv
                scheduleRows.add(
                    RowAdv.createTopAdv(
                        SectionType.MYCOUNTRY_COMPETING_TODAY,
                        isTablet = app.isTablet(), extra =
                        AdvExtraParamsEntity(country = quadruple.first.code)
                    )
                )

                // Today's block is entered only when its event list is non-null; an error row
                // appears only when a throwable exists alongside that list.
                if (quadruple.second.data?.events != null) {
                    if (quadruple.second.throwable != null) {
                        ErrorsUtils.getErrorMessage(quadruple.second.throwable, app.resources)
                            .let {
                                scheduleRows.add(
                                    RowError(
                                        it.first,
                                        it.second
                                    )
                                )
                            }
                    } else if (quadruple.second.data?.events?.isNotEmpty() == true) {
                        // The day header is added only for a non-empty list; an empty today list
                        // adds nothing here and is handled by the empty-state block below.
                        quadruple.second.data?.dayEntity?.let {
                            scheduleRows.add(
                                RowScheduleFirstDay(
                                    it,
                                    quadruple.second.data?.olympicToday,
                                    quadruple.second.languageInfo
                                )
                            )
                        }

                        val eventRows = mutableListOf<Row>()
                        // Events are sorted ascending by start_time so rows follow the day's
                        // timeline.
                        quadruple.second.data?.events?.sortedBy { it.start_time }?.forEach {
                            eventRows.addAll(
                                ViewModelUtils.getRowsByEvent(
                                    it,
                                    quadruple.second.languageInfo,
                                    true,
                                    existingNotifications,
                                    app.applicationContext
                                )
                            )
                        }

                        // Event rows are handed to mergeWithAdv with the "today" subtype and the
                        // country code before being appended after the header.
                        eventRows.mergeWithAdv(
                            sectionType = SectionType.MYCOUNTRY_COMPETING_TODAY,
                            subSection = SUB_TODAY,
                            isTablet = app.isTablet(),
                            vmTag = TAG,
                            AdvExtraParamsEntity(country = quadruple.first.code)
                        )

                        scheduleRows.addAll(eventRows)
                    }
                }

                // The spacer is added on every pass, between the today and tomorrow parts, even
                // when today produced no rows.
                scheduleRows.add(RowSpace(27))

                // Tomorrow's section depends on today's dayEntity, which RowScheduleSecondDay
                // needs as well as tomorrow's; with no today dayEntity, tomorrow is skipped
                // entirely.
                quadruple.second.data?.dayEntity?.let { todayDayEntity ->
                    if (quadruple.third.data?.events != null) {
                        // A tomorrow error becomes a RowNoEvents row, not a RowError, so the
                        // footer check below treats it the same way.
                        if (quadruple.third.throwable != null) {
                            ErrorsUtils.getErrorMessage(quadruple.third.throwable, app.resources)
                                .let {
                                    scheduleRows.add(
                                        RowNoEvents(
                                            it.first,
                                            it.second
                                        )
                                    )
                                }
                        } else if (quadruple.third.data?.events?.isNotEmpty() == true) {
                            quadruple.third.data?.dayEntity?.let { tomorrowDayEntity ->
                                scheduleRows.add(
                                    RowScheduleSecondDay(
                                        todayDayEntity,
                                        tomorrowDayEntity,
                                        quadruple.third.data?.olympicToday,
                                        quadruple.second.languageInfo
                                    )
                                )
                            }
                            val eventRows = mutableListOf<Row>()
                            // Tomorrow rows use today's languageInfo, the same as every other row
                            // in this list.
                            quadruple.third.data?.events?.sortedBy { it.start_time }?.forEach {
                                eventRows.addAll(
                                    ViewModelUtils.getRowsByEvent(
                                        it,
                                        quadruple.second.languageInfo,
                                        true,
                                        existingNotifications,
                                        app.applicationContext
                                    )
                                )
                            }

                            eventRows.mergeWithAdv(
                                sectionType = SectionType.MYCOUNTRY_COMPETING_TODAY,
                                subSection = SUB_TOMORROW,
                                isTablet = app.isTablet(),
                                vmTag = TAG,
                                AdvExtraParamsEntity(country = quadruple.first.code)
                            )

                            scheduleRows.addAll(eventRows)
                        }
                    }
                }

                // The empty state needs both event lists to be non-null and empty; a null list on
                // either side skips it. Example: today [] and tomorrow [] give top ad, spacer,
                // today header, then the empty row.
                if (quadruple.third.data?.events?.isEmpty() == true && quadruple.second.data?.events?.isEmpty() == true) {
                    quadruple.second.data?.dayEntity?.let {
                        scheduleRows.add(
                            RowScheduleFirstDay(
                                it,
                                quadruple.second.data?.olympicToday,
                                quadruple.second.languageInfo
                            )
                        )
                    }
                    val emptyTitle = app.getString(R.string.d3_olympic_mobile_schedule_empty_title)
                    val emptyMessage =
                        app.getString(R.string.d3_olympic_mobile_schedule_empty_message)
                    scheduleRows.add(RowEmpty(emptyTitle, emptyMessage))
                }

                // Ad positions are adjusted over the full list only after every section is in
                // place.
                scheduleRows.manageAdvPositionGroupedByType()

                // The footer is added only when some non-ad row exists and no empty, error or
                // no-events row is present. Example: three today events with an empty tomorrow
                // list get a footer; a failed tomorrow request does not.
                if (scheduleRows.isNotEmpty() && scheduleRows.any { row -> row !is RowAdv }) {
                    if(!scheduleRows.any { row -> row is RowEmpty} && !scheduleRows.any { row -> row is RowError } &&
                        !scheduleRows.any { row ->  row is RowNoEvents}) {
                        scheduleRows.add(
                            RowFooter(quadruple.second.footerEntity)
                        )
                    }
                }

                // The CountryEntity from the schedule is paired with the rows, so the screen
                // receives the resolved country and not the requested code.
                Pair(quadruple.first, scheduleRows)
            }.addDisposable(scheduleResource)
        }

    }

    /**
     * TAG and the two subtypes are passed to mergeWithAdv to tell apart the today and tomorrow
     * event sections.
     */
    companion object {
        const val TAG = "OlympicMyCountryCompetingTodayViewModel"
        const val SUB_TODAY = "today"
        const val SUB_TOMORROW = "tomorrow"
    }
}
