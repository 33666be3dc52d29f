/*
 * Builds a schedule screen with a horizontal strip of days, a row of filter chips, a live switch,
 * a top ad slot and a child fragment in a container. onCreateView wires these views and then
 * observes the view model. Each filters emission goes through updateFiltersAndChips, which
 * rewrites the ScheduleFilters state, refreshes the chips and reloads the days. Each days emission
 * fills the DaysAdapter with day rows, an empty row, an error row or loading placeholders.
 * Clicking a day stores it as the selected time and requests that day's schedule. Rows this
 * fragment does not handle, events and ad or video requests are passed on to both listenerFragment
 * and listenerActivity.
 */
package com.d3.olympiclibrary.framework.ui.results.schedulefilterable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Switch
import android.widget.Toast
import androidx.annotation.Keep
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.repository.OlympicD3SdkProvider
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.entity.VideoType
import com.d3.olympiclibrary.framework.ui.base.BaseFragment
import com.d3.olympiclibrary.framework.ui.base.HdxLoader
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowAdv
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowEmpty
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowLoadingHorizontal
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.AdvViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.CenterLayoutManager
import com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.FilterDisciplineDialogFragment
import com.d3.olympiclibrary.framework.ui.results.schedulefilterable.filters.DataFiltersForScheduleList
import com.d3.olympiclibrary.framework.ui.results.schedulefilterable.filters.ScheduleChipFiltersAdapter
import com.d3.olympiclibrary.framework.ui.results.schedulefilterable.filters.ScheduleFilters
import com.d3.olympiclibrary.framework.ui.sports.list.DaysAdapter
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowDay
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowNoFilterSport
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowSport
import com.d3.olympiclibrary.framework.ui.sports.schedule.filterable.OlympicScheduleAllFilterableFragment
import com.d3.olympiclibrary.framework.ui.utils.ErrorsUtils
import com.d3.olympiclibrary.framework.ui.utils.Log
import com.d3.olympiclibrary.framework.ui.utils.observe
import com.d3.olympiclibrary.framework.ui.viewmodels.filterable.OlympicScheduleFilterableMainViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Implements OlympicListener so it can take row clicks, events and ad or video requests. It
 * handles sport-filter rows itself and passes everything else upward.
 */
