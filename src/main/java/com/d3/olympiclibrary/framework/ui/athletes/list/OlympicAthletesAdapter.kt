/*
 * Drives the athletes list. It creates view holders per row type, filters athlete rows by a search
 * text and a selected country, places ads among the athlete rows, and picks the empty-state text.
 * Callers set textToSearch, countrySelection and sportExtra before a filter runs, since
 * performFilter, checkResultForAdv and getEmptyMessage all read them. The adapter passes itself to
 * the holders as their click listener, and filterListener hears each filtered list before the base
 * class handles it.
 */
package com.d3.olympiclibrary.framework.ui.athletes.list

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.entity.AdvExtraParamsEntity
import com.d3.olympiclibrary.domain.entity.CountrySelection
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.framework.ui.athletes.list.row.RowAthlete
import com.d3.olympiclibrary.framework.ui.base.list.BaseAdapter
import com.d3.olympiclibrary.framework.ui.base.list.baserow.FooterViewHolder
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowError
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowLoading
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.utils.isTablet
import com.d3.olympiclibrary.framework.ui.utils.manageAdvPositionGroupedByType
import com.d3.olympiclibrary.framework.ui.utils.mergeWithAdv

open class OlympicAthletesAdapter(val context: Context) : BaseAdapter(context) {

    interface FilterListener {
        fun onFinishedFilter(arrayList: List<Row>)
    }

    object ItemViewType {
        const val ATHLETE = 0
        const val ROWCOUNT = 1
        const val ATHLETE_FILTERED_COUNTRY = 2
        const val ATHLETE_FILTERED_ALL_COUNTRY = 3
    }

    /**
     * Stays null until setTextToSearch is called; null and empty both mean no text filter.
     */
    private var textToSearch: String? = null

    var countrySelection: CountrySelection? = null

    var sportExtra: String? = null

    var filterListener: FilterListener? = null

    fun setTextToSearch(textToSearch: String) {
        this.textToSearch = textToSearch
    }

    /**
     * Any view type without a case below gets a holder around a blank View, so it shows nothing.
     */
    override fun onCreateViewHolderExtended(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {

            ItemViewType.ATHLETE -> {
                AthleteViewHolder(layoutInflater.inflate(R.layout.olympic_item_athlete, parent, false), this)
            }
            ItemViewType.ROWCOUNT -> {
                CountViewHolder(layoutInflater.inflate(R.layout.olympic_item_athlete_count, parent, false), this)
            }

            // footer view type
            -26 -> {
                FooterViewHolder(layoutInflater.inflate(R.layout.olympic_footer, parent, false))
            }
            else -> {
                BaseViewHolder(View(context))
            }
        }
    }

    fun setSelectedCountry(countrySelection: CountrySelection) {
        this.countrySelection = countrySelection
    }

    /**
     * Non-athlete rows, and athlete rows with neither filter set, go to the base filter with
     * filterString; otherwise the search text and country decide on their own. Text matches if
     * name or surname contains it ignoring case, so "bol" matches surname "Bolt"; a null name or
     * surname never matches. Country matches on a case-insensitive code comparison, so "ita"
     * equals "ITA". With both set, both must match.
     */
    override fun performFilter(currFilteredResult: ArrayList<Row>, currRow: Row, filterString: String): Boolean {
        return when (currRow) {
            is RowAthlete -> {
                val name = currRow.athleteEntity.name
                val surname = currRow.athleteEntity.surname
                when {
                    //Text&&country
                    textToSearch.isNullOrEmpty().not() && countrySelection?.countryEntity != null ->
                        ((name?.contains(textToSearch
                                ?: "", true) == true) || (surname?.contains(textToSearch
                                ?: "", true) == true))
                                && currRow.athleteEntity.country.code.equals(countrySelection?.countryEntity?.code
                                ?: "", true)

                    //Text
                    textToSearch.isNullOrEmpty().not() ->
                        ((name?.contains(textToSearch ?: "", true) == true) || (surname?.contains(textToSearch
                                ?: "", true) == true))

                    //country
                    countrySelection?.countryEntity != null ->
                        currRow.athleteEntity.country.code.equals(countrySelection?.countryEntity?.code
                                ?: "", true)


                    else -> super.performFilter(currFilteredResult, currRow, filterString)
                }

            }
            else -> super.performFilter(currFilteredResult, currRow, filterString)
        }


    }

