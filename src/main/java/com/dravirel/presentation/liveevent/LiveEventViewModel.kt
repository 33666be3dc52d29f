/*
 * The view model that the live event layout's binding holds; its binding reads none of its members yet.
 */
package com.dravirel.presentation.liveevent

import androidx.lifecycle.ViewModel

class LiveEventViewModel : ViewModel()
