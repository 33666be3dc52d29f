/*
 * The view model that the ui catalog score center layout's binding holds; its binding reads none of its members yet.
 */
package com.dravirel.uicatalog.fragment.component

import androidx.lifecycle.ViewModel

class UiCatalogScoreCenterViewModel : ViewModel()
