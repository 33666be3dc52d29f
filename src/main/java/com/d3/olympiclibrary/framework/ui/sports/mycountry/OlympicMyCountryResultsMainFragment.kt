/*
 * Shows a horizontal strip of days above a child fragment, and reloads the schedule for the
 * country whenever the selected day changes. onCreateView builds the day adapter and embeds the
 * child fragment. It then observes the view model's day resource, turning data, errors and loading
 * states into rows for the strip. Taps on a day scroll the strip, set the selected day in the view
 * model and fetch that day's data. Row clicks, events, banner and video requests from children are
 * passed up to both listenerFragment and listenerActivity.
 */
package com.d3.olympiclibrary.framework.ui.sports.mycountry

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.repository.SdkNotInitializedException
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.entity.VideoType
import com.d3.olympiclibrary.framework.ui.base.BaseFragment
import com.d3.olympiclibrary.framework.ui.base.HdxLoader
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowEmpty
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowLoadingHorizontal
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowNotInitialized
import com.d3.olympiclibrary.framework.ui.base.widgets.CenterLayoutManager
import com.d3.olympiclibrary.framework.ui.results.schedulefilterable.LoggableRecyclerView
import com.d3.olympiclibrary.framework.ui.sports.list.DaysAdapter
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowDay
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowNoFilterSport
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowSport
import com.d3.olympiclibrary.framework.ui.utils.ErrorsUtils
import com.d3.olympiclibrary.framework.ui.utils.observe
import com.d3.olympiclibrary.framework.ui.viewmodels.mycountry.OlympicMyCountryResultsViewModel

