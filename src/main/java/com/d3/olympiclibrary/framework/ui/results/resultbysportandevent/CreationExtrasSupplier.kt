/*
 * Supplies CreationExtras for building a view model. A caller-given producer wins when it is
 * present and returns a non-null value; otherwise the extras come from the lazily resolved owner.
 */
package com.d3.olympiclibrary.framework.ui.results.resultbysportandevent

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner is resolved only when extrasProducer is null or returns null. An owner without
        // a default factory yields CreationExtras.Empty, so this method never returns null.
        return extrasProducer?.invoke() ?: ownerLazy.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelCreationExtras
            else
                CreationExtras.Empty
        }
    }
}