open class OlympicScheduleMainFilterableFragment : BaseFragment(),
    BaseFragment.OlympicListener {

    /**
     * Created through viewModels(), so the view model is scoped to this fragment and survives view
     * recreation.
     */
    val viewModel: OlympicScheduleFilterableMainViewModel by viewModels()

    /**
     * Created in onCreateView only when a context is present. Every use is null-safe, so day
     * updates before that point do nothing.
     */
    private var daysAdapter: DaysAdapter? = null
    /**
     * Assigned in onCreateView. The ad observers and the banner callbacks in advRowClicklistener
     * read it, so they must not run before the view is created.
     */
    lateinit var advViewHolder: AdvViewHolder

    val callback: () -> Unit = {
        Toast.makeText(context, "Clicked", Toast.LENGTH_SHORT).show()
    }

    /**
     * Lazy because requireContext() needs an attached fragment. Each filter action receives this
     * fragment so it can call back into it.
     */
    private val scheduleFilters: ScheduleFilters by lazy {
        ScheduleFilters(
            requireContext(),
            OpenDisciplineFilterAction(this),
            MedalEventsFilterAction(this),
            MyCountryFilterAction(this),
            MySportsFilterAction(this),
            EditMyCountryAction(this),
            EditMySportsAction(this)
        )
    }

    /**
     * Kept as a Lazy object so callers read .value. It is first read in onCreateView, which also
     * forces scheduleFilters to be created before the adapter.
     */
    private val scheduleFiltersAdapterLazy: Lazy<ScheduleChipFiltersAdapter> = lazy {
        ScheduleChipFiltersAdapter(
            requireContext(),
            scheduleFilters.getListOfFilters(),
            viewModel.sdkIntance
        )
    }

    /**
     * Listener for the day strip. Day rows change the selected day; error and empty rows trigger a
     * fresh load of the days.
     */
    private val dayClicklistener: BaseRowClickListener = object : BaseRowClickListener {
        override fun clickOnRow(currRow: Row, index: Int) {
            if (currRow is RowDay) {
                // The index is looked up in the adapter's filtered list, which is what the strip
                // displays. It is null only when daysAdapter has not been created.
                val pos = daysAdapter?.getFilteredData()?.indexOf(currRow)
                if (pos != null)
                    view?.findViewById<LoggableRecyclerView>(R.id.recycler_view_header)
                        ?.smoothScrollToPosition(
                            pos
                        )

                // The selected time must be set before the schedule request, because that request
                // reads the current selection.
                viewModel.setSelectedTime(currRow.dayEntity)
                viewModel.getScheduleByDayAndFavouriteCountry()
                // Re-runs the adapter's filter with a fixed constraint string. The value of the
                // string is not what matters here; the call makes the adapter re-filter.
                daysAdapter?.filter?.filter("NOT_USED")
            } else when {
                // Error and empty rows reload the days
                currRow.getItemViewType() == -3 -> {
                    viewModel.getDays()
                }
                currRow.getItemViewType() == -1 -> {
                    viewModel.getDays()
                }
            }
        }
    }

    val fragment: BaseFragment = OlympicScheduleAllFilterableFragment.newInstance(Bundle())

    /**
     * The switch's checked state is not read here. The switch is later set to match the view
     * model's filter state inside updateFiltersAndChips.
     */
    private fun onLiveSwitchClick(view: View) {
        viewModel.filterByLiveEvents()
    }

    /**
     * The dialog opens only when the application implements OlympicD3SdkProvider and its SDK
     * reports being set up. Otherwise the call does nothing and gives no feedback. The current
     * discipline selection is passed to the dialog.
     */
    internal fun showDisciplineFilterDialog() {
        val setUp = (requireActivity().application as? OlympicD3SdkProvider)
            ?.provideD3OlympicSdk()
            ?.isSetUp() ?: false
        if (setUp) {
            FilterDisciplineDialogFragment.newInstance(viewModel.disciplineSelection.discipline)
                .show(childFragmentManager, "BottomSheetFragment")
        }
    }

    /**
     * Copies the view model's filter state into scheduleFilters in several steps. The chip adapter
     * gets updated data along the way, and the final updateData plus notifyDataSetChanged
     * publishes the fully adjusted state.
     */
    private fun updateFiltersAndChips(dataFilters: DataFiltersForScheduleList) {
        scheduleFilters.apply {
            this.filteredCountry = dataFilters.myCountry

            // The country chip counts as selected only when a country is also present. For
            // example, myCountryFilterSelected=true with myCountry=null leaves it false.
            this.isMyCountryFilterSelected =
                dataFilters.myCountryFilterSelected && dataFilters.myCountry != null
            this.isMedalsEventsFilterSelected = dataFilters.medalEventFilterSelected
            this.isMySportsFilterSelected = dataFilters.mySportsFilterSelected
            this.isSportsFilterSelected = dataFilters.sportFilterSelected

            scheduleFiltersAdapterLazy.value.updateData(this.getListOfFilters())

            if (this.isMyCountryFilterSelected) {
                Log.d("D3OlympicSDKFilters", "Country code is ${dataFilters.myCountry?.name}")

                this.isMyCountryFilterSelected = true
                scheduleFiltersAdapterLazy.value.updateData(this.getListOfFilters())
            } else {
                Log.d("D3OlympicSDKFilters", "Country code is empty")
                this.isMyCountryFilterSelected = false
            }

            // A sports filter without a sport is cleared. sportFilterSelected=true with
            // selectedSport=null ends with the flag false and filteredDiscipline null.
            if (this.isSportsFilterSelected) {
                if (dataFilters.selectedSport == null) {
                    Log.d("D3OlympicSDKFilters", "Sport selected: null")
                    this.isSportsFilterSelected = false
                    this.filteredDiscipline = null
                } else {
                    Log.d("D3OlympicSDKFilters", "Sport selected: ${dataFilters.selectedSport?.name}")
                    this.isSportsFilterSelected = true
                    this.filteredDiscipline = dataFilters.selectedSport
                }
            } else {
                this.isSportsFilterSelected = false
                this.filteredDiscipline = null
            }

            if (this.isMedalsEventsFilterSelected) {
                Log.d("D3OlympicSDKFilters", "Medal events selected")
                this.isMedalsEventsFilterSelected = true
            } else {
                Log.d("D3OlympicSDKFilters", "Medal events not selected")
                this.isMedalsEventsFilterSelected = false
            }

            // setChecked does not fire the OnClickListener, so syncing the switch here does not
            // call filterByLiveEvents again.
            if (dataFilters.liveMatchesFilterSelected)
                view?.findViewById<Switch>(R.id.live_switch)?.setChecked(true)
            else
                view?.findViewById<Switch>(R.id.live_switch)?.setChecked(false)

            scheduleFiltersAdapterLazy.value.updateData(this.getListOfFilters())
            scheduleFiltersAdapterLazy.value.notifyDataSetChanged()
        }
        // Every filters emission reloads the day strip, passing true to getDays.
        viewModel.getDays(true)
    }

    /**
     * RowSport selects its sport and RowNoFilterSport clears the discipline. Any other row goes to
     * the activity listener first and then to the fragment listener.
     */
    override fun clickOnRow(currRow: Row, index: Int, bundle: Bundle) {
        if (currRow is RowSport) {
            viewModel.setSelectedDiscipline(currRow.sportEntity)
        } else if (currRow is RowNoFilterSport) {
            viewModel.setSelectedDiscipline(null)
        } else {
            listenerActivity?.clickOnRow(currRow, index, bundle)
            listenerFragment?.clickOnRow(currRow, index, bundle)
        }
    }

    /**
     * Events are forwarded to both listeners; either one may be null.
     */
    override fun event(event: Map<String, String>) {
        listenerFragment?.event(event)
        listenerActivity?.event(event)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(
            R.layout.olympic_fragment_schedule_main_filterable,
            container,
            false
        )

        val advPub = view.findViewById<View>(R.id.adv_top)
        // advRowClicklistener is a property initialised when the fragment is constructed, so it
        // already exists here even though it is declared further down.
        advViewHolder = AdvViewHolder(advPub, advRowClicklistener)

        val layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )
        // Horizontal chip list. Reading scheduleFiltersAdapterLazy.value here creates the chip
        // adapter.
        view.findViewById<RecyclerView>(R.id.filters_recycler_view).apply {
            setHasFixedSize(true)
            setLayoutManager(layoutManager)
            setAdapter(scheduleFiltersAdapterLazy.value)
        }

        view.findViewById<Switch>(R.id.live_switch).setOnClickListener {
            onLiveSwitchClick(it)
        }

        // With no context, the day strip gets neither an adapter nor a layout manager.
        // CenterLayoutManager is used for its smooth scrolling.
        context?.apply {
            daysAdapter = DaysAdapter(this)
            view.findViewById<LoggableRecyclerView>(R.id.recycler_view_header)
                .setAdapter(daysAdapter)
            view.findViewById<LoggableRecyclerView>(R.id.recycler_view_header).layoutManager =
                CenterLayoutManager(this, RecyclerView.HORIZONTAL, false)
        }

        // A new child schedule fragment is created and placed into fragment_container every time
        // the view is built, replacing whatever was there.
        val frament =
            OlympicScheduleAllFilterableFragment.newInstance(Bundle())
        childFragmentManager.beginTransaction()
            ?.replace(
                view.findViewById<FrameLayout>(R.id.fragment_container).id,
                frament
            )
            ?.commit()

        // The top ad resource is rendered as a single row. During loading, clearCachedAdv is
        // called before any new render.
        observe(viewModel.topAdResource, {
            advViewHolder.render(it, -1, 1)
        }, loading = {
            clearCachedAdv()
        })

        observe(viewModel.filters, {
            updateFiltersAndChips(it)
        })


        observe(viewModel.daySelection, {
            // olyDay is treated as 1-based, so olyDay 5 scrolls to position 4. A null day scrolls
            // to position 0, and olyDay -1 skips scrolling.
            if (it.olympicDay == null || it.olympicDay?.olyDay != -1) {
                view.findViewById<LoggableRecyclerView>(R.id.recycler_view_header)
                    .smoothScrollToPosition((it.olympicDay?.olyDay ?: 1) - 1)
            }
        })

        observe(viewModel.daysResource, {
            // An empty day list is replaced by a single RowEmpty. The strip then never appears
            // blank, and a click on that row reloads the days through dayClicklistener.
            if (it.isEmpty()) {
                val list = ArrayList<Row>()
                val stringTitle = getString(R.string.d3_olympic_mobile_generic_empty_title)
                val stringMessage = getString(R.string.d3_olympic_mobile_generic_empty_message)
                list.add(RowEmpty(stringTitle, stringMessage))
                daysAdapter?.setData(list, dayClicklistener)
            } else {
                daysAdapter?.setData(it, dayClicklistener)
            }
            // Scrolls again after new data arrives, because the adapter's contents, and so the
            // positions, have just changed.
            viewModel.daySelection.value?.olympicDay?.let { day ->
                if (day.olyDay != -1) {
                    view.findViewById<LoggableRecyclerView>(R.id.recycler_view_header)
                        .smoothScrollToPosition(day.olyDay - 1)
                }
            }
        }, {
            val list = ArrayList<Row>()
            // ErrorsUtils supplies the title and message as a pair, shown as a single RowEmpty
            // that can be clicked to retry.
            val errorTexts = ErrorsUtils.getErrorMessage(it, resources)
            list.add(
                RowEmpty(errorTexts.first, errorTexts.second)
            )
            daysAdapter?.setData(list, dayClicklistener)
        }, {
            // Only the SHOW state acts, filling the strip with seven placeholder rows. The next
            // success or error replaces them, so no other loader state is handled.
            if (it == HdxLoader.SHOW) {
                val listRows = ArrayList<Row>()
                listRows.add(RowLoadingHorizontal(R.layout.olympic_item_day_rows_loading))
                listRows.add(RowLoadingHorizontal(R.layout.olympic_item_day_rows_loading))
                listRows.add(RowLoadingHorizontal(R.layout.olympic_item_day_rows_loading))
                listRows.add(RowLoadingHorizontal(R.layout.olympic_item_day_rows_loading))
                listRows.add(RowLoadingHorizontal(R.layout.olympic_item_day_rows_loading))
                listRows.add(RowLoadingHorizontal(R.layout.olympic_item_day_rows_loading))
                listRows.add(RowLoadingHorizontal(R.layout.olympic_item_day_rows_loading))

                daysAdapter?.setData(listRows, dayClicklistener)
            }
        })

        return view
    }

    override fun onPause() {
        super.onPause()
        Log.d("D3OlympicSDK", "onPause")
        viewModel.onPause()
    }

    /**
     * Order on resume: the view model resumes, local notifications are fetched, then updateFilters
     * runs. A filters emission passes through updateFiltersAndChips and reloads the days.
     */
    override fun onResume() {
        super.onResume()
        Log.d("D3OlympicSDK", "onResume")
        viewModel.onResume()
        viewModel.getLocalNotifications()
        viewModel.updateFilters()
    }

    /**
     * Both listeners are asked for a banner, so the callback may run once for each listener that
     * answers.
     */
    override fun requestAdvBanner(first: HashMap<String, String>, callback: (View) -> Unit) {
        listenerFragment?.requestAdvBanner(first, callback)
        listenerActivity?.requestAdvBanner(first, callback)
    }

    override fun requestVideoPlayer(
        id: String,
        first: HashMap<String, String>,
        callback: (View) -> Unit,
        videoPlayerType: VideoType,
        lifecycle: Lifecycle
    ) {
        listenerFragment?.requestVideoPlayer(id, first, callback, videoPlayerType, lifecycle)
        listenerActivity?.requestVideoPlayer(id, first, callback, videoPlayerType, lifecycle)
    }

    /**
     * Handles clicks and rendering for the top ad. onRenderRow caches banner views in hashmapAdv
     * by row id.
     */
    val advRowClicklistener: BaseRowClickListener = object : BaseRowClickListener {
        override fun clickOnRow(currRow: Row, index: Int) {
            listenerActivity?.clickOnRow(currRow, index, Bundle())
            listenerFragment?.clickOnRow(currRow, index, Bundle())
        }

        override fun onRenderRow(currRow: Row, position: Int, unit: (View) -> Boolean) {
            super.onRenderRow(currRow, position, unit)
            if (currRow is RowAdv) {
                // On a cache hit, the stored view goes straight to unit and no new request is
                // made. If the key maps to null, the code falls through and requests a banner
                // again.
                if (hashmapAdv.containsKey(currRow.id)) {
                    hashmapAdv[currRow.id]?.let {
                        unit.invoke(it)
                        return
                    }
                }

                // On a miss, each listener's callback stores the banner view and re-renders the
                // holder. That second onRenderRow then finds the view in the cache. The work runs
                // on the main thread, and its disposable goes into compositeDisposable.
                listenerFragment?.requestAdvBanner(currRow.params) {
                    compositeDisposable.add(
                        Observable.defer {
                            Observable.fromCallable {
                                hashmapAdv[currRow.id] = it
                                Log.d("D3OlympicSdkAd", "Rendering adv ${currRow.id} with view $it")
                                advViewHolder.render(currRow, -1, 1)
                            }
                        }.subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                Log.d("D3OlympicSdkAd", "Success $it")
                            }, {
                                Log.e("D3OlympicSdkAd", "Error $it")
                            })
                    )
                }

                // Same flow as the fragment listener, so if both listeners answer, the later view
                // replaces the cached one.
                listenerActivity?.requestAdvBanner(currRow.params) {
                    compositeDisposable.add(
                        Observable.defer {
                            Observable.fromCallable {
                                Log.d("D3OlympicSdkAd", "Rendering adv ${currRow.id} with view $it")
                                hashmapAdv[currRow.id] = it
                                advViewHolder.render(currRow, -1, 1)
                            }
                        }.subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                Log.d("D3OlympicSdkAd", "Success $it")
                            }, {
                                Log.e("D3OlympicSdkAd", "Error $it")
                            })
                    )
                }
            }
        }
    }

    @Keep
    companion object {
        /**
         * The tag is taken from the schedule section's nameSection.
         */
        val TAG: String = SectionType.SCHEDULE.nameSection

        @Keep
        fun newInstance(bundle: Bundle): BaseFragment {
            val f = OlympicScheduleMainFilterableFragment()
            f.arguments = bundle
            return f
        }
    }
}
