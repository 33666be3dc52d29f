/*
 * The Olympics home feed, the Olympics page's first tab: the competing-today and medals widgets,
 * then the home feed's cards.
 */
package com.dravirel.olympics.presentation.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.dravirel.uicomponents.ui.componentproviders.ComposeComponentsProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OlympicsHomeFeedFragment : Hilt_OlympicsHomeFeedFragment() {

    override val viewModel: OlympicsHomeFeedViewModel by viewModels()

    /** The feed's card views, the Olympics widgets' among them. */
    @Inject
    lateinit var componentsProvider: ComposeComponentsProvider

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        componentsListView.componentsProvider = componentsProvider
        super.onViewCreated(view, savedInstanceState)
    }
}
