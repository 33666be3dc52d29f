/*
 * Shows a scrollable list of upcoming live events that the user filters by sport genre and by
 * month. Input from the genre bar, the date picker and list scrolling goes to
 * UpcomingLiveEventsViewModel. The fragment observes that view model's LiveData to switch between
 * loading, error, empty and list views, to keep the picker and genre bar in step, to scroll to a
 * position and to expand or collapse the app bar. The view model is created lazily from
 * epgDatePicker's date values, so the picker has to exist before viewModel is first read. When
 * opened through newInstance, the genre argument is applied once genres are ready and the month
 * argument after the first non-empty result.
 */
package app.ixrorix

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvent
import app.error.AnalyticsEvents
import app.error.AppError
import app.guide.AllSportsTab
import app.guide.ChannelTabs
import app.guide.DateSelector
import app.guide.GenreFilterBar
import app.navigation.TabbedFragment
import app.navigation2.NavigationManager
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.TVEApplication
import com.bt.tve.otg.util.State
import com.bt.tve.otg.widgets.BTErrorView
import com.google.android.material.appbar.AppBarLayout
import kotlin.UninitializedPropertyAccessException
import viewmodels.AssetInfoViewModel
import viewmodels.ViewModelFactories
import app.ixrorix.UpcomingLiveEventsViewModel.UpcomingLiveEventData

class UpcomingLiveEventsFragment  : TabbedFragment(), GenreFilterBar.GenreListener, DateSelector.Listener {

    private val tag = UpcomingLiveEventsFragment::class.java.simpleName

    /**
     * The first read runs createViewModel, which reads the lateinit epgDatePicker. If the picker
     * is not set yet, that read throws UninitializedPropertyAccessException, so the picker is
     * built from contentView and the call is retried once. A failure on the retry is not caught
     * and propagates.
     */
    private val viewModel: UpcomingLiveEventsViewModel by lazy {
        try {
            createViewModel()
        } catch (e: UninitializedPropertyAccessException) {
            Log.w(tag, "Unable to create VM, calling init on date picker and trying again")
            //The ViewModel needs epgDatePicker, so create it and try again.
            createEpgDatePicker()
            createViewModel()
        }
    }

    /**
     * Scoped to the activity, so dialog state set by the asset information dialog is visible here.
     */
    private val assetInfoViewModel: AssetInfoViewModel by activityViewModels()

    private lateinit var eventsList: RecyclerView
    private lateinit var eventsAdapter: UpcomingLiveEventsAdapter
    /**
     * Nullable because the layout lookup may find nothing; every use goes through a safe call.
     */
    private var errorView: BTErrorView? = null
    private lateinit var loadingView: View

    private lateinit var genreSelector: AllSportsTab
    private lateinit var epgDatePicker: DateSelector

    /**
     * Set only by newInstance. onGenresReady checks it, and showUpcomingEvents clears it after the
     * first non-empty result. It lives on the instance, not in the arguments Bundle.
     */
    private var awaitingArguments = false

    companion object {
        /**
         * Builds the fragment and hands it to NavigationManager instead of returning it. It
         * returns early only when genre and month are both null or empty; for example, genre
         * "Football" with a null month still navigates.
         */
        fun newInstance(genre: String?, month: String?, menuContext: String) {
            if (TextUtils.isEmpty(month) && TextUtils.isEmpty(genre)) {
                Log.d("UpcomingLiveEventsFragment", "Not showing frag, all params are null")
                return
            }

            val frag = UpcomingLiveEventsFragment()
            frag.awaitingArguments = true
            val args = Bundle().apply {
                putString("genre", genre)
                putString("month", month)
                putString("menu_context", menuContext)
            }
            frag.arguments = args
            NavigationManager.replaceFragment(frag, true, UpcomingLiveEventsFragment::class.java.name)
        }
    }

    override fun getScreenName(): String {
        return tag
    }

    /**
     * When the date picker opens, clears the genre bar's pressed state; the spinner highlight
     * follows the open state either way.
     */
    override fun onPickerToggled(opened: Boolean) {
        if (opened) {
            genreSelector.clearPressed()
        }
        genreSelector.setSpinnerHighlight(opened)
    }

    /**
     * Counterpart of onPickerToggled: when the mask shows, the date picker's pressed state is
     * reset, and its label selection follows the mask's visibility.
     */
    override fun setMaskVisible(visible: Boolean) {
        if (visible) {
            epgDatePicker.resetPressed();
        }
        epgDatePicker.setSpinnerLabelSelected(visible)
    }

