/*
 * Displays the user's country's results as a RecyclerView list with sticky headers, driven by a
 * view model shared with the parent fragment. onCreateView builds the adapter and then subscribes
 * to three view-model streams. Analytics values are forwarded. Local-notification changes redraw
 * rows or send the user to settings. Event results become rows, errors become a single placeholder
 * row, and loading empties the list and drives the swipe spinner. onResume starts the reload
 * unless the user is returning from a settings screen, which checkingForPermissions tracks. Row
 * clicks build a detail Bundle for the hosting listeners, and ad rows are filled from a per-row
 * cache or requested and re-rendered on the main thread.
 */
package com.d3.olympiclibrary.framework.ui.sports.mycountry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.repository.SdkNotInitializedException
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.repository.LocalNotification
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
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowSport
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
import com.d3.olympiclibrary.framework.ui.utils.ErrorsUtils
import com.d3.olympiclibrary.framework.ui.utils.Log
import com.d3.olympiclibrary.framework.ui.utils.observe
import com.d3.olympiclibrary.framework.ui.viewmodels.mycountry.OlympicMyCountryResultsViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers


/**
 * Shows the results of the user's country as a list with sticky headers.
 */
class OlympicMyCountryResultsAllFragment : BaseFragment() {

    /**
     * The view model is scoped to the parent fragment through ownerProducer, so sibling fragments
     * under the same parent share this instance and its streams. requireParentFragment throws if
     * this fragment is not nested inside another fragment.
     */
    internal val viewModel: OlympicMyCountryResultsViewModel by viewModels(
            ownerProducer = { requireParentFragment() }
    )
    /**
     * Stays null until onCreateView finds a context. Every later use goes through ?., so data
     * delivered before then is dropped.
     */
    private var adapter: OlympicScheduleAdapter? = null

    /**
     * Set just before a system settings screen is opened. The onResume that runs when the user
     * comes back then skips the reload once and clears the flag.
     */
    var checkingForPermissions: Boolean = false

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val rootView = inflater.inflate(R.layout.olympic_fragment_schedule_list, container, false)

        // The adapter and layout manager are created only when a context exists. Without one,
        // adapter stays null and every setData call below does nothing.
        context?.also { localContext ->
            adapter = OlympicScheduleAdapter(localContext, notificationClickListener)
            rootView.findViewById<RecyclerView>(R.id.recycler).adapter = adapter
            // The layout manager's type parameter ties it to OlympicScheduleAdapter, the adapter
            // set on the line above.
            rootView.findViewById<RecyclerView>(R.id.recycler).layoutManager = StickyHeadersLinearLayoutManager<OlympicScheduleAdapter>(localContext)

        }

        // When the SDK is not set up, one placeholder row replaces the list and the spinner is
        // stopped. The observers below are still registered, so any later emission overwrites this
        // row.
        if (!viewModel.sdkIntance.isSetUp()) {
            val list = mutableListOf<Row>()
            list.add(RowNotInitialized("SDK not initialized", "SDK not initialized"))

            adapter?.setData(list, rowClicklistener)

            rootView.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = false
        }


