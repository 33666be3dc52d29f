/*
 * Returns the viewModelStore of a lazily resolved owner. The owner is resolved on the first call,
 * not at construction, and the Lazy returns that same owner on later calls.
 */
package com.d3.olympiclibrary.framework.ui.results.resultbysportandevent

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
