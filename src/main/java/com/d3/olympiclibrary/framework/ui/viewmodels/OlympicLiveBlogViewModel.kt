/*
 * Loads the sports list and pairs the sport named by the saved-state code with the event name. The
 * pair and the repository's language info are published through sportAndEvent. The URL, the flag
 * and the names are read once from the SavedStateHandle.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.usecase.GetSportsUseCase
import com.d3.olympiclibrary.framework.ui.base.HdxViewModel
import com.d3.olympiclibrary.framework.ui.base.Resource
import com.d3.olympiclibrary.framework.ui.results.resultbysportandevent.list.row.RowEventAndSport
import com.d3.olympiclibrary.framework.ui.utils.safeUriForMobile

class OlympicLiveBlogViewModel(app: Application, private val state: SavedStateHandle) : HdxViewModel(app) {
    private val sportsUseCase by lazy {
        GetSportsUseCase(sdkIntance.provideSchedulers(), sdkIntance.getOlympicRepository())
    }

    val isLiveBlog: Boolean? by lazy {
        state.get<Boolean?>("EXTRA_IS_LIVE_BLOG")
    }
    /**
     * Null when the extra is missing; otherwise the value passes through safeUriForMobile.
     */
    val url = state.get<String?>("EXTRA_EVENT_URL")?.safeUriForMobile()
    val sportCode = state.get<String?>(SportEntity.EXTRA_SPORT_CODE)
    val eventName = state.get<String?>("EXTRA_EVENT_NAME")
    val sportAndEvent = Resource<Pair<RowEventAndSport, OlympicRepositoryImpl.LanguageInfo>>()


    init {
        downloadData(eventName, sportCode)
    }

    fun downloadData(eventName: String?, sportCode: String?) {
        val observable = sportsUseCase.execute(GetSportsUseCase.Params()).map { sportList ->

            val sportName = sportList.data.firstOrNull { entity -> entity.code.equals(sportCode, true) }
            // Codes match case-insensitively. With no match, or a null code, a SportEntity with
            // empty strings is used, and a missing event name becomes an empty string.
            Pair(RowEventAndSport(sportName ?: SportEntity("", ""), eventName
                    ?: ""), sportList.languageInfo)

        }
        addDisposable(observable, sportAndEvent)
    }
}
