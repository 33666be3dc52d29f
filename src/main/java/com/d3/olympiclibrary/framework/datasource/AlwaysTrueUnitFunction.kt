/*
 * Singleton (Unit) -> Boolean predicate that ignores its argument and returns true.
 */
package com.d3.olympiclibrary.framework.datasource

object AlwaysTrueUnitFunction : (Unit) -> Boolean {
    override fun invoke(unit: Unit) = true
}
