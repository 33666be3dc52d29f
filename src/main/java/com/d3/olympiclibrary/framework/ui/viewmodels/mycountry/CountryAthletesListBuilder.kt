/*
 * Turns a WrapperData holding a list of AthleteEntity into the athlete list rows for one country,
 * and returns them paired with a CountrySelection for that country. Rows are built in a fixed
 * order: a country-selection header, a size row, one row per athlete, then advertisement positions
 * from manageAdvPositionGroupedByType, then a footer. Along the way it reports the wrapper's
 * analytics and the list size to the view model.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels.mycountry

import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.domain.entity.AthleteEntity
import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.CountrySelection
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.framework.ui.athletes.list.row.RowAthlete
import com.d3.olympiclibrary.framework.ui.athletes.list.row.RowCountrySelectedAthlete
import com.d3.olympiclibrary.framework.ui.athletes.list.row.RowSize
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowFooter
import com.d3.olympiclibrary.framework.ui.utils.manageAdvPositionGroupedByType

class CountryAthletesListBuilder(
    private val viewModel: OlympicMyCountryAthletesViewModel,
    private val logAnalytics: Boolean,
    private val countryEntity: CountryEntity
) : (WrapperData<List<AthleteEntity>>) -> Pair<ArrayList<Row>, CountrySelection> {
    override fun invoke(wrapperData: WrapperData<List<AthleteEntity>>): Pair<ArrayList<Row>, CountrySelection> {
        val data = (wrapperData as WrapperData<*>)
        // The logAnalytics flag given at construction goes along with the analytics to
        // receivedAnalytics.
        viewModel.receivedAnalytics(wrapperData.analyticsEntity, logAnalytics)
        val localList = arrayListOf<Row>()
        localList.add(
            RowCountrySelectedAthlete(
                viewModel.app.getString(R.string.d3_olimpic_mobile_generic_allcountries),
                viewModel.app.getString(R.string.d3_olympic_mobile_athletes_fromcountry),
                CountrySelection().apply { this.countryEntity = this@CountryAthletesListBuilder.countryEntity })
        )
        (data.data as List<*>).size.let {
            // RowSize reads viewModel.countElement only after setResultSize has been given the
            // list size.
            viewModel.setResultSize(it)
            localList.add(RowSize(viewModel.countElement))
        }
        localList.addAll((data.data as List<AthleteEntity>).map { RowAthlete(it) })
        localList.manageAdvPositionGroupedByType()

        // The footer is added only when at least one RowAthlete remains, so an empty athlete list
        // gets no footer.
        if (localList.isNotEmpty()) {
            localList.count { it is RowAthlete }.takeIf { it > 0 }
                ?.let { localList.add(RowFooter((data.footerEntity))) }
        }

        // A new CountrySelection is paired with the rows, separate from the one held by the header
        // row.
        return Pair(localList, CountrySelection().apply { this.countryEntity = this@CountryAthletesListBuilder.countryEntity })
    }
}
