/*
 * The Olympics watch tab's overview: the Watch tab's overview feed (its card views) led by the
 * Olympics widgets.
 */
package com.dravirel.olympics.presentation.watch.overview.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import android.view.ViewGroup
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.legacyuicomponents.model.CardComponentType
import com.dravirel.legacyuicomponents.widget.components.LegacyComponentsProvider
import com.dravirel.olympics.presentation.watch.overview.OlympicsWatchOverviewFeedViewModel
import com.dravirel.uicomponents.ui.componentproviders.ComposeComponentsProvider
import com.dravirel.uicomponents.ui.componentproviders.ComposePlaceholderComponentsProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OlympicsWatchOverviewFragment : Hilt_OlympicsWatchOverviewFragment() {

    /**
     * Overrides the base fragment's view model with the Olympics one, scoped to this fragment.
     */
    override val viewModel: OlympicsWatchOverviewFeedViewModel by viewModels()

    /** The Olympics widgets' views; the other cards are the Watch tab's (the legacy card views). */
    @Inject
    lateinit var placeholderComponentsProvider: ComposePlaceholderComponentsProvider

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val legacy = LegacyComponentsProvider()
        componentsListView.componentsProvider = object : ComposeComponentsProvider {
            // The placeholder provider is asked first. A null means the type is not one of its
            // widgets, so the legacy provider creates the view.
            override fun createView(parent: ViewGroup, type: CardComponentType): View =
                placeholderComponentsProvider.createView(parent, type) ?: legacy.createView(parent, type)

            override fun bindView(view: View, component: CardComponent) {
                // bindView returning false means the placeholder provider did not bind the
                // component, so the legacy provider binds it.
                if (!placeholderComponentsProvider.bindView(view, component)) legacy.bindView(view, component)
            }
        }
        // The components provider is assigned before the superclass's onViewCreated, so whatever
        // that code sets up on the list already sees it.
        super.onViewCreated(view, savedInstanceState)
    }
}