        // Forwards each analytics value from the view model to the base fragment's sendAnalytics.
        observe(
                viewModel.analyticsResource,
                {
                    this@OlympicMyCountryResultsAllFragment.sendAnalytics(it)
                }
        )
        // On success, all rows are redrawn so each row shows its current notification state. On
        // failure, the exception type chooses which settings screen or dialog to open. Any other
        // exception type is ignored.
        observe(
                viewModel.localNotificationChanged,
                {
                    adapter?.notifyDataSetChanged()
                },
                { e ->
                    when (e) {
                        is NotificationChannelDisabledException -> {
                            // The flag is raised before leaving for settings, so that returning to
                            // this screen does not reload the list.
                            checkingForPermissions = true
                            requireContext()?.also { context ->
                                D3NotificationHelper.openChannelSettings(context)
                            }
                        }
                        is NotificationDisabledException -> {
                            checkingForPermissions = true
                            requireContext()?.also { context ->
                                D3NotificationHelper.openNotificationSettings(context)
                            }
                        }
                        is AlarmManagerDisabledException -> {
                            checkingForPermissions = true
                            requireContext()?.also { context ->
                                D3NotificationHelper.askForAlarmPermissions(context)
                            }
                        }
                        is NotificationMaxSizeException -> {
                            // Substitutes the maximum and current notification counts into the
                            // localized message. For example, maxSize 20 and currentSize 20 fill
                            // the two placeholders as "20". If format returns null, no dialog is
                            // shown.
                            Vocabulary.format(requireContext().getString(R.string.d3_olympic_mobile_local_notification_max_reached),
                                    "local_notification_max_size" to e.maxSize.toString(),
                                    "local_notification_curr_size" to e.currentSize.toString())?.also { text ->
                                requireContext()?.also { context ->
                                    D3NotificationHelper.openMaxSizeDialog(context, text) {
                                        // This callback is handed to the dialog and re-reads the
                                        // stored local notifications, so the rows can match them
                                        // again.
                                        viewModel.getLocalNotifications()
                                    }
                                }
                            }
                        }
                        is OutOfMemoryException -> {
                            // Same dialog as the size-limit case, but only the maximum size is
                            // substituted into the message.
                            Vocabulary.format(requireContext().getString(R.string.d3_olympic_mobile_local_notification_out_of_memory),
                                    "local_notification_max_size" to e.maxSize.toString())?.also { text ->
                                requireContext()?.also { context ->
                                    D3NotificationHelper.openMaxSizeDialog(context, text) {
                                        viewModel.getLocalNotifications()
                                    }
                                }
                            }
                        }
                    }

                }
        )
        observe(
                viewModel.eventsResource,
                {
                    // Any delivered result stops the spinner first, whether or not the result has
                    // rows.
                    rootView.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = false
                    // An empty result shows a single RowEmpty with a localized title and message
                    // instead of leaving a blank list.
                    if (it.isEmpty()) {
                        val list = mutableListOf<Row>()
                        list.add(RowEmpty(getString(R.string.d3_olympic_mobile_schedule_empty_title), getString(R.string.d3_olympic_mobile_schedule_empty_message)))

                        adapter?.setData(list, rowClicklistener)

                    } else {

                        adapter?.setData(it, rowClicklistener)

                    }


                },
                {
                    // An error always replaces the list with exactly one row.
                    // SdkNotInitializedException gets the not-initialized row, and every other
                    // error gets a RowNoEvents.
                    val list = mutableListOf<Row>()
                    if (it is SdkNotInitializedException)
                        list.add(RowNotInitialized("SDK not initialized", "SDK not initialized"))
                    else {
                        // ErrorsUtils maps the throwable to a pair of strings. The first and
                        // second strings become the row's two texts.
                        val pair = ErrorsUtils.getErrorMessage(it, resources)
                        list.add(RowNoEvents(pair.first, pair.second))
                    }
                    adapter?.setData(list, rowClicklistener)

                    rootView.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = false
                },
                { isLoading ->
                    if (isLoading == HdxLoader.SHOW) {
                        // When loading starts, clearCachedAdv is called and the list is emptied,
                        // so old rows do not stay visible while new data loads.
                        clearCachedAdv()
                        val list = mutableListOf<Row>()
                        adapter?.setData(list, rowClicklistener)
                    }
                    // The spinner is visible only for HdxLoader.SHOW. Every other loader state
                    // hides it.
                    rootView.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = (isLoading == HdxLoader.SHOW)
                }
        )




