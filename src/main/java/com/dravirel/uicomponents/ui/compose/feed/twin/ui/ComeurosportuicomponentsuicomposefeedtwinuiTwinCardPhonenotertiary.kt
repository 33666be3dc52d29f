/*
 * Registers a Showkase "Twin Card" entry that renders TwinCardParams with no states or scores
 * passed, so both take their default values.
 */
package com.dravirel.uicomponents.ui.compose.feed.twin.ui

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import com.dravirel.uicomponents.R

/**
 * Kotlin accepts the trailing comma after logo, and the arguments are the same as in the tablet no
 * tertiary entry.
 */
val comeurosportuicomponentsuicomposefeedtwinuiTwinCardPhonenotertiary = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.twin.ui_null_TwinCard_Phone-notertiary_0_null",
    group = "Twin Card",
    componentName = "Phone - no tertiary",
    componentKDoc = "",
    component = { TwinCardParams(title = "Title",shortTitle = "Short Title" ,teams = listOf("OGC Nice" , "Ajaccio"),
        dates = "09h15",times = "Sunday",
        logo = R.drawable.logo_short,
            ) }

)
