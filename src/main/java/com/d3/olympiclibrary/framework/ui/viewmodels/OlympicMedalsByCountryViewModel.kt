/*
 * Builds the row list for the medals screen of one country. Construction reads the country code
 * from saved state and starts a load, but only when checkForInitializedSdk accepts medalsResource.
 * The use-case result carries a triple of related content, the country's medal summary and its
 * per-sport medal items, plus analytics, headers, language info and a footer. Rows run top ad,
 * country summary, an optional carousel of related videos and articles, a sport header, then
 * either an empty message or the sport rows, then a spacer and an optional footer.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.entity.AdvExtraParamsEntity
import com.d3.olympiclibrary.domain.entity.MedalsArticleEntity
import com.d3.olympiclibrary.domain.entity.MedalsVideoEntity
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.usecase.GetMedalsByCountryUseCase
import com.d3.olympiclibrary.framework.ui.base.HdxViewModel
import com.d3.olympiclibrary.framework.ui.base.Resource
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowAdv
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowEmpty
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowError
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowFooter
import com.d3.olympiclibrary.framework.ui.medals.list.row.RowHorizontalMedalVideoGallery
import com.d3.olympiclibrary.framework.ui.medals.list.row.RowMedalSingleArticleItem
import com.d3.olympiclibrary.framework.ui.medals.list.row.RowMedalSingleVideoItem
import com.d3.olympiclibrary.framework.ui.medals.list.row.RowMedalsByCountry
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountry.list.row.RowMedalSport
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountry.list.row.RowMedalSportHeader
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowSpace
import com.d3.olympiclibrary.framework.ui.utils.manageAdvPositionGroupedByType
import com.d3.olympiclibrary.framework.ui.utils.mergeWithAdvForMedals
import com.d3.olympiclibrary.framework.ui.utils.isTablet

internal class OlympicMedalsByCountryViewModel(
    app: Application,
    state: SavedStateHandle
) :
    HdxViewModel(app) {

    companion object {
        const val TAG = "OlympicMedalsByCountryViewModel"
    }

    /**
     * The kept app is used for the carousel title string, while the empty-state strings go through
     * getApplication.
     */
    private val app = app

    /**
     * Created on first use, which is the init load unless checkForInitializedSdk returns false.
     */
    private val useCase by lazy {
        GetMedalsByCountryUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }

    val medalsResource: Resource<List<Row>> = Resource()
    /**
     * A null code becomes an empty string in the use-case params.
     */
    val country: String? = state.get<String>("EXTRA_COUNTRY_CODE")

    /**
     * Placed after medalsResource and country so that both are set before the first load runs.
     */
    init {
        getMedalsByCountry()
    }

    fun getMedalsByCountry(forcePublishAnalytics: Boolean = true) {
        // When this returns false, nothing is subscribed and this call produces no rows.
        if (checkForInitializedSdk(medalsResource)) {
            addDisposable(
                useCase.execute(GetMedalsByCountryUseCase.Params(country ?: ""))
                    .map {

                        // The triple is unpacked by position: first is the related content, second
                        // the country medals, and third the per-sport items.
                        val medalCountry = it.data.second
                        val medalSportItems = it.data.third
                        val medalsRelatedContent = it.data.first
                        receivedAnalytics(it.analyticsEntity, forcePublishAnalytics)
                        val data = ArrayList<Row>()
                        // The top ad carries the country code taken from the result, not the code
                        // read from saved state.
                        data.add(
                            RowAdv.createTopAdv(
                                sectionType = SectionType.MEDALS_BY_COUNTRY,
                                isTablet = getApplication<Application>().isTablet(),
                                extra = AdvExtraParamsEntity(
                                    country = medalCountry.countryEntity.code
                                )
                            )
                        )

                        data.add(
                            RowMedalsByCountry(medalCountry)
                        )

                        val medalsVideoRows = mutableListOf<Row>()
                        // The carousel appears only when there is related content. Videos and
                        // articles get their own row types, and any other entry becomes a RowError
                        // inside the carousel instead of being dropped, so the carousel holds
                        // exactly one row per content item.
                        if (medalsRelatedContent.isNotEmpty()) {
                            medalsVideoRows.addAll(
                                medalsRelatedContent.map { relatedContent ->
                                    when (relatedContent) {
                                        is MedalsVideoEntity ->
                                            RowMedalSingleVideoItem(
                                                relatedContent,
                                                it.languageInfo
                                            )
                                        is MedalsArticleEntity ->
                                            RowMedalSingleArticleItem(
                                                relatedContent,
                                                it.languageInfo
                                            )
                                        else -> RowError(
                                            errorTitle = "Not managed",
                                            errorMessage = "No class managed"
                                        )
                                    }
                                }
                            )
                            // The carousel title fills the country_name placeholder with the
                            // country name from the result.
                            data.add(
                                RowHorizontalMedalVideoGallery(
                                    medalsVideoRows,
                                    R.drawable.carousel_speed_background,
                                    Vocabulary.format(
                                        app.getString(
                                            R.string.d3_olympic_mobile_medalsbycountry_latest_title_pattern
                                        ),
                                        Pair("country_name", medalCountry.countryEntity.name)
                                    )
                                )
                            )
                        }


                        //MedalSport List

                        val threeColumnTabletMedalsAL = mutableListOf<Row>()
                        // Sport rows are built before the header because RowMedalSportHeader
                        // receives this same list instance. That instance is later passed to
                        // mergeWithAdvForMedals and copied into data.
                        threeColumnTabletMedalsAL.addAll(medalSportItems.map { medalSport ->
                            RowMedalSport(
                                medalSport,
                                medalCountry.countryEntity
                            )
                        })
                        // The header also gets the raw sport items, the lastupdate value from the
                        // response headers and the language info.
                        data.add(
                            RowMedalSportHeader(
                                medalCountry.countryEntity,
                                medalSportItems,
                                threeColumnTabletMedalsAL,
                                it.headers.lastupdate,
                                it.languageInfo
                            )
                        )
                        // No sport items means the list above is empty, so the screen shows an
                        // empty message naming the country instead.
                        if (medalSportItems.isEmpty()) {
                            data.add(
                                RowEmpty(
                                    Vocabulary.format(
                                        getApplication<Application>().getString(R.string.d3_olympic_mobile_medalsbycountry_empty_title),
                                        Pair("country_name", medalCountry.countryEntity.name)
                                    ),
                                    Vocabulary.format(
                                        getApplication<Application>().getString(R.string.d3_olympic_mobile_medalsbycountry_empty_message),
                                        Pair("country_name", medalCountry.countryEntity.name)
                                    )
                                )
                            )
                        } else {
                            // The merge runs before addAll, so data receives the list as it stands
                            // after mergeWithAdvForMedals.
                            threeColumnTabletMedalsAL.mergeWithAdvForMedals(
                                sectionType = SectionType.MEDALS_BY_COUNTRY,
                                isTablet = getApplication<Application>().isTablet(),
                                vmTag = TAG,
                                extra = AdvExtraParamsEntity(
                                    country = medalCountry.countryEntity.code
                                )
                            )
                            data.addAll(threeColumnTabletMedalsAL)

                        }
                        // Here the 150 spacer is added before manageAdvPositionGroupedByType and
                        // before the footer, so any footer ends up below it.
                        data.add(RowSpace(RowSpace.MEDALS_BOTTOM_OFFSET))


                        data.manageAdvPositionGroupedByType()
                        // The footer needs at least one non-empty row in the sport list. With no
                        // sport items the list is empty, and all returns true for an empty list,
                        // so the footer is skipped. For example, two sports give two RowMedalSport
                        // rows, all returns false, and the footer is added.
                        if (data.isNotEmpty() && !threeColumnTabletMedalsAL.all { row ->
                                row is RowEmpty
                            }) {
                            data.add(
                                RowFooter(it.footerEntity)
                            )
                        }

                        data
                    }, medalsResource
            )
        }
    }
}