    /**
     * Athlete rows are split from the rest before ads are merged; subtract yields a set, so the
     * other rows keep their first-seen order but lose duplicates. The rebuilt list puts every
     * non-athlete row ahead of the athlete rows.
     */
    override fun checkResultForAdv(original: ArrayList<Row>): ArrayList<Row> {
        val athleteRowList: ArrayList<Row> = ArrayList(original.filterIsInstance<RowAthlete>())
        val otherRowList = (original subtract athleteRowList).toList()

        // The key joins sport and country code with an underscore, e.g. "ATH" and "ITA" give
        // "ATH_ITA"; with neither set it is just "_".
        athleteRowList.mergeWithAdv(
                SectionType.ATHLETES_MAIN,
                (sportExtra.orEmpty() + "_" + (countrySelection?.countryEntity?.code.orEmpty())),
                context.isTablet(),
                "OlympicAthletesMainFragment",
                AdvExtraParamsEntity(sport = sportExtra, country = countrySelection?.countryEntity?.code)
        )

        val addGoogle: ArrayList<Row> = arrayListOf()
        addGoogle.addAll(otherRowList)
        addGoogle.addAll(athleteRowList)

        addGoogle.manageAdvPositionGroupedByType()

        return super.checkResultForAdv(addGoogle)
    }

    /**
     * The listener sees the filtered list before the base class processes it, so it gets the rows
     * as filtering produced them.
     */
    override fun postFilter(arrayList: List<Row>): List<Row> {
        filterListener?.onFinishedFilter(arrayList)
        return super.postFilter(arrayList)
    }

    /**
     * Branch order matters: text plus country is tested first, then text alone, then country
     * alone. Search misses return an empty title with a message naming the text or country; only
     * the unfiltered case uses the generic title and message.
     */
    override fun getEmptyMessage(constraint: CharSequence): Pair<String, String> {
        return if (textToSearch.isNullOrEmpty().not() && countrySelection?.countryEntity != null) {
            Pair("", Vocabulary.format(ctx.getString(R.string.d3_olympic_mobile_athletes_search_noresult_countryandtext), "country_name" to (countrySelection?.countryEntity?.name
                    ?: ""), "text" to textToSearch))
        } else if (textToSearch.isNullOrEmpty().not()) {
            Pair("", Vocabulary.format(ctx.getString(R.string.d3_olympic_mobile_athletes_search_noresult_text), "text" to textToSearch))
        } else if (countrySelection?.countryEntity != null) {
            Pair("", Vocabulary.format(ctx.getString(R.string.d3_olympic_mobile_athletes_search_noresult_country), "country_name" to (countrySelection?.countryEntity?.name
                    ?: "")))
        } else {
            Pair(ctx.getString(R.string.d3_olympic_mobile_generic_empty_title), ctx.getString(R.string.d3_olympic_mobile_generic_empty_message))
        }
    }

    /**
     * A non-empty list still counts as having no records when it holds no athlete, loading or
     * error row, e.g. only a count row; otherwise the base class decides.
     */
    override fun hasRecordsForFilter(filtered: List<Row>): Boolean {
        if (filtered.isEmpty()) return false
        else {
            return if (filtered.filterIsInstance<RowAthlete>().isEmpty() && filtered.filterIsInstance<RowLoading>().isEmpty() && filtered.filterIsInstance<RowError>().isEmpty())
                false else
                super.hasRecordsForFilter(filtered)
        }
    }

}