    /**
     * Only presses with a non-null genre reach the view model; selections reported with fromPress
     * false are ignored here.
     */
    override fun onGenreSelected(genre: String?, fromPress: Boolean) {
        if (fromPress && genre != null) {
            viewModel.selectGenre(genre)
        }
    }

    override fun onDateChanged(selectedCalendarIndex: Int) {
        viewModel.selectMonth(selectedCalendarIndex)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The analytics context is tracked only when mainMenu is present, using the label of the
        // replay tab.
        var menu = mainMenu
        if (menu != null) {
            val itemLabel = ChannelTabs.getItemLabel(ChannelTabs.replayTabKey, menu.children)
            AnalyticsEvents.trackContext(AnalyticsEvent.UPCOMING_LIVE_SCHEDULE, itemLabel)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Returns the view that is already inflated, so a fragment coming back keeps its existing
        // view hierarchy. That is why setupRecyclerView can meet the same RecyclerView twice.
        if (contentView != null) {
            return contentView
        }

        super.inflateContent(inflater, container, R.layout.fragment_live_schedule)
        return contentView
    }

    override fun onResume() {
        super.onResume()

        // Observers are attached once per view in onViewCreated with viewLifecycleOwner.
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without mainMenu nothing below runs: the views stay unset and no observers are attached.
        if (mainMenu == null) {
            Log.e(tag, "App should be restarting - not continuing onViewCreated")
            return;
        }

        loadingView = view.findViewById(R.id.loading_spinner)
        errorView  = view.findViewById(R.id.error_view)

        setupChannelTabs(view.findViewById(R.id.channeltabs))

        // The picker must be created before observeViewModel, whose first read of viewModel builds
        // it from the picker's date values. The recycler setup must also come first, because the
        // observers use eventsAdapter.
        createEpgDatePicker()
        createGenreSelector()

        setupRecyclerView(view)
        observeViewModel()
    }

    /**
     * Called with the load result of the genre list. The footer fades in only on success. The
     * genre argument is matched case-insensitively, and then the bar's selectedGenre, the value it
     * actually matched, is pushed to the view model. The flag is not cleared here, so this repeats
     * on each call until the first non-empty event result arrives.
     */
    override fun onGenresReady(loaded: Boolean, error: AppError?) {
        if (loaded) {
            animateFooterIn()
        }

        if (awaitingArguments && arguments != null) {
            val genreArg = arguments!!.getString("genre")
            if (!TextUtils.isEmpty(genreArg)) {
                Log.d(tag, "Setting genre [$genreArg] from load")
                genreSelector.selectGenreIgnoreCase(genreArg)
                //force a reload for the selected genre
                Log.d(tag, "Forcing load for genre: $genreArg")
                viewModel.selectGenre(genreSelector.selectedGenre)
            }
        }
    }

    private fun setupChannelTabs(channelTabsBar: View) {
        ChannelTabs
                .show(parentFragmentManager, ChannelTabs.replayTabKey, channelTabsBar, mainMenu.children, arguments)
    }

    private fun setupRecyclerView(rootView: View) {
        //setup live list
        val recycler = rootView.findViewById<RecyclerView>(R.id.recycler_main)

        if (recycler != null) {
            // True when eventsList is unset or refers to a different RecyclerView. The decoration
            // and scroll listener are added only then, so a reused contentView does not get them
            // twice.
            val firstSetup = !this::eventsList.isInitialized || eventsList !== recycler
            if (firstSetup) recycler.addItemDecoration(StickyHeaderDecoration())
            recycler.layoutManager = LinearLayoutManager(recycler.context)
            // A fresh adapter starts empty on every setup; events arrive later through
            // submitEvents from the liveEvents observer.
            eventsAdapter = UpcomingLiveEventsAdapter(
                    ChannelTabs.findItem(ChannelTabs.replayTabKey, mainMenu.children),
                    emptyList()  // Initially empty
            )
            recycler.adapter = eventsAdapter

            if (firstSetup) recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // eventsList is assigned below, after the listener is registered, but scroll
                    // callbacks only come later. The visible range and the picker's month let the
                    // view model work out a calendar index.
                    val layoutMan = eventsList.layoutManager as LinearLayoutManager
                    viewModel.updateCalendarIndex(layoutMan.findFirstVisibleItemPosition(), layoutMan.findLastVisibleItemPosition(), epgDatePicker.selectedMonth)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Reports the last visible position on every scroll step.
                    viewModel.onListScrolled((recycler.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
                }
            })
            eventsList = recycler
        } else {
            Log.e(tag, "Unable to find recycler view")
        }
    }

