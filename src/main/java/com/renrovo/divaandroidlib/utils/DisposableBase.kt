/*
 * Collects Disposables built through createDisposable and disposes them together, then clears the
 * list so a second dispose does nothing; finalize also triggers this.
 */
package com.renrovo.divaandroidlib.utils

import com.renrovo.divaandroidlib.events.Disposable

open class DisposableBase: Disposable
{
    var disposables= listOf<Disposable>()
    fun <T:Disposable>createDisposable(cb:()->T):T
    {
        val ret=cb()
        disposables=disposables.plus(ret)
        return ret
    }

    override fun dispose() {
        disposables.forEach {
            it.dispose()
        }
        disposables= listOf()
    }
    fun finalize() {dispose()}
}
