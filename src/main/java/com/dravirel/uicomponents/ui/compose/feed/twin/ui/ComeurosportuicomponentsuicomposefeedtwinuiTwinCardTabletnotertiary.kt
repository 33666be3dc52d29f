/*
 * Registers the tablet "Twin Card" entry with no tertiary data, leaving states and scores at the
 * TwinCardParams defaults.
 */
package com.dravirel.uicomponents.ui.compose.feed.twin.ui

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import com.dravirel.uicomponents.R

/**
 * Its arguments match the phone no tertiary entry, and the word Tablet appears only in the key and
 * the display name.
 */
val comeurosportuicomponentsuicomposefeedtwinuiTwinCardTabletnotertiary = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.twin.ui_null_TwinCard_Tablet-notertiary_0_null",
    group = "Twin Card",
    componentName = "Tablet - no tertiary",
    componentKDoc = "",
    component = { TwinCardParams(title = "Title",shortTitle = "Short Title" ,teams = listOf("OGC Nice" , "Ajaccio"),
        dates = "09h15",times = "Sunday",
        logo = R.drawable.logo_short,
            ) }

)
