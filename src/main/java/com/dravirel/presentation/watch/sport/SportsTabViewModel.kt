/*
 * The view model that the sports tab layout's binding holds; its binding reads none of its members yet.
 */
package com.dravirel.presentation.watch.sport

import androidx.lifecycle.ViewModel

class SportsTabViewModel : ViewModel()
