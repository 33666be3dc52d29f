/*
 * The view model that the team sports stats layout's binding holds; its binding reads none of its members yet.
 */
package com.dravirel.presentation.matchpage.stats.teamsports

import androidx.lifecycle.ViewModel

class TeamSportsStatsViewModel : ViewModel()
