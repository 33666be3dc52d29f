/*
 * Registers the tablet single tertiary "Twin Card" entry, rendering TwinCardParams with one state
 * and the default scores.
 */
package com.dravirel.uicomponents.ui.compose.feed.twin.ui

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import com.dravirel.uicomponents.R

/**
 * It matches the phone single tertiary entry argument for argument, so the key and display name
 * are the only differences.
 */
val comeurosportuicomponentsuicomposefeedtwinuiTwinCardTabletsingletertiary = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.twin.ui_null_TwinCard_Tablet-singletertiary_0_null",
    group = "Twin Card",
    componentName = "Tablet - single tertiary",
    componentKDoc = "",
    component = { TwinCardParams(title = "Title",shortTitle = "Short Title" ,teams = listOf("OGC Nice" , "Ajaccio"),
        dates = "09h15",times = "Sunday",
        logo = R.drawable.logo_short,
        states = listOf("Vendredi")) }

)
