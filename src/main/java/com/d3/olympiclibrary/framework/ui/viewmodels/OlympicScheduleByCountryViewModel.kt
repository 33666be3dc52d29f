/*
 * Loads one country's Olympic schedule for today and tomorrow, merges it with the saved local
 * notification ids, and builds the row list for the screen, with ads, day headers, event rows, an
 * empty state and a footer. It also creates and deletes local event reminders. Each reminder
 * change runs as an RxJava chain that ends by reloading every stored notification. The ids live in
 * the shared existingNotifications object, which later row building reads. Row results go to
 * schedulesResorces and notification results go to localNotificationChanged, both through
 * addDisposable.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.D3SDKAppEnvironment
import com.d3.olympiclibrary.domain.entity.AdvExtraParamsEntity
import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.ExistingLocalNotifications
import com.d3.olympiclibrary.domain.entity.SchedulesForDayEntity
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.repository.LocalNotification
import com.d3.olympiclibrary.domain.usecase.DeleteAllLocalNotificationsUseCase
import com.d3.olympiclibrary.domain.usecase.DeleteLocalNotificationUseCase
import com.d3.olympiclibrary.domain.usecase.GetAllLocalNotificationsUseCase
import com.d3.olympiclibrary.domain.usecase.GetLocalNotificationReminderUseCase
import com.d3.olympiclibrary.domain.usecase.GetScheduleTodayAndTomorrowByCountryUseCase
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
import com.d3.olympiclibrary.framework.ui.sports.schedule_by_country.list.row.RowScheduleCountry
import com.d3.olympiclibrary.framework.ui.sports.schedule_by_country.list.row.RowScheduleFirstDay
import com.d3.olympiclibrary.framework.ui.sports.schedule_by_country.list.row.RowScheduleSecondDay
import com.d3.olympiclibrary.framework.ui.utils.ErrorsUtils
import com.d3.olympiclibrary.framework.ui.utils.isTablet
import com.d3.olympiclibrary.framework.ui.utils.manageAdvPositionGroupedByType
import com.d3.olympiclibrary.framework.ui.utils.mergeWithAdv

import io.reactivex.Observable

/**
 * The schedule load starts in init, so building the view model starts the network and repository
 * work. The SavedStateHandle is read only once, for the country code.
 */
