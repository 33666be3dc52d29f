/*
 * Registers a Showkase "Twin Card" entry that renders TwinCardParams with one state and no scores,
 * leaving scores at their default.
 */
package com.dravirel.uicomponents.ui.compose.feed.twin.ui

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import com.dravirel.uicomponents.R

/**
 * It sits between the no tertiary and multiple tertiary entries, since it passes states but leaves
 * out scores.
 */
val comeurosportuicomponentsuicomposefeedtwinuiTwinCardPhonesingletertiary = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.twin.ui_null_TwinCard_Phone-singletertiary_0_null",
    group = "Twin Card",
    componentName = "Phone - single tertiary",
    componentKDoc = "",
    component = { TwinCardParams(title = "Title",shortTitle = "Short Title" ,teams = listOf("OGC Nice" , "Ajaccio"),
        dates = "09h15",times = "Sunday",
        logo = R.drawable.logo_short,
        states = listOf("Vendredi")) }

)
