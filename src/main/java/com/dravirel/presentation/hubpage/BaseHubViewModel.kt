/*
 * The view model that the base hub layout's binding holds; its binding reads none of its members yet.
 */
package com.dravirel.presentation.hubpage

import androidx.lifecycle.ViewModel

open class BaseHubViewModel : ViewModel()