class OlympicScheduleByCountryViewModel(
    internal val app: Application, state: SavedStateHandle
) : HdxViewModel(app) {

    /**
     * SUB_TODAY and SUB_TOMORROW are the subType values given to mergeWithAdv for the two day
     * sections, and TAG is passed as its tag.
     */
    companion object {
        const val SUB_TODAY: String = "today"
        const val SUB_TOMORROW: String = "tomorrow"
        const val TAG = "OlympicScheduleByCountryViewModel"
    }

    /**
     * Every use case here is lazy and is built on first use from the same sdkIntance schedulers
     * and olympicRepository. None is created until a chain that needs it is assembled.
     */
    private val scheduleTodayAndTomorrowUseCase: GetScheduleTodayAndTomorrowByCountryUseCase by lazy {
        GetScheduleTodayAndTomorrowByCountryUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }
    private val getLocalNotificationsUseCase: GetAllLocalNotificationsUseCase by lazy {
        GetAllLocalNotificationsUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }
    private val setLocalNotificationsUseCase: SetLocalNotificationsUseCase by lazy {
        SetLocalNotificationsUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }
    private val deleteLocalNotificationsUseCase: DeleteLocalNotificationUseCase by lazy {
        DeleteLocalNotificationUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }
    private val deleteAllLocalNotificationsUseCase: DeleteAllLocalNotificationsUseCase by lazy {
        DeleteAllLocalNotificationsUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }
    private val getLocalNotificationReminderUseCase: GetLocalNotificationReminderUseCase by lazy {
        GetLocalNotificationReminderUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }

    /**
     * Every notification chain (create, delete one, delete all, reload) publishes into this one
     * resource, so an observer cannot tell from it which action finished.
     */
    val localNotificationChanged = Resource<Boolean>()
    /**
     * This object is the single shared record of which notification ids exist. It is updated by
     * getLocalNotifications and getScheduleByPreferredCountry, and it is handed to getRowsByEvent
     * for every event row. It is also reachable by the helper functions given `this`.
     */
    val existingNotifications: ExistingLocalNotifications =
        ExistingLocalNotifications(
            ArrayList()
        )

    /**
     * Holds the country entity paired with the finished row list.
     */
    val schedulesResorces = Resource<Pair<CountryEntity, List<Row>>>()

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This line sits above
     * init, so countryCode is set before the first load reads it. The value is null when the key
     * is absent, and it is passed to the use case unchanged.
     */
    val countryCode: String? = state["EXTRA_COUNTRY_CODE"]

    /**
     * This is resolved only on first access, from the repository's current app environment.
     */
    internal val rightIconForNotification by lazy {
        D3SDKAppEnvironment.getNotificationIconForAppEnvironment(
            sdkIntance.getOlympicRepository().getAppEnvironment()
        )
    }

    /**
     * The first load uses the default isDoPreloadCloseLoading of true.
     */
    init {
        getScheduleByPreferredCountry()
    }

    /**
     * Order of the chain: fetch the reminder class, check the device settings, store the
     * notification, run ScheduleReminderWithToast, then reload all notifications and pass them
     * through NotificationIdsUpdater.
     */
    fun createLocalNotification(data: LocalNotification) {
        val localNotificationReminderObservable =
            getLocalNotificationReminderUseCase.execute(GetLocalNotificationReminderUseCase.Params())
        // The checks and the store call sit inside flatMap, so they run only after the reminder
        // emits. They are checked in this order: alarm manager, then notifications, then channel.
        // A throw inside the lambda becomes an onError on the stream, so the first failing check
        // ends the chain and nothing is stored.
        val setLocalNotificationObservable =
            localNotificationReminderObservable.flatMap { localNotificationReminderClass ->
                if (!D3NotificationHelper.isAlarmManagerEnabled(app)) throw AlarmManagerDisabledException(
                    "Alarm manager is disabled"
                )
                // Notifications being on is only checked once the alarm manager has passed.
                if (!D3NotificationHelper.areNotificationsEnabled(app)) throw NotificationDisabledException(
                    "Notifications are disabled"
                )
                // A channel that is turned off fails here, even when notifications as a whole are
                // on.
                if (!D3NotificationHelper.isChannelEnabled(app)) throw NotificationChannelDisabledException(
                    "Notification channel is disabled"
                )

                // This stream is assembled only after all three checks have passed.
                val setLocalNotificationResultObservable: Observable<Boolean> =
                    setLocalNotificationsUseCase.execute(
                        SetLocalNotificationsUseCase.Params(
                            data
                        )
                    )

                // The reminder class fetched at the start is handed on here together with the
                // notification data.
                setLocalNotificationResultObservable.flatMap(
                    ScheduleReminderWithToast(
                        this,
                        data,
                        localNotificationReminderClass,
                    )
                )
            }
        // Each emission from the set step triggers a full reload of stored notifications, instead
        // of patching the id list locally.
        val setWithRefresh = setLocalNotificationObservable.flatMap {
            getLocalNotificationsUseCase.execute(GetAllLocalNotificationsUseCase.Params())
                .map(NotificationIdsUpdater(this))
        }

        // Success or failure of the whole chain, including the exceptions above, ends up in
        // localNotificationChanged.
        addDisposable(setWithRefresh, localNotificationChanged)
    }

    /**
     * Unlike create, this runs no device checks and does not fetch the reminder class. It deletes
     * everything and then reloads through NotificationIdsRefresher.
     */
    fun deleteAllLocalNotifications() {
        val deleteAllNotificationsObservable: Observable<Boolean> =
            deleteAllLocalNotificationsUseCase.execute(
                DeleteAllLocalNotificationsUseCase.Params()
            )

        // The reload runs only after the delete emits, so it sees the list after the deletion.
        val deleteAllNotificationsWithRefresh = deleteAllNotificationsObservable.flatMap {
            getLocalNotificationsUseCase.execute(GetAllLocalNotificationsUseCase.Params())
                .map(NotificationIdsRefresher(this))
        }

        addDisposable(deleteAllNotificationsWithRefresh, localNotificationChanged)
    }

    /**
     * The reminder class is fetched first so that CancelReminderFunction gets it along with the
     * notification being removed.
     */
    fun deleteLocalNotification(data: LocalNotification) {
        // Steps: reminder class, delete by data.id, cancel the reminder, then reload. A failure at
        // any step skips the ones after it.
        val observable = getLocalNotificationReminderUseCase
            .execute(GetLocalNotificationReminderUseCase.Params())
            .flatMap { localNotificationReminderClass ->
                deleteLocalNotificationsUseCase
                    .execute(
                        DeleteLocalNotificationUseCase.Params(
                            data
                                .id
                        )
                    )
                    .flatMap(
                        CancelReminderFunction(
                            this,
                            data,
                            localNotificationReminderClass
                        )
                    )
            }
            .flatMap {
                // The reload comes after the cancel step, so the ids given to
                // NotificationIdsSyncer already exclude the deleted one.
                getLocalNotificationsUseCase
                    .execute(GetAllLocalNotificationsUseCase.Params())
                    .map(NotificationIdsSyncer(this))
            }

        addDisposable(
            observable,
            localNotificationChanged
        )
    }

    /**
     * Only the id of each notification is kept. Example: notifications with ids 4 and 9 become the
     * mutable list [4, 9].
     */
    fun getLocalNotifications() {
        val observableFlatMap = getLocalNotificationsUseCase
            .execute(GetAllLocalNotificationsUseCase.Params())
            .flatMap { localNotifications ->
                val mutableList = localNotifications
                    .map { localNotification -> localNotification.id }
                    .toMutableList()
                // The list is stored before true is emitted, so observers of
                // localNotificationChanged see the updated ids.
                existingNotifications.setExistingLocalNotification(mutableList)
                Observable.just(true)
            }

        addDisposable(observableFlatMap, localNotificationChanged)
    }

    /**
     * isDoPreloadCloseLoading is only forwarded to receivedAnalytics. The schedule stream is
     * flatMapped into a notification fetch, so the rows are built only once both results are
     * ready.
     */
    fun getScheduleByPreferredCountry(isDoPreloadCloseLoading: Boolean = true) {
        addDisposable(
            scheduleTodayAndTomorrowUseCase.execute(
                GetScheduleTodayAndTomorrowByCountryUseCase.Params(
                    countryCode
                )
            ).flatMap { eventList ->
                getLocalNotificationsUseCase.execute(
                    GetAllLocalNotificationsUseCase.Params()
                ).map(TripleToQuadrupleMapper(eventList))
            }.map { quadruple ->
                if (quadruple.second.throwable == null)
                    // Analytics come from today's result when it has no error, otherwise from
                    // tomorrow's when that one has none. If both days failed, receivedAnalytics is
                    // not called.
                    receivedAnalytics(
                        quadruple.second.analyticsEntity,
                        isDoPreloadCloseLoading
                    ) else if (quadruple.third.throwable == null) receivedAnalytics(
                    quadruple.third.analyticsEntity, isDoPreloadCloseLoading
                )

                // The ids are refreshed before any event rows are built, because getRowsByEvent
                // reads existingNotifications.
                val mut = quadruple.fourth.map { localNotification -> localNotification.id }
                    .toMutableList()
                existingNotifications.setExistingLocalNotification(mut)

                // Row order: top ad, country header, 12 spacer, today's rows, 27 spacer,
                // tomorrow's rows, then the empty state if there is one, and then the footer.
                // Example with events on both days: ad, country, space, today header, today
                // events, space, tomorrow header, tomorrow events, footer.
                val listRowScheduleCountry = mutableListOf<Row>()
                listRowScheduleCountry.add(
                    RowAdv.createTopAdv(
                        sectionType = SectionType.SCHEDULE_BY_COUNTRY,
                        isTablet = app.isTablet(),
                        extra = AdvExtraParamsEntity(
                            country = quadruple.first.code
                        )
                    )
                )
                // quadruple.first is the country entity, and its code is also used for every ad's
                // extra parameters.
                listRowScheduleCountry.add(RowScheduleCountry(quadruple.first))
                listRowScheduleCountry.add(RowSpace(12))

                // The when runs only when today's events list is non-null. A null list gives no
                // today rows at all.
                val listTodayRows = (quadruple.second.data as SchedulesForDayEntity).events?.let { todayEvents ->

                    when {
                        // A today failure becomes a single RowError built from the message pair
                        // from ErrorsUtils. That row also stops the footer from being added later.
                        quadruple.second.throwable != null -> {
                            ErrorsUtils.getErrorMessage(
                                quadruple.second.throwable,
                                app.resources
                            ).let {
                                listOf(RowError(it.first, it.second))
                            }
                        }

                        // An empty, error-free list falls to else and yields no rows here. Its
                        // header is added later by the empty-state block only if tomorrow is empty
                        // too.
                        todayEvents.isNotEmpty() -> {
                            val list = mutableListOf<Row?>()

                            // The day header is added only when dayEntity is present. The event
                            // rows are still added without it.
                            quadruple.second.data.dayEntity?.let {
                                list.add(
                                    RowScheduleFirstDay(
                                        it,
                                        quadruple.second.data.olympicToday,
                                        quadruple.second.languageInfo
                                    )
                                )
                            }

                            // Events are sorted by start_time before mapping. getRowsByEvent may
                            // return null or several rows per event: nulls are dropped and the
                            // rest are flattened. Example: results [a, b], null and [c] give [a,
                            // b, c].
                            val rowEventList = todayEvents.sortedBy { it.start_time }.mapNotNull { event ->
                                ViewModelUtils.getRowsByEvent(
                                    currEvent = event,
                                    languageInfo = quadruple.second.languageInfo,
                                    showSportInfo = true,
                                    listOfLocalNotifications = existingNotifications,
                                    context = app.applicationContext,
                                )
                            }.flatten().toMutableList()

                            // mergeWithAdv runs on rowEventList before it is copied into list. Its
                            // return value is not used.
                            rowEventList.mergeWithAdv(
                                sectionType = SectionType.SCHEDULE_BY_COUNTRY,
                                subSection = SUB_TODAY,
                                isTablet = app.isTablet(),
                                vmTag = TAG,
                                extra = AdvExtraParamsEntity(
                                    country = quadruple.first.code
                                )
                            )
                            // list is typed Row? so the when branches share a type, and
                            // filterNotNull below strips any nulls.
                            list.addAll(rowEventList)

                            list
                        }

                        else -> listOf()
                    }
                }?.filterNotNull() ?: listOf()

                // Today's rows go right after the 12 spacer, and they may be empty.
                listRowScheduleCountry.addAll(listTodayRows)

                // This spacer is always added, even when today produced no rows.
                listRowScheduleCountry.add(RowSpace(27))

                // Tomorrow's section is built only when today's dayEntity and tomorrow's events
                // are both non-null, because the header needs both days.
                val listTomorrowRows = (quadruple.second.data as SchedulesForDayEntity).dayEntity?.let { dayEntity ->
                    (quadruple.third.data as SchedulesForDayEntity).events?.let { tomorrowEvents ->
                        when {
                            // A tomorrow failure yields RowNoEvents with the error message, not a
                            // RowError. It still stops the footer.
                            quadruple.third.throwable != null -> {
                                ErrorsUtils.getErrorMessage(
                                    quadruple.third.throwable,
                                    app.resources
                                ).let {
                                    listOf(RowNoEvents(it.first, it.second))
                                }
                            }

                            // As for today, an empty list that has no error yields no rows here.
                            tomorrowEvents.isNotEmpty() -> {
                                val list = mutableListOf<Row?>()
                                (quadruple.third.data as SchedulesForDayEntity).dayEntity?.let {
                                    // The second-day header gets both days and tomorrow's
                                    // olympicToday, but it uses today's languageInfo.
                                    list.add(
                                        RowScheduleSecondDay(
                                            firstDay = dayEntity,
                                            secondDay = it,
                                            olympicToday = (quadruple.third.data as SchedulesForDayEntity).olympicToday,
                                            languageInfo = quadruple.second.languageInfo
                                        )
                                    )
                                }

                                // Tomorrow's events are sorted, mapped and flattened the same way
                                // as today's, also with today's languageInfo.
                                val rowEventList = tomorrowEvents.sortedBy { it.start_time }.mapNotNull { event ->
                                    ViewModelUtils.getRowsByEvent(
                                        currEvent = event,
                                        languageInfo = quadruple.second.languageInfo,
                                        showSportInfo = true,
                                        listOfLocalNotifications = existingNotifications,
                                        context = app.applicationContext,
                                    )
                                }.flatten().toMutableList()

                                // The ads are merged with SUB_TOMORROW, so this section is told
                                // apart from today's.
                                rowEventList.mergeWithAdv(
                                    SectionType.SCHEDULE_BY_COUNTRY,
                                    SUB_TOMORROW,
                                    app.isTablet(),
                                    TAG,
                                    extra = AdvExtraParamsEntity(
                                        country = quadruple.first.code
                                    )
                                )
                                list.addAll(rowEventList)

                                list
                            }

                            else -> listOf()
                        }
                    }
                }?.filterNotNull() ?: listOf()

                // Tomorrow's rows come after the 27 spacer.
                listRowScheduleCountry.addAll(listTomorrowRows)

                // Neither day has events: show the empty state
                if (
                    (quadruple.third.data as SchedulesForDayEntity).events != null &&
                    (quadruple.third.data as SchedulesForDayEntity).events?.isEmpty() == true &&
                    (quadruple.second.data as SchedulesForDayEntity).events != null &&
                    (quadruple.second.data as SchedulesForDayEntity).events?.isEmpty() == true) {
                    (quadruple.second.data as SchedulesForDayEntity).dayEntity?.let {
                        // Today's block skipped its header because its list was empty, so the
                        // header is added here, after the 27 spacer. Then comes RowEmpty. Both
                        // lists must be non-null and empty; a null on either side shows no empty
                        // state.
                        listRowScheduleCountry.add(
                            RowScheduleFirstDay(
                                it,
                                quadruple.second.data.olympicToday,
                                quadruple.second.languageInfo
                            )
                        )
                    }
                    // This RowEmpty also keeps the footer out of the list.
                    listRowScheduleCountry.add(
                        RowEmpty(
                            title = app.getString(R.string.d3_olympic_mobile_schedule_empty_title),
                            subtitle = app.getString(R.string.d3_olympic_mobile_schedule_empty_message)
                        )
                    )
                }

                // Ad positions are adjusted over the full list, after every section and the empty
                // state are in place and before the footer check.
                listRowScheduleCountry.manageAdvPositionGroupedByType()

                // add footer
                if (listRowScheduleCountry.isNotEmpty() &&
                    listRowScheduleCountry.none { it is RowEmpty } &&
                    listRowScheduleCountry.none { it is RowError } &&
                    listRowScheduleCountry.none { it is RowNoEvents }
                ) {
                    // The footer entity always comes from today's result, even when only tomorrow
                    // loaded.
                    listRowScheduleCountry.add(RowFooter(footer = quadruple.second.footerEntity))
                }

                // The country is returned beside the rows so the observer of schedulesResorces
                // gets both in one emission.
                return@map Pair(quadruple.first, listRowScheduleCountry)
            }, schedulesResorces
        )
    }
}
