/*
 * Predicate that accepts a string map only when it holds at least one entry; NON_EMPTY_CHECK is
 * the shared stateless instance.
 */
package com.d3.olympiclibrary.data.repository

class NonEmptyMapPredicate : (HashMap<String, String>) -> Boolean {

    override fun invoke(map: HashMap<String, String>): Boolean {
        return map.isNotEmpty()
    }

    companion object {
        val NON_EMPTY_CHECK = NonEmptyMapPredicate()
    }

}
