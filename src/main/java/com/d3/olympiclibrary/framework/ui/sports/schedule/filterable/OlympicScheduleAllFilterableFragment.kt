/*
 * Shows the schedule as a list of rows in a RecyclerView with sticky headers, fed by a view model
 * shared with the parent fragment. onCreateView builds the adapter, then subscribes the events,
 * error and loader observers, and each of them replaces the adapter's rows. Swipe-to-refresh,
 * resume and some row clicks call viewModel.getDays. Notification toggles in rows go to the view
 * model, which answers by redrawing the list or, on failure, by opening a settings screen or a
 * limit dialog. Advertising rows get banners from the host listeners and cache them by row id, and
 * onResume re-subscribes the login dialog stream before it reloads data.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.filterable

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.entity.AnalyticsEntity
import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.repository.LocalNotification
import com.d3.olympiclibrary.framework.ui.base.BaseFragment
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.StickyHeadersLinearLayoutManager
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowAdv
import com.d3.olympiclibrary.framework.ui.base.dialog.MyCountryDialog
import com.d3.olympiclibrary.framework.ui.base.dialog.MySportsDialog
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
import com.d3.olympiclibrary.framework.ui.utils.observe
import com.d3.olympiclibrary.framework.ui.viewmodels.filterable.LOGIN_ACTIONS
import com.d3.olympiclibrary.framework.ui.viewmodels.filterable.OlympicScheduleFilterableMainViewModel

/**
 * Fragment that shows the filterable schedule list, backed by the view model of its parent fragment.
 */
class OlympicScheduleAllFilterableFragment : BaseFragment() {

    /**
     * Set to true just before a system settings screen is opened for a notification error.
     * onResume reads it and clears it, so coming back from that screen skips one reload of days
     * and notifications. The limit dialogs leave it unchanged.
     */
    var checkingForPermissions = false
    /**
     * Scoped to requireParentFragment(), so this fragment and its parent share one view model
     * instance. The fragment must therefore be hosted inside another fragment;
     * requireParentFragment throws IllegalStateException when there is no parent fragment.
     */
    internal val viewModel: OlympicScheduleFilterableMainViewModel by viewModels({ requireParentFragment() })
    /**
     * Stays null until onCreateView runs with a non-null context. The observers, click handlers
     * and banner callbacks reach it only through safe calls, so any rows or redraws that arrive
     * before then are dropped.
     */
    var adapter: OlympicScheduleAdapter? = null

