/*
 * The catalogue's widget list: one button per group of widgets; a group opens its screen, which
 * shows the group's widgets with their fixtures.
 */
package com.dravirel.uicatalog.fragment.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dravirel.uicatalog.R
import com.google.android.material.button.MaterialButton

class UiCatalogWidgetListFragment : Fragment() {

    /** A group of widgets: its name, the action that opens it from the list and its screen. */
    class WidgetGroup(val name: Int, val action: Int, val destination: Int)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        GROUPS.forEach { group ->
            list.addView(MaterialButton(inflater.context).apply {
                setText(group.name)
                setOnClickListener { findNavController().navigate(group.action) }
            })
        }
        return ScrollView(inflater.context).apply { addView(list) }
    }

    companion object {
        val GROUPS = listOf(
            WidgetGroup(R.string.uicatalog_group_marketing, R.id.navigate_to_marketing, R.id.uiCatalogMarketingFragment),
            WidgetGroup(R.string.uicatalog_group_hero, R.id.navigate_to_hero, R.id.uiCatalogHeroFragment),
            WidgetGroup(R.string.uicatalog_group_rail, R.id.navigate_to_rail, R.id.uiCatalogRailFragment),
            WidgetGroup(R.string.uicatalog_group_empty_data, R.id.navigate_to_empty_data, R.id.uiCatalogEmptyDataFragment),
            WidgetGroup(R.string.uicatalog_group_set_sports_matchcard_list, R.id.navigate_to_set_sports_matchcard_list, R.id.uiCatalogSetSportsMatchcardListFragment),
        )
    }
}
