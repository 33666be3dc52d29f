/*
 * Shows one country's medals grouped by sport in a RecyclerView with sticky headers. Loading
 * starts in onCreate, and each emission of medalsResource replaces the adapter's rows. Row clicks
 * become Bundles tagged with a target SectionType and are passed up to the parent fragment and
 * activity listeners. Advert rows get their banner view on demand through those same listeners,
 * keep it in hashmapAdv by row id, and re-render when it arrives. The loader state drives the
 * swipe-refresh spinner, and pause and resume are passed on to the view model.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsbycountry

import com.d3.olympiclibrary.framework.ui.utils.Log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.repository.SdkNotInitializedException
import com.d3.olympiclibrary.domain.entity.MedalWinnerItemEntity
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.entity.VideoType
import com.d3.olympiclibrary.framework.ui.base.BaseFragment
import com.d3.olympiclibrary.framework.ui.base.HdxLoader
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.StickyHeadersLinearLayoutManager
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowAdv
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowEmpty
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowError
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowNotInitialized
import com.d3.olympiclibrary.framework.ui.base.widgets.D3SwipeRefreshLayout
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountry.list.OlympicMedalsByCountryAdapter
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountry.list.row.RowMedalSport
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountry.list.row.RowMedalSportHeader
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountryandsport.list.row.RowMedalWinner
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowArticle
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowVideo
import com.d3.olympiclibrary.framework.ui.utils.ErrorsUtils
import com.d3.olympiclibrary.framework.ui.utils.observe
import com.d3.olympiclibrary.framework.ui.viewmodels.OlympicMedalsByCountryViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Acts as a list screen and also as an OlympicListener for nested content, so that clicks, events,
 * banner requests and video-player requests reach this fragment's own parent fragment and
 * activity.
 */
