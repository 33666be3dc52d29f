package com.torsano.model

import com.torsano.scope.ActivityScopeId
import com.torsano.scope.ClipScope
import java.io.Serializable

/** What the story pager plays: a stories list, one story, a clips list or a collection. */
sealed class PlayerScope : Serializable

data class StoriesScope(val scopeId: ActivityScopeId) : PlayerScope()

data class SingleStoryScope(val scopeId: ActivityScopeId) : PlayerScope()

data class ClipsScope(val scope: ClipScope) : PlayerScope()

data class CollectionScope(val collection: String?) : PlayerScope()
