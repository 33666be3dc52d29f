/*
 * Turns a pair of a country code and a wrapped country list into rows for the countries screen,
 * reporting the wrapper's analytics to the view model on the way. Because it is an (Any) ->
 * List<Row>, an instance can be passed wherever such a function is expected.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels

import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.countries.list.row.RowAllCountries
import com.d3.olympiclibrary.framework.ui.countries.list.row.RowCountry
import com.d3.olympiclibrary.framework.ui.countries.list.row.RowMyCountry
import com.d3.olympiclibrary.framework.ui.utils.manageAdvPositionGroupedByType

class CountriesListMapper(
    private val viewModel: OlympicCountriesViewModel,
    private val forceRefresh: Boolean,
    private val myCountry: CountryEntity
) : (Any) -> List<Row> {

    /**
     * Row order is the myCountry entry, then the all-countries entry, then one RowCountry per
     * country in input order, and all of them share viewModel.countrySelection.
     */
    override fun invoke(result: Any): List<Row> {
        // Only the Pair class is checked at runtime and its element types are not, so a mismatch
        // surfaces only where pair.first or pair.second are used.
        @Suppress("UNCHECKED_CAST")
        val pair = result as Pair<String, WrapperData<List<CountryEntity>>>
        // forceRefresh also serves as the force flag for publishing analytics.
        viewModel.receivedAnalytics(pair.second.analyticsEntity, forceRefresh)
        val wrapperData = pair.second
        val rows = ArrayList<Row>()

        rows.add(
            RowMyCountry(
                myCountry,
                viewModel.countrySelection
            )
        )

        val countries = wrapperData.data
        // The comparison ignores case, so a code differing only in letter case still matches.
        val firstCountry = countries.firstOrNull { c ->
            c.code.equals(pair.first, true)
        }
        firstCountry?.let {
            RowMyCountry(
                it,
                viewModel.countrySelection
            )
        }

        rows.add(
            RowAllCountries(
                viewModel.countrySelection
            )
        )

        // Each RowCountry also receives pair.first, the code from the input pair.
        rows.addAll(countries.map {
            RowCountry(
                it,
                pair.first,
                viewModel.countrySelection
            )
        })
        rows.manageAdvPositionGroupedByType()

        return rows
    }
}
