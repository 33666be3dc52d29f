/*
 * Returns its Boolean unchanged, so a filter keeps only true values.
 */
package com.welredor.android.appstate

internal object IdentityBooleanMapper : (Boolean) -> Boolean {
    override fun invoke(value: Boolean): Boolean = value
}
