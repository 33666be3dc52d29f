/*
 * The views of the feeds' own widgets (the placeholder cards): the Olympics competing-today and
 * medals widgets, each shown with the widget model of its card.
 */
package com.dravirel.uicomponents.ui.componentproviders

import android.view.View
import android.view.ViewGroup
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.legacyuicomponents.model.CardComponentType
import com.dravirel.olympics.presentation.medals.MedalRailUiModel
import com.dravirel.olympics.ui.competingtoday.CompetingMatchCardRailUiModel
import com.dravirel.olympics.ui.widget.CompetingTodayWidgetView
import com.dravirel.olympics.ui.widget.OlympicsMedalsWidgetView
import javax.inject.Inject

class ComposePlaceholderComponentsProvider @Inject constructor() {

    /** The widget's view, or null when [type] is not a widget's. */
    fun createView(parent: ViewGroup, type: CardComponentType): View? = when (type) {
        CardComponentType.COMPETING_TODAY_WIDGET -> CompetingTodayWidgetView(parent.context)
        CardComponentType.MEDALS_WIDGET -> OlympicsMedalsWidgetView(parent.context)
        else -> null
    }

    /** Shows [component]'s widget model in [view]; false when [view] is not a widget's. */
    fun bindView(view: View, component: CardComponent): Boolean {
        when (view) {
            is CompetingTodayWidgetView -> view.model = component.content.widget as? CompetingMatchCardRailUiModel
            is OlympicsMedalsWidgetView -> view.model = component.content.widget as? MedalRailUiModel
            else -> return false
        }
        return true
    }
}