class OlympicMedalsByCountryFragment : BaseFragment(),
    BaseFragment.OlympicListener {
    @Keep
    companion object {
        /**
         * Uses the section name of MEDALS_BY_COUNTRY as the tag, so the tag always matches that
         * section's name.
         */
        val TAG: String = SectionType.MEDALS_BY_COUNTRY.nameSection

        /**
         * Takes the caller's Bundle as the fragment arguments unchanged, with no check on which
         * keys it contains.
         */
        @Keep
        fun newInstance(bundle: Bundle): BaseFragment = OlympicMedalsByCountryFragment().apply {
            arguments = bundle
        }

        /**
         * Stores the ISO3 country code under the literal key "EXTRA_COUNTRY_CODE", the same key
         * the click handlers below use for the outgoing country value.
         */
        @Keep
        fun newInstance(countryIso3Code: String) = OlympicMedalsByCountryFragment().apply {
            arguments = Bundle().apply {
                putString("EXTRA_COUNTRY_CODE", countryIso3Code)
            }
        }
    }

    private val viewModel: OlympicMedalsByCountryViewModel by viewModels()
    private var adapter: OlympicMedalsByCountryAdapter? = null

    /**
     * Handles only RowMedalWinner and ignores every other row type. It adds the winner's seoName,
     * the sport code and the full countryEntity to the caller's bundle, then forwards it to
     * listenerFragment only, never to listenerActivity.
     */
    override fun clickOnRow(currRow: Row, index: Int, bundle: Bundle) {
        if (currRow is RowMedalWinner) {
            bundle.apply {
                putSerializable(
                    MedalWinnerItemEntity.EXTRA_WINNER_ID,
                    currRow.medalWinnerItemEntity.seoName
                )
                putSerializable(SportEntity.EXTRA_SPORT_CODE, currRow.sportEntity.code)
                putSerializable("EXTRA_COUNTRY_CODE", currRow.medalCountryItemEntity.countryEntity)
            }
            listenerFragment?.clickOnRow(currRow, index, bundle)
        }
    }

    /**
     * Relays each analytics event to both listeners, and either listener may be null.
     */
    override fun event(event: Map<String, String>) {
        listenerFragment?.event(event)
        listenerActivity?.event(event)
    }

    /**
     * Every navigable branch builds a fresh Bundle whose EXTRA_SECTION_TYPE tells the host which
     * screen to open, puts in the clicked row as EXTRA_PARAMS_ROW, and notifies both listeners.
     */
    val rowClicklistener: BaseRowClickListener = object : BaseRowClickListener {
        override fun clickOnRow(currRow: Row, index: Int) {
            when {
                currRow is RowMedalSport -> {
                    val bundle = Bundle()
                    bundle.putSerializable(
                        "EXTRA_SECTION_TYPE",
                        SectionType.MEDALS_BY_COUNTRY_AND_SPORT
                    )
                    bundle.putSerializable("EXTRA_PARAMS_ROW", currRow)
                    // Here the country value is the code taken from the row's countryEntity, and
                    // the sport code comes from the row's medal item.
                    bundle.putSerializable("EXTRA_COUNTRY_CODE", currRow.countryEntity.code)
                    bundle.putSerializable(SportEntity.EXTRA_SPORT_CODE, currRow.medalSportItemEntity.sport.code)

                    listenerFragment?.clickOnRow(currRow, index, bundle)
                    listenerActivity?.clickOnRow(currRow, index, bundle)
                }
                currRow is RowVideo -> {
                    val bundle = Bundle()
                    bundle.putSerializable("EXTRA_SECTION_TYPE", SectionType.VIDEO_PLAYER)
                    bundle.putSerializable("EXTRA_PARAMS_ROW", currRow)

                    listenerFragment?.clickOnRow(currRow, index, bundle)
                    listenerActivity?.clickOnRow(currRow, index, bundle)
                }
                currRow is RowArticle -> {
                    val bundle = Bundle()
                    bundle.putSerializable("EXTRA_SECTION_TYPE", SectionType.ARTICLE_DETAIL)
                    bundle.putSerializable("EXTRA_PARAMS_ROW", currRow)

                    listenerFragment?.clickOnRow(currRow, index, bundle)
                    listenerActivity?.clickOnRow(currRow, index, bundle)
                }
                // Sport header rows are sticky labels and do nothing when clicked.
                currRow is RowMedalSportHeader -> {
                    //Nothing
                }
                else -> {
                    // Clicking one of the failure rows reloads the medals
                    when (currRow.getItemViewType()) {
                        -3 -> viewModel.getMedalsByCountry()
                        -1 -> viewModel.getMedalsByCountry()
                    }
                }
            }
        }

        // Only RowAdv rows need special rendering, and every other row type falls through with no
        // action.
        override fun onRenderRow(currRow: Row, position: Int, unit: (View) -> Boolean) {
            when (currRow) {
                is RowAdv -> {
                    // A banner cached by an earlier request is handed to the row's view right
                    // away, and the method returns so that no second request is made.
                    if (hashmapAdv.containsKey(currRow.id)) {
                        val view = hashmapAdv[currRow.id]
                        if (view != null) {
                            unit(view)
                            return
                        }
                    }
                    // Whichever thread calls this back, the cache write and the row refresh run on
                    // the main thread through subscribeOn and observeOn. Observable.defer
                    // postpones the work until subscription. The disposable goes into
                    // compositeDisposable. Example: a banner arrives for row id "a1" at list
                    // position 4, so it is stored under "a1" and item 4 is rebound. That rebind
                    // calls onRenderRow again, which now finds the cached view.
                    val onBanner: (View) -> Unit = { bannerView ->
                        compositeDisposable.add(
                            Observable.defer {
                                Observable.fromCallable {
                                    hashmapAdv[currRow.id] = bannerView
                                    adapter?.getFilteredData()?.also {
                                        val index = it.indexOf(currRow)
                                        if (index >= 0) adapter?.notifyItemChanged(index)
                                    }
                                    Unit
                                }
                            }
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    {},
                                    { Log.e("D3OlympicSdk", "Error ", it) })
                        )
                    }
                    // The banner is requested from both listeners. If both answer, onBanner runs
                    // twice and the later view replaces the earlier one under the same row id.
                    listenerFragment?.requestAdvBanner(currRow.params, onBanner)
                    listenerActivity?.requestAdvBanner(currRow.params, onBanner)
                }
            }
        }
    }

    /**
     * The load starts before any view exists, so results may be waiting when onCreateView
     * subscribes to them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.getMedalsByCountry()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.olympic_fragment_medals_by_country, container, false)

        // If there is no context, the adapter stays null, and every later adapter?.setData call
        // quietly does nothing.
        context?.also {
            adapter = OlympicMedalsByCountryAdapter(it)
            view.findViewById<RecyclerView>(R.id.recycler).adapter = adapter

            // The sticky-headers layout manager is typed to this adapter, and the adapter provides
            // the rows that act as headers.
            val layoutManager = StickyHeadersLinearLayoutManager<OlympicMedalsByCountryAdapter>(it)
            view.findViewById<RecyclerView>(R.id.recycler).layoutManager = layoutManager
        }

        viewModel.also { viewModel ->
            observe(viewModel.analyticsResource, { analyticsEntity ->
                sendAnalytics(analyticsEntity)
            })

            // An empty result is shown as a single RowEmpty with the generic empty title and
            // message, not as a blank list.
            observe(viewModel.medalsResource, { rows ->
                if (rows.isEmpty()) {
                    val listRow: MutableList<Row> = mutableListOf()
                    listRow.add(
                        RowEmpty(
                            getString(R.string.d3_olympic_mobile_generic_empty_title),
                            getString(R.string.d3_olympic_mobile_generic_empty_message)
                        )
                    )
                    adapter?.setData(listRow, rowClicklistener)
                } else {
                    adapter?.setData(rows, rowClicklistener)
                }
            }, { throwable ->
                val listRow: MutableList<Row> = mutableListOf()
                // An uninitialised SDK gets its own row with fixed English text. Any other failure
                // is mapped by ErrorsUtils into a pair of title and message for RowError.
                if (throwable is SdkNotInitializedException) {
                    listRow.add(
                        RowNotInitialized("SDK not initialized", "SDK not initialized")
                    )
                } else {
                    val errors = ErrorsUtils.getErrorMessage(throwable, resources)

                    listRow.add(
                        RowError(
                            errors.first,
                            errors.second
                        )
                    )
                }
                adapter?.setData(listRow, rowClicklistener)
            }, { loader ->
                if (loader == HdxLoader.SHOW) {
                    clearCachedAdv()
                    val listRow: MutableList<Row> = mutableListOf()
                    adapter?.setData(listRow, rowClicklistener)
                }
                view.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing =
                    loader == HdxLoader.SHOW
            })
        }

        // Pull-to-refresh calls the load with false, while the first load in onCreate uses the
        // view model's default argument.
        view.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).setOnRefreshListener {
            viewModel.getMedalsByCountry(false)
        }

        return view
    }

    /**
     * Tells the view model the fragment is paused, after the base class has handled its own pause.
     */
    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    /**
     * Tells the view model the fragment has resumed, after the base class has handled its own
     * resume.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    /**
     * Relays a nested banner request to both listeners, passing the same callback to each.
     */
    override fun requestAdvBanner(
        first: HashMap<String, String>,
        callback: (View) -> Unit
    ) {
        listenerFragment?.requestAdvBanner(first, callback)
        listenerActivity?.requestAdvBanner(first, callback)
    }

    /**
     * Relays a nested video-player request to both listeners with all of its arguments unchanged,
     * including the lifecycle that the player is bound to.
     */
    override fun requestVideoPlayer(
        id: String,
        first: HashMap<String, String>,
        callback: (View) -> Unit,
        videoPlayerType: VideoType,
        lifecycleRegistry: Lifecycle
    ) {
        listenerFragment?.requestVideoPlayer(
            id,
            first,
            callback,
            videoPlayerType,
            lifecycleRegistry
        )
        listenerActivity?.requestVideoPlayer(
            id,
            first,
            callback,
            videoPlayerType,
            lifecycleRegistry
        )
    }
}
