/*
 * Keeps one container (DaggerStorytellerComponent) per list scope: a clips collection or search
 * with its feed and controller, or a stories list with its loaded stories. A container lives
 * while a ScopeHandle holds it; dismissPlayer asks the open player to close.
 */
package com.torsano.scope

import com.torsano.container.ComponentEntry
import com.torsano.di.AppComponent
import com.torsano.di.DaggerStorytellerComponent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

interface DatasourceManager {
    fun containerOf(scope: ClipScope, scopeHandle: ScopeHandle): ComponentEntry
    fun existingContainerOf(scope: ClipScope): ComponentEntry
    fun allComponents(): List<ComponentEntry>
    fun release(scopeHandle: ScopeHandle)
    suspend fun dismissPlayer(animated: Boolean, reason: String?)

    companion object {
        @Volatile
        internal var registry: DatasourceManager? = null
    }
}

class DatasourceManagerImpl(private val appComponent: AppComponent) : DatasourceManager {
    private val containers = LinkedHashMap<ClipScope, DaggerStorytellerComponent>()
    private val holders = HashMap<ClipScope, MutableSet<ScopeHandle>>()

    /** Close requests for the open player: (animated, reason). */
    val dismissRequests = MutableSharedFlow<Pair<Boolean, String?>>(extraBufferCapacity = 1)
    val dismissEvents: SharedFlow<Pair<Boolean, String?>> = dismissRequests

    init {
        DatasourceManager.registry = this
    }

    @Synchronized
    override fun containerOf(scope: ClipScope, scopeHandle: ScopeHandle): ComponentEntry {
        holders.getOrPut(scope) { mutableSetOf() }.add(scopeHandle)
        return containers.getOrPut(scope) { DaggerStorytellerComponent(appComponent, scope) }
    }

    @Synchronized
    override fun existingContainerOf(scope: ClipScope): ComponentEntry =
        containers[scope] ?: throw IllegalStateException("no container for $scope")

    @Synchronized
    override fun allComponents(): List<ComponentEntry> = containers.values.toList()

    @Synchronized
    override fun release(scopeHandle: ScopeHandle) {
        val emptied = holders.filter { (_, handles) -> handles.remove(scopeHandle) && handles.isEmpty() }.keys
        emptied.forEach {
            holders.remove(it)
            containers.remove(it)
        }
    }

    override suspend fun dismissPlayer(animated: Boolean, reason: String?) {
        dismissRequests.emit(animated to reason)
    }
}
