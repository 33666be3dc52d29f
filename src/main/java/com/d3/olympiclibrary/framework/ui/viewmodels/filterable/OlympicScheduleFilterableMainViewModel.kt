/*
 * Drives a filterable Olympic schedule screen. It loads the list of days, then the events of the
 * selected day, filters them and groups them into expandable per-sport sections with ads and a
 * footer, and publishes each result through Resource objects that the UI observes. Filter state is
 * a DataFiltersForScheduleList that is read from the SDK's shared filtersSingleton at start-up and
 * written back through saveFilters, so each toggle method changes the current filters and then
 * saves them. getDays fixes the selected day and then starts the schedule load itself.
 * Notification methods change stored reminders and then re-read every stored notification.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels.filterable

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.d3.olympiclibrary.data.D3SDKAppEnvironment
import com.d3.olympiclibrary.domain.entity.AdvExtraParamsEntity
import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.DayEntity
import com.d3.olympiclibrary.domain.entity.DaySelection
import com.d3.olympiclibrary.domain.entity.DisciplineSelection
import com.d3.olympiclibrary.domain.entity.EventEntity
import com.d3.olympiclibrary.domain.entity.ExistingLocalNotifications
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.repository.D3UserAuthenticationStatus
import com.d3.olympiclibrary.domain.repository.LocalNotification
import com.d3.olympiclibrary.domain.usecase.DeleteAllLocalNotificationsUseCase
import com.d3.olympiclibrary.domain.usecase.DeleteLocalNotificationUseCase
import com.d3.olympiclibrary.domain.usecase.GetAllLocalNotificationsUseCase
import com.d3.olympiclibrary.domain.usecase.GetDaysUseCase
import com.d3.olympiclibrary.domain.usecase.GetEventsByDayAndFavCountryUseCase
import com.d3.olympiclibrary.domain.usecase.GetFavouriteSportsUseCase
import com.d3.olympiclibrary.domain.usecase.GetFavouritesUseCase
import com.d3.olympiclibrary.domain.usecase.GetLocalNotificationReminderUseCase
import com.d3.olympiclibrary.domain.usecase.GetMyCountryEntityUseCase
import com.d3.olympiclibrary.domain.usecase.GetUserStateUseCase
import com.d3.olympiclibrary.domain.usecase.SetLocalNotificationsUseCase
import com.d3.olympiclibrary.framework.ui.base.HdxLoader
import com.d3.olympiclibrary.framework.ui.base.HdxViewModel
import com.d3.olympiclibrary.framework.ui.base.Resource
import com.d3.olympiclibrary.framework.ui.base.SingleResource
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowAdv
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowEmpty
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowError
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowExpandable
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowFooter
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowNoEvents
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.filters.Panel
import com.d3.olympiclibrary.framework.ui.notification.AlarmManagerDisabledException
import com.d3.olympiclibrary.framework.ui.notification.D3NotificationHelper
import com.d3.olympiclibrary.framework.ui.notification.NotificationChannelDisabledException
import com.d3.olympiclibrary.framework.ui.notification.NotificationDisabledException
import com.d3.olympiclibrary.framework.ui.results.schedulefilterable.filters.DataFiltersForScheduleList
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowDay
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowHeaderSportExpandable
import com.d3.olympiclibrary.framework.ui.utils.Log
import com.d3.olympiclibrary.framework.ui.utils.isTablet
import com.d3.olympiclibrary.framework.ui.utils.mergeArraysWithAdv
import com.d3.olympiclibrary.framework.ui.utils.manageAdvPositionGroupedByType
import com.d3.olympiclibrary.framework.ui.viewmodels.ViewModelUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale

/**
 * Holds several Resource outputs that share mutable filter and day-selection objects. Most public
 * methods change one of these and post it, but only getDays and
 * getScheduleByDayAndFavouriteCountry actually rebuild rows.
 */
