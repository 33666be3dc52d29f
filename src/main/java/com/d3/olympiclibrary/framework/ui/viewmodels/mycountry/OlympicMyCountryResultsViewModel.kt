/*
 * Drives the "my country" results screen: it reads the user's country code, loads that country's
 * competition days, picks one, and turns the day's events into rows for a list. The days go into
 * daysResource as RowDay items that share one DaySelection, and the event rows go into
 * eventsResource. Loading the days also triggers loading the events, so the event rows always
 * follow the day chosen while the days are mapped. The notification methods each save, delete or
 * re-read reminders and then rebuild existingNotifications, which the event rows read when they
 * are built.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels.mycountry

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.D3SDKAppEnvironment
import com.d3.olympiclibrary.domain.entity.AdvExtraParamsEntity
import com.d3.olympiclibrary.domain.entity.DayEntity
import com.d3.olympiclibrary.domain.entity.DaySelection
import com.d3.olympiclibrary.domain.entity.ExistingLocalNotifications
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.repository.LocalNotification
import com.d3.olympiclibrary.domain.usecase.DeleteAllLocalNotificationsUseCase
import com.d3.olympiclibrary.domain.usecase.DeleteLocalNotificationUseCase
import com.d3.olympiclibrary.domain.usecase.GetAllLocalNotificationsUseCase
import com.d3.olympiclibrary.domain.usecase.GetDaysByCountryUseCase
import com.d3.olympiclibrary.domain.usecase.GetEventsForMyCountryByDayUseCase
import com.d3.olympiclibrary.domain.usecase.GetLocalNotificationReminderUseCase
import com.d3.olympiclibrary.domain.usecase.GetMyCountryCodeUseCase
import com.d3.olympiclibrary.domain.usecase.SetLocalNotificationsUseCase
import com.d3.olympiclibrary.framework.ui.base.HdxLoader
import com.d3.olympiclibrary.framework.ui.base.HdxViewModel
import com.d3.olympiclibrary.framework.ui.base.Resource
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowAdv
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowEmpty
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowError
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowExpandable
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowFooter
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowNoEvents
import com.d3.olympiclibrary.framework.ui.notification.AlarmManagerDisabledException
import com.d3.olympiclibrary.framework.ui.notification.D3NotificationHelper
import com.d3.olympiclibrary.framework.ui.notification.NotificationChannelDisabledException
import com.d3.olympiclibrary.framework.ui.notification.NotificationDisabledException
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowDay
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowHeaderSportExpandable
import com.d3.olympiclibrary.framework.ui.utils.ErrorsUtils
import com.d3.olympiclibrary.framework.ui.utils.Log
import com.d3.olympiclibrary.framework.ui.utils.isTablet
import com.d3.olympiclibrary.framework.ui.utils.manageAdvPositionGroupedByType
import com.d3.olympiclibrary.framework.ui.utils.mergeArraysWithAdv
import com.d3.olympiclibrary.framework.ui.viewmodels.ViewModelUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale

/**
 * daySelection and existingNotifications are single objects handed by reference to the rows built
 * here, so the rows and this class see the same selected day and reminder ids.
 */
