/*
 * Registers the tablet version of the multiple tertiary "Twin Card" entry, rendering
 * TwinCardParams with one state and the scores 2 and 1.
 */
package com.dravirel.uicomponents.ui.compose.feed.twin.ui

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import com.dravirel.uicomponents.R

/**
 * No argument here selects a tablet layout, and the phone entry passes the same values, so only
 * the key and name differ.
 */
val comeurosportuicomponentsuicomposefeedtwinuiTwinCardTabletmultipletertiary = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.twin.ui_null_TwinCard_Tablet-multipletertiary_0_null",
    group = "Twin Card",
    componentName = "Tablet - multiple tertiary",
    componentKDoc = "",
    component = { TwinCardParams(title = "Title",shortTitle = "Short Title" ,teams = listOf("OGC Nice" , "Ajaccio"),
        dates = "09h15",times = "Sunday",
        logo = R.drawable.logo_short,
        states = listOf("Vendredi"),
        scores = listOf(2 , 1)) }

)
