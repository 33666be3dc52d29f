/*
 * Chooses the ViewModelProvider.Factory for the event details screen. It forces the lazily held
 * ViewModelStoreOwner and uses that owner's default factory when it has one. Otherwise it falls
 * back to the fragment's own default factory.
 */
package com.d3.olympiclibrary.framework.ui.results.resultbysportandevent

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

public class OlympicEventDetailsFragmentViewModelFactory public constructor(
    private val fragment: Fragment,
    private val lazy: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
  public override fun invoke(): ViewModelProvider.Factory {
    // Reading value resolves the owner on the first invoke, so the owner must be obtainable by
    // then.
    val owner = this.lazy.value
    return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: this.fragment.defaultViewModelProviderFactory
  }
}
