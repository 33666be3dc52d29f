/*
 * The view model that the set sport stats layout's binding holds; its binding reads none of its members yet.
 */
package com.dravirel.presentation.matchpage.setsportstats

import androidx.lifecycle.ViewModel

class SetSportStatsViewModel : ViewModel()
