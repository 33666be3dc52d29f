/*
 * The view model that the sport data live box layout's binding holds; its binding reads none of its members yet.
 */
package com.dravirel.presentation.hubpage.common.livebox

import androidx.lifecycle.ViewModel

class SportDataLiveBoxViewModel : ViewModel()
