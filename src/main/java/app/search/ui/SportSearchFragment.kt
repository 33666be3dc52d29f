/*
 * Runs a sports search screen. Text typed in the SearchView is debounced and passed to
 * SportSearchViewModel, and that model's result, history and suggestion LiveData streams are drawn
 * into three RecyclerViews and an error view. onViewCreated binds views first, then listeners,
 * then observers, because the later steps read the views and the grid layout manager set up by
 * bindViews. Paging is driven by scroll callbacks, which pass the last visible grid position to
 * the view model. While the fragment is resumed it also listens for network changes and asks the
 * view model to retry whenever the status is not "DISCONNECTED".
 */
package app.search.ui

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvent
import app.build.NetworkMonitor
import app.error.AppError
import app.error.AnalyticsEvents
import app.error.ContentSource
import app.error.AppError.ErrorActionType
import app.error.ErrorHandler
import app.menu.AssetLauncher
import app.navigation.MenuFragment
import app.navigation2.NavigationManager
import androidx.core.content.ContextCompat
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.TVEApplication
import com.bt.tve.otg.search.SportSearchViewModel
import com.bt.tve.otg.util.ErrorMoreResults
import com.bt.tve.otg.util.Query
import com.bt.tve.otg.util.State
import com.bt.tve.otg.util.State.Idle
import com.bt.tve.otg.util.hideKeyboard
import com.bt.tve.otg.util.showKeyboard
import com.bt.tve.otg.widgets.BTErrorView
import com.bt.tve.otg.widgets.BTIconView
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class SportSearchFragment : MenuFragment(), NetworkMonitor.NotificationListener {

    private val TAG = SportSearchFragment::class.java.simpleName
    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first access, so the
     * same instance serves every view the fragment creates.
     */
    private val viewModel: SportSearchViewModel by lazy {
        ViewModelProvider(this).get(SportSearchViewModel::class.java)
    }
    /**
     * Both adapters are built with the fragment, not with its view, so they keep their lists
     * across view recreation; their click callbacks point back into this fragment.
     */
    private val historyAdapter = SearchHistoryAdapter(::onHistoryItemClick)
    private val suggestionAdapter = SuggestionAdapter(::onSuggestionItemClick)
    /**
     * These view references stay null until bindViews runs, and every use goes through ?., so
     * calls made before binding do nothing.
     */
    private var searchView: SearchView? = null
    private var errorView: BTErrorView? = null
    private var searchResultRecyclerView: RecyclerView? = null
    private var suggestionRecyclerView: RecyclerView? = null
    private var historyRecyclerView: RecyclerView? = null
    private var historyContainer: RelativeLayout? = null
    /**
     * Assigned in bindViews. The retry lambda, the scroll listener, showError and onNotify all
     * read it, so none of them may run before onViewCreated.
     */
    private lateinit var searchGridLayoutManager: GridLayoutManager

    // Adapter for search results
    private val resultAdapter: SearchResultAdapter by lazy {
        // The first lambda handles tile clicks. The second is the adapter's retry hook, which
        // resumes paging from the last visible grid position.
        SearchResultAdapter(
            { item, index, query, isHistory ->
                handleResultClick(item, index, query, isHistory)
            },
            {
                viewModel.retrySearch(searchGridLayoutManager.findLastVisibleItemPosition())
            }
        )
    }

    companion object {
        @JvmField
        val className: String = SportSearchFragment::class.java.name
        @JvmField
        var isSearchOpen: Boolean = false

        @JvmStatic
        fun show() {
            AnalyticsEvents.trackExtraDetail(AnalyticsEvent.SEARCH, "show")
            NavigationManager.findFragment(className)?.let {
                NavigationManager.popBackStackTo(className)
            } ?: run {
                NavigationManager.replaceFragment(
                    SportSearchFragment(),
                    true,
                    className
                )
            }
        }
    }

    /**
     * Suspends in collect until its coroutine is cancelled. The 300 ms debounce means a burst of
     * typing such as "f", "fo", "foo" yields a single search for "foo". A null or empty query
     * resets the search instead. If searchView is null the function returns at once.
     */
    private suspend fun initQueryObserver() {
        searchView?.let {
            it.queryTextFlow()
                .debounce(300)
                .collect { query ->
                    if (query.isNullOrEmpty()) {
                        viewModel.resetSearch()
                    } else {
                        performSearch(query)
                    }
                }
        }
    }

    override fun getScreenName(): String = TAG

    /**
     * A null query becomes an empty string, and the second argument to doSearch is always empty
     * here.
     */
    private fun performSearch(query: String?) {
        Log.d(TAG, "Search started $query")
        viewModel.doSearch(query ?: "", "")
    }

    private fun clearResultList() {
        resultAdapter.submitList(emptyList<SearchResultItem>().toMutableList())
    }

    /**
     * A long click opens the removal dialog. A short click puts the text into the box with submit
     * set, and the debounced query flow then runs the search.
     */
    private fun onHistoryItemClick(query: String, longClicked: Boolean) {
        when {
            longClicked -> showRemoveHistoryDialog(query)
            else -> searchView?.setQuery(query, true)
        }
    }

    /**
     * The query is stored in history and the tile is reported to analytics for every click. Only
     * items not flagged as history are opened through AssetLauncher.
     */
    private fun handleResultClick(item: SearchResultItem, index: Int, query: String, isHistory: Boolean) {
        viewModel.addSearchHistory(query)
        AnalyticsEvents.trackTileEvent(
            AnalyticsEvent.SEARCH_SELECT,
            query,
            ContentSource.SEARCH,
            item,
            index
        )
        if (!isHistory) {
            AssetLauncher.showSearchAsset(item, "search-result", index)
        }
    }

    /**
     * Unlike a history click, this records the suggestion in history immediately, before the
     * search runs.
     */
    private fun onSuggestionItemClick(query: String) {
        searchView?.setQuery(query, true)
        viewModel.addSearchHistory(query)
    }

    private fun setupListeners(view: View?) {
        // Fires on every scroll callback, however small, and passes the last visible position each
        // time; nothing in this class filters those calls.
        searchResultRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                loadMoreResults(searchGridLayoutManager.findLastVisibleItemPosition())
            }
        })

        view?.apply {
            findViewById<BTIconView>(R.id.search_exit)?.setOnClickListener {
                NavigationManager.popBackStackInclusive(className)
            }
        }
    }

    /**
     * All three observers are bound to viewLifecycleOwner, so they detach when the view is
     * destroyed and cannot touch stale view references.
     */
    private fun observeViewModel() {
        val lifecycleOwner = viewLifecycleOwner
        viewModel.getSearchResults().observe(lifecycleOwner) { result ->
            Log.d(TAG, "Search result state ${result::class.java.name} received")
            // Loading hides history and errors but keeps the current tiles. Reloading and
            // ErrorMoreResults are drawn inside the adapter, so earlier results stay visible. A
            // Query state pushes text into the box, which starts a search through the query flow.
            when (result) {
                is Idle -> {
                    clearResultList()
                    errorView?.visibility = View.GONE
                }
                is State.Loading -> {
                    historyContainer?.visibility = View.GONE
                    errorView?.visibility = View.GONE
                }
                is State.Reloading -> showLoading()
                is State.Success -> handleResults(result.data, result.extraData)
                is State.NoResults -> showEmptyResults()
                is State.Error -> {
                    clearResultList()
                    showError(result.error)
                }
                is ErrorMoreResults -> resultAdapter.render(result)
                is Query -> searchView?.setQuery(result.query, true)
                else -> Log.d(TAG, "Ignoring invalid state $result")
            }
        }

        viewModel.getSearchHistory().observe(lifecycleOwner) { state ->
            Log.d(TAG, "History result state ${state::class.java.name} received")
            when (state) {
                is State.Success -> {
                    historyAdapter.submitList(state.data.toMutableList())
                    historyContainer?.visibility = View.VISIBLE
                    // Posted so the scroll to the top runs after the current message, giving the
                    // submitted list a chance to be applied first.
                    historyRecyclerView?.post {
                        historyRecyclerView?.scrollToPosition(0)
                    }
                }
                else -> historyContainer?.visibility = View.GONE
            }
        }

        viewModel.suggestions.observe(lifecycleOwner) { state ->
            Log.d(TAG, "Suggestion result state ${state::class.java.name} received")
            when (state) {
                is State.Success -> {
                    suggestionAdapter.submitList(state.data.toMutableList())
                    suggestionRecyclerView?.visibility = View.VISIBLE
                }
                else -> {
                    suggestionAdapter.submitList(emptyList<String>().toMutableList())
                    suggestionRecyclerView?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The state's extraData carries the query. It is handed to the adapter before the list so that
     * the new rows bind with it.
     */
    private fun handleResults(list: List<SearchResultItem>, query: String?) {
        resultAdapter.setQuery(query ?: "")
        resultAdapter.submitList(list.toMutableList())
    }

    private fun loadMoreResults(lastPosition: Int) {
        Log.d(TAG, "Search loading more results")
        viewModel.runMoreSearch(lastPosition)
    }

    private fun bindViews(view: View) {
        searchView = view.findViewById(R.id.search_box)
        errorView = view.findViewById(R.id.search_error_view)
        suggestionRecyclerView = view.findViewById(R.id.suggestion_recyclerview)
        historyContainer = view.findViewById(R.id.history_container)
        historyRecyclerView = view.findViewById(R.id.history_recyclerview)
        searchGridLayoutManager =
            GridLayoutManager(activity, getColumnCount(context)).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int =
                        when (resultAdapter.getItemViewType(position)) {
                            R.layout.list_item_sport_search_error -> searchGridLayoutManager.spanCount
                            else -> 1
                        }
                }
            }

        searchResultRecyclerView = view.findViewById<RecyclerView>(R.id.search_result_recyclerview)
            ?.apply {
                layoutManager = searchGridLayoutManager
                addItemDecoration(
                    SpacingItemDecoration(
                        resources.getDimensionPixelOffset(R.dimen.tile_card_spacing)
                    )
                )
                adapter = resultAdapter
            }

        suggestionRecyclerView
            ?.run {
                layoutManager = LinearLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL,
                    false
                )
                adapter = suggestionAdapter
            }

        historyRecyclerView
            ?.run {
                layoutManager = LinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL,
                    false
                )
                adapter = historyAdapter
            }

        // Clearing history is delegated to the view model; the history observer decides whether
        // the container stays visible.
        view.findViewById<TextView>(R.id.search_history_clear).setOnClickListener {
            viewModel.clearAllSearchHistory()
        }
        // Runs last because it needs searchView to be bound.
        styleSearchView()
    }

    /**
     * Restyles the SearchView's inner icon, close button and text field, looked up by id; any
     * child that is not found is skipped.
     */
    private fun styleSearchView() {
        searchView?.apply {
            findViewById<ImageView>(R.id.search_mag_icon)?.apply {
                setImageResource(R.drawable.ic_search)
                alpha = 0.5f
                (layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 0
            }
            findViewById<ImageView>(R.id.search_close_btn)?.setImageResource(R.drawable.ic_sport_search_cancel)
            findViewById<EditText>(R.id.search_src_text)?.let {
                it.setHintTextColor(
                    ContextCompat.getColor(it.context, R.color.sport_search_hint)
                )
                it.setTextColor(
                    Color.WHITE
                )
                // The size is given in raw pixels because getDimensionPixels already returns
                // pixels.
                it.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    TVEApplication.getDimensionPixels(R.dimen.text_l).toFloat()
                )
                // This replaces the field's existing editor-action listener. Returning true marks
                // the search key as handled, so searching still depends on the debounced text
                // flow, and the key only hides the keyboard.
                it.setOnEditorActionListener { _, actionId, _ ->
                    when (actionId) {
                        EditorInfo.IME_ACTION_SEARCH -> {
                            searchView?.let { view -> view.hideKeyboard() }
                            true
                        }
                        else -> false
                    }
                }
            }
        }
        showKeyboardIfNeeded()
    }

    /**
     * The inflated view is also stored in contentView for the base class.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_sport_search, container, false).also { contentView = it }
    }

    private fun registerObservers() {
        viewLifecycleOwner.apply {
            lifecycleScope.launch {
                // Collection starts each time the view reaches STARTED and is cancelled when it
                // stops, so query handling is paused while the screen is not visible.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    initQueryObserver()
                }
            }
        }
        observeViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setupListeners(view)
        registerObservers()
    }

    /**
     * Network notifications are received only between onResume and onPause, which is after
     * onViewCreated has set the grid layout manager that onNotify reads.
     */
    override fun onResume() {
        NetworkMonitor.getInstance().addListener(this)
        viewModel.onResume()
        super.onResume()
    }

    override fun onPause() {
        NetworkMonitor.getInstance().removeListener(this)
        super.onPause()
    }

    /**
     * The view model's load-more flag doubles as a first-time marker. The keyboard opens only
     * while the flag is false, and the flag is then set to true, so a view recreated for the same
     * view model does not pop the keyboard again.
     */
    private fun showKeyboardIfNeeded() {
        if (!viewModel.isLoadMoreEnabled()) {
            searchView?.let {
                it.showKeyboard()
            }
            viewModel.setLoadMoreEnabled(true)
        }
    }

    /**
     * Shows loading as a row inside the results list rather than as a full-screen state.
     */
    private fun showLoading() {
        resultAdapter.render(State.Reloading)
    }

    /**
     * Clears the tiles, then shows the error view with an empty first message and the no-result
     * text as the second.
     */
    private fun showEmptyResults() {
        clearResultList()
        errorView?.apply {
            setMessageResIds(
                R.string.empty_string,
                R.string.search_no_result
            )
            visibility = View.VISIBLE
        }
    }

    /**
     * Network errors get the offline layout with a handler that always allows retry. The NONE
     * action also retries and reports the action as handled, while any other action returns false.
     * All other errors are bound directly.
     */
    private fun showError(error: AppError) {
        errorView?.apply {
            if (error.isNetworkRelated()) {
                bindErrorWithOffline(error, true, object : ErrorHandler() {
                    override fun canRetry(error: AppError?) = true
                    override fun onRetry(error: AppError?) {
                        viewModel.retrySearch(searchGridLayoutManager.findLastVisibleItemPosition())
                    }

                    override fun handleAction(error: AppError?, action: ErrorActionType?): Boolean {
                        return when (action) {
                            ErrorActionType.NONE -> {
                                onRetry(error)
                                true
                            }
                            else -> false
                        }
                    }

                    override fun handleError(error: AppError?) {}
                })
            } else {
                setErrorResponse(error)
            }
            visibility = View.VISIBLE
        }
    }

    /**
     * The dialog content is inflated without a parent because the dialog supplies one. Remove
     * deletes this query and resets the search; cancel only logs analytics. Both buttons close the
     * dialog with cancel().
     */
    private fun showRemoveHistoryDialog(query: String) {
        val builder = AlertDialog.Builder(context)
        val view = layoutInflater.inflate(R.layout.history_dialog_content, null)
        builder.setView(view)
        val dialog = builder.create()

        view.run {
            findViewById<TextView>(R.id.dialog_remove_btn)
                .setOnClickListener {
                    viewModel.deleteSearchHistory(query)
                    viewModel.resetSearch()
                    dialog.cancel()
                }

            findViewById<TextView>(R.id.dialog_cancel_btn)
                .setOnClickListener {
                    AnalyticsEvents.trackEvent(AnalyticsEvent.SEARCH_HISTORY_DELETE_CANCEL)
                    dialog.cancel()
                }
        }
        dialog.show()
    }

    /**
     * Any status other than "DISCONNECTED", including null, retries the search from the last
     * visible grid position.
     */
    override fun onNotify(status: String?) {
        if ("DISCONNECTED" != status) {
            viewModel.retrySearch(searchGridLayoutManager.findLastVisibleItemPosition())
        }
    }

    /**
     * The toolbar and header are hidden, leaving the search box and the exit icon in this layout
     * as the screen's only top controls.
     */
    override fun hasToolbar(): Boolean = false

    override fun isHeaderVisible(): Boolean = false
}
