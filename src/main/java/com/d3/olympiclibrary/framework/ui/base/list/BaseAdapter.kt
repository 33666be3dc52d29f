/*
 * Base RecyclerView adapter that keeps two row lists: `data`, the full list given to `setData`,
 * and `filtered`, the rows actually shown. Every position-based callback (count, view type,
 * binding, sticky header, title) reads `filtered`. `setData` builds `filtered` from `data` by
 * showing the children of expanded headers and hiding those of collapsed ones.
 * `toggleRows`/`expandRows`/`collapseRows` then splice section rows in and out of `filtered` with
 * fine-grained notifications. `AdapterFilter` rebuilds `filtered` from `data` through the
 * `performFilter` hook, and row clicks are debounced before reaching the optional listener.
 */
package com.d3.olympiclibrary.framework.ui.base.list

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowExpandable
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowFooter
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowNoResult
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowStickyInterface
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowTitleProviderInterface
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.AdvViewHolder
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.DividerViewHolder
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.EmptyViewHolder
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.ErrorViewHolder
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.FilteredAllCountriesViewHolder
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.FilteredSportViewHolder
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.LoadingCardRoundedViewHolder
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.LoadingViewHolder
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.NoEventsViewHolder
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.NoResultViewHolder
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.NotInitializedViewHolder
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.VideoPlayerSmallViewHolder
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.VideoPlayerViewHolder
import com.d3.olympiclibrary.framework.ui.medals.list.LastUpdateViewHolder
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.SpaceViewHolder

/**
 * Serves as its own click, expand and sticky-header callback, so every built-in view holder is
 * created with `this` as its listener.
 */
abstract class BaseAdapter(val ctx: Context) : RecyclerView.Adapter<BaseViewHolder>(), Filterable, StickyHeadersLinearLayoutManager.StickyHeaderInterface, TitleItemDecoration.TitleInterface, BaseViewHolder.ExpandableListener, BaseRowClickListener {

    /**
     * Built-in row types are negative. Any view type without a case in `onCreateViewHolder` is
     * handed to `onCreateViewHolderExtended`, including `FILTERED_COUNTRY`, `ARTICLE`, `ATHLETE`,
     * `PHASES`, `FOOTER` and `VIDEO`.
     */
    object ItemViewType {
        const val EMPTY = -1
        const val LOADING = -2
        const val ERROR = -3
        const val DIVIDER = -4
        const val NO_EVENTS = -24
        const val FILTER_NO_RESULT = -8
        const val ADV = -9
        const val LOADING_CARD_ROUNDED = -7
        const val FILTERED_COUNTRY = -11
        const val FILTERED_ALL_COUNTRY = -12
        const val FILTERED_SPORT = -13
        const val FILTERED_ALLSPORT = -14
        const val ARTICLE = -19
        const val ATHLETE = -20
        const val SPACE = -21
        const val VIDEOPLAYER = -22
        const val VIDEOPLAYER_SMALL = -23
        const val PHASES = -25
        const val FOOTER = -26
        const val NOT_INITIALIZED = -27
        const val LOADING_HORIZONTAL = -18
        const val LAST_UPDATE = -16
        const val VIDEO = -17
    }

    /**
     * Minimum gap in milliseconds between two forwarded row clicks; subclasses can override it.
     */
    open val debounceTime: Long
        get() = 1000L
    var listener: BaseRowClickListener? = null
    /**
     * `SystemClock.elapsedRealtime()` of the last click that was forwarded; ignored clicks leave
     * it unchanged.
     */
    private var lastClickTime = 0L
    var layoutInflater: LayoutInflater = LayoutInflater.from(ctx)
    /**
     * The section most recently expanded through `toggleRows`, kept so that mutual exclusion can
     * collapse it when another header opens. It is not cleared when the section collapses.
     */
    var lastExpandedRows: List<Row>? = null
    var lastExpandedRowheaderRow: Row? = null

    /**
     * Full row list from `setData`. Filtering always starts from here.
     */
    private val data = ArrayList<Row>()
    /**
     * Rows currently shown; every adapter position is an index into this list.
     */
    var filtered: MutableList<Row> = ArrayList()
    private val adapterFilter = AdapterFilter()

    /**
     * Copies `data` back as is, so children that `setData` or `expandRows` added but that are not
     * in `data` are not shown after this.
     */
    open fun clearFilter() {
        filtered.clear()
        filtered.addAll(data)
        notifyDataSetChanged()
    }

