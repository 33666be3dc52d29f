/*
 * Discards a Boolean result, mapping both true and false to Unit; UNIT_IGNORE is the shared
 * instance.
 */
package com.d3.olympiclibrary.data.repository

internal class BooleanToUnit : (Boolean) -> Unit {
    override fun invoke(result: Boolean) = Unit

    companion object {
        @JvmField
        val UNIT_IGNORE = BooleanToUnit()
    }
}
