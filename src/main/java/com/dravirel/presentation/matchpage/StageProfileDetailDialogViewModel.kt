/*
 * The view model that the stage profile detail dialog layout's binding holds; its binding reads none of its members yet.
 */
package com.dravirel.presentation.matchpage

import androidx.lifecycle.ViewModel

class StageProfileDetailDialogViewModel : ViewModel()
