/*
 * The view model that the score center picker page dialog layout's binding holds; its binding reads none of its members yet.
 */
package com.dravirel.presentation.scorecenter.templating

import androidx.lifecycle.ViewModel

class ScoreCenterPickerPageDialogViewModel : ViewModel()
