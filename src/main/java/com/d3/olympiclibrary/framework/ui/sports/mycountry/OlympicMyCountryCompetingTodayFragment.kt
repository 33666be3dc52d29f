/*
 * Shows today's schedule for the user's country as a sticky-header list, fed by
 * OlympicMyCountryCompetingTodayViewModel. onCreateView builds the adapter and wires the
 * observers: analytics, local-notification changes and the schedule resource, whose data, error
 * and loader callbacks each rebuild the row list. Row clicks become a Bundle handed to
 * listenerActivity and listenerFragment. Ad rows get banner views through the same listeners and
 * cache them in hashmapAdv. checkingForPermissions carries state from the notification error
 * handlers to onResume, so that coming back from a settings screen does not start a reload.
 */
package com.d3.olympiclibrary.framework.ui.sports.mycountry

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.repository.SdkNotInitializedException
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.entity.AdvExtraParamsEntity
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.repository.LocalNotification
import com.d3.olympiclibrary.framework.api.OlympiacGamesFinishedException
import com.d3.olympiclibrary.framework.ui.base.BaseFragment
import com.d3.olympiclibrary.framework.ui.base.HdxLoader
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.StickyHeadersLinearLayoutManager
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowAdv
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowEmpty
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowNoEvents
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowNotInitialized
import com.d3.olympiclibrary.framework.ui.base.widgets.D3SwipeRefreshLayout
import com.d3.olympiclibrary.framework.ui.notification.AlarmManagerDisabledException
import com.d3.olympiclibrary.framework.ui.notification.D3NotificationHelper
import com.d3.olympiclibrary.framework.ui.notification.NotificationChannelDisabledException
import com.d3.olympiclibrary.framework.ui.notification.NotificationDisabledException
import com.d3.olympiclibrary.framework.ui.notification.NotificationMaxSizeException
import com.d3.olympiclibrary.framework.ui.notification.OutOfMemoryException
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.OlympicScheduleAdapter
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowEventNoMatch
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowEventOneMatchDouble
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowEventOneMatchEmpty
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowEventOneMatchSingle
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowEventOneMatchTeam
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowExpandedMatchDouble
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowExpandedMatchSingle
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowExpandedMatchTeam
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowExpandedOneMatchEmpty
import com.d3.olympiclibrary.framework.ui.sports.schedule_by_country.list.row.RowScheduleCountry
import com.d3.olympiclibrary.framework.ui.utils.ErrorsUtils
import com.d3.olympiclibrary.framework.ui.utils.isTablet
import com.d3.olympiclibrary.framework.ui.utils.observe
import com.d3.olympiclibrary.framework.ui.viewmodels.mycountry.OlympicMyCountryCompetingTodayViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class OlympicMyCountryCompetingTodayFragment : BaseFragment() {
    /**
     * Nullable because it is only created when a context is present; every later use goes through
     * ?. and is skipped while it is null.
     */
    private var scheduleAdapter: OlympicScheduleAdapter? = null
    /**
     * Set to true just before a system settings screen or permission request is opened. The next
     * onResume reads it, clears it and skips the reload.
     */
    var checkingForPermissions = false


    /**
     * Scoped to this fragment by viewModels(), so the same instance survives configuration changes
     * of this fragment.
     */
    val olympicMyCountryCompetingTodayViewModel: OlympicMyCountryCompetingTodayViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view returned by super is discarded; this fragment always returns its own inflated
        // layout.
        super.onCreateView(inflater, container, savedInstanceState)
        val layoutView = inflater.inflate(R.layout.olympic_fragment_schedule_by_country, container, false)
        // With no context the RecyclerView gets neither adapter nor layout manager, and the
        // observers below update nothing.
        context?.let {
            scheduleAdapter = OlympicScheduleAdapter(it, notificationClickListener)
            layoutView.findViewById<RecyclerView>(R.id.recycler).adapter = scheduleAdapter
            val linearLayoutManager = StickyHeadersLinearLayoutManager<OlympicScheduleAdapter>(it)
            layoutView.findViewById<RecyclerView>(R.id.recycler).layoutManager = linearLayoutManager
        }

        olympicMyCountryCompetingTodayViewModel.apply {
            observe(analyticsResource, {
                sendAnalytics(it)
            })

            // On success the whole list is rebound so the notification toggles show the new state.
            // On error, the three permission-type failures set checkingForPermissions before
            // leaving the app, while the two size failures open an in-app dialog and leave the
            // flag unchanged.
            observe(localNotificationChanged, { scheduleAdapter?.notifyDataSetChanged() }, { error ->
                when (error) {
                    is NotificationChannelDisabledException -> {
                        checkingForPermissions = true
                        D3NotificationHelper.openChannelSettings(requireContext())
                    }
                    is NotificationDisabledException -> {
                        checkingForPermissions = true
                        D3NotificationHelper.openNotificationSettings(requireContext())
                    }
                    is AlarmManagerDisabledException -> {
                        checkingForPermissions = true
                        D3NotificationHelper.askForAlarmPermissions(requireContext())
                    }
                    is NotificationMaxSizeException -> {
                        // The key/value pairs passed to Vocabulary.format carry the limit and the
                        // current count from the exception. CompetingTodayDeleteNotifications
                        // receives this fragment to act from the dialog.
                        D3NotificationHelper.openMaxSizeDialog(requireContext(),
                            Vocabulary.format(
                                requireContext().getString(R.string.d3_olympic_mobile_local_notification_max_reached),
                                "local_notification_max_size" to error.maxSize.toString(),
                                "local_notification_curr_size" to error.currentSize.toString()
                            ), CompetingTodayDeleteNotifications(this@OlympicMyCountryCompetingTodayFragment)
                        )
                    }
                    is OutOfMemoryException -> {
                        // Only maxSize is passed here, and the dialog gets
                        // CompetingTodayDeleteNotificationsAlt instead of the handler used for the
                        // max-size case.
                        D3NotificationHelper.openMaxSizeDialog(requireContext(),
                            Vocabulary.format(
                                requireContext().getString(R.string.d3_olympic_mobile_local_notification_out_of_memory),
                                "local_notification_max_size" to error.maxSize.toString()
                            ), CompetingTodayDeleteNotificationsAlt(this@OlympicMyCountryCompetingTodayFragment)
                        )
                    }
                }
            })

            // Only pair.second, the row list, is used; pair.first is ignored by this callback.
            observe(scheduleResource, { pair ->
                if (pair.second.isEmpty()) {

                    // An empty result is replaced by a single RowEmpty so the list shows a message
                    // instead of staying blank.
                    val list = mutableListOf<Row>().apply {
                        val title = getString(R.string.d3_olympic_mobile_schedule_empty_title)
                        val message = getString(R.string.d3_olympic_mobile_schedule_empty_message)
                        add(RowEmpty(title, message))
                    }
                    scheduleAdapter?.setData(list, rowClicklistener)
                } else {
                    scheduleAdapter?.setData(pair.second, rowClicklistener)
                }

            }, { error ->
                val list = mutableListOf<Row>()
                when (error) {
                    is SdkNotInitializedException -> {
                        // Title and message are literal strings here, not string resources.
                        list.add(RowNotInitialized("SDK not initialized", "SDK not initialized"))
                        scheduleAdapter?.setData(list, rowClicklistener)
                    }
                    is OlympiacGamesFinishedException -> {
                        // Row order on screen is top ad, then the country header from
                        // error.country, then the empty-schedule message.
                        list.add(
                            RowAdv.createTopAdv(
                                SectionType.MYCOUNTRY_COMPETING_TODAY,
                                isTablet = context?.isTablet(),
                                extra = AdvExtraParamsEntity()
                            )
                        )
                        list.add(RowScheduleCountry(error.country))
                        val title = getString(R.string.d3_olympic_mobile_schedule_empty_title)
                        val message = getString(R.string.d3_olympic_mobile_schedule_empty_message)
                        list.add(RowEmpty(title, message))
                        scheduleAdapter?.setData(list, rowClicklistener)

                    }
                    else -> {
                        // getErrorMessage yields a pair whose first and second become the title
                        // and message of RowNoEvents.
                        val errorMessage = ErrorsUtils.getErrorMessage(error, resources)
                        list.add(RowNoEvents(errorMessage.first, errorMessage.second))
                        scheduleAdapter?.setData(list, rowClicklistener)
                    }
                }
            }, { loader ->
                if (loader == HdxLoader.SHOW) {
                    clearCachedAdv()
                    val list = mutableListOf<Row>()
                    scheduleAdapter?.setData(list, rowClicklistener)
                }

                // The spinner is on only for SHOW; any other loader value turns it off.
                layoutView.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing =
                    loader == HdxLoader.SHOW
            })
        }

        // Pull-to-refresh passes false, whereas the placeholder-row reload in clickOnRow calls the
        // same method with its default argument.
        layoutView.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).setOnRefreshListener {
            olympicMyCountryCompetingTodayViewModel.getScheduleByPrefferedCountry(false)
        }
        return layoutView
    }

    override fun onPause() {
        super.onPause()
        // Forwarded unconditionally, even when the following onResume will skip viewModel.onResume
        // because of checkingForPermissions.
        olympicMyCountryCompetingTodayViewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Example: a disabled channel sets the flag and opens channel settings. When the user
        // comes back, the flag is true, so it is reset and nothing reloads. The resume after that
        // takes the else branch.
        if (checkingForPermissions)
            checkingForPermissions = false
        else {
            // Order: the view model resumes first, then local notifications are loaded, then the
            // preferred country is checked.
            olympicMyCountryCompetingTodayViewModel.onResume()
            olympicMyCountryCompetingTodayViewModel.getLocalNotifications()
            olympicMyCountryCompetingTodayViewModel.checkMyCountry()
        }
    }

    /**
     * Passed to setData on every list update, so every row the adapter shows reports clicks and
     * renders here.
     */
    val rowClicklistener: BaseRowClickListener = object : BaseRowClickListener {

        // Each match-type branch builds a Bundle only when the entity's url is non-null; without a
        // url the click does nothing. The bundle carries section type
        // RESULT_DETAIL_BY_SPORT_AND_EVENT, the row itself, the sport code, an event id and the
        // url.
        override fun clickOnRow(currRow: Row, index: Int) {
            when (currRow) {

                is RowEventNoMatch -> {
                    // For this row the id and url come from eventEntity (rsc, url). The match rows
                    // below take them from matchEntity (match_rsc, url).
                    currRow.eventEntity.url?.let { url ->
                        val bundle = Bundle().apply {
                            putSerializable(
                                "EXTRA_SECTION_TYPE",
                                SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT
                            )
                            // putSerializable only accepts a Serializable, so every row type
                            // stored here must implement it.
                            putSerializable("EXTRA_PARAMS_ROW", currRow)
                            putString(SportEntity.EXTRA_SPORT_CODE, currRow.eventEntity.sport.code)
                            putString("EXTRA_EVENT_ID", currRow.eventEntity.rsc)
                            putString(
                                "EXTRA_EVENT_NAME",
                                currRow.eventEntity.eventLabel
                            )
                            putString(
                                "EXTRA_EVENT_URL",
                                url
                            )
                        }

                        // Both listeners receive the same bundle; any listener that is null is
                        // skipped.
                        listenerActivity?.clickOnRow(currRow, index, bundle)
                        listenerFragment?.clickOnRow(currRow, index, bundle)
                    }
                }

                is RowEventOneMatchEmpty -> {
                    // Id and url come from the match, while sport code and name still come from
                    // the enclosing event.
                    currRow.matchEntity.url?.let { url ->
                        val bundle = Bundle().apply {
                            putSerializable(
                                "EXTRA_SECTION_TYPE",
                                SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT
                            )
                            putSerializable("EXTRA_PARAMS_ROW", currRow)
                            putString(SportEntity.EXTRA_SPORT_CODE, currRow.eventEntity.sport.code)
                            putString("EXTRA_EVENT_ID", currRow.matchEntity.match_rsc)
                            putString(
                                "EXTRA_EVENT_NAME",
                                currRow.eventEntity.eventLabel
                            )
                            putString(
                                "EXTRA_EVENT_URL", url
                            )
                        }

                        listenerActivity?.clickOnRow(currRow, index, bundle)
                        listenerFragment?.clickOnRow(currRow, index, bundle)
                    }
                }
                is RowExpandedOneMatchEmpty -> {
                    currRow.matchEntity.url?.let { url ->
                        val bundle = Bundle().apply {
                            putSerializable(
                                "EXTRA_SECTION_TYPE",
                                SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT
                            )
                            putSerializable("EXTRA_PARAMS_ROW", currRow)
                            putString(SportEntity.EXTRA_SPORT_CODE, currRow.eventEntity.sport.code)
                            putString("EXTRA_EVENT_ID", currRow.matchEntity.match_rsc)
                            putString(
                                "EXTRA_EVENT_NAME",
                                currRow.eventEntity.eventLabel
                            )
                            putString(
                                "EXTRA_EVENT_URL", url
                            )
                        }

                        listenerActivity?.clickOnRow(currRow, index, bundle)
                        listenerFragment?.clickOnRow(currRow, index, bundle)
                    }
                }
                is RowEventOneMatchDouble -> {
                    currRow.matchEntity.url?.let { url ->
                        val bundle = Bundle().apply {
                            putSerializable(
                                "EXTRA_SECTION_TYPE",
                                SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT
                            )
                            putSerializable("EXTRA_PARAMS_ROW", currRow)
                            putString(SportEntity.EXTRA_SPORT_CODE, currRow.eventEntity.sport.code)
                            putString("EXTRA_EVENT_ID", currRow.matchEntity.match_rsc)
                            putString(
                                "EXTRA_EVENT_NAME",
                                currRow.eventEntity.eventLabel
                            )
                            putString(
                                "EXTRA_EVENT_URL",
                                url
                            )
                        }

                        listenerActivity?.clickOnRow(currRow, index, bundle)
                        listenerFragment?.clickOnRow(currRow, index, bundle)
                    }
                }

                is RowEventOneMatchSingle -> {
                    currRow.matchEntity.url?.let { url ->
                        val bundle = Bundle().apply {
                            putSerializable(
                                "EXTRA_SECTION_TYPE",
                                SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT
                            )
                            putSerializable("EXTRA_PARAMS_ROW", currRow)
                            putString(SportEntity.EXTRA_SPORT_CODE, currRow.eventEntity.sport.code)
                            putString("EXTRA_EVENT_ID", currRow.matchEntity.match_rsc)
                            putString(
                                "EXTRA_EVENT_NAME",
                                currRow.eventEntity.eventLabel
                            )
                            putString(
                                "EXTRA_EVENT_URL",
                                url
                            )
                        }

                        listenerActivity?.clickOnRow(currRow, index, bundle)
                        listenerFragment?.clickOnRow(currRow, index, bundle)
                    }
                }

                is RowEventOneMatchTeam -> {
                    currRow.matchEntity.url?.let { url ->
                        val bundle = Bundle().apply {
                            putSerializable(
                                "EXTRA_SECTION_TYPE",
                                SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT
                            )
                            putSerializable(
                                "EXTRA_PARAMS_ROW",
                                currRow
                            )
                            putString(SportEntity.EXTRA_SPORT_CODE, currRow.eventEntity.sport.code)
                            putString("EXTRA_EVENT_ID", currRow.matchEntity.match_rsc)
                            putString(
                                "EXTRA_EVENT_NAME",
                                currRow.eventEntity.eventLabel
                            )
                            putString(
                                "EXTRA_EVENT_URL",
                                url
                            )
                        }

                        listenerActivity?.clickOnRow(currRow, index, bundle)
                        listenerFragment?.clickOnRow(currRow, index, bundle)
                    }
                }

                is RowExpandedMatchDouble -> {
                    currRow.matchEntity.url?.let { url ->
                        val bundle = Bundle().apply {
                            putSerializable(
                                "EXTRA_SECTION_TYPE",
                                SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT
                            )
                            putString(
                                "EXTRA_EVENT_NAME",
                                currRow.eventEntity.eventLabel
                            )
                            putSerializable(
                                "EXTRA_PARAMS_ROW",
                                currRow
                            )
                            putString(SportEntity.EXTRA_SPORT_CODE, currRow.eventEntity.sport.code)
                            putString("EXTRA_EVENT_ID", currRow.matchEntity.match_rsc)
                            putString(
                                "EXTRA_EVENT_NAME",
                                currRow.eventEntity.eventLabel
                            )
                            putString(
                                "EXTRA_EVENT_URL",
                                url
                            )
                        }

                        listenerActivity?.clickOnRow(currRow, index, bundle)
                        listenerFragment?.clickOnRow(currRow, index, bundle)
                    }
                }

                is RowExpandedMatchSingle -> {

                    // This bundle carries EXTRA_EVENT_NAME from the enclosing event, like the other
                    // match rows.
                    currRow.matchEntity.url?.let { url ->
                        val bundle = Bundle().apply {
                            putSerializable(
                                "EXTRA_SECTION_TYPE",
                                SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT
                            )
                            putSerializable(
                                "EXTRA_PARAMS_ROW",
                                currRow
                            )
                            putString(SportEntity.EXTRA_SPORT_CODE, currRow.eventEntity.sport.code)
                            putString("EXTRA_EVENT_ID", currRow.matchEntity.match_rsc)
                            putString(
                                "EXTRA_EVENT_NAME",
                                currRow.eventEntity.eventLabel
                            )
                            putString(
                                "EXTRA_EVENT_URL",
                                url
                            )
                        }

                        listenerActivity?.clickOnRow(currRow, index, bundle)
                        listenerFragment?.clickOnRow(currRow, index, bundle)
                    }
                }

                is RowExpandedMatchTeam -> {
                    currRow.matchEntity.url?.let { url ->
                        val bundle = Bundle().apply {
                            putSerializable(
                                "EXTRA_SECTION_TYPE",
                                SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT
                            )
                            putSerializable(
                                "EXTRA_PARAMS_ROW",
                                currRow
                            )
                            putString(SportEntity.EXTRA_SPORT_CODE, currRow.eventEntity.sport.code)
                            putString("EXTRA_EVENT_ID", currRow.matchEntity.match_rsc)
                            putString(
                                "EXTRA_EVENT_NAME",
                                currRow.eventEntity.eventLabel
                            )
                            putString(
                                "EXTRA_EVENT_URL",
                                url
                            )
                        }

                        listenerActivity?.clickOnRow(currRow, index, bundle)
                        listenerFragment?.clickOnRow(currRow, index, bundle)
                    }
                }

                else -> {
                    // placeholder rows identified by view type reload the schedule
                    if (currRow.getItemViewType() == -3) {
                        olympicMyCountryCompetingTodayViewModel.getScheduleByPrefferedCountry()
                    }

                    // Both view-type checks trigger the same reload; any other row type not
                    // matched above is ignored.
                    if (currRow.getItemViewType() == -1) {
                        olympicMyCountryCompetingTodayViewModel.getScheduleByPrefferedCountry()
                    }
                }
            }
        }

        // For an ad row, the first render finds no cached view and requests a banner. Example for
        // id X: the callback delivers view V, loadBanner stores hashmapAdv[X] = V and rebinds that
        // position. The next onRenderRow then finds V and hands it to unit.
        override fun onRenderRow(currRow: Row, position: Int, unit: (View) -> Boolean) {
            super.onRenderRow(currRow, position, unit)
            if (currRow is RowAdv) {
                // containsKey alone is not enough because the map can hold a null value for the
                // id; the non-null check guards the !! that follows.
                if (hashmapAdv.containsKey(currRow.id) && hashmapAdv[currRow.id] != null) {
                    unit(hashmapAdv[currRow.id]!!)
                } else {
                    // When both listeners are set, each may deliver a banner. The later one
                    // overwrites the earlier entry in hashmapAdv for that id.
                    listenerFragment?.requestAdvBanner(currRow.params) {
                        loadBanner(currRow, it)
                    }
                    listenerActivity?.requestAdvBanner(currRow.params) {
                        loadBanner(currRow, it)
                    }
                }
            }
        }
    }

    /**
     * Only data is used. The view model creates or deletes the notification, and the result comes
     * back through the localNotificationChanged observer in onCreateView.
     */
    private val notificationClickListener = object : OlympicScheduleAdapter.LocalNotificationClickListener {

        override fun enableLocalNotification(
            currRow: Row,
            position: Int,
            isNotificationActive: Boolean,
            data: LocalNotification
        ) {
            // A failure here arrives as one of the exceptions handled in the
            // localNotificationChanged error callback.
            olympicMyCountryCompetingTodayViewModel.createLocalNotification(data)
        }

        override fun disableLocalNotification(
            currRow: Row,
            position: Int,
            isNotificationActive: Boolean,
            data: LocalNotification
        ) {
            olympicMyCountryCompetingTodayViewModel.deleteLocalNotification(data)
        }
    }

    private fun loadBanner(currRow: Row, it: View) {
        // defer and fromCallable run cacheBannerView on the main thread when subscribed. An
        // exception thrown while caching reaches the error callback and is logged with tag
        // D3OlympicSdk instead of propagating.
        compositeDisposable.add(Observable.defer {
            Observable.fromCallable { cacheBannerView(currRow, it) }
        }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe({
        }, { error ->
            Log.e("D3OlympicSdk", "Error " + error.message)
        }))
    }

    private fun cacheBannerView(currRow: Row, it: View) {
        // The cast holds because the only caller is the RowAdv branch of onRenderRow.
        val id = (currRow as RowAdv).id
        hashmapAdv[id] = it
        // The position is looked up in filteredData, the list the adapter is showing, and
        // notifyItemChanged rebinds it so onRenderRow can take the cached path.
        if ((scheduleAdapter?.getFilteredData()?.indexOf(currRow) ?: -1) >= 0) {
            val indexOf = scheduleAdapter?.getFilteredData()?.indexOf(currRow)
            scheduleAdapter?.notifyItemChanged(indexOf!!)
        }
    }

    @Keep
    companion object {
        /**
         * The tag is the section name of MYCOUNTRY_COMPETING_TODAY.
         */
        val TAG: String = SectionType.MYCOUNTRY_COMPETING_TODAY.nameSection

        @Keep
        fun newInstance(bundle: Bundle): BaseFragment {
            val fragment = OlympicMyCountryCompetingTodayFragment()
            fragment.arguments = bundle
            return fragment
        }

        @Keep
        fun newInstance(iso3Country: String?): BaseFragment {
            val fragment = OlympicMyCountryCompetingTodayFragment()
            val bundle = Bundle()
            if (iso3Country != null) {
                bundle.putString("EXTRA_COUNTRY_CODE", iso3Country)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
