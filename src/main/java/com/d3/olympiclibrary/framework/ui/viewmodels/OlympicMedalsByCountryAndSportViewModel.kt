/*
 * Builds the row list for a screen showing one country's medal winners in one sport. Construction
 * reads the sport and country codes from saved state and immediately starts a load through the use
 * case. The mapped rows are published through medalsResource, and the subscription is registered
 * with addDisposable. Each result is a triple: the country medal data, the sport, and a wrapper
 * holding the winners, analytics and footer. Rows run top ad, country-and-sport header, then
 * either an empty message or the winner block, then an optional footer and a closing spacer.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.entity.AdvExtraParamsEntity
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.usecase.GetMedalsByCountryAndSportUseCase
import com.d3.olympiclibrary.framework.ui.base.HdxViewModel
import com.d3.olympiclibrary.framework.ui.base.Resource
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowAdv
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowEmpty
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowFooter
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountryandsport.list.row.RowMedalCountryAndSportHeader
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountryandsport.list.row.RowMedalWinner
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountryandsport.list.row.RowMedalWinnerHeader
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowSpace
import com.d3.olympiclibrary.framework.ui.utils.manageAdvPositionGroupedByType
import com.d3.olympiclibrary.framework.ui.utils.mergeWithAdvForMedals
import com.d3.olympiclibrary.framework.ui.utils.isTablet

/**
 * The saved state is used only to read the two codes below, and the Application is also kept in
 * app for string lookups.
 */
internal class OlympicMedalsByCountryAndSportViewModel(
    app: Application,
    state: SavedStateHandle
) : HdxViewModel(app) {

    companion object {
        const val TAG = "OlympicMedalsByCountryAndSportViewModel"
    }

    private val app = app

    /**
     * Built on first access, which happens during construction because init calls
     * getMedalsByCountry.
     */
    private val useCase by lazy {
        GetMedalsByCountryAndSportUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }

    /**
     * Receives the list produced by the map step of each load, and every call to
     * getMedalsByCountry feeds this same instance.
     */
    val medalsResource: Resource<List<Row>> = Resource()

    /**
     * Either code is null when its key is absent. The load then passes an empty string in the
     * use-case params, while the ad extras get the null.
     */
    val sportCode: String? = state.get<String>(SportEntity.EXTRA_SPORT_CODE)
    val countryCode: String? = state.get<String>("EXTRA_COUNTRY_CODE")

    /**
     * Must stay below the property declarations. Kotlin runs initializers in declaration order, so
     * moving this block up would start the load with sportCode and countryCode still null.
     */
    init {
        getMedalsByCountry()
    }

    /**
     * forcePublishAnalytics is handed to receivedAnalytics for each result, and the default true
     * applies to the load started from init.
     */
    fun getMedalsByCountry(forcePublishAnalytics: Boolean = true) {
        addDisposable(
            useCase.execute(
                GetMedalsByCountryAndSportUseCase.Params(
                    countryCode ?: "",
                    sportCode ?: ""
                )
            )
                .map {
                    receivedAnalytics(it.third.analyticsEntity, forcePublishAnalytics)
                    val data = ArrayList<Row>()

                    data.add(
                        RowAdv.createTopAdv(
                            sectionType = SectionType.MEDALS_BY_COUNTRY_AND_SPORT,
                            isTablet = getApplication<Application>().isTablet(),
                            extra = AdvExtraParamsEntity(
                                sport = sportCode,
                                country = countryCode
                            )
                        )
                    )

                    //MedalCountryAndSport Header
                    data.add(
                        RowMedalCountryAndSportHeader(
                            it.first,
                            it.second
                        )
                    )

                    //Medal Winner List
                    val threeColumnTabletMedalsAL = mutableListOf<Row>()
                    // With no winners the list shows only an empty message naming the country and
                    // sport. No RowMedalWinner then exists, so the footer check below fails.
                    if (it.third.data.isEmpty()) {
                        data.add(
                            RowEmpty(
                                Vocabulary.format(
                                    app.getString(R.string.d3_olympic_mobile_medalsbycountryandsport_empty_title),
                                    Pair("country_name", it.first.countryEntity.name),
                                    Pair("sport_name", it.second.name)
                                ),
                                Vocabulary.format(
                                    app.getString(R.string.d3_olympic_mobile_medalsbycountryandsport_empty_message),
                                    Pair("country_name", it.first.countryEntity.name),
                                    Pair("sport_name", it.second.name)
                                )
                            )
                        )
                    } else {
                        threeColumnTabletMedalsAL.add(
                            RowMedalWinnerHeader(
                                it.first
                            )
                        )

                        // medalsRowList holds one RowMedalWinner per winner, in data order, before
                        // mergeWithAdvForMedals runs on it. It is copied into
                        // threeColumnTabletMedalsAL only afterwards, so whatever the merge changes
                        // in this list is what the screen gets.
                        val medalsRowList = ArrayList<Row>()
                        medalsRowList.addAll(it.third.data.map { item ->
                            RowMedalWinner(
                                it.first,
                                it.second,
                                item
                            )
                        })
                        medalsRowList.mergeWithAdvForMedals(
                            sectionType = SectionType.MEDALS_BY_COUNTRY_AND_SPORT,
                            isTablet = getApplication<Application>().isTablet(),
                            vmTag = TAG,
                            extra = AdvExtraParamsEntity(
                                sport = sportCode,
                                country = countryCode
                            )
                        )
                        threeColumnTabletMedalsAL.addAll(medalsRowList)
                        // On tablets the winner block is framed by a RowSpace(20) above and below
                        // it, and phones get no extra spacing.
                        if (getApplication<Application>().isTablet()) {
                            data.add(RowSpace(20))
                        }
                        data.addAll(threeColumnTabletMedalsAL)
                        if (getApplication<Application>().isTablet()) {
                            data.add(RowSpace(20))
                        }
                    }

                    // Called after all content rows are in place and before the footer and closing
                    // spacer are added.
                    data.manageAdvPositionGroupedByType()
                    // Counts winner rows only, so ads, headers and spacers are ignored. For
                    // example, three winners give 3 and add the footer, while an empty result
                    // gives 0 and skips it.
                    val numberOfArticles = data.count { row -> row is RowMedalWinner }

                    if (numberOfArticles > 0) {
                        data.add(RowFooter(it.third.footerEntity))
                    }
                    // The 150 spacer is always the last row, after any footer.
                    data.add(RowSpace(RowSpace.MEDALS_BOTTOM_OFFSET))
                    data
                }, medalsResource
        )
    }
}
