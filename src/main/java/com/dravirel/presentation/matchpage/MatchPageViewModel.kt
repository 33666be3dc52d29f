/*
 * The view model that the match page layout's binding holds; its binding reads none of its members yet.
 */
package com.dravirel.presentation.matchpage

import androidx.lifecycle.ViewModel

class MatchPageViewModel : ViewModel()