    private fun observeViewModel() {
        // Every observer is tied to viewLifecycleOwner, so it is removed with the view and
        // attached again in the next onViewCreated.
        viewModel.liveEvents.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is State.Idle -> {
                    Log.d(tag, "upcomingEventsResult Empty state")
                }
                is State.Error -> {
                    Log.d(tag, "upcomingEventsResult Error state")
                    showError(error = state.error)
                }
                is State.Loading -> {
                    Log.d(tag, "upcomingEventsResult Loading state")
                    // Clears the list as loading starts, so old events do not remain behind the
                    // spinner.
                    eventsAdapter.submitEvents(emptyList())
                    showLoading()
                }
                is State.Success -> {
                    Log.d(tag, "upcomingEventsResult Success state: ${state.data.eventList.size} results")
                    showUpcomingEvents(state.data)
                }
                is State.Reloading -> {
                    // Leaves the current list and visibility unchanged while more results load.
                    Log.d(tag, "upcomingEventsResult loading more results")
                }
                else -> {
                    Log.w(tag, "Unexpected upcomingEventsResult state: ${state.javaClass.name}")
                }
            }
        })

        viewModel.genres.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                State.Idle -> {
                    Log.d(tag, "sportGenres Empty State")
                }
                is State.Error -> {
                    Log.d(tag, "sportGenres Error State")
                    showError(error = state.error)
                }
                is State.Success -> {
                    Log.d(tag, "sportGenres Success State")
                    genreSelector.onGenres(state.data, null)
                }
                else -> {
                    Log.w(tag, "Unexpected sportGenres state: ${state.javaClass.name}")
                }
            }
        })

        // The calendar index the view model derives from scrolling moves the date picker to match.
        viewModel.calendarIndex.observe(viewLifecycleOwner, Observer {
            epgDatePicker.selectMonth(it)
        })

        // Reflects the view model's genre in the bar and resets its selection display.
        viewModel.genre.observe(viewLifecycleOwner, Observer {
            genreSelector.selectedGenre = it
            genreSelector.resetSelection(true)
        })

        // -1 means no scroll. The work is posted so that canScrollVertically and itemCount reflect
        // the data after layout. For position 12, a list that cannot scroll further but holds 7
        // items collapses the bar; with 3 items it expands. Position 0 always expands it.
        viewModel.position.observe(viewLifecycleOwner, Observer { position ->
            if (position == null || position != -1) {
                eventsList.post {
                    showEvents()

                    // Keep the app bar collapsed when the list can scroll or holds enough items
                    var expand = true
                    if (position == null || position != 0) {
                        var canScroll = eventsList.canScrollVertically(1)
                        Log.d(tag, "recycler view can scroll: $canScroll | ${if (canScroll) "Not showing switcher" else "Showing switcher"}")
                        if (!canScroll) {
                            canScroll = eventsAdapter.itemCount >= 5
                        }
                        if (canScroll) {
                            expand = false
                        }
                    } else {
                        Log.d(tag, "Position is 0, showing switcher")
                    }
                    setAppBarExpanded(expand)
                    Log.d(tag, "Scrolling recycler to position:$position")
                    val llm = eventsList.layoutManager as LinearLayoutManager
                    llm.scrollToPositionWithOffset(position, 0)
                }
            }
        })

        // Refreshes only the row at the anchor index; -1 is skipped.
        viewModel.anchorIndex.observe(viewLifecycleOwner, {
            if (it == null || it != -1) {
                eventsAdapter.refreshItem(it)
            }
        })

        assetInfoViewModel.dialogState.observe(viewLifecycleOwner, {
            if (it != null){
                // Only a closed asset information dialog with a real row (position above -1) sets
                // the anchor, and the anchorIndex observer then refreshes that row.
                if ("AssetInformationDialog" == it.tag && !it.isShown && it.itemPosition > -1){
                    Log.d(tag, "Update from view model, Asset Info closed.")
                    viewModel.setAnchorIndex(it.itemPosition)
                }
            }
        })
    }

    /**
     * The ViewModelProvider is scoped to this fragment, so the factory's date values matter only
     * when the instance is first created; after that the stored view model is returned.
     */
    private fun createViewModel() : UpcomingLiveEventsViewModel {
        val dateValues = epgDatePicker.dateValues
        val factory = ViewModelFactories.createMonthFactory(dateValues)
        return ViewModelProvider(this, factory).get(UpcomingLiveEventsViewModel::class.java)
    }

    /**
     * The message is set only when both text and resource are given. The list and spinner are
     * hidden even when errorView is missing.
     */
    private fun showError(error: AppError? = null, message: String? = null, errorMsgRes: Int? = null) {
        errorView?.let {
            if (error != null) {
                it.setErrorResponse(error)
            }
            if (message != null && errorMsgRes != null) {
                it.setMessageText(message, errorMsgRes)
            }
            it.visibility = View.VISIBLE
        }

        eventsList.visibility = View.GONE
        loadingView.visibility = View.GONE
    }

    private fun showEvents() {
        loadingView.visibility = View.GONE
        errorView?.visibility = View.GONE
        eventsList.visibility = View.VISIBLE
    }

    private fun showLoading() {
        // The guard skips the view changes while the spinner is already showing, so repeated
        // loading states do nothing.
        if (loadingView.visibility != View.VISIBLE) {
            loadingView.visibility = View.VISIBLE
            errorView?.visibility = View.GONE
            eventsList.visibility = View.GONE
        }
    }

    private fun showNoEventsMessage() {
        setAppBarExpanded(true)
        // "Test Events" and the all-channels label count as no genre, which gives the month-only
        // message.
        val genre = if(TextUtils.equals("Test Events", genreSelector.selectedGenre) || TextUtils.equals(GenreFilterBar.allChannelsLabel, genreSelector.selectedGenre)) {
            null
        } else {
            genreSelector.selectedGenre
        }
        val message = if(TextUtils.isEmpty(genre)) {
            getString(R.string.no_events_available_title, epgDatePicker.selectedLabel)
        } else {
            getString(R.string.no_events_available_title_genre, epgDatePicker.selectedLabel, genre)
        }

        showError(message = message, errorMsgRes = R.string.no_events_available_desc)
    }

    private fun showUpcomingEvents(eventData: UpcomingLiveEventData) {
        // An empty result shows the no-events message instead. The adapter is left as it is and
        // the month argument waits for a later non-empty result.
        if (eventData.eventList.isEmpty()) {
            showNoEventsMessage()
            return
        }

        eventsAdapter.submitEvents(eventData.eventList.toList())

        // The month argument is applied once, after the first non-empty result.
        if (awaitingArguments) {
            awaitingArguments = false
            applyMonthArgument()
        }

        // While auto loading continues, the spinner stays up over the list that was just
        // submitted.
        if (eventData.isAutoLoading) { //still auto loading
            showLoading()
        } else {
            showEvents()
        }
    }

    private fun applyMonthArgument() {
        // Selects the date and restores the picker's selection from the month string, then sends
        // the picker's resulting index to the view model.
        arguments?.getString("month")?.let {
            if (!TextUtils.isEmpty(it)) {
                epgDatePicker.selectDate(it)
                epgDatePicker.restoreSelectionFromMonth(it)
                viewModel.selectMonth(epgDatePicker.selectedIndex)
            }
        }
    }

    private fun createEpgDatePicker() {
        // Uses contentView, so it must run after inflation; each call replaces the previous
        // picker.
        epgDatePicker = DateSelector(this, contentView, TVEApplication.getInstance().screenWidth, true, TVEApplication.getInstance().isPhone)
    }

    private fun createGenreSelector() {
        genreSelector = AllSportsTab(this, contentView)
    }

    private fun animateFooterIn() {
        // The footer view differs between phone and tablet layouts. It fades in from fully
        // transparent over 500 ms.
        val footerView = if (TVEApplication.getInstance().isPhone) {
            contentView.findViewById<View>(R.id.epg_footer_phone)
        } else {
            contentView.findViewById<View>(R.id.epg_footer_tablet)
        }

        if (footerView != null) {
            footerView.alpha = 0f
            footerView.visibility = View.VISIBLE
            footerView.animate()
                    .alpha(1f)
                    .setDuration(500)
                    .start()
        }
    }

    private fun setAppBarExpanded(expanded: Boolean) {
        // Expands or collapses the app bar with animation.
        val barLayout = contentView.findViewById<AppBarLayout>(R.id.appbar_layout);
        barLayout.setExpanded(expanded, true);
    }

}
