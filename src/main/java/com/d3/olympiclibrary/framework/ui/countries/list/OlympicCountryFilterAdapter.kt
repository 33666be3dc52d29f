/*
 * Adapter for the country filter list. It maps each view type to a layout and a holder, decides
 * which rows survive a text filter, and toggles the edit pencil on the my-country row. It passes
 * itself to every holder as the row click listener, while pencil taps go to onEditMyCountry. While
 * filtering, performFilter is asked about each row and hasRecordsForFilter then judges the whole
 * result. On each bind, the sdk's repository decides whether the pencil shows.
 */
package com.d3.olympiclibrary.framework.ui.countries.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.repository.D3OlympicSDKImpl
import com.d3.olympiclibrary.framework.ui.base.list.BaseAdapter
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowError
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowLoading
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.countries.list.row.RowAllCountries
import com.d3.olympiclibrary.framework.ui.countries.list.row.RowCountry
import com.d3.olympiclibrary.framework.ui.countries.list.row.RowMyCountry

open class OlympicCountryFilterAdapter(val context: Context, val onEditMyCountry : () -> Unit, private val sdkIntance : D3OlympicSDKImpl) :
    BaseAdapter(context) {
    /**
     * These are view type ids. The selected and unselected variants differ only in the layout they
     * inflate, and both my-country variants share a single layout.
     */
    object ItemViewType {
        val COUNTRY = 1
        val COUNTRY_SELECTED = 2
        val NO_FILTER_COUNTRY = 3
        val NO_FILTER_COUNTRY_SELECTED = 4
        val MY_COUNTRY = 5
        val MY_COUNTRY_SELECTED = 6
    }


    override fun onCreateViewHolderExtended(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        when (viewType) {
            ItemViewType.COUNTRY -> {
                val v = layoutInflater.inflate(R.layout.olympic_filter_item_country, parent, false)
                return CountryViewHolder(v, this)

            }
            ItemViewType.COUNTRY_SELECTED -> {
                val v = layoutInflater.inflate(R.layout.olympic_filter_item_country_selected, parent, false)
                return CountryViewHolder(v, this)

            }
            ItemViewType.NO_FILTER_COUNTRY -> {
                val v = layoutInflater.inflate(R.layout.olympic_filter_item_all_countries, parent, false)
                return AllCountriesViewHolder(v, this)

            }
            ItemViewType.NO_FILTER_COUNTRY_SELECTED -> {
                val v = layoutInflater.inflate(R.layout.olympic_filter_item_all_countries_selected, parent, false)
                return AllCountriesViewHolder(v, this)

            }
            ItemViewType.MY_COUNTRY_SELECTED -> {
                val v = layoutInflater.inflate(R.layout.olympic_filter_item_my_country, parent, false)
                return MyCountryViewHolder(v, this) {
                    onEditMyCountry()
                }

            }
            ItemViewType.MY_COUNTRY -> {
                val v = layoutInflater.inflate(R.layout.olympic_filter_item_my_country, parent, false)
                return MyCountryViewHolder(v, this) {
                    onEditMyCountry()
                }

            }
        }
        // An unknown view type gets a holder wrapped around an empty View rather than an error.
        return BaseViewHolder(View(context))
    }

    /**
     * A filtered list counts as having records only if it holds at least one country, loading or
     * error row, and in that case BaseAdapter decides. For example, the filter "xyz" matches no
     * country and leaves only the all-countries row, so this returns false.
     */
    override fun hasRecordsForFilter(filtered : List<Row>) : Boolean {
        if (filtered.isEmpty()) {
            return false
        } else {
            val members = filtered.filterIsInstance(RowCountry::class.java)
            val loadersSize = filtered.filterIsInstance(RowLoading::class.java)
            val errorSize = filtered.filterIsInstance(RowError::class.java)
            if (members.isEmpty() && loadersSize.isEmpty() && errorSize.isEmpty()) {
                return false
            }
        }
        return super.hasRecordsForFilter(filtered)
    }

    override fun performFilter(currFilteredResult :  ArrayList<Row>, currRow : Row, filterString : String): Boolean {

        // The all-countries row is kept for every filter string, while the my-country row is kept
        // only while the filter is empty, so typing hides it.
        if (currRow is RowAllCountries) {
            return true
        } else
            if (currRow is RowMyCountry){
                return filterString.isEmpty()

            }

        if (currRow is RowCountry) {
            // This is a case-insensitive substring match on the name: "AN" keeps a row named
            // "France".
            return currRow.countryEntity.name.contains(filterString, true)
        }

        // Any other row type is judged by BaseAdapter's filter.
        return super.performFilter(currFilteredResult, currRow, filterString)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        
        // This runs after the base bind on every bind, so the pencil follows canChangeCountry each
        // time the row is shown. The safe call leaves holders that have no pencil view untouched.
        if (getFilteredData()[position] is RowMyCountry){
            if (sdkIntance.getOlympicRepository().canChangeCountry()) {
                holder.itemView.findViewById<ImageView>(R.id.pencil)?.visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<ImageView>(R.id.pencil)?.visibility = View.GONE
            }
        }
    }

}
