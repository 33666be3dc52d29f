/*
 * Base of the match page's dialog view models: the data the dialog shows and its close action.
 */
package com.dravirel.presentation.matchpage

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class MatchPageBaseDialogViewModel<T> : ViewModel() {

    abstract val dialogData: LiveData<T>

    abstract fun onCloseDialog()
}
