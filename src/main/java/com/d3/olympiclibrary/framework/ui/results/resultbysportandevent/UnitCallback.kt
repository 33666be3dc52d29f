/*
 * Accepts a Unit result and does nothing with it.
 */
package com.d3.olympiclibrary.framework.ui.results.resultbysportandevent

class UnitCallback : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
    }
}
