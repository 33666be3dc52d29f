/*
 * Disposing a service disposes each held Disposable, skipping nulls, then empties the list.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.events.Disposable

interface DivaService : Disposable {
    override fun dispose() {
        this.disposables.forEach { it?.dispose() }
        this.disposables = listOf()
    }

    var disposables:List<Disposable>
}
