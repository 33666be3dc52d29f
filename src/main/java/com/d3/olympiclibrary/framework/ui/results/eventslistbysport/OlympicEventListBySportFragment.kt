/*
 * Shows the events of one sport as a list and opens a result detail when an event row is tapped.
 * onCreateView inflates the layout, attaches the adapter, and observes the view model's analytics
 * and event-list resources. Each rows, error or loading update replaces the adapter's whole data
 * set, always with rowClicklistener attached. Clicks on event rows build a navigation bundle from
 * the fragment arguments and pass it to the parent fragment and activity listeners; certain other
 * rows, and pull-to-refresh, request the list again.
 */
package com.d3.olympiclibrary.framework.ui.results.eventslistbysport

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
import com.d3.olympiclibrary.framework.ui.base.BaseFragment
import com.d3.olympiclibrary.framework.ui.base.HdxLoader
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.StickyHeadersGridLayoutManager
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowEmpty
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowError
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowNotInitialized
import com.d3.olympiclibrary.framework.ui.base.widgets.D3SwipeRefreshLayout
import com.d3.olympiclibrary.framework.ui.results.eventslistbysport.list.OlympicEventsListAdapter
import com.d3.olympiclibrary.framework.ui.results.eventslistbysport.list.row.RowEventsResult
import com.d3.olympiclibrary.framework.ui.utils.ErrorsUtils
import com.d3.olympiclibrary.framework.ui.utils.Log
import com.d3.olympiclibrary.framework.ui.utils.observe
import com.d3.olympiclibrary.framework.ui.viewmodels.OlympicEventsListViewModel

open class OlympicEventListBySportFragment : BaseFragment() {


    /**
     * Created only in onCreateView when a context is present; every setData call goes through ?.
     * so updates are dropped while it is null.
     */
    internal var adapter: OlympicEventsListAdapter? = null

    private val viewModel: OlympicEventsListViewModel by viewModels()

    /**
     * Given to the adapter with every setData call, so rows rendered from any update report their
     * clicks here.
     */
    val rowClicklistener: BaseRowClickListener = object : BaseRowClickListener {
        override fun onRenderRow(row: Row, position: Int, function: (view: View) -> Boolean) {
            super.onRenderRow(row, position, function)
        }

        // Navigation needs EXTRA_SPORT_CODE in the arguments; if it is missing, a tap on an event
        // row does nothing.
        override fun clickOnRow(currRow: Row, indexRow: Int) {
            when {
                currRow is RowEventsResult -> {
                    arguments?.getString(SportEntity.EXTRA_SPORT_CODE)?.let {
                        val bundle = Bundle().apply {
                            putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT)
                            putSerializable("EXTRA_PARAMS_ROW", currRow)
                            putString(SportEntity.EXTRA_SPORT_CODE, it)
                            putString("EXTRA_EVENT_ID", currRow.eventResultEntity.rsc)
                            putString("EXTRA_EVENT_NAME", currRow.eventResultEntity.event_label)
                            // The URL is optional, so the key is left out of the bundle rather
                            // than stored as null.
                            currRow.eventResultEntity.url?.let {
                                putString("EXTRA_EVENT_URL", it)
                            }
                        }
                        // Both listeners get the same bundle; whichever of them is null is
                        // skipped.
                        listenerFragment?.clickOnRow(currRow, indexRow, bundle)
                        listenerActivity?.clickOnRow(currRow, indexRow, bundle)
                    }
                }
                // Rows whose itemViewType is -3 or -1 reload the list through getEventsListBySport
                // with its default arguments. Taps on any other row are ignored.
                currRow.getItemViewType() == -3 -> {
                    viewModel.getEventsListBySport()
                }
                currRow.getItemViewType() == -1 -> {
                    viewModel.getEventsListBySport()
                }
            }
        }
    }


    @Keep
    companion object {
        val TAG = SectionType.RESULT_EVENTS_LIST_BY_SPORT.nameSection

        /**
         * The bundle becomes the fragment arguments, which the click handler reads for the sport
         * code.
         */
        @Keep
        fun newInstance(bundle: Bundle): BaseFragment {
            val fragment = OlympicEventListBySportFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        try {

            val view = inflater.inflate(R.layout.olympic_fragment_events_list_by_sport, container, false)
            context?.let {
                adapter = OlympicEventsListAdapter(it)
                view.findViewById<RecyclerView>(R.id.recycler).adapter = adapter
                view.findViewById<RecyclerView>(R.id.recycler).layoutManager =
                    StickyHeadersGridLayoutManager(
                        it, 1, 1, false
                    )
            }
            // observe is given a success lambda, an error lambda and a loader-state lambda, in
            // that order.
            viewModel.run {
                observe(analyticsResource, {
                    sendAnalytics(it)
                })
                observe(eventsListResource, { rows ->
                    if (rows.isEmpty()) {
                        val newList = ArrayList<Row>()
                        newList.add(RowEmpty(Vocabulary.getTranslation(getString(R.string.d3_olympic_mobile_generic_empty_title)), Vocabulary.getTranslation(getString(R.string.d3_olympic_mobile_generic_empty_message))))
                        adapter?.setData(newList, rowClicklistener)
                    } else {
                        adapter?.setData(rows, rowClicklistener)
                    }

                }, { error ->
                    val newList = ArrayList<Row>()
                    // SdkNotInitializedException gets a fixed-text RowNotInitialized. Any other
                    // error is turned into a title and message pair by ErrorsUtils and shown as a
                    // RowError.
                    if (error is SdkNotInitializedException) {
                        newList.add(RowNotInitialized("SDK not initialized", "SDK not initialized"))
                    } else {
                        val pair = ErrorsUtils.getErrorMessage(error, resources)
                        newList.add(RowError(pair.first, pair.second))
                    }
                    adapter?.setData(newList, rowClicklistener)

                }, {
                    // On SHOW, the current rows are cleared and the refresh spinner is turned on.
                    // Any other state only stops the spinner, so the rows stay on screen.
                    if (it == HdxLoader.SHOW) {
                        val newList = ArrayList<Row>()
                        adapter?.setData(newList, rowClicklistener)
                    }
                    view.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = (it == HdxLoader.SHOW)
                })

            }
            // Pull-to-refresh calls getEventsListBySport(false), unlike the row taps, which use
            // the default argument.
            view.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).setOnRefreshListener {
                viewModel.getEventsListBySport(false)
            }

            return view
        } catch (e: Exception) {
            // Any exception during setup is caught here. A message is logged only when that
            // message contains "webview", and the fragment always returns no view.
            if (e.message != null &&
                e.message.toString().contains("webview")) {
                Log.d("App", "No webview available")
            }
            return null
        }
    }


    /**
     * Pause and resume are forwarded to the view model after the superclass handles them.
     */
    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }
}
