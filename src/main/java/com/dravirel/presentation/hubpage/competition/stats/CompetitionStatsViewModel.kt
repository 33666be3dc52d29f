/*
 * The view model that the competition stats layout's binding holds; its binding reads none of its members yet.
 */
package com.dravirel.presentation.hubpage.competition.stats

import androidx.lifecycle.ViewModel

class CompetitionStatsViewModel : ViewModel()
