/*
 * Registers a Showkase browser entry in the "Twin Card" group that renders TwinCardParams with
 * teams, a logo, one state and two scores.
 */
package com.dravirel.uicomponents.ui.compose.feed.twin.ui

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import com.dravirel.uicomponents.R

/**
 * The arguments match the tablet multiple tertiary entry exactly, so only the key and display name
 * differ.
 */
val comeurosportuicomponentsuicomposefeedtwinuiTwinCardPhonemultipletertiary = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.twin.ui_null_TwinCard_Phone-multipletertiary_0_null",
    group = "Twin Card",
    componentName = "Phone - multiple tertiary",
    componentKDoc = "",
    component = { TwinCardParams(title = "Title",shortTitle = "Short Title" ,teams = listOf("OGC Nice" , "Ajaccio"),
        dates = "09h15",times = "Sunday",
        logo = R.drawable.logo_short,
        states = listOf("Vendredi"),
        scores = listOf(2 , 1)) }

)
