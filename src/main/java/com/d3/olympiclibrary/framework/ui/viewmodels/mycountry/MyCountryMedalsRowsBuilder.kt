/*
 * Turns the favourite country's medals (related content, the country's medal count, its medals per
 * sport) into the my-country medals rows: the top banner, the country's medal count, the per-sport
 * header and one row per sport with its banners (or the empty message naming the country), a spacer
 * and the footer. Its analytics go to receivedAnalytics with the given flag.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels.mycountry

import android.app.Application
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.entity.AdvExtraParamsEntity
import com.d3.olympiclibrary.domain.entity.MedalCountryItemEntity
import com.d3.olympiclibrary.domain.entity.MedalSportItemEntity
import com.d3.olympiclibrary.domain.entity.RelatedContentEntity
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowAdv
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowEmpty
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowFooter
import com.d3.olympiclibrary.framework.ui.medals.list.row.RowMedalsByCountry
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountry.list.row.RowMedalSport
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountry.list.row.RowMedalSportHeader
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowSpace
import com.d3.olympiclibrary.framework.ui.utils.isTablet
import com.d3.olympiclibrary.framework.ui.utils.manageAdvPositionGroupedByType
import com.d3.olympiclibrary.framework.ui.utils.mergeWithAdvForMedals

/**
 * A function object from the wrapped triple to the list rows; only the second and third parts of
 * the triple are read.
 */
class MyCountryMedalsRowsBuilder(
    private val viewModel: OlympicMyCountryMedalsViewModel,
    private val sendAnalytics: Boolean
) : (WrapperData<Triple<List<RelatedContentEntity>, MedalCountryItemEntity, List<MedalSportItemEntity>>>) -> List<Row> {

    override fun invoke(wrapper: WrapperData<Triple<List<RelatedContentEntity>, MedalCountryItemEntity, List<MedalSportItemEntity>>>): List<Row> {
        val app: Application = viewModel.app
        val medalCountry = wrapper.data.second
        val medalSportItems = wrapper.data.third
        // Analytics are reported before any row is built, with the flag given at construction.
        viewModel.receivedAnalytics(wrapper.analyticsEntity, sendAnalytics)
        // The country code travels to every banner row through these extra params.
        val extra = AdvExtraParamsEntity(country = medalCountry.countryEntity.code)

        val data = ArrayList<Row>()
        data.add(RowAdv.createTopAdv(SectionType.MYCOUNTRY_MEDALS, isTablet = app.isTablet(), extra = extra))
        data.add(RowMedalsByCountry(medalCountry))

        // The sport rows are built before the header because the header takes them, together with
        // the raw items, the last-update header and the language info.
        val sportRows = ArrayList<Row>(medalSportItems.map { RowMedalSport(it, medalCountry.countryEntity) })
        data.add(RowMedalSportHeader(medalCountry.countryEntity, medalSportItems, sportRows, wrapper.headers.lastupdate, wrapper.languageInfo))
        // With no medals, the header still appears and is followed by one RowEmpty whose title and
        // message have country_name replaced by the country's name; no banners are merged in that
        // case.
        if (medalSportItems.isEmpty()) {
            data.add(
                RowEmpty(
                    Vocabulary.format(app.getString(R.string.d3_olympic_mobile_medalsbycountry_empty_title), Pair("country_name", medalCountry.countryEntity.name)),
                    Vocabulary.format(app.getString(R.string.d3_olympic_mobile_medalsbycountry_empty_message), Pair("country_name", medalCountry.countryEntity.name))
                )
            )
        } else {
            // Banners are merged into the same sportRows list the header received; the merged list
            // is then appended to the rows.
            sportRows.mergeWithAdvForMedals(SectionType.MYCOUNTRY_MEDALS, isTablet = app.isTablet(), vmTag = OlympicMyCountryMedalsViewModel.TAG, extra = extra)
            data.addAll(sportRows)
        }
        // The spacer follows either the sport rows or the empty row.
        data.add(RowSpace(RowSpace.MEDALS_BOTTOM_OFFSET))
        // Banner positions are adjusted across the whole list before the footer is added, so the
        // footer never takes part in that pass.
        data.manageAdvPositionGroupedByType()
        data.add(RowFooter(wrapper.footerEntity))
        return data
    }
}
