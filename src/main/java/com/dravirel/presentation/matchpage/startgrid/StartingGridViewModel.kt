/*
 * The view model that the starting grid layout's binding holds; its binding reads none of its members yet.
 */
package com.dravirel.presentation.matchpage.startgrid

import androidx.lifecycle.ViewModel

class StartingGridViewModel : ViewModel()
