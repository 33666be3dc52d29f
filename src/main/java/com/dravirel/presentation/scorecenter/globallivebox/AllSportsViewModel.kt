/*
 * The view model that the all sports layout's binding holds; its binding reads none of its members yet.
 */
package com.dravirel.presentation.scorecenter.globallivebox

import androidx.lifecycle.ViewModel

class AllSportsViewModel : ViewModel()
