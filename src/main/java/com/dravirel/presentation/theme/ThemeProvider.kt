/*
 * The theme the app's screens are drawn in; content is asked for in the same theme.
 */
package com.dravirel.presentation.theme

import com.dravirel.business.model.common.theme.ThemeModel
import javax.inject.Inject

class ThemeProvider @Inject constructor() {
    val theme: ThemeModel
        get() = ThemeModel.DARK
}
