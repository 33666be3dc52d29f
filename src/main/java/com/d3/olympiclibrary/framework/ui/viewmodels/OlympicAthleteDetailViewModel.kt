/*
 * Builds the rows for an athlete detail screen from the athlete id stored in the saved state. On
 * construction it runs the detail use case once and maps each emission into an ordered list: a top
 * ad, the athlete info, an optional related-content gallery, the events header, and then either an
 * empty-state row or event rows merged with ads, with a footer at the end. The list is published
 * through atheleteDetailResource by addDisposable, and calling getAthleteDetails again rebuilds it
 * from a new execution.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.entity.AdvExtraParamsEntity
import com.d3.olympiclibrary.domain.entity.AthleteEventsEntity
import com.d3.olympiclibrary.domain.entity.MedalsArticleEntity
import com.d3.olympiclibrary.domain.entity.MedalsVideoEntity
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.usecase.GetAthleteDetailUseCase
import com.d3.olympiclibrary.framework.ui.athletes.detail.list.row.RowAthleteInfo
import com.d3.olympiclibrary.framework.ui.athletes.detail.list.row.RowEvent
import com.d3.olympiclibrary.framework.ui.athletes.detail.list.row.RowEventHeader
import com.d3.olympiclibrary.framework.ui.athletes.detail.list.row.RowHorizontalVideoGallery
import com.d3.olympiclibrary.framework.ui.athletes.detail.list.row.RowSingleArticleItem
import com.d3.olympiclibrary.framework.ui.athletes.detail.list.row.RowSingleVideoItem
import com.d3.olympiclibrary.framework.ui.base.HdxViewModel
import com.d3.olympiclibrary.framework.ui.base.Resource
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowAdv
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowEmpty
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowError
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowFooter
import com.d3.olympiclibrary.framework.ui.utils.isTablet
import com.d3.olympiclibrary.framework.ui.utils.manageAdvPositionGroupedByType
import com.d3.olympiclibrary.framework.ui.utils.mergeWithAdv
import com.d3.olympiclibrary.framework.ui.utils.toDayNameAndNumberMonth
import com.d3.olympiclibrary.framework.ui.utils.toHourAndMinuteAndAmPm
import org.threeten.bp.ZoneId

class OlympicAthleteDetailViewModel(private val app: Application, state: SavedStateHandle) :
    HdxViewModel(app) {

    companion object {
        const val TAG = "OlympicAthleteDetailViewModel"
    }

    /**
     * Receives the finished, read-only row list of each successful mapping.
     */
    val atheleteDetailResource: Resource<List<Row>> = Resource()

    /**
     * Read once from the key "EXTRA_ATHLETE_ID". It may be null, and it is passed unchanged to the
     * use case.
     */
    val athletedId: String? =
        state.get<String>("EXTRA_ATHLETE_ID")

    /**
     * Lazy, so the use case and its repository are created on the first load, which happens during
     * init.
     */
    private val useCase: Lazy<GetAthleteDetailUseCase> = lazy {
        GetAthleteDetailUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }

    /**
     * Loading starts as soon as the ViewModel is constructed, with analytics enabled by default.
     */
    init {
        getAthleteDetails()
    }

    /**
     * Pass sendAnalytics = false when reloading so that the received analytics are not reported
     * again.
     */
    fun getAthleteDetails(sendAnalytics: Boolean = true) {

        val observable =
            useCase.value.execute(GetAthleteDetailUseCase.Params(athletedId))

        // All rows are built inside map, so every emission replaces the previous list as a whole.
        val athleteDetailObservable = observable.map { athleteDetail ->

            receivedAnalytics(
                athleteDetail.first.analyticsEntity,
                sendAnalytics
            )

            val list = ArrayList<Row>()
            val languageInfo = athleteDetail.first.languageInfo
            val resultData = athleteDetail.first.data

            // The second element of the result pair holds both the event list and the related
            // content, and the first element is the athlete entity.
            val movementEvents: AthleteEventsEntity = resultData.second
            val athleteEventList = movementEvents.athleteEventsEntity
            val relatedContent = movementEvents.releatedContents

            val athleteDetailEntity = resultData.first
            // The top ad and the merged event ads get the same targeting from the athlete's sport
            // code, athlete code and country code.
            list.add(
                RowAdv.createTopAdv(
                    SectionType.ATHLETE_DETAIL, isTablet = app.isTablet(), extra = AdvExtraParamsEntity(
                        sport = athleteDetailEntity.sport.code,
                        athlete = athleteDetailEntity.code,
                        country = athleteDetailEntity.country.code
                    )
                )
            )

            list.add(
                RowAthleteInfo(
                    athleteDetailEntity = athleteDetailEntity,
                    languageInfo = languageInfo
                )
            )

            // The gallery row is added only when there is related content, and it sits between the
            // athlete info and the events header.
            if (relatedContent.isNotEmpty()) {
                val item = ArrayList(
                    relatedContent.map { related ->
                        if (related is MedalsVideoEntity) {
                            RowSingleVideoItem(related, languageInfo)
                        } else if (related is MedalsArticleEntity) {
                            RowSingleArticleItem(related, languageInfo)
                        } else {
                            // Content that is neither a video nor an article becomes an error row
                            // inside the gallery and is not dropped.
                            RowError("Not managed", "No class managed")
                        }
                    }
                )
                val rowVideoHorizontal = RowHorizontalVideoGallery(
                    images = item,
                    bg = R.drawable.empty_transp,
                    textHeader = Vocabulary.getTranslation(app.getString(R.string.d3_olympic_mobile_athletedetail_related_title))
                )

                list.add(rowVideoHorizontal)

            }

            list.add(
                RowEventHeader(
                    label = app.getString(R.string.d3_olympic_mobile_athletedetail_events)
                )
            )


            // With no events, a translated empty-state row takes the place of the event rows and
            // of their ads.
            if (athleteEventList.isEmpty()) {
                list.add(
                    RowEmpty(
                        title = Vocabulary.getTranslation(getApplication<Application>().getString(R.string.d3_olympic_mobile_athletedetailsevents_empty_title)),
                        subtitle = Vocabulary.getTranslation(getApplication<Application>().getString(R.string.d3_olympic_mobile_athletedetailsevents_empty_message))
                    )
                )
            } else {

                val rowElement = ArrayList<Row>()
                // An event with no start_time shows "-" for both its date and its time.
                rowElement.addAll(athleteEventList.map { athleteDetailEvent ->

                    RowEvent(
                        athleteDetailEntity = athleteDetailEntity,
                        athleteDetailEvent,
                        athleteDetailEvent.start_time?.toDayNameAndNumberMonth(
                            languageInfo.locale,
                            ZoneId.systemDefault()
                        ) ?: "-",
                        athleteDetailEvent.start_time?.toHourAndMinuteAndAmPm(
                            languageInfo.locale,
                            ZoneId.systemDefault()
                        ) ?: "-",
                        languageInfo
                    )
                })



                // Ads are merged only into the event rows, before they are appended after the
                // header.
                rowElement.mergeWithAdv(
                    SectionType.ATHLETE_DETAIL,
                    isTablet = app.isTablet(), vmTag = TAG,
                    extra = AdvExtraParamsEntity(
                        sport = athleteDetailEntity.sport.code,
                        athlete = athleteDetailEntity.code,
                        country = athleteDetailEntity.country.code
                    )
                )
                list.addAll(rowElement)
            }
            // Ad placement is adjusted over the complete list only after every section has been
            // added.
            list.manageAdvPositionGroupedByType()

            if(list.isNotEmpty()){
                // The footer is appended after the ad adjustment, so it stays the last row.
                list.add(RowFooter(athleteDetail.first.footerEntity))
            }
            // A read-only copy is emitted, so later changes to the ArrayList cannot reach
            // observers.
            list.toList()
        }

        addDisposable(athleteDetailObservable,atheleteDetailResource)
    }

}
