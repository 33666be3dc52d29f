package com.torsano.scope

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A named holder of containers: DatasourceManager keeps a container while a handle that asked
 * for it is open; close (or DatasourceManager.release) gives the handle's containers back.
 */
class ScopeHandle(val name: String) {
    private val closed = AtomicBoolean(false)
    val isClosed: Boolean get() = closed.get()

    fun close() {
        if (closed.compareAndSet(false, true)) DatasourceManager.registry?.release(this)
    }

    override fun toString(): String = "ScopeHandle($name)"
}
