/*
 * The text size screen's state: a tap on "go to settings" is handed on, once, to the screen that
 * opens the device's display settings (where the text size is chosen).
 */
package com.dravirel.presentation.userprofile.textsize

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class TextSizeSettingsViewModel : ViewModel() {

    private val goToSettings = Channel<Unit>(Channel.CONFLATED)

    /** Emits once per tap. */
    val goToSettingsEvents: Flow<Unit> = goToSettings.receiveAsFlow()

    val onGoToSettingsClickedCallback: () -> Unit = { goToSettings.trySend(Unit) }
}
