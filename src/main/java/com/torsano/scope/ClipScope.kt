/*
 * The keys under which DatasourceManager keeps a list's data (its container): a clips
 * collection, a clips search, or a stories list (a row, a grid, or the single-story source of
 * the open* calls). They travel in intents, so they are Serializable.
 */
package com.torsano.scope

import com.torsano.search.AdSelection
import java.io.Serializable

interface ClipScope : Serializable {
    /** The name of the list that analytics report as the source of an opened clip or story. */
    fun source(): String
}

data class ClipsControllerKey(private val collectionId: String) : ClipScope {
    fun collectionId(): String = collectionId
    override fun source(): String = "collection:$collectionId"
}

data class SearchScope(val adSelection: AdSelection, val category: String?) : ClipScope {
    fun query(): String = adSelection.term
    override fun source(): String = "search"
}

data class ActivityScopeId(val key: String) : ClipScope {
    override fun source(): String = "stories:$key"
}
