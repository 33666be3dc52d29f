/*
 * Shows the searchable, filterable athlete list with a top ad banner and a strip of filter chips.
 * The view model publishes athlete rows, filter state, loading state and analytics, and observers
 * set up in onCreateView turn each into adapter rows, chip updates or banner renders. The chips
 * and the row listener open the country dialog, and the country picked there is written back to
 * viewModel.selectedCountry. Ad views are cached in hashmapAdv by row id, and clicks, events,
 * banner and video requests are passed on to both listenerFragment and listenerActivity.
 */
package com.d3.olympiclibrary.framework.ui.athletes

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.repository.SdkNotInitializedException
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.entity.AdvExtraParamsEntity
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.entity.VideoType
import com.d3.olympiclibrary.framework.ui.athletes.filters.AthletesFilters
import com.d3.olympiclibrary.framework.ui.athletes.filters.AthletesFiltersAdapter
import com.d3.olympiclibrary.framework.ui.athletes.list.OlympicAthletesAdapter
import com.d3.olympiclibrary.framework.ui.athletes.list.row.RowAthlete
import com.d3.olympiclibrary.framework.ui.athletes.list.row.RowCountrySelectedAthlete
import com.d3.olympiclibrary.framework.ui.base.BaseFragment
import com.d3.olympiclibrary.framework.ui.base.HdxLoader
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.StickyHeadersLinearLayoutManager
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowAdv
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowEmpty
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowError
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowLoading
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowNotInitialized
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.AdvViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.D3SwipeRefreshLayout
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyEditText
import com.d3.olympiclibrary.framework.ui.countries.FilterCountryDialogFragment
import com.d3.olympiclibrary.framework.ui.countries.list.row.RowAllCountries
import com.d3.olympiclibrary.framework.ui.countries.list.row.RowCountry
import com.d3.olympiclibrary.framework.ui.countries.list.row.RowMyCountry
import com.d3.olympiclibrary.framework.ui.utils.ErrorsUtils
import com.d3.olympiclibrary.framework.ui.utils.Log
import com.d3.olympiclibrary.framework.ui.utils.dpToPx
import com.d3.olympiclibrary.framework.ui.utils.isTablet
import com.d3.olympiclibrary.framework.ui.utils.observe
import com.d3.olympiclibrary.framework.ui.utils.pxToDp
import com.d3.olympiclibrary.framework.ui.viewmodels.OlympicAthletesMainViewModel
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class OlympicAthletesMainFragment : BaseFragment(), BaseFragment.OlympicListener {
  /**
   * Holds the fixed banner above the list; assigned in onCreateView, so touching it before the
   * view is built throws.
   */
  lateinit var advViewHolder: AdvViewHolder

  private var adapter: OlympicAthletesAdapter? = null
  /**
   * Lazy because requireContext() only works once the fragment is attached. Its first use is
   * filtersAdapter in onCreateView, so it is created there. Its filteredCountry is the country
   * sent with every athlete request in this fragment.
   */
  private val athleteFilters by lazy {
    AthletesFilters(requireContext(), CountryFilterAction(this))
  }

  private val viewModel: OlympicAthletesMainViewModel by viewModels()

  /**
   * Built from athleteFilters.getListOfFilters(), so creating it also creates athleteFilters.
   */
  private val filtersAdapter: AthletesFiltersAdapter by lazy { AthletesFiltersAdapter(requireContext(),athleteFilters.getListOfFilters()) }



  @Keep
  companion object {

    /**
     * Uses the section name of ATHLETES_MAIN, so the tag matches the section type this fragment
     * shows.
     */
    val TAG: String = SectionType.ATHLETES_MAIN.nameSection

    @Keep
    fun newInstance(bundle: Bundle): BaseFragment {
      // The bundle becomes the fragment's arguments, so it is kept if the system recreates the
      // fragment.
      val fragment = OlympicAthletesMainFragment()
      fragment.arguments = bundle

      return fragment
    }


    /** Slides the app bar up by the top banner height when the search field
     * gains focus, otherwise hides the keyboard.
     */
    private fun onSearchFocusChanged(
      rootView: View,
      fragment: OlympicAthletesMainFragment,
      view: View,
      hasFocus: Boolean
    ) {
      if (hasFocus) {
        val appBarLayout = rootView.findViewById<AppBarLayout>(R.id.appbar)
        val layoutParams = appBarLayout?.layoutParams as CoordinatorLayout.LayoutParams

        val behavior = layoutParams.behavior as AppBarLayout.Behavior?
        behavior?.let {

          val animator = ValueAnimator.ofInt()
          animator.interpolator = DecelerateInterpolator()
          animator.addUpdateListener { updateAppBarOffset(it, behavior, rootView) }
          animator.setIntValues(
            behavior.topAndBottomOffset,
            -(rootView.findViewById<View>(R.id.adv_top).height.dpToPx() + 2).pxToDp()
          )
          animator.duration = 400
          animator.start()
        }
      } else {
        // On focus loss, the activity's current focused view provides the window token used to
        // close the keyboard. Clearing its focus stops it from taking the keyboard back.
        val view = fragment.activity?.currentFocus
        view?.let {
          val imm: InputMethodManager? =
            fragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
          imm?.hideSoftInputFromWindow(view.windowToken, 0)
          view.clearFocus()
        }
      }
    }

    private fun updateAppBarOffset(
      it: ValueAnimator,
      behavior: AppBarLayout.Behavior?,
      rootView: View
    ) {
      // Setting the behavior's offset does not move the bar by itself; requestLayout makes the new
      // offset appear on each animation frame.
      behavior?.setTopAndBottomOffset(it.animatedValue as Int)
      rootView.findViewById<AppBarLayout>(R.id.appbar).requestLayout()
    }

    private fun refreshAthletes(fragment: OlympicAthletesMainFragment) {

      // Used by swipe-to-refresh and reloads with whatever country is selected at that moment.
      fragment.viewModel.getAthletesBySportAndCountry(false,fragment.athleteFilters.filteredCountry)
    }

  }

  internal fun showCountryFilterDialog() {
    // The dialog starts with the current filtered country, which may be null.
    val dialog = FilterCountryDialogFragment.newInstance(athleteFilters.filteredCountry)
    dialog.show(childFragmentManager,"FilterCountryDialogFragment")
  }


  val filterListener = object : OlympicAthletesAdapter.FilterListener {

    override fun onFinishedFilter(arrayList: List<Row>) {

      // Counts only athlete rows in the filtered result. For example, filtered rows [header,
      // RowAthlete, RowAthlete, RowAdv] give resultSize 2.
      val listDataAthletes = ArrayList(arrayList.mapNotNull {
        if (it is RowAthlete) {
          it
        } else {
          null
        }
      })

      viewModel.setResultSize(listDataAthletes.size)
      // Rebinds position 0 after resultSize changes; the loading and error paths do the same after
      // setting resultSize to null.
      adapter?.notifyItemChanged(0)

    }
  }




  val rowClicklistener = object : BaseRowClickListener {

    override fun clickOnRow(currRow: Row, index: Int) {

      // Tapping the selected-country row opens the same country dialog as the chip does.
      if (currRow is RowCountrySelectedAthlete) {
        showCountryFilterDialog()
      } else   if (currRow is RowAthlete) {
        // The detail request sends the section type, the whole row and the athlete's seoname as
        // its ID to both listeners, so either host can open the detail screen.
        val extras = Bundle()
        extras.putSerializable("EXTRA_SECTION_TYPE", SectionType.ATHLETE_DETAIL)
        extras.putSerializable("EXTRA_PARAMS_ROW", currRow)
        extras.putSerializable("EXTRA_ATHLETE_ID", currRow.athleteEntity.seoname)
        listenerFragment?.clickOnRow(currRow, index, extras)
        listenerActivity?.clickOnRow(currRow, index, extras)
      } else  if (currRow.getItemViewType() == -3) {

        viewModel.getAthletesBySportAndCountry(paramCountry = athleteFilters.filteredCountry)

      } else if (currRow.getItemViewType() == -1) {
        viewModel.getAthletesBySportAndCountry(paramCountry = athleteFilters.filteredCountry)
      }
      }

    override fun onRenderRow(currRow: Row, position: Int, unit: (View) -> Boolean) {
      super.onRenderRow(currRow, position, unit)

      if (currRow is RowAdv) {

        // A cached ad view is handed to unit at once and the method returns, so no new banner is
        // requested for this row id.
        if (hashmapAdv.containsKey(currRow.id)) {
          hashmapAdv[currRow.id]?.let {
            unit(it)
            return
          }
        }
        // Both listeners are asked, so a row can get two callbacks; the later view overwrites the
        // earlier one in hashmapAdv. The work is deferred onto the main thread, so the cache and
        // adapter are only touched there, and errors are only logged.
        listenerFragment?.requestAdvBanner(currRow.params) { adView ->
          compositeDisposable.add(
            Observable.defer {
              Observable.fromCallable<Unit> {
                hashmapAdv[currRow.id] = adView
                // A negative position means the top banner, which is rendered with position -1
                // from the athletes observer, so advViewHolder is re-rendered. Otherwise the row's
                // current index in filteredData is found and that item is rebound.
                if (position < 0) {
                  advViewHolder.render(currRow, position, 1)
                } else {
                  adapter?.getFilteredData()?.indexOf(currRow)?.takeIf { it >= 0 }?.let {
                    adapter?.notifyItemChanged(it)
                  }

                }
              }
            }.subscribeOn(AndroidSchedulers.mainThread())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe({}, {
                android.util.Log.e("D3OlympicSdk", "Error ${it.message}")
              })
          )
        }
        listenerActivity?.requestAdvBanner(currRow.params) { adView ->
          compositeDisposable.add(
            Observable.defer {
              Observable.fromCallable<Unit> {
                hashmapAdv[currRow.id] = adView
                if (position < 0) {
                  advViewHolder.render(currRow, position, 1)
                } else {
                  adapter?.getFilteredData()?.indexOf(currRow)?.takeIf { it >= 0 }?.let {
                    adapter?.notifyItemChanged(it)
                  }

                }
              }
            }.subscribeOn(AndroidSchedulers.mainThread())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe({}, {
                android.util.Log.e("D3OlympicSdk", "Error ${it.message}")
              })
          )
        }
      }
    }
  }

  @RequiresApi(26)
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)




    // The root view is passed into the observers and listeners below, so they look up views
    // through it rather than through getView().
    val rootView = inflater.inflate(R.layout.olympic_fragment_athletes_main, container, false)

    // The adapter exists only if a context is available, which is why every later use goes through
    // adapter?.
    context?.let {
      adapter = OlympicAthletesAdapter(it)
      rootView.findViewById<RecyclerView>(R.id.recycler).adapter = adapter
      rootView.findViewById<RecyclerView>(R.id.recycler).layoutManager =
        StickyHeadersLinearLayoutManager<OlympicAthletesAdapter>(it)
    }

    // The filter chips scroll horizontally in their own RecyclerView, separate from the main list.
    val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    rootView.findViewById<RecyclerView>(R.id.filters_recycler_view).setHasFixedSize(true)
    rootView.findViewById<RecyclerView>(R.id.filters_recycler_view).layoutManager = layoutManager
    rootView.findViewById<RecyclerView>(R.id.filters_recycler_view).adapter = filtersAdapter


    // The row listener is also given to the top banner holder, so onRenderRow serves the banner as
    // well as the list rows.
    advViewHolder =
      AdvViewHolder(rootView.findViewById<View>(R.id.adv_top), rowClicklistener)
    adapter?.filterListener = filterListener

    //region OBSERVERS

    observe(viewModel.analyticsResource, {
      sendAnalytics(it)
    })

    observe(viewModel.fullAthletesFiltersResource, {

      Log.d("OlympicAthletesMainViewModel","Update filters and chips: isCountryFilterSelected: ${it.countryFilterSelected}, countryFilterSelected: ${it.countryFilterSelected}"  )

      // The filter state is updated before the fetch, so the request uses the new country. A null
      // country clears countryFilterSelected.
      athleteFilters.filteredCountry = it.countryFilterSelected
      athleteFilters.isCountryFilterSelected = it.countryFilterSelected != null


      viewModel.getAthletesBySportAndCountry(paramCountry = athleteFilters.filteredCountry)



      // The chips are rebuilt from listOfFilters after the flags change, so they show the new
      // selection.
      filtersAdapter.updateData(athleteFilters.getListOfFilters())
      filtersAdapter.notifyDataSetChanged()


    })

    observe(viewModel.athletesResource, { triple ->
      val adv: RowAdv = RowAdv.createTopAdv(SectionType.ATHLETES_MAIN,
        "${triple.third?:""}_${triple.second.countryEntity?.code?.toString()?:""}",
        context?.isTablet(), AdvExtraParamsEntity(
          sport = triple.third,country = triple.second.countryEntity?.code
        )
      )
      // Position -1 makes a later banner callback take the advViewHolder branch in onRenderRow.
      this@OlympicAthletesMainFragment.advViewHolder.render(adv, -1, 1)

      this@OlympicAthletesMainFragment.adapter?.setSelectedCountry(triple.second)

      // An empty result becomes a single RowEmpty with translated title and message, so the list
      // is never blank.
      if (triple.first.isEmpty()) {
        val rowList = arrayListOf<Row>()
        /// No data
        val rowEmpty = RowEmpty(
          Vocabulary.getTranslation(getString(R.string.d3_olympic_mobile_generic_empty_title)!!),
          Vocabulary.getTranslation(getString(R.string.d3_olympic_mobile_generic_empty_message)!!)
        )
        rowList.add(rowEmpty)
        this@OlympicAthletesMainFragment.adapter?.setData(rowList, rowClicklistener)
      } else {

        adapter?.setData(triple.first, rowClicklistener)
      }

      // Every path that replaces the adapter data then runs its filter, the same call the search
      // field makes after changing the text.
      adapter?.filter?.filter("NOT USED")


    }, { error ->
      val rowList = arrayListOf<Row>()
      // When the SDK is not initialized, the header with the search and chips is hidden. Any other
      // error shows the header again, with a message from ErrorsUtils.
      if (error is SdkNotInitializedException) {
        // SDK not initialized
        val sdkNotInizialized = RowNotInitialized(
          subtitle = "SDK not initialized",
          title = "SDK not initialized"
        )
        rowList.add(sdkNotInizialized)
        rootView.findViewById<LinearLayout>(R.id.header_container).visibility = View.GONE


      } else {
        rootView.findViewById<LinearLayout>(R.id.header_container).visibility = View.VISIBLE
        val errorMessage = ErrorsUtils.getErrorMessage(error, this.resources)
        val rowError =
          RowError(errorTitle = errorMessage.first, errorMessage = errorMessage.second)
        rowList.add(rowError)
      }

      this@OlympicAthletesMainFragment.adapter?.setData(rowList, rowClicklistener)
      this@OlympicAthletesMainFragment.adapter?.filter?.filter("NOT USED")

      // With no result count, row 0 is rebound, just as after a filter pass.
      viewModel.setResultSize(null)
      adapter?.notifyItemChanged(0)

    }, { hdxLoader ->

      if (hdxLoader == HdxLoader.SHOW) {
        clearCachedAdv()

        val rowList = arrayListOf<Row>()
        val row = RowLoading(loadinglayout = R.layout.olympic_item_two_rows_loading)
        rowList.add(row)
        adapter?.setData(rowList, rowClicklistener)
        this@OlympicAthletesMainFragment.adapter?.filter?.filter("NOT USED")

        viewModel.setResultSize(null)
        adapter?.notifyItemChanged(0)
      }

      // The swipe spinner follows the loader state, so it also turns on for loads not started by a
      // swipe.
      rootView.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing =
        (hdxLoader == HdxLoader.SHOW)
    })
    // Tooltips need API 26, so older devices get no tooltip.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      rootView.findViewById<VocabularyEditText>(R.id.search_athlete_name).tooltipText =
        Vocabulary.getTranslation(getString(R.string.d3_olympic_mobile_athletes_search_title)!!)
    }
    rootView.findViewById<VocabularyEditText>(R.id.search_athlete_name)
      .setOnFocusChangeListener { view: View, hasFocus: Boolean ->
        onSearchFocusChanged(rootView, this, view, hasFocus)
      }

    // Each text change stores the new search text and then re-filters the current rows, without a
    // network request.
    rootView.findViewById<VocabularyEditText>(R.id.search_athlete_name).setTextChangeListener { newText ->
      this@OlympicAthletesMainFragment.adapter?.setTextToSearch(newText)
      this@OlympicAthletesMainFragment.adapter?.filter?.filter("NOT USED")
    }

    rootView.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).setOnRefreshListener {
      refreshAthletes(this)
    }

    //endregion

    return rootView
  }



  override fun onPause() {

    // Closes the keyboard and clears focus before pausing, so a focused search field does not keep
    // the keyboard open over the next screen.
    activity?.currentFocus?.let {
      val imm: InputMethodManager? =
        activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
      imm?.hideSoftInputFromWindow(it.windowToken, 0)
      it.clearFocus()
    }
    viewModel.onPause()
    super.onPause()
  }


  override fun onResume() {
    super.onResume()
    viewModel.onResume()

    // Sets the app bar offset back to 0 on resume, undoing any slide-up left by the search field.
    val appBarLayout = view?.findViewById<AppBarLayout>(R.id.appbar)
    val layoutParams = appBarLayout?.layoutParams as CoordinatorLayout.LayoutParams?

    val behavior = layoutParams?.behavior as AppBarLayout.Behavior?
    behavior?.setTopAndBottomOffset(0)

    view?.findViewById<AppBarLayout>(R.id.appbar)?.requestLayout()
  }

  /**
   * Events are forwarded to both listeners; either may be null.
   */
  override fun event(event: Map<String, String>) {
    listenerFragment?.event(event)
    listenerActivity?.event(event)
  }

  /**
   * The selected country goes to the view model: RowCountry and RowMyCountry store their country,
   * and RowAllCountries stores null for no country filter. Other row types are ignored.
   */
  override fun clickOnRow(currRow: Row, index: Int, bundle: Bundle) {
    // manage country selection


    when (currRow) {
      is RowCountry -> {
        viewModel.setSelectedCountry(currRow.countryEntity)
      }
      is RowMyCountry -> {
        viewModel.setSelectedCountry(currRow.myCountry)
      }
      is RowAllCountries -> {
        viewModel.setSelectedCountry(null)
      }
    }

  }

  /**
   * Forwarded to both listeners, so the callback may run once for each listener that answers.
   */
  override fun requestAdvBanner(
    first: HashMap<String, String>,
    callback: (View) -> Unit
  ) {
    listenerFragment?.requestAdvBanner(first, callback)
    listenerActivity?.requestAdvBanner(first, callback)
  }

  /**
   * Same forwarding as the banner request, passing the caller's lifecycle through unchanged.
   */
  override fun requestVideoPlayer(
    id: String,
    first: HashMap<String, String>,
    callback: (View) -> Unit,
    videoPlayerType: VideoType,
    lifecycle: Lifecycle
  ) {
    listenerFragment?.requestVideoPlayer(
      id, first, callback, videoPlayerType, lifecycle
    )
    listenerActivity?.requestVideoPlayer(
      id, first, callback, videoPlayerType, lifecycle
    )
  }


}
