/*
 * Shows one country's Olympic schedule as a list of rows, and turns taps on those rows into
 * navigation bundles for the host. onCreateView sets up a RecyclerView with an
 * OlympicScheduleAdapter and a sticky-header layout manager. It then observes the view model for
 * analytics events, for local notification changes and their permission errors, and for schedule
 * rows with their error and loading states. Adverts are loaded lazily as rows render: a cached
 * banner view is reused, otherwise the host is asked for one and AdvBannerLoader or
 * AdvBannerLoaderAlt stores it and redraws the row. The checkingForPermissions flag links the
 * notification error handler to onResume, so returning from a settings screen does not trigger a
 * reload.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule_by_country

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.entity.AdvExtraParamsEntity
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.repository.LocalNotification
import com.d3.olympiclibrary.framework.api.OlympiacGamesFinishedException
import com.d3.olympiclibrary.framework.ui.base.BaseFragment
import com.d3.olympiclibrary.framework.ui.base.HdxLoader
import com.d3.olympiclibrary.framework.ui.base.list.BaseAdapter
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.StickyHeadersLinearLayoutManager
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowAdv
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowEmpty
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowNoEvents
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
import com.d3.olympiclibrary.framework.ui.viewmodels.OlympicScheduleByCountryViewModel

class OlympicScheduleByCountryFragment : BaseFragment() {
    /**
     * Created in onCreateView only when a context is available. If it stays null, every later
     * scheduleAdapter?. call does nothing. The banner loaders also read it to find and redraw an
     * advert row.
     */
    internal var scheduleAdapter: OlympicScheduleAdapter? = null
    /**
     * Set just before a settings screen or permission prompt is opened. The next onResume clears
     * it and skips the reload that would otherwise run.
     */
    var checkingForPermissions = false

    /**
     * Scoped to this fragment by viewModels(), so it outlives configuration changes and is the
     * single instance used by every observer, listener and lifecycle call below.
     */
    val olympicScheduleByCountryViewModel: OlympicScheduleByCountryViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.olympic_fragment_schedule_by_country, container, false)
        // Both the adapter and the layout manager need a context. Without one the recycler is left
        // with neither, but the observers below are still registered.
        context?.let { contex ->
            scheduleAdapter = OlympicScheduleAdapter(contex, notificationClickListener)
            view.findViewById<RecyclerView>(R.id.recycler).adapter = scheduleAdapter
            val layoutManager = StickyHeadersLinearLayoutManager<BaseAdapter>(contex)
            view.findViewById<RecyclerView>(R.id.recycler).layoutManager = layoutManager
        }

        olympicScheduleByCountryViewModel.apply {
            // Each analytics item emitted by the view model is forwarded unchanged to
            // sendAnalytics.
            this@OlympicScheduleByCountryFragment.observe(analyticsResource, { sendAnalytics(it) })
            // On success the whole list is redrawn with notifyDataSetChanged rather than a single
            // item, so every row re-reads its notification state.
            this@OlympicScheduleByCountryFragment.observe(localNotificationChanged, {
                scheduleAdapter?.notifyDataSetChanged()
            }, { error ->
                if (error is NotificationChannelDisabledException) {
                    // The three permission errors set the flag before leaving for a system screen.
                    // The onResume that follows the return then only clears the flag instead of
                    // reloading.
                    checkingForPermissions = true
                    D3NotificationHelper.openChannelSettings(requireContext())
                } else if (error is NotificationDisabledException) {
                    checkingForPermissions = true
                    D3NotificationHelper.openNotificationSettings(requireContext())
                } else if (error is AlarmManagerDisabledException) {
                    checkingForPermissions = true
                    D3NotificationHelper.askForAlarmPermissions(requireContext())
                } else if (error is NotificationMaxSizeException) {
                    // When the notification limit is reached, the message is filled with the
                    // maximum and current counts as strings. Confirming the dialog calls
                    // deleteAllLocalNotifications. This case and the next one leave
                    // checkingForPermissions untouched, because no settings screen is opened.
                    D3NotificationHelper.openMaxSizeDialog(requireContext(), Vocabulary.format(requireContext().getString(R.string.d3_olympic_mobile_local_notification_max_reached), kotlin.Pair("local_notification_max_size", error.maxSize.toString()), kotlin.Pair("local_notification_curr_size", error.currentSize.toString())), {
                        deleteAllLocalNotifications()
                    })
                } else if (error is OutOfMemoryException) {
                    // The out-of-memory message gets only the maximum size, and its dialog action
                    // calls clearLocalNotifications. An error of any other type matches none of
                    // these branches and produces no UI at all.
                    D3NotificationHelper.openMaxSizeDialog(
                        requireContext(),
                        Vocabulary.format(
                            requireContext().getString(R.string.d3_olympic_mobile_local_notification_out_of_memory),
                            kotlin.Pair(
                                "local_notification_max_size",
                                error.maxSize.toString()
                            )
                        )
                    ) {
                        deleteAllLocalNotifications()
                    }
                }
            })
            // pair.first is never read here; pair.second holds the ready-made rows. An empty list
            // is replaced by a single RowEmpty, so a successful load with no events still shows a
            // message instead of a blank list.
            this@OlympicScheduleByCountryFragment.observe(schedulesResorces, { pair ->
                if (pair.second.isEmpty()) {
                    val dataRow = mutableListOf<Row>()
                    dataRow.add(
                        RowEmpty(
                            getString(R.string.d3_olympic_mobile_schedule_empty_title),
                            getString(R.string.d3_olympic_mobile_schedule_empty_message)
                        )
                    )
                    scheduleAdapter?.setData(dataRow, rowClicklistener)
                } else {
                    scheduleAdapter?.setData(pair.second, rowClicklistener)
                }
            }, {
                // When the games are over, the error still carries a country. The list then shows
                // a top advert for this section, that country's header row and the empty message,
                // in that order, rather than an error row.
                if (it is OlympiacGamesFinishedException) {
                    val dataRow = mutableListOf<Row>()
                    dataRow.add(
                        RowAdv.createTopAdv(
                            SectionType.SCHEDULE_BY_COUNTRY,
                            isTablet = context?.isTablet(),
                            extra = AdvExtraParamsEntity()
                        )
                    )
                    dataRow.add(
                        RowScheduleCountry(it.country)
                    )
                    dataRow.add(
                        RowEmpty(
                            getString(R.string.d3_olympic_mobile_schedule_empty_title),
                            getString(R.string.d3_olympic_mobile_schedule_empty_message)
                        )
                    )
                    scheduleAdapter?.setData(dataRow, rowClicklistener)
                } else {
                    val dataRow = mutableListOf<Row>()
                    // Any other error becomes one RowNoEvents row, whose two texts are the first
                    // and second values of the pair that ErrorsUtils builds from the error and the
                    // resources.
                    val errorMessage = ErrorsUtils.getErrorMessage(it, resources)
                    dataRow.add(RowNoEvents(errorMessage.first, errorMessage.second))
                    scheduleAdapter?.setData(dataRow, rowClicklistener)
                }
            }, {
                // On HdxLoader.SHOW, clearCachedAdv is called and the adapter is given an empty
                // list, so rows from the previous load are gone before the new ones arrive.
                if (it == HdxLoader.SHOW) {
                    clearCachedAdv()
                    val dataRow = mutableListOf<Row>()
                    scheduleAdapter?.setData(dataRow, rowClicklistener)
                }
                // The refresh spinner is on exactly while the loader state equals SHOW, and off
                // for every other state. This also stops the spinner started by a pull-to-refresh
                // gesture.
                view.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = it == HdxLoader.SHOW
            })
        }

        view.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).apply {
            // Pull-to-refresh goes through refreshSchedule, which passes false. The retry taps in
            // clickOnRow use the default argument instead.
            setOnRefreshListener { refreshSchedule() }
        }

        return view
    }

    override fun onPause() {
        super.onPause()
        // The view model is told about every pause, including the one caused by opening a settings
        // screen, even though the matching resume may be skipped.
        olympicScheduleByCountryViewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A resume that follows a settings screen opened by the error handler only resets the
        // flag. Any other resume calls the view model's onResume and then getLocalNotifications,
        // in that order.
        if (checkingForPermissions) {
            checkingForPermissions = false
        } else {
            olympicScheduleByCountryViewModel.onResume()
            olympicScheduleByCountryViewModel.getLocalNotifications()
        }
    }

    /**
     * Adapter callback for a row's notification toggle. Only the LocalNotification argument is
     * forwarded; the row, position and current active flag are ignored.
     */
    private val notificationClickListener = object : OlympicScheduleAdapter.LocalNotificationClickListener {
        override fun disableLocalNotification(currRow: Row, position: Int, isNotificationActive: Boolean, data: LocalNotification) {
            olympicScheduleByCountryViewModel.deleteLocalNotification(data)
        }

        override fun enableLocalNotification(currRow: Row, position: Int, isNotificationActive: Boolean, data: LocalNotification) {
            olympicScheduleByCountryViewModel.createLocalNotification(data)
        }
    }

    /**
     * Passed to every setData call above. It supplies banner views while rows render and turns
     * taps into navigation bundles.
     */
    val rowClicklistener = object : BaseRowClickListener {
        override fun onRenderRow(currRow: Row, position: Int, unit: (View) -> Boolean) {
            super.onRenderRow(currRow, position, unit)

            // A banner view cached under the row id is handed straight to the render callback; a
            // key mapped to null counts as missing. Otherwise both the fragment listener and the
            // activity listener are asked for a banner, each with its own loader. Whichever
            // answers stores the view and redraws the row, which then takes the cached branch.
            if (currRow is RowAdv) {
                if (hashmapAdv.containsKey(currRow.id) && hashmapAdv.get(currRow.id) != null) {
                    hashmapAdv.get(currRow.id)?.let { unit(it) }
                } else {
                    listenerFragment?.requestAdvBanner(currRow.params, AdvBannerLoader(this@OlympicScheduleByCountryFragment, currRow))
                    listenerActivity?.requestAdvBanner(currRow.params, AdvBannerLoaderAlt(this@OlympicScheduleByCountryFragment, currRow))
                }
            }
        }

        // Every match-type branch builds a Bundle and sends it to the activity listener first,
        // then the fragment listener. A row whose url is null does nothing when tapped.
        override fun clickOnRow(currRow: Row, index: Int) {
            when (currRow) {
                is RowEventNoMatch -> {
                    // RowEventNoMatch has no match entity, so its event id comes from
                    // eventEntity.rsc, not from matchEntity.match_rsc as in the branches below.
                    currRow.eventEntity.url?.let { url ->
                        Bundle().apply {
                            // Passing currRow to putSerializable means each row class handled here
                            // is Serializable, so the whole row travels inside the bundle
                            // alongside the section type.
                            putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT)
                            putSerializable("EXTRA_PARAMS_ROW", currRow)
                            putString(SportEntity.EXTRA_SPORT_CODE, currRow.eventEntity.sport.code)
                            putString("EXTRA_EVENT_ID", currRow.eventEntity.rsc)
                            putString("EXTRA_EVENT_NAME", currRow.eventEntity.eventLabel)
                            putString("EXTRA_EVENT_URL", url)
                        }.let { journeyParams ->
                            listenerActivity?.clickOnRow(currRow, index, journeyParams)
                            listenerFragment?.clickOnRow(currRow, index, journeyParams)
                        }
                    }
                }
                is RowEventOneMatchEmpty -> {
                    // The remaining branches share this shape: the sport code and event name come
                    // from eventEntity, while the event id and url come from matchEntity.
                    currRow.matchEntity.url?.let { url ->
                        Bundle().apply {
                            putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT)
                            putSerializable("EXTRA_PARAMS_ROW", currRow)
                            putString(SportEntity.EXTRA_SPORT_CODE, currRow.eventEntity.sport.code)
                            putString("EXTRA_EVENT_ID", currRow.matchEntity.match_rsc)
                            putString("EXTRA_EVENT_NAME", currRow.eventEntity.eventLabel)
                            putString("EXTRA_EVENT_URL", url)
                        }.let { journeyParams ->
                            listenerActivity?.clickOnRow(currRow, index, journeyParams)
                            listenerFragment?.clickOnRow(currRow, index, journeyParams)
                        }
                    }
                }
                is RowExpandedOneMatchEmpty -> {
                    currRow.matchEntity.url?.let { url ->
                        Bundle().apply {
                            putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT)
                            putSerializable("EXTRA_PARAMS_ROW", currRow)
                            putString(SportEntity.EXTRA_SPORT_CODE, currRow.eventEntity.sport.code)
                            putString("EXTRA_EVENT_ID", currRow.matchEntity.match_rsc)
                            putString("EXTRA_EVENT_NAME", currRow.eventEntity.eventLabel)
                            putString("EXTRA_EVENT_URL", url)
                        }.let { journeyParams ->
                            listenerActivity?.clickOnRow(currRow, index, journeyParams)
                            listenerFragment?.clickOnRow(currRow, index, journeyParams)
                        }
                    }
                }
                is RowEventOneMatchDouble -> {
                    currRow.matchEntity.url?.let { url ->
                        Bundle().apply {
                            putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT)
                            putSerializable("EXTRA_PARAMS_ROW", currRow)
                            putString(SportEntity.EXTRA_SPORT_CODE, currRow.eventEntity.sport.code)
                            putString("EXTRA_EVENT_ID", currRow.matchEntity.match_rsc)
                            putString("EXTRA_EVENT_NAME", currRow.eventEntity.eventLabel)
                            putString("EXTRA_EVENT_URL", url)
                        }.let { journeyParams ->
                            listenerActivity?.clickOnRow(currRow, index, journeyParams)
                            listenerFragment?.clickOnRow(currRow, index, journeyParams)
                        }
                    }
                }
                is RowEventOneMatchSingle -> {
                    currRow.matchEntity.url?.let { url ->
                        Bundle().apply {
                            putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT)
                            putSerializable("EXTRA_PARAMS_ROW", currRow)
                            putString(SportEntity.EXTRA_SPORT_CODE, currRow.eventEntity.sport.code)
                            putString("EXTRA_EVENT_ID", currRow.matchEntity.match_rsc)
                            putString("EXTRA_EVENT_NAME", currRow.eventEntity.eventLabel)
                            putString("EXTRA_EVENT_URL", url)
                        }.let { journeyParams ->
                            listenerActivity?.clickOnRow(currRow, index, journeyParams)
                            listenerFragment?.clickOnRow(currRow, index, journeyParams)
                        }
                    }
                }
                is RowEventOneMatchTeam -> {
                    currRow.matchEntity.url?.let { url ->
                        Bundle().apply {
                            putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT)
                            putSerializable("EXTRA_PARAMS_ROW", currRow)
                            putString(SportEntity.EXTRA_SPORT_CODE, currRow.eventEntity.sport.code)
                            putString("EXTRA_EVENT_ID", currRow.matchEntity.match_rsc)
                            putString("EXTRA_EVENT_NAME", currRow.eventEntity.eventLabel)
                            putString("EXTRA_EVENT_URL", url)
                        }.let { journeyParams ->
                            listenerActivity?.clickOnRow(currRow, index, journeyParams)
                            listenerFragment?.clickOnRow(currRow, index, journeyParams)
                        }
                    }
                }
                is RowExpandedMatchDouble -> {
                    currRow.matchEntity.url?.let { url ->
                        Bundle().apply {
                            putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT)
                            putString("EXTRA_EVENT_NAME", currRow.eventEntity.eventLabel)
                            putSerializable("EXTRA_PARAMS_ROW", currRow)
                            putString(SportEntity.EXTRA_SPORT_CODE, currRow.eventEntity.sport.code)
                            putString("EXTRA_EVENT_ID", currRow.matchEntity.match_rsc)
                            putString("EXTRA_EVENT_NAME", currRow.eventEntity.eventLabel)
                            putString("EXTRA_EVENT_URL", url)
                        }.let { journeyParams ->
                            listenerActivity?.clickOnRow(currRow, index, journeyParams)
                            listenerFragment?.clickOnRow(currRow, index, journeyParams)
                        }
                    }
                }
                is RowExpandedMatchSingle -> {
                    currRow.matchEntity.url?.let { url ->
                        Bundle().apply {
                            putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT)
                            putSerializable("EXTRA_PARAMS_ROW", currRow)
                            putString(SportEntity.EXTRA_SPORT_CODE, currRow.eventEntity.sport.code)
                            putString("EXTRA_EVENT_ID", currRow.matchEntity.match_rsc)
                            putString("EXTRA_EVENT_NAME", currRow.eventEntity.eventLabel)
                            putString("EXTRA_EVENT_URL", url)
                        }.let { journeyParams ->
                            listenerActivity?.clickOnRow(currRow, index, journeyParams)
                            listenerFragment?.clickOnRow(currRow, index, journeyParams)
                        }
                    }
                }
                is RowExpandedMatchTeam -> {
                    currRow.matchEntity.url?.let { url ->
                        Bundle().apply {
                            putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT)
                            putSerializable("EXTRA_PARAMS_ROW", currRow)
                            putString(SportEntity.EXTRA_SPORT_CODE, currRow.eventEntity.sport.code)
                            putString("EXTRA_EVENT_ID", currRow.matchEntity.match_rsc)
                            putString("EXTRA_EVENT_NAME", currRow.eventEntity.eventLabel)
                            putString("EXTRA_EVENT_URL", url)
                        }.let { journeyParams ->
                            listenerActivity?.clickOnRow(currRow, index, journeyParams)
                            listenerFragment?.clickOnRow(currRow, index, journeyParams)
                        }
                    }
                }
                else -> {
                    // These row view types reload the schedule when clicked
                    if (currRow.getItemViewType() == -3) {
                        // Both view types call getScheduleByPreferredCountry with its default
                        // argument. Taps on any other row type that is not matched above are
                        // ignored.
                        olympicScheduleByCountryViewModel.getScheduleByPreferredCountry()
                    } else if (currRow.getItemViewType() == -1) {
                        olympicScheduleByCountryViewModel.getScheduleByPreferredCountry()
                    }
                }
            }
        }
    }

    /**
     * Called only by the swipe-to-refresh listener. The false argument is its only difference from
     * the retry path in clickOnRow.
     */
    private fun refreshSchedule() {
        olympicScheduleByCountryViewModel.getScheduleByPreferredCountry(false)
    }

    @Keep
    companion object {
        /**
         * Derived from the same SectionType constant that the top advert row in the finished-games
         * case uses.
         */
        val TAG = SectionType.SCHEDULE_BY_COUNTRY.nameSection

        @Keep
        fun newInstance(bundle: Bundle): BaseFragment {
            val fragment = OlympicScheduleByCountryFragment()
            fragment.arguments = bundle
            return fragment
        }

        @Keep
        fun newInstance(iso3Country: String?): BaseFragment {
            val fragment = OlympicScheduleByCountryFragment()
            val extras = Bundle()
            iso3Country?.let { extras.putString("EXTRA_COUNTRY_CODE", it) }
            fragment.arguments = extras
            return fragment
        }
    }
}
