/*
 * Holds optional string hints; hasHint reports whether one is present, false when hints is null.
 */
package com.veltavo.sonicclient.model

open class SCollectionBase : SBaseObject() {
    var hints: List<String>? = null

    fun hasHint(hint: String): Boolean {
        return if (hints == null) false
        else {
            hints!!.contains(hint)
        }
    }
}