class OlympicMyCountryResultsViewModel(private val app: Application, state: SavedStateHandle) :
    HdxViewModel(app) {

    companion object {
        const val TAG = "OlympicMyCountryResultsViewModel"

        /**
         * Of these, only SUB_4 is used in this class, as the prefix of the advertising key built
         * for the event rows.
         */
        const val SUB_1 = "1"
        const val SUB_2 = "2"
        const val SUB_3 = "3"
        const val SUB_4 = "4"
    }

    /**
     * Each use case is built lazily from the SDK's schedulers and repository, so nothing is
     * created until a method first needs it.
     */
    private val getDaysByCountryUseCase by lazy {
        GetDaysByCountryUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }
    /**
     * Empty until checkMyCountry first gets a code; it is compared there to skip reloads, and it
     * is also sent as the gender field of the advertising parameters.
     */
    private var myCountry = ""
    private val countryCodeDisposables = CompositeDisposable()
    private val getEventsForMyCountryByDayUseCase by lazy {
        GetEventsForMyCountryByDayUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }
    private val getAllLocalNotificationsUseCase by lazy {
        GetAllLocalNotificationsUseCase(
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
    private val getMyCountryCodeUseCase by lazy {
        GetMyCountryCodeUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }
    private val deleteLocalNotificationUseCase by lazy {
        DeleteLocalNotificationUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }
    private val deleteAllLocalNotificationsUseCase by lazy {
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
     * Receives the result of every reminder change; each chain posts true once the reminder ids
     * have been re-read.
     */
    val localNotificationChanged = Resource<Boolean>()
    /**
     * Replaced in place after each reminder change, so rows that already hold this object see the
     * new ids.
     */
    val existingNotifications = ExistingLocalNotifications(ArrayList())
    val daysResource = Resource<List<Row>>()

    val eventsResource = Resource<List<Row>>()
    val daySelection = DaySelection()

    /**
     * The first call always loads, because myCountry is still empty and so can't match the fetched
     * code.
     */
    init {
        checkMyCountry()
    }

    /**
     * forceDaySelection is not read here except to be passed on as the doNotUseAds argument of the
     * event load.
     */
    private fun getDaysByCountry(countryCode: String, forceDaySelection: Boolean) {
        eventsResource.postLoading(HdxLoader.SHOW)
        // checkForInitializedSdk returns a Boolean, and takeIf lets the load run only when it is
        // true.
        checkForInitializedSdk(daysResource).takeIf { it }?.also {
            Log.d("disciplineSelection", "going to get days.")
            getDaysByCountryUseCase.execute(GetDaysByCountryUseCase.Params(countryCode))
                .map { pair ->
                    val olympicDays = arrayListOf<Row>()
                    // Days are ordered by olyDay, so the RowDay list and the fallback below both
                    // follow that order.
                    val sortedData = pair.first.data.sortedBy { day -> day.olyDay }

                    // singleOrNull gives null when no day is today, or when more than one is.
                    val todayDay = sortedData.singleOrNull { it.isToday }

                    todayDay?.let { today ->
                        if (daySelection.olympicDay == null) {
                            daySelection.olympicDay = today
                        }
                    }
                    olympicDays.addAll(sortedData.map {
                        // With no selection and no single today, the first active day in olyDay
                        // order is picked; for days 1 (inactive), 2 (active), 3 (active) that is
                        // day 2.
                        if (daySelection.olympicDay == null && it.isActive) {
                            daySelection.olympicDay = it
                        }
                        RowDay(it, daySelection, pair.first.languageInfo)
                    })
                    olympicDays
                }.doOnError { eventsResource.postFailure(it) }.doOnNext {
                    // Events are loaded only once a day is selected; otherwise the list gets an
                    // empty success so the loader shown above is replaced.
                    if (daySelection.olympicDay != null) {
                        getMyCountryScheduleByDayAndDiscipline(forceDaySelection)
                    } else {
                        eventsResource.postSuccess(listOf())
                    }
                    it.find { it is RowDay && it.dayEntity.isToday }
                }.also { observable -> addDisposable(observable, daysResource) }

        }

    }

    /**
     * forceRefresh reloads even when the code has not changed; without it, the same non-empty code
     * does nothing, and a new or first code reloads.
     */
    fun checkMyCountry(forceRefresh: Boolean = false) {
        countryCodeDisposables.add(getMyCountryCodeUseCase.execute(GetMyCountryCodeUseCase.Params())
            .subscribe({
                if(forceRefresh) {
                    myCountry = it
                    // The days load runs asynchronously, so the direct events call right after
                    // uses whatever day is selected at that moment and does nothing if none is;
                    // the days load starts its own events load once it has picked a day.
                    getDaysByCountry(it, true)
                    getMyCountryScheduleByDayAndDiscipline(true)
                } else if(myCountry.isNotEmpty() && myCountry == it) {
                    Log.d("D3OlympicSDK", "No changes in my country for OlympicMyCountryResultsViewModel")
                } else {
                    Log.d("D3OlympicSDK", "Setting my country for OlympicMyCountryResultsViewModel: $it")
                    myCountry = it
                    getDaysByCountry(it, true)
                    getMyCountryScheduleByDayAndDiscipline(false)
                }

            }, { Log.d("D3OlympicSDK", "Unable to get my country for OlympicMyCountryResultsViewModel: ${it.message}") }))
    }

    override fun onCleared() {
        countryCodeDisposables.clear()
        super.onCleared()
    }
    /**
     * Reads the reminder class, then checks the alarm manager, notifications and the channel in
     * that order; the first one that is disabled throws inside flatMap, which ends the chain with
     * that exception before anything is saved or scheduled.
     */
    fun createLocalNotification(data: LocalNotification) {
        getLocalNotificationReminderUseCase.execute(GetLocalNotificationReminderUseCase.Params())
            .flatMap { notificationReminderClazz ->
                if (!D3NotificationHelper.isAlarmManagerEnabled(app)) {
                    throw AlarmManagerDisabledException("Alarm manager is disabled")
                }
                if (!D3NotificationHelper.areNotificationsEnabled(app)) {
                    throw NotificationDisabledException("Notifications are disabled")
                }
                if (!D3NotificationHelper.isChannelEnabled(app)){
                    throw NotificationChannelDisabledException("Notification channel is disabled")
                }
                // The reminder is stored in the repository first, and the system notification is
                // scheduled only after that store emits.
                setLocalNotificationsUseCase.execute(SetLocalNotificationsUseCase.Params(data))
                    .flatMap {
                        D3NotificationHelper.scheduleLocalNotification(app, data, notificationReminderClazz, rightIconForNotification)
                        Observable.just(Unit)
                    }
            }
            .flatMap {
                // Re-reading all stored reminders, rather than adding the one id, keeps
                // existingNotifications equal to what the repository holds.
                getAllLocalNotificationsUseCase.execute(GetAllLocalNotificationsUseCase.Params())
                    .map { list ->
                        existingNotifications.setExistingLocalNotification(ArrayList(list.map { it.id }))
                        true
                    }
            }
            .also { addDisposable(it, localNotificationChanged) }
    }

    /**
     * Clears every stored reminder and then re-reads the list, which leaves the stored ids empty
     * unless the repository still returns some.
     */
    fun deleteAllLocalNotifications() {
        deleteAllLocalNotificationsUseCase.execute(DeleteAllLocalNotificationsUseCase.Params())
            .flatMap {
                getAllLocalNotificationsUseCase.execute(GetAllLocalNotificationsUseCase.Params())
                    .map { list ->
                        existingNotifications.setExistingLocalNotification(ArrayList(list.map { it.id }))
                        true
                    }
            }
            .also { addDisposable(it, localNotificationChanged) }
    }

    /**
     * Deletes the stored entry by id and then cancels the scheduled notification with the same
     * reminder class used to schedule it.
     */
    fun deleteLocalNotification(data: LocalNotification) {
        getLocalNotificationReminderUseCase.execute(GetLocalNotificationReminderUseCase.Params())
            .flatMap { notificationReminderClazz ->
                deleteLocalNotificationUseCase.execute(DeleteLocalNotificationUseCase.Params(data.id))
                    .flatMap {
                        D3NotificationHelper.cancelLocalNotification(app, data, notificationReminderClazz)
                        Observable.just(true)
                    }
            }
            .flatMap {
                getAllLocalNotificationsUseCase.execute(GetAllLocalNotificationsUseCase.Params())
                    .map { list ->
                        existingNotifications.setExistingLocalNotification(ArrayList(list.map { it.id }))
                        true
                    }
            }
            .also { addDisposable(it, localNotificationChanged) }
    }

    /**
     * Rebuilds the id list from the repository without changing anything, so the rows can show
     * which events already have a reminder.
     */
    fun getLocalNotifications() {
        getAllLocalNotificationsUseCase.execute(GetAllLocalNotificationsUseCase.Params())
            .flatMap {
                val existingLocalNotifications = arrayListOf<String>()
                it.forEach { localNotification ->
                    existingLocalNotifications.add(localNotification.id)
                }
                existingNotifications.setExistingLocalNotification(existingLocalNotifications)
                Observable.just(true)
            }.also { addDisposable(it, localNotificationChanged) }
    }

    /**
     * Resolved once from the repository's app environment and passed to every scheduled
     * notification.
     */
    private val rightIconForNotification by lazy {
        D3SDKAppEnvironment.getNotificationIconForAppEnvironment(sdkIntance.getOlympicRepository().getAppEnvironment())
    }

    /**
     * Any pending events load is disposed of first, so a slow response for an earlier day can't
     * overwrite a newer one. doNotUseAds is only passed to receivedAnalytics, and the advertising
     * rows below are added either way.
     */
    fun getMyCountryScheduleByDayAndDiscipline(doNotUseAds: Boolean = true) {
        disposePendingObservable(eventsResource)
        checkForInitializedSdk(eventsResource).takeIf { it }?.also {
            daySelection.olympicDay?.let { day ->
                getEventsForMyCountryByDayUseCase.execute(
                    GetEventsForMyCountryByDayUseCase.Params(day)
                ).map { pair ->
                    receivedAnalytics(pair.first.analyticsEntity, doNotUseAds)

                    val rows = arrayListOf<Row>()

                    // The top advertising row is always first, whether or not there are events.
                    rows.add(RowAdv.createTopAdv(SectionType.MYCOUNTRY_RESULTS, isTablet = app.isTablet(), extra = AdvExtraParamsEntity(country = myCountry)))

                    val countryEntity = pair.second
                    // Keeps one event per sport code and orders the sports by lowercase name;
                    // events in Swimming, athletics, Swimming give athletics, then Swimming.
                    val events = pair.first.data.distinctBy { it.sport.code }.sortedBy { it.sport.name.lowercase(Locale.ROOT) }

                    val sportsFiltered = events.map { it.sport }.toList()

                    // With no sports the list holds only the top advertising row and the empty
                    // row, and no footer is added.
                    if (sportsFiltered.isNullOrEmpty()) {
                        //Show some kind of empty row
                        rows.add(
                                RowEmpty(
                                        getApplication<Application>().getString(R.string.d3_olympic_mobile_generic_empty_title),
                                        getApplication<Application>().getString(R.string.d3_olympic_mobile_generic_empty_message)
                                )
                        )
                    } else {
                        var listSections: MutableList<MutableList<Row>> = mutableListOf()

                        sportsFiltered.forEach { sportEntity ->
                            sportEntity?.let { sport ->
                                val sections = mutableListOf<Row>()
                                val sectionsChildren = arrayListOf<Row>()

                                // All events of this sport are picked up again by a
                                // case-insensitive code match, since the list above kept only one
                                // event per sport.
                                val myCountryEvents = pair.first.data
                                        .filter { it.sport.code.equals(sport.code, true) }
                                        .sortedBy { it.start_time }

                                // The three medal counts decide the header flags in the order
                                // shown, and the event-type counts decide which live, upcoming and
                                // finished states are marked as available.
                                val medalsMap = ViewModelUtils.countMedals(myCountryEvents)
                                val totalEvents = ViewModelUtils.countEventType(myCountryEvents)
                                val showMyCountryCaption = medalsMap.first > 0
                                val orderSum = medalsMap.second > 0
                                val showStartTimes = medalsMap.third > 0
                                val showCountryCaption = ViewModelUtils.hasPrefferedCountry(myCountryEvents, countryEntity)
                                val liveAvailable = totalEvents.first > 0
                                val upcomingAvailable = totalEvents.second > 0
                                val finishedAvailable = totalEvents.third > 0

                                // Each event passes in the shared existingNotifications, so its
                                // rows can reflect reminders already set.
                                myCountryEvents.forEach { event ->
                                    sectionsChildren.addAll(
                                            ViewModelUtils.getRowsByEvent(
                                                    event,
                                                    pair.first.languageInfo,
                                                    showSportInfo = false,
                                                    listOfLocalNotifications = existingNotifications,
                                                    context = app.applicationContext
                                            )
                                    )
                                }

                                val rowsList = mutableListOf<Row>()

                                // Section rows first, then the children of every expandable row
                                rowsList.addAll(sectionsChildren)
                                // Children are added after all the section rows, not after their
                                // own parent: expandable A with children a1, a2 followed by B
                                // gives A, B, a1, a2.
                                sectionsChildren.forEach { row ->
                                    if (row is RowExpandable) {
                                        row.rowsChildrenInSection.forEach { rowchild ->
                                            rowsList.add(rowchild)
                                        }
                                    }
                                }

                                // The total of the three medal counts, such as 2, 1 and 0 giving
                                // 3.
                                val matchesSize = medalsMap.first + medalsMap.second + medalsMap.third

                                // Counts, over all this sport's events, the matches where the
                                // favourite country competes, and passes that count to the header.
                                val rowExpandable = myCountryEvents.sumOf {
                                    it.matches.count { match ->
                                        match.isFavCountryCompeting
                                    }
                                }.toInt().let {
                                    RowHeaderSportExpandable(
                                            sport,
                                            sectionsChildren,
                                            rowsList,
                                            showMyCountryCaption,
                                            orderSum,
                                            showStartTimes,
                                            showCountryCaption,
                                            it,
                                            countryEntity,
                                            liveAvailable,
                                            upcomingAvailable,
                                            finishedAvailable,
                                            matchesSize,
                                            true
                                    )
                                }

                                // Each group is the sport header followed by its
                                // rowsChildrenInSection.
                                sections.add(rowExpandable)
                                sections.addAll(rowExpandable.rowsChildrenInSection)

                                listSections.add(sections)
                            }
                        }

                        Log.d("D3OlympicSDKAdsResults", "OGsection ${SectionType.MYCOUNTRY_RESULTS.nameSection}")

                        // The return value is not used, so only changes it makes to listSections
                        // itself reach the rows. The key combines SUB_4 with the selected day.
                        listSections.mergeArraysWithAdv(SectionType.MYCOUNTRY_RESULTS, "$SUB_4-day-${daySelection.olympicDay}", app.isTablet(), TAG, AdvExtraParamsEntity(country = myCountry))

                        rows.addAll(listSections.flatten())

                        // The footer is added only when at least one sport group exists and no
                        // empty, error or no-events row came out of the event rows.
                        if (listSections.isNotEmpty() && !rows.any { it is RowEmpty }
                                && !rows.any { it is RowError }
                                && !rows.any { it is RowNoEvents }) {
                            rows.add(RowFooter(pair.first.footerEntity))
                        }
                    }
                    // Runs on the full list, top advertising row included, after the groups and
                    // footer are in place.
                    rows.manageAdvPositionGroupedByType()
                    rows
                }.doOnError {
                    // Maps the failure to a title and subtitle through ErrorsUtils using the app's
                    // resources.
                    val (tittle, subtitle) = ErrorsUtils.getErrorMessage(it, app.resources)
                    arrayListOf<Row>().add(RowNoEvents(tittle, subtitle))
                }.also {
                    addDisposable(it, eventsResource)
                }
            }
        }
    }


    /**
     * Changes only the shared selection; getMyCountryScheduleByDayAndDiscipline must be called
     * afterwards to load events for the new day.
     */
    fun setSelectedTime(olympicDay: DayEntity) {
        daySelection.olympicDay = olympicDay
    }
}
