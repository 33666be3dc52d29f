/*
 * The Olympics feeds' widgets: the competing-today widget (today's key events and the user's
 * country's) and the medals widget (the top of the medals table and the user's country); a widget
 * that fails to load is left out, the feed shows the others.
 */
package com.dravirel.olympics.presentation.placeholder

import com.dravirel.business.model.common.theme.ThemeModel
import androidx.paging.PagingSource
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.legacyuicomponents.model.CardComponentType
import com.dravirel.legacyuicomponents.model.CardUiModel
import com.dravirel.olympics.business.usecase.country.GetOlympicsFavoriteCountryUseCase
import com.dravirel.olympics.business.usecase.medals.GetAllMedalsUseCase
import com.dravirel.olympics.presentation.cards.CompetingTodayCardComponentMapper
import com.dravirel.olympics.presentation.competingtoday.FetchCompetingTodayEventsHelper
import com.dravirel.olympics.presentation.medals.MedalRailUiMapper
import com.dravirel.olympics.ui.competingtoday.CompetingMatchCardRailUiModel
import com.dravirel.presentation.main.placeholder.PlaceholderCardComponentProvider
import javax.inject.Inject
import kotlinx.coroutines.CancellationException

class OlympicsPlaceholderCardComponentProvider @Inject constructor(
    private val allMedalsUseCase: GetAllMedalsUseCase,
    private val medalRailUiMapper: MedalRailUiMapper,
    private val competingTodayCardComponentMapper: CompetingTodayCardComponentMapper,
    private val favoriteCountryUseCase: GetOlympicsFavoriteCountryUseCase,
    private val competingTodayEventsHelper: FetchCompetingTodayEventsHelper
) : PlaceholderCardComponentProvider {

    override suspend fun getPlaceholderComponents(): List<CardComponent> = listOfNotNull(
        orNull { competingTodayCardComponentMapper.map(competingTodayEventsHelper.fetch()) },
        orNull {
            val rail = medalRailUiMapper.map(allMedalsUseCase.execute(), favoriteCountryUseCase.execute(ThemeModel.OLYMPICS))
            CardComponent(CardComponentType.MEDALS_WIDGET, CardUiModel(MEDALS_ID, MEDALS_TITLE, null, null, null, null, widget = rail))
        }
    )

    private inline fun orNull(load: () -> CardComponent): CardComponent? = try {
        load()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }

    companion object {
        const val MEDALS_ID = "olympics-medals"
        const val MEDALS_TITLE = "Medals"
    }
}

/**
 * A feed's loaded page, the first one led by the widgets of [provider]; the competing-today widget
 * among them goes to [onCompetingToday] (the feed's state of it).
 */
suspend fun PagingSource.LoadResult<String, CardComponent>.ledByPlaceholders(
    params: PagingSource.LoadParams<String>,
    provider: PlaceholderCardComponentProvider,
    onCompetingToday: (CompetingMatchCardRailUiModel) -> Unit
): PagingSource.LoadResult<String, CardComponent> {
    if (params.key != null || this !is PagingSource.LoadResult.Page) return this
    val placeholders = provider.getPlaceholderComponents()
    placeholders.firstNotNullOfOrNull { it.content.widget as? CompetingMatchCardRailUiModel }?.let(onCompetingToday)
    return PagingSource.LoadResult.Page(placeholders + data, prevKey, nextKey)
}