    override fun clickOnRow(currRow: Row, index: Int) {
        // With the default 1000 ms: a click at 5000 is forwarded, one at 5600 is dropped (gap
        // 600), and one at 6100 is forwarded, because the gap is measured from 5000.
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return
        lastClickTime = SystemClock.elapsedRealtime()
        listener?.clickOnRow(currRow, index)
    }

    override fun collapseRows(headerRow: Row, rowsToCollapse: List<Row>) {
        // Position just below the header, where the section's rows are expected to sit.
        val indexOfTitle = filtered.indexOf(headerRow) + 1
        val rowsToRemove = ArrayList<Row>()
        // Intersects `filtered` with `rowsToCollapse`, so only rows actually shown are reset and
        // counted, kept in their `filtered` order. They need not sit in one block after the header:
        // each removal is notified at its own position below.
        rowsToRemove.addAll(filtered)
        rowsToRemove.retainAll(rowsToCollapse)
        rowsToRemove.forEach {
            if (it is RowExpandable) {
                it.setIsExpanded(false)
            }
        }
        val removedPositions = filtered.indices.filter { filtered[it] in rowsToRemove }
        // `removeAll` matches by equality and drops every occurrence.
        filtered.removeAll(rowsToRemove)
        // Rebinds the header so its view can reflect the new state.
        notifyItemChanged(indexOfTitle - 1)
        removedPositions.reversed().forEach { notifyItemRemoved(it) }
    }

    /**
     * @param rowsToExpand the new rows to be added
     */
    override fun expandRows(headerRow: Row, rowsToExpand: List<Row>) {
        // Inserts the rows right after the header without checking for duplicates; `toggleRows`
        // only calls this when not all of the rows are already shown.
        val indexOfTitle = filtered.indexOf(headerRow) + 1
        filtered.addAll(indexOfTitle, rowsToExpand)
        notifyItemChanged(indexOfTitle - 1)
        notifyItemRangeInserted(indexOfTitle, rowsToExpand.size)
    }

    /**
     * The first value is left empty; the second is the localized no-result text with its `text`
     * placeholder set to the constraint. `publishResults` turns the pair into a `RowNoResult`.
     */
    open fun getEmptyMessage(constraint: CharSequence): Pair<String, String> {
        return Pair("", Vocabulary.format(ctx.getString(R.string.d3_olympic_mobile_generic_search_noresult_text), "text" to constraint.toString()))
    }

    override fun getFilter(): Filter {
        return adapterFilter
    }

    fun getFilteredData(): List<Row> {
        return filtered
    }

    override fun getItemCount(): Int {
        return filtered.size
    }

    override fun getItemViewType(position: Int): Int {
        return filtered[position].getItemViewType()
    }

    /**
     * Supplies `TitleItemDecoration` with a title only for rows that implement
     * `RowTitleProviderInterface`.
     */
    override fun getTitle(childAdapterPosition: Int): String? {
        if (filtered[childAdapterPosition] is RowTitleProviderInterface) {
            return (filtered[childAdapterPosition] as RowTitleProviderInterface).getTitle()
        }
        return null
    }

    /**
     * return true if the filtered list is not empty
     */
    open fun hasRecordsForFilter(filtered: List<Row>): Boolean {
        // return if the filter has records
        return filtered.isNotEmpty()
    }

    /**
     * Check the expanded status
     *
     */
    override fun isExpanded(headerRow: Row, rowsToExpand: List<Row>) = filtered.containsAll(rowsToExpand)

    /**
     * Lets `StickyHeadersLinearLayoutManager` pin a row only if it implements `RowStickyInterface`
     * and reports itself as a header.
     */
    override fun isHeader(itemPosition: Int): Boolean {
        if (filtered[itemPosition] is RowStickyInterface) {
            return (filtered[itemPosition] as RowStickyInterface).isHeader()
        }
        return false
    }

    /**
     * When create a new viewholder. Extend this class if you have new ViewHolders
     */
    abstract fun onCreateViewHolderExtended(parent: ViewGroup, viewType: Int): BaseViewHolder

    override fun onHeaderElevation(stickyHeader: View, status: Int) {

    }

    /**
     * Filter hook, run once per row of `data` in order. It receives the rows kept so far, so a
     * subclass can decide based on earlier results. The default keeps every row.
     */
    open fun performFilter(currFilteredResult: ArrayList<Row>, currRow: Row, filterString: String): Boolean {
        return true
    }

