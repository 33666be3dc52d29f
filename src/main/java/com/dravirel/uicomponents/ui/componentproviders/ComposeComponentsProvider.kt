/*
 * Makes and fills the view of each kind of feed card; a feed list asks it for every card it shows.
 */
package com.dravirel.uicomponents.ui.componentproviders

import android.view.View
import android.view.ViewGroup
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.legacyuicomponents.model.CardComponentType

interface ComposeComponentsProvider {
    fun createView(parent: ViewGroup, type: CardComponentType): View

    fun bindView(view: View, component: CardComponent)
}
