/*
 * The view model that the standings league filter dialog layout's binding holds; its binding reads none of its members yet.
 */
package com.dravirel.presentation.scorecenter.standings

import androidx.lifecycle.ViewModel

class StandingsLeagueFilterDialogViewModel : ViewModel()