open class OlympicMyCountryResultsMainFragment : BaseFragment(),
    BaseFragment.OlympicListener {

    @Keep
    companion object {
        @Keep
        fun newInstance(bundle: Bundle): BaseFragment {
            // The bundle is set as arguments before the fragment is attached, so the fragment
            // manager restores it when it recreates the fragment.
            return OlympicMyCountryResultsMainFragment().apply {
                arguments = bundle
            }
        }

        /**
         * The tag comes from the section type's name, so it matches that section's identifier.
         */
        val TAG: String = SectionType.MYCOUNTRY_RESULTS.nameSection
    }

    /**
     * This is assigned only in onCreateView when a context exists, and every use is a safe call,
     * so before that, day updates do nothing.
     */
    private var daysAdapter: DaysAdapter? = null

    val myCountryScheduleMainViewModel: OlympicMyCountryResultsViewModel by viewModels()

    /**
     * Handles taps on rows of the day strip. The fragment's own clickOnRow handles rows coming
     * from the child fragment.
     */
    private val dayClicklistener =
        object : BaseRowClickListener {
            override fun clickOnRow(
                currRow: Row,
                index: Int,
            ) {
                when {
                    currRow is RowDay -> {
                        daysAdapter?.let {
                            if (it.getFilteredData() != null) {
                                // Looks up the tapped row's position in the adapter's current
                                // filtered list, shadowing the index parameter, because the scroll
                                // needs the filtered position.
                                val index = it.getFilteredData()!!.indexOf(currRow)
                                // Looks up the strip through the current view, so nothing scrolls
                                // if the view is gone.
                                view?.findViewById<LoggableRecyclerView>(R.id.recycler_view_header)?.smoothScrollToPosition(index)
                            }
                        }

                        // The selected day must be set before the fetch below, so that the fetch
                        // uses the newly tapped day.
                        myCountryScheduleMainViewModel.setSelectedTime(currRow.dayEntity)
                        myCountryScheduleMainViewModel.getMyCountryScheduleByDayAndDiscipline()

                        // Re-runs the adapter's filter so the strip is rebuilt after the selection
                        // changes.
                        daysAdapter?.filter?.filter("NOT_USED")
                    }
                    // Rows with view type -3 or -1 rerun checkMyCountry instead of selecting a
                    // day.
                    currRow.getItemViewType() == -3 -> {
                        myCountryScheduleMainViewModel.checkMyCountry()
                    }
                    currRow.getItemViewType() == -1 -> {
                        myCountryScheduleMainViewModel.checkMyCountry()
                    }
                }
            }
        }

    /**
     * Sport rows from the child rerun checkMyCountry here. Every other row is passed up to the
     * activity listener first, then the fragment listener.
     */
    override fun clickOnRow(
        currRow: Row,
        index: Int,
        bundle: Bundle,
    ) {
        when {
            currRow is RowSport -> {
                myCountryScheduleMainViewModel.checkMyCountry()
            }
            currRow is RowNoFilterSport -> {
                myCountryScheduleMainViewModel.checkMyCountry()
            }
            else -> {
                listenerActivity?.clickOnRow(currRow, index, bundle)
                listenerFragment?.clickOnRow(currRow, index, bundle)
            }
        }
    }

    /**
     * Events go to the fragment listener before the activity listener, which is the reverse of the
     * order clickOnRow uses.
     */
    override fun event(event: Map<String, String>) {
        listenerFragment?.event(event)
        listenerActivity?.event(event)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The base class's returned view is discarded; this fragment inflates its own layout
        // instead.
        super.onCreateView(inflater, container, savedInstanceState)
        val v = inflater.inflate(R.layout.olympic_fragment_mycountry_schedule, container, false)
        val context = context
        // Without a context, neither the adapter nor the child fragment is created. The observers
        // below are still registered, but their adapter calls do nothing.
        if (context != null) {
            daysAdapter = DaysAdapter(context, true)
            v.findViewById<LoggableRecyclerView>(R.id.recycler_view_header).adapter = daysAdapter
            v.findViewById<LoggableRecyclerView>(R.id.recycler_view_header).layoutManager =
                CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)

            // Schedule Fragment
            val fragment = OlympicMyCountryResultsAllFragment.newInstance(Bundle())
            // The child fragment manager ties the embedded fragment's lifecycle to this one.
            // replace swaps out any fragment already in the container, so a rerun of onCreateView
            // does not stack children.
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(v.findViewById<FrameLayout>(R.id.fragment_container_schedule).id, fragment)
            transaction.commit()
        }

        with(myCountryScheduleMainViewModel) {
            observe(daysResource,
                {
                    // An empty day list shows a single RowEmpty with the generic strings rather
                    // than a blank strip.
                    if (it.isEmpty()) {
                        val rows = arrayListOf<Row>()
                        rows.add(
                            RowEmpty(
                                getString(R.string.d3_olympic_mobile_generic_empty_title),
                                getString(R.string.d3_olympic_mobile_generic_empty_message),
                            ),
                        )
                        daysAdapter?.setData(rows, dayClicklistener)
                    } else {
                        daysAdapter?.setData(it, dayClicklistener)
                    }
                    // select now day
                    this.daySelection.olympicDay?.let { olyDay ->
                        v.findViewById<LoggableRecyclerView>(R.id.recycler_view_header).smoothScrollToPosition(olyDay.olyDay - 1)
                    }
                },
                {
                    var rows = arrayListOf<Row>()
                    // An uninitialized SDK gets its own row. Any other error is mapped by
                    // ErrorsUtils to a pair used as the RowEmpty title and message.
                    if (it is SdkNotInitializedException) {
                        rows.add(RowNotInitialized("SDK not initialized", "SDK not initialized"))
                    } else {
                        val resources: Resources = this@OlympicMyCountryResultsMainFragment.resources
                        val error = ErrorsUtils.getErrorMessage(it, resources)
                        rows.add(RowEmpty(error.first, error.second))
                    }
                    daysAdapter?.setData(rows, dayClicklistener)
                },
                {
                    // Only the SHOW state is handled: it fills the strip with seven placeholder
                    // rows. Other loader states leave the rows as they are until data or an error
                    // replaces them.
                    if (it == HdxLoader.SHOW) {
                        val rows = arrayListOf<Row>()
                        rows.add(
                            RowLoadingHorizontal(R.layout.olympic_item_day_rows_loading),
                        )
                        rows.add(
                            RowLoadingHorizontal(R.layout.olympic_item_day_rows_loading),
                        )
                        rows.add(
                            RowLoadingHorizontal(R.layout.olympic_item_day_rows_loading),
                        )
                        rows.add(
                            RowLoadingHorizontal(R.layout.olympic_item_day_rows_loading),
                        )
                        rows.add(
                            RowLoadingHorizontal(R.layout.olympic_item_day_rows_loading),
                        )
                        rows.add(
                            RowLoadingHorizontal(R.layout.olympic_item_day_rows_loading),
                        )
                        rows.add(
                            RowLoadingHorizontal(R.layout.olympic_item_day_rows_loading),
                        )
                        daysAdapter?.setData(rows, dayClicklistener)
                    }
                },
            )
            observe(eventsResource,
                {},
            )
        }

        return v
    }

    override fun onPause() {
        super.onPause()
        // Pauses the view model together with the fragment, matching the onResume call below.
        myCountryScheduleMainViewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground resumes the view model, then reloads local notifications
        // and rechecks the country, in that order.
        myCountryScheduleMainViewModel.onResume()
        myCountryScheduleMainViewModel.getLocalNotifications()
        myCountryScheduleMainViewModel.checkMyCountry()
    }

    override fun requestAdvBanner(
        first: HashMap<String, String>,
        callback: (View) -> Unit,
    ) {
        // Both listeners get the request and each one wraps the same callback. With both listeners
        // set, the callback can run once per listener.
        listenerFragment?.requestAdvBanner(first) {
            callback(it)
        }
        listenerActivity?.requestAdvBanner(first) {
            callback(it)
        }
    }

    override fun requestVideoPlayer(
        id: String,
        first: HashMap<String, String>,
        callback: (View) -> Unit,
        videoPlayerType: VideoType,
        lifecycle: Lifecycle
    ) {
        // Forwards the id, parameters, player type and lifecycle unchanged to both listeners. As
        // with banners, the callback can run once for each listener that answers.
        listenerFragment?.requestVideoPlayer(id, first, { callback(it) }, videoPlayerType, lifecycle)
        listenerActivity?.requestVideoPlayer(id, first, { callback(it) }, videoPlayerType, lifecycle)
    }
}
