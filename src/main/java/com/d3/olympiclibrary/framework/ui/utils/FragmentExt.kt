/*
 * Fetch a ViewModel of type T through the given factory, scoped either to the host activity or to
 * the fragment itself; the reified T supplies the class.
 */
package com.d3.olympiclibrary.framework.ui.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

inline fun <reified T : ViewModel> Fragment.getActivityViewModel(viewModelFactory: ViewModelProvider.Factory): T {
    // Throws if called while the fragment is not attached, because activity is then null.
    return ViewModelProviders.of(activity!!, viewModelFactory)[T::class.java]
}

inline fun <reified T : ViewModel> Fragment.getViewModel(viewModelFactory: ViewModelProvider.Factory): T {
    return ViewModelProviders.of(this, viewModelFactory)[T::class.java]
}
