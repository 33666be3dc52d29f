/*
 * Predicate that accepts every string map, including an empty one; ALWAYS_TRUE is the shared
 * instance.
 */
package com.d3.olympiclibrary.data.repository

internal class AlwaysTruePredicate : (HashMap<String, String>) -> Boolean {
    override fun invoke(map: HashMap<String, String>): Boolean = true

    companion object {
        @JvmField
        val ALWAYS_TRUE = AlwaysTruePredicate()
    }
}