        // Pull-to-refresh calls checkMyCountry(true). onResume and the retry rows call it without
        // an argument.
        rootView.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).setOnRefreshListener {
            viewModel.checkMyCountry(true)
        }

        return rootView
    }


    override fun onResume() {
        super.onResume()



        // Coming back from a settings screen opened for permissions skips one reload
        if (checkingForPermissions) {
            // The flag is cleared here, so only the first resume after a settings trip is skipped.
            checkingForPermissions = false
        } else {
            // The order matters: the view model's onResume runs first, then the local
            // notifications are reloaded, then the country check runs.
            viewModel.onResume()
            viewModel.getLocalNotifications()
            viewModel.checkMyCountry()
        }

    }

    /**
     * Adapter toggle taps become view-model delete or create calls. The outcome comes back through
     * getLocalNotificationChanged, observed in onCreateView, which either redraws the list or
     * handles the permission exceptions.
     */
    private val notificationClickListener = object : OlympicScheduleAdapter.LocalNotificationClickListener {
        // Only the LocalNotification reaches the view model. The row, position and active flag are
        // not passed on.
        override fun disableLocalNotification(currRow: Row, position: Int, isNotificationActive: Boolean, data: LocalNotification) {
            viewModel.deleteLocalNotification(data)
        }

        override fun enableLocalNotification(currRow: Row, position: Int, isNotificationActive: Boolean, data: LocalNotification) {
            viewModel.createLocalNotification(data)
        }

    }

    /**
     * Passed to every adapter.setData call in this class. It handles both row clicks and ad
     * rendering for all rows the adapter shows.
     */
    val rowClicklistener: BaseRowClickListener = object : BaseRowClickListener {
        override fun clickOnRow(currRow: Row, index: Int) {
            // Every event and match branch builds the same set of keys and sends the same bundle
            // to both listeners. A row whose url is null produces no navigation.
            when (currRow) {
                is RowSport -> {
                    // sport rows do nothing on click here
                }
                is RowEventNoMatch -> {
                    // For a row without a match, the event's rsc is sent as EXTRA_EVENT_ID. The
                    // match branches below send matchEntity.match_rsc under that key instead.
                    currRow.eventEntity.url?.also { url ->
                        val bundle = Bundle().also {
                            it.putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT)
                            // The row object itself travels in the bundle. Because it goes through
                            // putSerializable, each row type handled here must be Serializable.
                            it.putSerializable("EXTRA_PARAMS_ROW", currRow)
                            it.putString(SportEntity.EXTRA_SPORT_CODE, currRow.eventEntity.sport.code)
                            it.putString("EXTRA_EVENT_ID", currRow.eventEntity.rsc)
                            it.putString("EXTRA_EVENT_NAME", currRow.eventEntity.eventLabel)
                            it.putString("EXTRA_EVENT_URL", url)
                        }
                        // The activity listener and the fragment listener each receive the same
                        // bundle, if they are set.
                        listenerActivity?.clickOnRow(currRow, index, bundle)
                        listenerFragment?.clickOnRow(currRow, index, bundle)
                    }
                }
                is RowEventOneMatchDouble -> {
                    // From here on, the match's url, not the event's, decides whether a click
                    // navigates. The sport code and event label still come from eventEntity.
                    currRow.matchEntity.url?.also { url ->
                        val bundle = Bundle().also {
                            it.putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT)
                            it.putSerializable("EXTRA_PARAMS_ROW", currRow)
                            it.putString(SportEntity.EXTRA_SPORT_CODE, currRow.eventEntity.sport.code)
                            it.putString("EXTRA_EVENT_ID", currRow.matchEntity.match_rsc)
                            it.putString("EXTRA_EVENT_NAME", currRow.eventEntity.eventLabel)
                            it.putString("EXTRA_EVENT_URL", url)
                        }
                        listenerActivity?.clickOnRow(currRow, index, bundle)
                        listenerFragment?.clickOnRow(currRow, index, bundle)
                    }
                }
                is RowEventOneMatchSingle -> {
                    currRow.matchEntity.url?.also { url ->
                        val bundle = Bundle().also {
                            it.putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT)
                            it.putSerializable("EXTRA_PARAMS_ROW", currRow)
                            it.putString(SportEntity.EXTRA_SPORT_CODE, currRow.eventEntity.sport.code)
                            it.putString("EXTRA_EVENT_ID", currRow.matchEntity.match_rsc)
                            it.putString("EXTRA_EVENT_NAME", currRow.eventEntity.eventLabel)
                            it.putString("EXTRA_EVENT_URL", url)
                        }
                        listenerActivity?.clickOnRow(currRow, index, bundle)
                        listenerFragment?.clickOnRow(currRow, index, bundle)
                    }
                }
                is RowEventOneMatchTeam -> {
                    currRow.matchEntity.url?.also { url ->
                        val bundle = Bundle().also {
                            it.putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT)
                            it.putSerializable("EXTRA_PARAMS_ROW", currRow)
                            it.putString(SportEntity.EXTRA_SPORT_CODE, currRow.eventEntity.sport.code)
                            it.putString("EXTRA_EVENT_ID", currRow.matchEntity.match_rsc)
                            it.putString("EXTRA_EVENT_NAME", currRow.eventEntity.eventLabel)
                            it.putString("EXTRA_EVENT_URL", url)
                        }
                        listenerActivity?.clickOnRow(currRow, index, bundle)
                        listenerFragment?.clickOnRow(currRow, index, bundle)
                    }
                }
                is RowExpandedMatchDouble -> {
                    currRow.matchEntity.url?.also { url ->
                        val bundle = Bundle().also {
                            it.putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT)
                            it.putSerializable("EXTRA_PARAMS_ROW", currRow)
                            it.putString(SportEntity.EXTRA_SPORT_CODE, currRow.eventEntity.sport.code)
                            it.putString("EXTRA_EVENT_ID", currRow.matchEntity.match_rsc)
                            it.putString("EXTRA_EVENT_NAME", currRow.eventEntity.eventLabel)
                            it.putString("EXTRA_EVENT_URL", url)
                        }
                        listenerActivity?.clickOnRow(currRow, index, bundle)
                        listenerFragment?.clickOnRow(currRow, index, bundle)
                    }
                }
                is RowExpandedMatchSingle -> {
                    // Same keys as the other match branches. Only the order in which
                    // EXTRA_EVENT_URL and EXTRA_EVENT_NAME are put differs, and a Bundle does not
                    // depend on that order.
                    currRow.matchEntity.url?.also { url ->
                        val bundle = Bundle().also {
                            it.putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT)
                            it.putSerializable("EXTRA_PARAMS_ROW", currRow)
                            it.putString(SportEntity.EXTRA_SPORT_CODE, currRow.eventEntity.sport.code)
                            it.putString("EXTRA_EVENT_ID", currRow.matchEntity.match_rsc)
                            it.putString("EXTRA_EVENT_URL", url)
                            it.putString("EXTRA_EVENT_NAME", currRow.eventEntity.eventLabel)

                        }

                        listenerActivity?.clickOnRow(currRow, index, bundle)
                        listenerFragment?.clickOnRow(currRow, index, bundle)
                    }
                }
                is RowExpandedMatchTeam -> {
                    currRow.matchEntity.url?.also { url ->
                        val bundle = Bundle().also {
                            it.putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT)
                            it.putSerializable("EXTRA_PARAMS_ROW", currRow)
                            it.putString(SportEntity.EXTRA_SPORT_CODE, currRow.eventEntity.sport.code)
                            it.putString("EXTRA_EVENT_ID", currRow.matchEntity.match_rsc)
                            it.putString("EXTRA_EVENT_NAME", currRow.eventEntity.eventLabel)
                            it.putString("EXTRA_EVENT_URL", url)
                        }
                        listenerActivity?.clickOnRow(currRow, index, bundle)
                        listenerFragment?.clickOnRow(currRow, index, bundle)
                    }
                }
                is RowEventOneMatchEmpty -> {
                    currRow.matchEntity.url?.also { url ->
                        val bundle = Bundle().also {
                            it.putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT)
                            it.putSerializable("EXTRA_PARAMS_ROW", currRow)
                            it.putString(SportEntity.EXTRA_SPORT_CODE, currRow.eventEntity.sport.code)
                            it.putString("EXTRA_EVENT_ID", currRow.matchEntity.match_rsc)
                            it.putString("EXTRA_EVENT_NAME", currRow.eventEntity.eventLabel)
                            it.putString("EXTRA_EVENT_URL", url)
                        }
                        listenerActivity?.clickOnRow(currRow, index, bundle)
                        listenerFragment?.clickOnRow(currRow, index, bundle)
                    }
                }
                is RowExpandedOneMatchEmpty -> {
                    currRow.matchEntity.url?.also { url ->
                        val bundle = Bundle().also {
                            it.putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT)
                            it.putSerializable("EXTRA_PARAMS_ROW", currRow)
                            it.putString(SportEntity.EXTRA_SPORT_CODE, currRow.eventEntity.sport.code)
                            it.putString("EXTRA_EVENT_ID", currRow.matchEntity.match_rsc)
                            it.putString("EXTRA_EVENT_NAME", currRow.eventEntity.eventLabel)
                            it.putString("EXTRA_EVENT_URL", url)
                        }
                        listenerActivity?.clickOnRow(currRow, index, bundle)
                        listenerFragment?.clickOnRow(currRow, index, bundle)
                    }
                }
                else -> {
                    // All other rows are handled by itemViewType. Types -3 and -1 reload through
                    // checkMyCountry, and any other type ignores the click.
                    when (currRow.getItemViewType()) {
                        -3 -> {
                            viewModel.checkMyCountry()
                        }
                        -1 -> {
                            viewModel.checkMyCountry()
                        }
                    }
                }
            }

        }

        // Ad rows are served from hashmapAdv, keyed by row id, when a view is cached there.
        // Otherwise a banner is requested from the listeners, and the row is re-rendered once the
        // banner arrives.
        override fun onRenderRow(currRow: Row, position: Int, unit: (View) -> Boolean) {
            super.onRenderRow(currRow, position, unit)
            if (currRow is RowAdv) {

                // The early return happens only when a non-null view is stored for this id.
                // Otherwise execution falls through to a new request.
                if (hashmapAdv.containsKey(currRow.id)) {
                    hashmapAdv[currRow.id]?.also {
                        unit.invoke(it)
                        return
                    }
                }

                // The callback's work is wrapped in a deferred Observable that subscribes on the
                // Android main thread. The cache write and notifyItemChanged therefore run there,
                // as RecyclerView updates require. The subscription is kept in
                // compositeDisposable.
                listenerFragment?.requestAdvBanner(currRow.params) { adView ->
                    Log.d("requestAdvBanner", "adv callback fragment")
                    compositeDisposable.add(Observable.defer {
                        Observable.fromCallable<Unit> {
                            // The view is cached before the row is refreshed. The next onRenderRow
                            // for this row then takes the cached branch and hands the view
                            // straight to unit.
                            hashmapAdv[currRow.id] = adView
                            Log.d("requestAdvBanner", "adv callback fragment main  thread")
                            adapter?.getFilteredData()?.also {
                                Log.d("requestAdvBanner", "adv callback fragment notifyt item changed")
                                // The position is looked up at callback time because filteredData
                                // may have changed since the request. indexOf matches rows by
                                // equals.
                                val index = it.indexOf(currRow)
                                if (index < 0) return@also

                                adapter?.notifyItemChanged(index)
                            }
                        }
                    }.subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({

                            }, {
                                // Errors in the cache-and-notify step are only logged, so a failed
                                // banner leaves the row as it was.
                                Log.e("D3OlympicSdk", "Error ", it)
                            })
                    )
                }

                // If both listeners are set, two banners are requested for the same row. Whichever
                // callback runs last overwrites the cached view for that id.
                listenerActivity?.requestAdvBanner(currRow.params) { adView ->
                    Log.d("requestAdvBanner", "adv callback fragment")
                    compositeDisposable.add(Observable.defer {
                        Observable.fromCallable<Unit> {
                            hashmapAdv[currRow.id] = adView
                            Log.d("requestAdvBanner", "adv callback fragment main  thread")
                            adapter?.getFilteredData()?.also {
                                Log.d("requestAdvBanner", "adv callback fragment notifyt item changed")
                                val index = it.indexOf(currRow)
                                if (index < 0) return@also

                                adapter?.notifyItemChanged(index)
                            }
                        }
                    }.subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({

                            }, {
                                Log.e("D3OlympicSdk", "Error ", it)
                            })
                    )
                }

            }

        }

    }

    @Keep
    companion object {
        /**
         * The tag reuses the SCHEDULE section's name rather than a name of its own.
         */
        val TAG: String = SectionType.SCHEDULE.nameSection

        const val INDEX_SCHEDULE_ALL = 0

        /**
         * Creates the fragment with the given arguments.
         *
         * @param bundle arguments of the fragment
         * @return the new fragment
         */
        @Keep
        fun newInstance(bundle: Bundle): BaseFragment {
            // The caller's bundle becomes the fragment's arguments before the fragment is
            // attached, so they survive re-creation by the fragment manager.
            return OlympicMyCountryResultsAllFragment().also {
                it.arguments = bundle
            }
        }
    }
}
