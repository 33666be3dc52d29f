/*
 * Second singleton predicate over Unit that likewise always returns true.
 */
package com.d3.olympiclibrary.framework.datasource

object AlwaysTrueUnitFunctionAlt : (Unit) -> Boolean {
    override fun invoke(unit: Unit) = true
}
