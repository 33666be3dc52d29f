/*
 * The view model that the sports layout's binding holds; its binding reads none of its members yet.
 */
package com.dravirel.presentation.main.sport

import androidx.lifecycle.ViewModel

class SportsViewModel : ViewModel()
