/*
 * The view model that the collection layout's binding holds; its binding reads none of its members yet.
 */
package com.dravirel.presentation.main.collection

import androidx.lifecycle.ViewModel

class CollectionViewModel : ViewModel()