    /**
     * Called after `notifyDataSetChanged` with the new `filtered` list; `publishResults` ignores
     * the returned list.
     */
    open fun postFilter(arrayList: List<Row>): List<Row> = arrayList

    /**
     * Runs the interface's own `onRenderRow` first, then forwards the call to the listener, if
     * any.
     */
    override fun onRenderRow(currRow: Row, position: Int, unit: (View) -> Boolean) {
        super.onRenderRow(currRow, position, unit)
        listener?.onRenderRow(currRow, position, unit)
    }

    /**
     * Also replaces the listener, so calling this without one clears the previous listener.
     */
    open fun setData(list: List<Row>, listener: BaseRowClickListener? = null) {
        this.listener = listener
        data.clear()
        data.addAll(list)

        // Map data with collapse/expand status
        // If is a list with Headers and children
        val listWithFirstLevelVisibility = mutableListOf<Row>()

        // Example: for `list` = [H1 expanded with children A and B, H2 collapsed, C], where C is
        // H2's child, this pass gives [H1, A, B, H2, C], and the next pass removes C. Children
        // already all present in `data` are not added a second time.
        list.forEach { listItem ->
            listWithFirstLevelVisibility.add(listItem)
            // Add all children inside this header
            if (listItem is RowExpandable) {
                // Check the expanded status
                if (listItem.isExpandedStatus && !data.containsAll(listItem.rowsChildrenInSection)) {
                    listItem.rowsChildrenInSection.forEach {
                        listWithFirstLevelVisibility.add(it)
                    }
                }
            }
        }
        // Remove children if header is collapsed
        list.forEach { listItem ->
            if (listItem is RowExpandable) {
                // Check the expanded status
                if (!listItem.isExpandedStatus) {
                    // Drops every occurrence of a collapsed header's children, even those that
                    // were listed in `list` itself.
                    listWithFirstLevelVisibility.removeAll(listItem.rowsChildrenInSection)
                }
            }
        }
        // Replaces the visible rows wholesale; `lastExpandedRows` and `lastExpandedRowheaderRow`
        // keep their old values.
        filtered.clear()
        filtered.addAll(listWithFirstLevelVisibility)
        notifyDataSetChanged()
    }

    /**
     * Check if the adapter must expand or collapse the rows
     */
    override fun toggleRows(headerRow: Row, rowsInSection: List<Row>, mutuaExclusion: Boolean): Boolean {
        // With mutual exclusion, toggling a different header first collapses the section
        // remembered last. If those rows are already hidden, `retainAll` leaves nothing and zero
        // rows are removed.
        if (mutuaExclusion) {
            // Check if a header was expanded --> Hide old elements
            if (lastExpandedRowheaderRow != null && lastExpandedRows != null && lastExpandedRowheaderRow != headerRow) {
                collapseRows(lastExpandedRowheaderRow!!, lastExpandedRows!!)
            }
        }
        // The section counts as open when all of its rows are shown: collapse it and return
        // `false`, otherwise expand it and return `true`. An empty `rowsInSection` always takes
        // the collapse branch.
        if (filtered.containsAll(rowsInSection)) {
            collapseRows(headerRow, rowsInSection)
            return false
        } else {
            // Save last expanded row
            lastExpandedRowheaderRow = headerRow
            lastExpandedRows = rowsInSection
            expandRows(headerRow, rowsInSection)
            return true
        }
    }

