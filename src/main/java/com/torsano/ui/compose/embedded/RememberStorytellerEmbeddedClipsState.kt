/*
 * Keeps one state instance across recompositions. Any change to collectionId, topLevelBack or
 * clipId creates a new instance with no fragment bound.
 */
package com.torsano.ui.compose.embedded

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberStorytellerEmbeddedClipsState(
    collectionId: String,
    topLevelBack: Boolean,
    clipId: String? = null
): StorytellerEmbeddedClipsState {
    // The keys match the constructor values, so the remembered state always reflects the current
    // arguments.
    return remember(collectionId, topLevelBack, clipId) {
        StorytellerEmbeddedClipsState(
            collectionId = collectionId,
            topLevelBack = topLevelBack,
            clipId = clipId
        )
    }
}
