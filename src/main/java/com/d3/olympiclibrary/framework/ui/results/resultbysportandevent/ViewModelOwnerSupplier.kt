/*
 * Wraps one fixed fragment as a no-argument producer that returns that same fragment on every
 * call.
 */
package com.d3.olympiclibrary.framework.ui.results.resultbysportandevent

import androidx.fragment.app.Fragment

class ViewModelOwnerSupplier(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