    /**
     * The total count is passed along so a holder can tell where its row stands, for example
     * whether it is the last one.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(filtered[position], position, itemCount)
    }

    /**
     * Each built-in type inflates its own layout. Several types share
     * `olympic_item_base_no_events`, and the two filtered-sport types share one holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ItemViewType.EMPTY -> EmptyViewHolder(layoutInflater.inflate(R.layout.olympic_item_base_no_events, parent, false), this)
            ItemViewType.ERROR -> ErrorViewHolder(layoutInflater.inflate(R.layout.olympic_item_base_no_events, parent, false), this)
            ItemViewType.LOADING -> LoadingViewHolder(layoutInflater.inflate(R.layout.olympic_item_base_loading, parent, false), layoutInflater, this)
            ItemViewType.LOADING_HORIZONTAL -> LoadingViewHolder(layoutInflater.inflate(R.layout.olympic_item_base_loading_horizontal, parent, false), layoutInflater, this)
            ItemViewType.LAST_UPDATE -> LastUpdateViewHolder(layoutInflater.inflate(R.layout.olympic_header_lastupdate, parent, false), this)
            ItemViewType.FILTERED_ALL_COUNTRY -> FilteredAllCountriesViewHolder(layoutInflater.inflate(R.layout.olympic_filtered_all_countries, parent, false), this)
            ItemViewType.FILTERED_ALLSPORT -> FilteredSportViewHolder(layoutInflater.inflate(R.layout.olympic_filtered_sport, parent, false), this)
            ItemViewType.FILTERED_SPORT -> FilteredSportViewHolder(layoutInflater.inflate(R.layout.olympic_filtered_sport, parent, false), this)
            ItemViewType.DIVIDER -> DividerViewHolder(layoutInflater.inflate(R.layout.olympic_item_divider, parent, false), this)
            ItemViewType.ADV -> AdvViewHolder(layoutInflater.inflate(R.layout.olympic_item_adv, parent, false), this)
            ItemViewType.FILTER_NO_RESULT -> NoResultViewHolder(layoutInflater.inflate(R.layout.olympic_item_no_result_filter, parent, false), layoutInflater, this)
            ItemViewType.LOADING_CARD_ROUNDED -> LoadingCardRoundedViewHolder(layoutInflater.inflate(R.layout.olympic_item_base_card_loading_rounded, parent, false), layoutInflater, this)
            ItemViewType.NO_EVENTS -> NoEventsViewHolder(layoutInflater.inflate(R.layout.olympic_item_base_no_events, parent, false), this)
            ItemViewType.VIDEOPLAYER -> VideoPlayerViewHolder(layoutInflater.inflate(R.layout.olympic_videoplayer_container, parent, false), this)
            ItemViewType.VIDEOPLAYER_SMALL -> VideoPlayerSmallViewHolder(layoutInflater.inflate(R.layout.olympic_videoplayer_container_small, parent, false), this)
            ItemViewType.SPACE -> SpaceViewHolder(layoutInflater.inflate(R.layout.olympic_item_space, parent, false), this)
            ItemViewType.NOT_INITIALIZED -> NotInitializedViewHolder(layoutInflater.inflate(R.layout.olympic_item_base_not_initialized, parent, false), this)
            else -> onCreateViewHolderExtended(parent, viewType)
        }
    }

    /**
     * Check for ads rows
     */

    open fun checkResultForAdv(original: ArrayList<Row>): ArrayList<Row> = original

    inner class AdapterFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val filterResult = FilterResults()
            // The constraint is passed on unchanged; no case conversion is done here.
            val lowerConstraint = constraint.toString()
            var currRow: Row
            val dataLength = data.size
            val currFilteredResult = ArrayList<Row>()
            // Walks `data`, not `filtered`, so each filtering starts from the full list, and rows
            // that only `setData` or `expandRows` added are not offered to `performFilter`.
            for (index in 0 until dataLength) {
                currRow = data[index]
                val keepResult = performFilter(currFilteredResult, currRow, lowerConstraint)
                if (keepResult) {
                    currFilteredResult.add(currRow)
                }
            }
            // `android.widget.Filter` runs `performFiltering` off the main thread and hands these
            // results to `publishResults` on the main thread.
            filterResult.values = currFilteredResult
            filterResult.count = currFilteredResult.size
            return filterResult
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Clears the visible rows even when no values arrived.
            filtered.clear()
            if (results.values != null) {
                // The returned list is not used, so only changes made in place to the result list
                // take effect.
                checkResultForAdv(results.values as ArrayList<Row>)
                // Move the footer row to the end of the results
                val indexFooter = (results.values as ArrayList<Row>).indexOfFirst {
                    it is RowFooter
                }
                if (indexFooter != -1) {
                    val itemToMove = (results.values as ArrayList<Row>)[indexFooter]
                    (results.values as ArrayList<Row>).removeAt(indexFooter)
                    (results.values as ArrayList<Row>).add(itemToMove)
                }

                filtered.addAll(results.values as ArrayList<Row>)
            }
            // If not has data to filter. We add a no result message
            if (!hasRecordsForFilter(filtered) && data.isNotEmpty()) {
                val message = this@BaseAdapter.getEmptyMessage(constraint)
                // Footers are removed so that the no-result row is the only thing shown.
                filtered.removeAll { it is RowFooter }
                filtered.add(RowNoResult(message.first, message.second))
            }
            notifyDataSetChanged()
            // Runs only after the RecyclerView has been told of the change, giving subclasses the
            // final list.
            this@BaseAdapter.postFilter(filtered)
        }
    }
}
