/*
 * Turns an untyped owner producer into a ViewModelStoreOwner producer by casting each result, so a
 * null result or one that is not an owner makes the cast throw.
 */
package com.d3.olympiclibrary.framework.ui.results.resultbysportandevent

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerSupplier(
    private val ownerProducer: () -> Any?,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