class OlympicScheduleFilterableMainViewModel(
    internal val app: Application,
    state: SavedStateHandle
) : HdxViewModel(app) {

    /**
     * TAG is passed to the ad-merging helper when schedule rows are built.
     */
    companion object {
        const val TAG = "OlympicScheduleFilterableMainViewModel"
        const val SUB_1 = "1"
        const val SUB_2 = "2"
        const val SUB_3 = "3"
        const val SUB_4 = "4"
    }

    /*Use Cases*/
    private val getDaysUseCase: GetDaysUseCase by lazy {
        GetDaysUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }
    /**
     * Like every use case here, it is created lazily on first access from the SDK's schedulers and
     * olympicRepository, so nothing is built until a method needs it.
     */
    private val getLocalNotificationsUseCase: GetAllLocalNotificationsUseCase by lazy {
        GetAllLocalNotificationsUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }
    private val getLocalNotificationReminderUseCase: GetLocalNotificationReminderUseCase by lazy {
        GetLocalNotificationReminderUseCase(
            sdkIntance.provideSchedulers(), sdkIntance.getOlympicRepository()
        )
    }
    private val setLocalNotificationsUseCase: SetLocalNotificationsUseCase by lazy {
        SetLocalNotificationsUseCase(
            sdkIntance.provideSchedulers(), sdkIntance.getOlympicRepository()
        )
    }
    private val deleteLocalNotificationsUseCase: DeleteLocalNotificationUseCase by lazy {
        DeleteLocalNotificationUseCase(
            sdkIntance.provideSchedulers(), sdkIntance.getOlympicRepository()
        )
    }
    private val deleteAllLocalNotificationsUseCase: DeleteAllLocalNotificationsUseCase by lazy {
        DeleteAllLocalNotificationsUseCase(
            sdkIntance.provideSchedulers(), sdkIntance.getOlympicRepository()
        )
    }
    private val getEventsByDayAndFavCountryUseCase : GetEventsByDayAndFavCountryUseCase by lazy{
        GetEventsByDayAndFavCountryUseCase(
            sdkIntance.provideSchedulers(), sdkIntance.getOlympicRepository()
        )
    }
    private val getMyCountryEntityUseCase : GetMyCountryEntityUseCase by lazy{
        GetMyCountryEntityUseCase(sdkIntance.provideSchedulers(), sdkIntance.getOlympicRepository())
    }
    private val getFavouriteSportsUseCase : GetFavouriteSportsUseCase by lazy{
        GetFavouriteSportsUseCase(sdkIntance.provideSchedulers(), sdkIntance.getOlympicRepository())
    }
    private val getFavouritesUseCase : GetFavouritesUseCase by lazy{
        GetFavouritesUseCase(sdkIntance.provideSchedulers(), sdkIntance.getOlympicRepository())
    }
    private val getUserStateUseCase: GetUserStateUseCase by lazy {
        GetUserStateUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }

    /*Data*/
    val daysResource = Resource<List<Row>>()
    /**
     * Holds the rows of the schedule list. getDays posts loading here first, and it also posts
     * errors from loading the days here. When no day can be selected, it posts an empty list.
     */
    val eventsResource = Resource<List<Row>>()
    /**
     * Emits after a stored-notification change and re-read finishes, or after the initial read in
     * getLocalNotifications.
     */
    val localNotificationChanged: Resource<Boolean> = Resource()
    /**
     * Holds one DaySelection object that setNewOlympicDay changes in place. Every RowDay receives
     * this same object.
     */
    val daySelection: Resource<DaySelection> = Resource()
    /**
     * Carries the LOGIN_ACTIONS chosen by checkAndEditMysports and checkAndEditMyCountry.
     */
    val dialogResource = SingleResource<LOGIN_ACTIONS>()
    /**
     * Holds the IDs of stored local notifications. It is passed into ViewModelUtils.getRowsByEvent
     * when event rows are built.
     */
    val existingNotifications = ExistingLocalNotifications(arrayListOf())
    /**
     * The selected sport feeds both the ad parameters and the ad key built for the schedule.
     */
    val disciplineSelection = DisciplineSelection()
    /**
     * Holds the unfiltered events of each day loaded so far, keyed by DayEntity. Each schedule
     * load overwrites the entry for its day.
     */
    var events: MutableMap<DayEntity, EventsForOlympicDay> = mutableMapOf()
    val topAdResource = Resource<RowAdv>()
    /**
     * Its value is the filter object that filterEvents reads and that every filterBy method
     * changes before saving.
     */
    var filters : Resource<DataFiltersForScheduleList> = Resource()
    private val filterDisposables = CompositeDisposable()

    /**
     * Resolved once, on first access, from the repository's app environment.
     */
    internal val rightIconForNotification: Int by lazy {
        D3SDKAppEnvironment.getNotificationIconForAppEnvironment(sdkIntance.getOlympicRepository().getAppEnvironment())
    }

    /**
     * Restores the previous screen state from filtersSingleton: the filters, the selected sport
     * and the selected day. The discipline is only overwritten when the stored filters name a
     * sport.
     */
    init {
        filters.postSuccess(sdkIntance.filtersSingleton.scheduleFilters)
        sdkIntance.filtersSingleton.scheduleFilters.selectedSport?.let { disciplineSelection.discipline = it }
        daySelection.postSuccess(sdkIntance.filtersSingleton.scheduleSelectedDay)
    }

    /**
     * Keeps an event unless one of five active clauses excludes it. Each clause applies when its
     * flag in the filters is set. The clauses are: the sport code differs from selectedSport
     * (ignoring case), no match has the favourite country competing, no match awards a medal, the
     * sport code is not in mySports, or no match is LIVE. Example: if only
     * liveMatchesFilterSelected is true, an event whose matches are all finished is excluded, and
     * one with any LIVE match is kept. The sport clause and the country clause also need
     * selectedSport or myCountry to be non-null.
     */
    private fun filterEvents (events : List<EventEntity>) : List<EventEntity>{
        val filter = filters.value
        val sportToFilter = filter?.selectedSport
        val countryToFilter = filter?.myCountry
        return events.filter{event ->
            val excluded = !(filter != null && !filter.sportFilterSelected) && sportToFilter != null && !(sportToFilter.code.equals(event.sport.code, true)) ||
            !(filter != null && !filter.myCountryFilterSelected) && countryToFilter != null && !(event.matches.any { match ->
                    match.isFavCountryCompeting
                }) ||
            !(filter != null && !filter.medalEventFilterSelected) && !(event.matches.any {match ->
                match.medal_type != EventEntity.MedalType.NONE
            }) ||
            !(filter != null && !filter.mySportsFilterSelected) && !(filter?.mySports?.contains(event.sport.code) ?: false)||
            !(filter != null && !filter.liveMatchesFilterSelected) && !(event.matches.any {match ->
                match.status == EventEntity.Status.LIVE
            })
            !excluded
        }
    }

    /**
     * Stores newStatus in the shared filtersSingleton so a later instance of this view model
     * starts with it in init. It also resets selectedPanel to Panel.MEDALS_TABLE and posts
     * newStatus to panelResource.
     */
    fun saveFilters (panelResource: Resource<DataFiltersForScheduleList>, newStatus : DataFiltersForScheduleList){
        sdkIntance.filtersSingleton.scheduleFilters = newStatus
        sdkIntance.filtersSingleton.selectedPanel = Panel.MEDALS_TABLE
        panelResource.postSuccess(newStatus)
    }

    /**
     * NOT_AVAILABLE is treated as logged in, so only NOT_LOGGED produces the not-logged action.
     * The action reaches the UI through dialogResource.
     */
    fun checkAndEditMysports(){
        val result = getUserStateUseCase.execute(GetUserStateUseCase.Params ({ })).flatMap { userState ->
            when(userState){
                D3UserAuthenticationStatus.LOGGED_IN, D3UserAuthenticationStatus.NOT_AVAILABLE -> Observable.just(LOGIN_ACTIONS.MY_SPORTS_LOGGED)
                D3UserAuthenticationStatus.NOT_LOGGED -> Observable.just(LOGIN_ACTIONS.MY_SPORTS_NOT_LOGGED)
            }
        }
        addDisposable(result, dialogResource)
    }

    /**
     * Uses the same status mapping as checkAndEditMysports, but returns the my-country actions.
     */
    fun checkAndEditMyCountry(){
        val result = getUserStateUseCase.execute(GetUserStateUseCase.Params ({ })).flatMap { userState ->
            when(userState){
                D3UserAuthenticationStatus.LOGGED_IN, D3UserAuthenticationStatus.NOT_AVAILABLE -> Observable.just(LOGIN_ACTIONS.MY_COUNTRY_LOGGED)
                D3UserAuthenticationStatus.NOT_LOGGED -> Observable.just(LOGIN_ACTIONS.MY_COUNTRY_NOT_LOGGED)
            }
        }
        addDisposable(result, dialogResource)
    }

    /**
     * The three device checks run inside flatMap, before anything is stored. If one fails, the
     * thrown exception becomes the stream's error, and neither SetLocalNotificationsUseCase nor
     * the re-read runs. They are checked in a fixed order (alarm manager, then app notifications,
     * then the channel), so the first disabled one decides which exception is reported.
     */
    fun createLocalNotification(data: LocalNotification) {
        val result =
            getLocalNotificationReminderUseCase
                .execute(GetLocalNotificationReminderUseCase.Params())
                .flatMap { localNotificationReminderClass ->
                    if (!D3NotificationHelper.isAlarmManagerEnabled(app)) {
                        throw AlarmManagerDisabledException("Alarm manager is disabled")
                    }
                    if (!D3NotificationHelper.areNotificationsEnabled(app)) {
                        throw NotificationDisabledException("Notifications are disabled")
                    }
                    if (!D3NotificationHelper.isChannelEnabled(app)) {
                        throw NotificationChannelDisabledException("Notification channel is disabled")
                    }
                    // The notification is stored first. EnableReminderAction then receives this
                    // view model, the notification and the reminder class fetched above.
                    setLocalNotificationsUseCase
                        .execute(SetLocalNotificationsUseCase.Params(data))
                        .flatMap(EnableReminderAction(this, data, localNotificationReminderClass))
                }.flatMap {
                    // After the change, every stored notification is read again and passed through
                    // ExistingNotificationIdsUpdater, and its result is posted to
                    // localNotificationChanged.
                    getLocalNotificationsUseCase
                        .execute(GetAllLocalNotificationsUseCase.Params())
                        .map(ExistingNotificationIdsUpdater(this))
                }
        addDisposable(result, localNotificationChanged)
    }

    /**
     * Unlike createLocalNotification, this does not check alarm or notification settings. It
     * deletes by data.id, runs CancelReminderAction and then re-reads the stored list.
     */
    fun deleteLocalNotification(data: LocalNotification) {
        val result =
            getLocalNotificationReminderUseCase
                .execute(GetLocalNotificationReminderUseCase.Params())
                .flatMap { localNotificationReminderClass ->
                    deleteLocalNotificationsUseCase
                        .execute(DeleteLocalNotificationUseCase.Params(data.id))
                        .flatMap(CancelReminderAction(this, data, localNotificationReminderClass))
                }
                .flatMap {
                    getLocalNotificationsUseCase
                        .execute(GetAllLocalNotificationsUseCase.Params())
                        .map(ExistingNotificationIdsSaver(this))
                }
        addDisposable(result, localNotificationChanged)
    }

    /**
     * Deletes every stored notification, then re-reads the now-current list through
     * ExistingNotificationIdsRefresher.
     */
    fun deleteAllLocalNotifications() {
        val result =
            deleteAllLocalNotificationsUseCase.execute(DeleteAllLocalNotificationsUseCase.Params())
                .flatMap {
                    getLocalNotificationsUseCase
                        .execute(GetAllLocalNotificationsUseCase.Params())
                        .map(ExistingNotificationIdsRefresher(this))
                }
        addDisposable(result, localNotificationChanged)
    }

    /**
     * Flips the live-match flag and saves it. It does nothing when filters holds no value.
     */
    fun filterByLiveEvents (){
        filters.value?.let {
            it.liveMatchesFilterSelected = !(filters.value?.liveMatchesFilterSelected?:false)
            saveFilters(filters, it)
        }
    }

    /**
     * Flips the medal-event flag through two branches. When filters has no value, the first branch
     * is taken but its also-block does not run, so nothing changes.
     */
    fun filterByMedalEvents (){
        if (filters.value?.medalEventFilterSelected != true){
            filters.value?.also {
                it.medalEventFilterSelected = true
                saveFilters(filters, it)
            }
        }else{
            filters.value?.also {
                it.medalEventFilterSelected = false
                saveFilters(filters, it)
            }
        }
    }

    /**
     * The country is fetched only once. After that, calls just flip the flag. If the fetched
     * country is null, the flag still flips, but filterEvents ignores the country clause, and the
     * next call fetches again.
     */
    fun filterByMyCountry(){
        if (filters.value?.myCountry == null) {
            filterDisposables.add(getMyCountryEntityUseCase.execute(GetMyCountryEntityUseCase.Params()).subscribe({ myCountry : CountryEntity? ->
                filters.value?.also{
                    it.myCountry = myCountry
                    it.myCountryFilterSelected = !it.myCountryFilterSelected
                    saveFilters(filters, it)
                }
            }, { Log.w("D3OlympicSDK", "could not load my country") }))
        }else{
            filters.value?.also {
                it.myCountryFilterSelected = !it.myCountryFilterSelected
                saveFilters(filters, it)
            }
        }
    }

    /**
     * My-sports and the single-sport filter cannot both be on. Loading or toggling my sports
     * always clears selectedSport when that filter is on, and setSelectedDiscipline switches my
     * sports off.
     */
    fun filterByMySports (){
        if (filters.value?.mySports == null) {
            filterDisposables.add(getFavouriteSportsUseCase.execute(GetFavouriteSportsUseCase.Params()).subscribe({ mySports : List<String> ->
                filters.value?.also{
                    it.sportFilterSelected = false
                    it.selectedSport = null
                    it.mySports = mySports
                    it.mySportsFilterSelected = !it.mySportsFilterSelected
                    saveFilters(filters, it)
                }
            }, { Log.w("D3OlympicSDK", "could not load my sports") }))
        }else{
            filters.value?.also {
                it.mySportsFilterSelected = !it.mySportsFilterSelected
                if (it.sportFilterSelected){
                    it.sportFilterSelected = false
                    it.selectedSport = null
                }
                saveFilters(filters, it)
            }
        }
    }

    /**
     * Replaces existingNotifications with just the IDs of all stored notifications, then signals
     * true.
     */
    fun getLocalNotifications() {
        val result =
            getLocalNotificationsUseCase.execute(GetAllLocalNotificationsUseCase.Params())
                .flatMap { list ->
                    existingNotifications.setExistingLocalNotification(list.map { it.id })
                    Observable.just(true)
                }
        addDisposable(result, localNotificationChanged)
    }

    /**
     * Rebuilds the schedule rows for the selected day. It only starts a request when a day is
     * selected. Otherwise it returns without posting anything. The result is posted to
     * eventsResource.
     */
    fun getScheduleByDayAndFavouriteCountry (sendAnalytics: Boolean = true){
        // Called first, so any events request still pending for eventsResource is dropped before
        // the new one is added.
        disposePendingObservable(eventsResource)
        /*Switch daySelection to today when the live matches filter is selected*/
        if (filters.value?.liveMatchesFilterSelected == true && (daySelection.value?.olympicDay?.isToday?:false) == false){
            // Today is found among the RowDay rows that getDays built. After it is selected, the
            // recursive call sees a today selection and skips this branch. The recursive call uses
            // the default sendAnalytics of true.
            if (daysResource.value != null){
                daysResource.value
                    ?.firstOrNull { it is RowDay && it.dayEntity.isToday}
                    ?.also {
                        val today = (it as RowDay).dayEntity
                        daySelection.setNewOlympicDay(today)
                    } ?: Log.d("D3OlympicSDK", "today is null, this shouldn't happen")
                if (daySelection.value?.olympicDay?.isToday == true) {
                    getScheduleByDayAndFavouriteCountry()
                }
            }else {
                Log.w("D3OlympicSDK", "daysResource is null, this shouldn't happen")
            }
            return
        }
        // The second flag tells the use case whether any filter is applied. The response pair
        // holds the day's data in first and the preferred country in second.
        val result = daySelection.value?.olympicDay?.let { olympicDay ->
            getEventsByDayAndFavCountryUseCase.execute(GetEventsByDayAndFavCountryUseCase.Params(olympicDay, filters.value?.isFilterApplied() ?: false)).map { pair ->
                receivedAnalytics(pair.first.analyticsEntity, sendAnalytics)
                val rows = mutableListOf<Row>()

                // This line runs before the local events below is declared, so it writes to the
                // property cache, not the filtered list.
                events[olympicDay] = EventsForOlympicDay(pair.first.languageInfo, pair.first.data)
                val events = filterEvents(pair.first.data)
                val prefferedCountry : CountryEntity? = pair.second
                // Sports are taken from the filtered events. They are de-duplicated by code and
                // sorted by lower-case name with Locale.ROOT, so section order does not depend on
                // the device language.
                val sports = events.distinctBy { eventEntity ->
                    eventEntity.sport.code
                }.sortedBy { eventEntity ->
                    eventEntity.sport.name.lowercase(Locale.ROOT)
                }.map { it.sport }
                val rowsBySport = ArrayList<MutableList<Row>>().apply {
                    sports.forEach {
                        it?.let { sport ->
                            val rowSport = mutableListOf<Row>()
                            val rowMatchesBySport = arrayListOf<Row>()
                            val filteredEventsBySport =
                                events
                                    .filter {
                                        it.sport.code.equals(sport.code, true)
                                    }.sortedBy {
                                        it.start_time
                                    }
                            // The counts are triples. For medals they are gold, silver and bronze;
                            // for event types they are special, individual and team. Each has-flag
                            // is true when its count is above zero.
                            val medalCount = ViewModelUtils.countMedals(filteredEventsBySport)
                            val eventTypeCount = ViewModelUtils.countEventType(filteredEventsBySport)
                            val hasGold = medalCount.first > 0
                            val hasSilver = medalCount.second > 0
                            val hasBronze = medalCount.third > 0
                            val hasMyCountry = ViewModelUtils.hasPrefferedCountry(filteredEventsBySport, prefferedCountry)
                            val hasSpecial = eventTypeCount.first > 0
                            val hasIndividual = eventTypeCount.second > 0
                            val hasTeam = eventTypeCount.third > 0

                            filteredEventsBySport
                                .forEach { eventEntity: EventEntity ->
                                    rowMatchesBySport.addAll(
                                        ViewModelUtils.getRowsByEvent(
                                            eventEntity,
                                            pair.first.languageInfo,
                                            false,
                                            existingNotifications,
                                            app.applicationContext
                                        )
                                    )
                                }
                            // Holds every parent row, followed by the children of the expandable
                            // ones, in parent order. Example: parents A (with children a1 and a2)
                            // and B give [A, B, a1, a2].
                            val childrenRows = mutableListOf<Row>().let {innerList->
                                innerList.addAll(rowMatchesBySport)//Add parents to list
                                rowMatchesBySport.forEach { matchRow -> //Add children of parent to list
                                    if (matchRow is RowExpandable){
                                        innerList.addAll(matchRow.rowsChildrenInSection)
                                    }
                                }
                                innerList
                            }
                            // The total counts medals awarded across the three types. The country
                            // total counts matches, not events. Example: two events with two and
                            // one favourite-country matches give 3.
                            var totalMedalEvents = medalCount.first + medalCount.second + medalCount.third
                            val totalMyCountryEvents = filteredEventsBySport.flatMap { it.matches.filter { it.isFavCountryCompeting } }.size
                            val row = RowHeaderSportExpandable(
                                sport,
                                rowMatchesBySport,
                                childrenRows,
                                hasGold,
                                hasSilver,
                                hasBronze,
                                hasMyCountry,
                                totalMyCountryEvents,
                                prefferedCountry,
                                hasSpecial,
                                hasIndividual,
                                hasTeam,
                                totalMedalEvents,
                                true,
                            )
                            // Each sport group starts with its header, followed by the children
                            // that the header reports for its section. Groups stay separate until
                            // the ad merge.
                            rowSport.add(row)
                            rowSport.addAll(row.rowsChildrenInSection)
                            add(rowSport)
                        }
                    }
                }
                // Runs on the per-sport groups before they are flattened. The key ends with the
                // selected discipline code. When no discipline is selected, it ends with a dash
                // and the selected day instead.
                rowsBySport.mergeArraysWithAdv(
                    SectionType.SCHEDULE,
                    "4-day-${disciplineSelection.discipline?.code ?: "-${daySelection.value?.olympicDay}"}",
                    app.isTablet(),
                    TAG,
                    extra = AdvExtraParamsEntity(disciplineSelection.discipline?.code)
                )
                rows.addAll(
                    rowsBySport.flatten()
                )
                // The footer is added only when the list has rows and none of them is an empty,
                // error or no-events row. So a list that shows only a placeholder never gets a
                // footer.
                if (rows.isNotEmpty()){
                    if (rows.none{it is RowEmpty} && rows.none{it is RowError} && rows.none{it is RowNoEvents}){
                        rows.add(RowFooter(pair.first.footerEntity))
                    }
                }
                rows.manageAdvPositionGroupedByType()
                rows
            }
        }
        result?.also {
            addDisposable(it, eventsResource)
        }
    }

    /**
     * Posts loading to eventsResource before checking the SDK. If checkForInitializedSdk reports
     * false, no request is made. The days become RowDay rows in daysResource, and the schedule
     * load starts from them.
     */
    fun getDays(sendAnalytics : Boolean = true) {
        eventsResource.postLoading(HdxLoader.SHOW)
        if (!checkForInitializedSdk(eventsResource)) return
        val result = getDaysUseCase
            .execute(GetDaysUseCase.Params())
            .map { pair ->
                val listDays = pair.first.data.sortedBy { it.olyDay }
                val rows = mutableListOf<Row>()
                // The top ad is rebuilt on every days load. It is shown only on tablets, and its
                // parameters use the currently selected sport.
                topAdResource.postLoading(HdxLoader.HIDE)
                /*Top Adv*/
                val topAdv: RowAdv = RowAdv.createTopAdv(
                    sectionType = SectionType.SCHEDULE,
                    isTablet = app.isTablet(),
                    extra = AdvExtraParamsEntity(disciplineSelection.discipline?.code)
                )
                topAdResource.postSuccess(topAdv)

                // singleOrNull gives null when zero days, or more than one day, are marked today.
                // If nothing is selected yet, or the selected day has today's olyDay, today's
                // fresh DayEntity becomes the selection.
                val today = listDays.singleOrNull { it.isToday }
                if (daySelection.value?.olympicDay == null || daySelection.value?.olympicDay?.olyDay == today?.olyDay) {
                    today?.also { it ->
                        daySelection.setNewOlympicDay(it)
                    }
                }
                rows.addAll(
                    listDays.map {
                        // When there is still no selection, the first active day, in olyDay order,
                        // is selected. Later days then see a selection and are not chosen. This
                        // needs daySelection to already hold a value, because setNewOlympicDay
                        // ignores an empty resource.
                        if (daySelection.value?.olympicDay == null && it.isActive) {
                            daySelection.setNewOlympicDay(
                                it
                            )
                        }
                        RowDay(
                            it,
                            (daySelection.value ?: DaySelection()),
                            pair.first.languageInfo
                        )
                    })
                rows
            }
            .doOnError{eventsResource.postFailure(it)}
            .doOnNext {rows ->
                if (daySelection.value?.olympicDay != null) {
                    getScheduleByDayAndFavouriteCountry(sendAnalytics)
                } else {
                    eventsResource.postSuccess(emptyList())
                }
                for (row in rows) {
                    if (row is RowDay && row.dayEntity.isToday) {
                        break
                    }
                }
            }
        addDisposable(result, daysResource)
    }

    /**
     * Changes the existing DaySelection in place and reposts it, so every RowDay holding that
     * object sees the new day. It does nothing when the resource has no value.
     */
    fun Resource<DaySelection>.setNewOlympicDay(olympicDay: DayEntity) {
        value?.let{rd ->
            rd.olympicDay = olympicDay
            postSuccess(rd)
        }
    }

    /**
     * A null sport turns the single-sport filter off. Any sport turns it on and also turns my
     * sports off. The schedule is not reloaded here.
     */
    fun setSelectedDiscipline(sport: SportEntity?) {
        disciplineSelection.discipline = sport
        filters.value?.also {
            it.sportFilterSelected = sport != null
            it.selectedSport = sport
            it.mySportsFilterSelected = false
            saveFilters(filters, it)
        }
    }
    /**
     * Only changes and reposts the selected day. Loading that day's schedule is left to the
     * caller.
     */
    fun setSelectedTime(olympicDay: DayEntity) {
        daySelection.setNewOlympicDay(olympicDay)
    }
     /**
      * Fetches the favourite country and sports as a pair. It saves them only when either one
      * differs from the current filters, to avoid needless posts.
      */
     fun updateFilters (){
         filterDisposables.add(getFavouritesUseCase.execute(GetFavouritesUseCase.Params()).subscribe({favourites->
            filters.value?.also {
                if (it.myCountry != favourites.first || it.mySports != favourites.second){
                    it.myCountry = favourites.first
                    it.mySports = favourites.second
                    saveFilters(filters, it)
                }
            }
        }, { Log.w("D3OlympicSDK", "could not load favourites") }))
    }

    override fun onCleared() {
        filterDisposables.clear()
        super.onCleared()
    }
}