    @Keep
    companion object {

        /**
         * Taken from the schedule section's nameSection, so the tag follows whatever name that
         * section type carries.
         */
        val TAG = SectionType.SCHEDULE.nameSection
        const val INDEX_SCHEDULE_ALL = 0

        @Keep
        fun newInstance(bundle: Bundle): BaseFragment {
            val fragment = OlympicScheduleAllFilterableFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Connects the adapter's notification toggles to the view model. The row, the position and the
     * current state are ignored, and only the LocalNotification payload is passed on. The outcome
     * comes back through localNotificationChanged, which is observed in onCreateView.
     */
    private val localNotificationClickListener = object : OlympicScheduleAdapter.LocalNotificationClickListener {
        override fun disableLocalNotification(currRow: Row, position: Int, isNotificationActive: Boolean, data: LocalNotification) {
            viewModel.deleteLocalNotification(data)
        }

        override fun enableLocalNotification(currRow: Row, position: Int, isNotificationActive: Boolean, data: LocalNotification) {
            viewModel.createLocalNotification(data)
        }
    }

    /**
     * Inflates the list layout and wires it up in a fixed order. The adapter and the layout
     * manager come first, then the observers, so rows pushed by the observers find the adapter in
     * place. If context is null, the adapter stays null and every later setData call does nothing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.olympic_fragment_schedule_list, container, false)
        // Inside apply, this is the Context, so the qualified
        // this@OlympicScheduleAllFilterableFragment is needed to reach the fragment's notification
        // listener.
        context?.apply {
            adapter = OlympicScheduleAdapter(this, this@OlympicScheduleAllFilterableFragment.localNotificationClickListener)
            view.findViewById<RecyclerView>(R.id.recycler).adapter = adapter
            // The layout manager is typed on Row, the same item type the adapter holds.
            val layoutManager = StickyHeadersLinearLayoutManager<Row>(this)
            view.findViewById<RecyclerView>(R.id.recycler).layoutManager = layoutManager

        }

        // Every analytics entity the view model emits is passed straight to sendAnalytics.
        observe(viewModel.analyticsResource, { analyticsEntity: AnalyticsEntity -> sendAnalytics(analyticsEntity) })
        // On success the whole list is redrawn, because the view model gives no position for the
        // row that changed. On failure the exception type picks the reaction below, and any
        // exception type not listed falls through the when and is ignored.
        observe(viewModel.localNotificationChanged, {
            adapter?.notifyDataSetChanged()
        }, { error ->
            when (error) {
                is NotificationChannelDisabledException -> {
                    // The flag is set before leaving for the channel settings, so returning from
                    // there does not reload the schedule.
                    checkingForPermissions = true
                    D3NotificationHelper.openChannelSettings(requireContext())
                }
                is NotificationDisabledException -> {
                    // The same flag rule applies when the app-wide notification setting is off.
                    checkingForPermissions = true
                    D3NotificationHelper.openNotificationSettings(requireContext())
                }
                is AlarmManagerDisabledException -> {
                    // The same flag rule applies when the alarm permission is missing. This branch
                    // asks for that permission instead of opening a notification screen.
                    checkingForPermissions = true
                    D3NotificationHelper.askForAlarmPermissions(requireContext())
                }
                is NotificationMaxSizeException -> {
                    // Fills the placeholders local_notification_max_size and
                    // local_notification_curr_size in the localized text with the error's two
                    // counts, converted to strings. For example, maxSize 64 and currentSize 64 put
                    // "64" in both places.
                    val message = Vocabulary.format(requireContext().getString(R.string.d3_olympic_mobile_local_notification_max_reached),
                            "local_notification_max_size" to error.maxSize.toString(), "local_notification_curr_size" to error.currentSize.toString())
                    // The limit dialog receives a DeleteAllNotificationsAction bound to this
                    // fragment as the action it offers.
                    D3NotificationHelper.openMaxSizeDialog(requireContext(), message, DeleteAllNotificationsAction(this))
                }
                is OutOfMemoryException -> {
                    // Only the max size is substituted here; the current count is not part of this
                    // message.
                    val message = Vocabulary.format(requireContext().getString(R.string.d3_olympic_mobile_local_notification_out_of_memory),
                            "local_notification_max_size" to error.maxSize.toString())
                    // Uses the same dialog helper as the limit case, but passes
                    // DeleteAllNotificationsAltAction as the action.
                    D3NotificationHelper.openMaxSizeDialog(requireContext(), message, DeleteAllNotificationsAltAction(this))

                }
            }

        })
        // Events, errors and loading state each go to their own observer class. All three receive
        // the inflated view, to reach the swipe-refresh spinner, and this fragment, to reach the
        // adapter and rowClicklistener.
        observe(viewModel.eventsResource, EventsObserver(view, this), ErrorObserver(view, this), LoaderObserver(view, this))


        // Pull-to-refresh calls getDays(false), while onResume and the reload rows call getDays()
        // with its default argument. The spinner is turned off later by EventsObserver or
        // ErrorObserver, and LoaderObserver turns it on and off.
        view.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).setOnRefreshListener { viewModel.getDays(false) }

        return view
    }


    /**
     * Passed to the adapter with every setData call made by the three observers. It fills
     * advertising rows with banners and turns taps on event and match rows into a navigation
     * Bundle for the host.
     */
    val rowClicklistener = object : BaseRowClickListener {
        // For a RowAdv, unit receives the banner view to put into the row. A cached view is handed
        // over at once. Otherwise a request goes out, and whichever callback answers stores the
        // banner and redraws the row, so this method runs again and then finds the cache entry.
        override fun onRenderRow(currRow: Row, position: Int, unit: (View) -> Boolean) {
            super.onRenderRow(currRow, position, unit)
            if (currRow is RowAdv) {
                // reuse an already loaded banner, otherwise ask the listeners for one
                if (hashmapAdv.containsKey(currRow.id)) {
                    // A key that maps to null does not return here; it falls through and a new
                    // banner request is made.
                    hashmapAdv[currRow.id]?.let {
                        unit(it)
                        return
                    }
                }
                // The fragment listener and the activity listener are both asked when present,
                // each with its own callback class. If both answer, the later answer overwrites
                // the cached view for that row id.
                listenerFragment?.requestAdvBanner(
                        currRow.params,
                        AdvBannerCallback(
                                this@OlympicScheduleAllFilterableFragment,
                                currRow
                        )
                )
                listenerActivity?.requestAdvBanner(
                        currRow.params,
                        AdvBannerLoader(
                                this@OlympicScheduleAllFilterableFragment,
                                currRow
                        )
                )
            }
        }

        // Each event or match row whose URL is non-null produces a Bundle with the section type,
        // the row itself, the sport code, an id, the event label and the URL, which is sent to
        // both host listeners. A row with a null URL does nothing. RowSport taps are ignored.
        override fun clickOnRow(currRow: Row, index: Int) {
            when (currRow) {
                // nothing to open for sport rows
                is RowSport -> {
                }
                is RowEventNoMatch -> {
                    // This branch takes the URL and the id from eventEntity. Every match-row
                    // branch below takes them from matchEntity instead.
                    currRow.let { row ->
                        row.eventEntity.url?.let {
                            val params = Bundle()
                            params.putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT)
                            // Receivers read EXTRA_PARAMS_ROW back as a Row.
                            params.putSerializable("EXTRA_PARAMS_ROW", currRow)
                            params.putString(SportEntity.EXTRA_SPORT_CODE, row.eventEntity.sport.code)
                            params.putString("EXTRA_EVENT_ID", row.eventEntity.rsc)
                            params.putString("EXTRA_EVENT_NAME", row.eventEntity.eventLabel)
                            params.putString("EXTRA_EVENT_URL", it)
                            // The activity listener is called before the fragment listener, and
                            // both receive the same Bundle instance.
                            listenerActivity?.clickOnRow(currRow, index, params)
                            listenerFragment?.clickOnRow(currRow, index, params)
                        }
                    }
                }
                is RowEventOneMatchDouble -> {
                    currRow.let { row ->
                        row.matchEntity.url?.let {
                            val params = Bundle()
                            params.putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT)
                            params.putSerializable("EXTRA_PARAMS_ROW", currRow)
                            params.putString(SportEntity.EXTRA_SPORT_CODE, row.eventEntity.sport.code)
                            // The id comes from the match's match_rsc, while the sport code and
                            // the event label still come from eventEntity.
                            params.putString("EXTRA_EVENT_ID", row.matchEntity.match_rsc)
                            params.putString("EXTRA_EVENT_NAME", row.eventEntity.eventLabel)
                            params.putString("EXTRA_EVENT_URL", it)
                            listenerActivity?.clickOnRow(currRow, index, params)
                            listenerFragment?.clickOnRow(currRow, index, params)
                        }
                    }
                }
                is RowEventOneMatchSingle -> {
                    currRow.let { row ->
                        row.matchEntity.url?.let {
                            val params = Bundle()
                            params.putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT)
                            params.putSerializable("EXTRA_PARAMS_ROW", currRow)
                            params.putString(SportEntity.EXTRA_SPORT_CODE, row.eventEntity.sport.code)
                            params.putString("EXTRA_EVENT_ID", row.matchEntity.match_rsc)
                            params.putString("EXTRA_EVENT_NAME", row.eventEntity.eventLabel)
                            params.putString("EXTRA_EVENT_URL", it)
                            listenerActivity?.clickOnRow(currRow, index, params)
                            listenerFragment?.clickOnRow(currRow, index, params)
                        }
                    }
                }
                is RowEventOneMatchTeam -> {
                    currRow.let { row ->
                        row.matchEntity.url?.let {
                            val params = Bundle()
                            params.putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT)
                            params.putSerializable("EXTRA_PARAMS_ROW", currRow)
                            params.putString(SportEntity.EXTRA_SPORT_CODE, row.eventEntity.sport.code)
                            params.putString("EXTRA_EVENT_ID", row.matchEntity.match_rsc)
                            params.putString("EXTRA_EVENT_NAME", row.eventEntity.eventLabel)
                            params.putString("EXTRA_EVENT_URL", it)
                            listenerActivity?.clickOnRow(currRow, index, params)
                            listenerFragment?.clickOnRow(currRow, index, params)
                        }
                    }
                }
                is RowExpandedMatchDouble -> {
                    currRow.let { row ->
                        row.matchEntity.url?.let {
                            val params = Bundle()
                            params.putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT)
                            params.putSerializable("EXTRA_PARAMS_ROW", currRow)
                            params.putString(SportEntity.EXTRA_SPORT_CODE, row.eventEntity.sport.code)
                            params.putString("EXTRA_EVENT_ID", row.matchEntity.match_rsc)
                            params.putString("EXTRA_EVENT_NAME", row.eventEntity.eventLabel)
                            params.putString("EXTRA_EVENT_URL", it)
                            listenerActivity?.clickOnRow(currRow, index, params)
                            listenerFragment?.clickOnRow(currRow, index, params)
                        }
                    }
                }
                is RowExpandedMatchSingle -> {
                    currRow.let { row ->
                        row.matchEntity.url?.let {
                            val params = Bundle()
                            params.putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT)
                            params.putSerializable("EXTRA_PARAMS_ROW", currRow)
                            params.putString(SportEntity.EXTRA_SPORT_CODE, row.eventEntity.sport.code)
                            params.putString("EXTRA_EVENT_ID", row.matchEntity.match_rsc)
                            // The order of puts does not matter in a Bundle; this branch stores
                            // the same keys as the others.
                            params.putString("EXTRA_EVENT_URL", it)
                            params.putString("EXTRA_EVENT_NAME", row.eventEntity.eventLabel)
                            listenerActivity?.clickOnRow(currRow, index, params)
                            listenerFragment?.clickOnRow(currRow, index, params)
                        }
                    }
                }
                is RowExpandedMatchTeam -> {
                    currRow.let { row ->
                        row.matchEntity.url?.let {
                            val params = Bundle()
                            params.putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT)
                            params.putSerializable("EXTRA_PARAMS_ROW", currRow)
                            params.putString(SportEntity.EXTRA_SPORT_CODE, row.eventEntity.sport.code)
                            params.putString("EXTRA_EVENT_ID", row.matchEntity.match_rsc)
                            params.putString("EXTRA_EVENT_NAME", row.eventEntity.eventLabel)
                            params.putString("EXTRA_EVENT_URL", it)
                            listenerActivity?.clickOnRow(currRow, index, params)
                            listenerFragment?.clickOnRow(currRow, index, params)
                        }
                    }
                }
                is RowEventOneMatchEmpty -> {
                    currRow.let { row ->
                        row.matchEntity.url?.let {
                            val params = Bundle()
                            params.putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT)
                            params.putSerializable("EXTRA_PARAMS_ROW", currRow)
                            params.putString(SportEntity.EXTRA_SPORT_CODE, row.eventEntity.sport.code)
                            params.putString("EXTRA_EVENT_ID", row.matchEntity.match_rsc)
                            params.putString("EXTRA_EVENT_NAME", row.eventEntity.eventLabel)
                            params.putString("EXTRA_EVENT_URL", it)
                            listenerActivity?.clickOnRow(currRow, index, params)
                            listenerFragment?.clickOnRow(currRow, index, params)
                        }
                    }
                }
                is RowExpandedOneMatchEmpty -> {
                    currRow.let { row ->
                        row.matchEntity.url?.let {
                            val params = Bundle()
                            params.putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT)
                            params.putSerializable("EXTRA_PARAMS_ROW", currRow)
                            params.putString(SportEntity.EXTRA_SPORT_CODE, row.eventEntity.sport.code)
                            params.putString("EXTRA_EVENT_ID", row.matchEntity.match_rsc)
                            params.putString("EXTRA_EVENT_NAME", row.eventEntity.eventLabel)
                            params.putString("EXTRA_EVENT_URL", it)
                            listenerActivity?.clickOnRow(currRow, index, params)
                            listenerFragment?.clickOnRow(currRow, index, params)
                        }
                    }
                }
                else -> {
                    // these row view types reload the days
                    when (currRow.getItemViewType()) {
                        -3 -> viewModel.getDays()
                        -1 -> {
                            // Only view types -3 and -1 trigger a reload, both through getDays()
                            // with its default argument. Taps on rows of any other view type are
                            // ignored.
                            viewModel.getDays()
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes only the dialog observer, which onResume adds again. This keeps exactly one dialog
     * subscription while the fragment is resumed and none while it is paused.
     */
    override fun onPause() {
        viewModel.dialogResource.removeObservers(viewLifecycleOwner)
        super.onPause()
    }

    /**
     * Subscribes to the login dialog stream first, then either uses up checkingForPermissions or
     * refreshes. When the flag is set, the reload is skipped once. Otherwise onResume, getDays and
     * getLocalNotifications run on the view model in that order.
     */
    override fun onResume() {
        super.onResume()

        observe(viewModel.dialogResource, { userStatus ->
            when (userStatus) {
                LOGIN_ACTIONS.MY_COUNTRY_NOT_LOGGED -> {
                    // When the filters hold no country, a CountryEntity built from three empty
                    // strings is shown instead. The login and signup buttons receive editMyCountry
                    // as the action to run afterwards.
                    MyCountryDialog.showMyCountryLoginSignupDialog(
                            requireContext(),
                            viewModel.filters.value?.myCountry ?: CountryEntity(
                                    "", "", ""
                            ), { login { editMyCountry() } }, { signup { editMyCountry() } }
                    )
                }
                // A logged-in user goes straight to editMyCountry from the change dialog, with no
                // login step in between.
                LOGIN_ACTIONS.MY_COUNTRY_LOGGED -> {
                    MyCountryDialog.showMyCountryChangeDialog(
                            requireContext(),
                            viewModel.filters.value?.myCountry ?: CountryEntity(
                                    "", "", ""
                            ), { editMyCountry() }
                    )
                }
                LOGIN_ACTIONS.MY_SPORTS_NOT_LOGGED -> {
                    // The sports dialog offers login and signup, each given editMySports as the
                    // follow-up action. Any LOGIN_ACTIONS value not matched here shows nothing.
                    MySportsDialog.showMyCountryLoginSignupDialog(
                            requireContext(),
                            { login { editMySports() } },
                            { signup { editMySports() } })

                }
                LOGIN_ACTIONS.MY_SPORTS_LOGGED -> {
                    MySportsDialog.showMySportschangeDialog(requireContext(), { editMySports() })
                }
                else -> {
                }
            }
        }, LogErrorObserver)

        // A true flag is consumed here, so only the first resume after a settings screen skips the
        // reload.
        if (checkingForPermissions) {
            checkingForPermissions = false
        } else {
            viewModel.onResume()
            viewModel.getDays()
            viewModel.getLocalNotifications()
        }
    }

    internal fun editMyCountry() {
        // Both listeners are called when present, unlike login and signup, which pick only one of
        // them.
        listenerFavouritesContextFragment?.changeFavouriteCountry()
        listenerFavouritesContextActivity?.changeFavouriteCountry()
    }

    internal fun editMySports() {
        listenerFavouritesContextFragment?.changeFavouriteSports()
        listenerFavouritesContextActivity?.changeFavouriteSports()
    }

    // the fragment listener takes precedence over the activity listener
    internal fun login(action: () -> Unit) {
        // Exactly one listener receives the action. If neither listener is set, the action is
        // dropped.
        if (listenerFavouritesContextFragment != null) {
            listenerFavouritesContextFragment?.login(action)
        } else if (listenerFavouritesContextActivity != null) {
            listenerFavouritesContextActivity?.login(action)
        }
    }

    internal fun signup(action: () -> Unit) {
        // Signup uses the same order as login: the fragment listener if set, otherwise the
        // activity listener, otherwise nothing.
        if (listenerFavouritesContextFragment != null) {
            listenerFavouritesContextFragment?.signUp(action)
        } else if (listenerFavouritesContextActivity != null) {
            listenerFavouritesContextActivity?.signUp(action)
        }
    }

}
