/*
 * A consumer that does nothing, used where a stream's Unit result needs no handling.
 */
package com.d3.olympiclibrary.framework.ui.results.resultbysportandevent

object UnitResultIgnorerCopyTwo : (Unit) -> Unit {

    override fun invoke(p1: Unit) {

    }
}
