/*
 * Draws an image that has finished loading in a subcompose async image slot by rendering the
 * scope's own painter content.
 */
package com.torsano.ui.compose.components.tiles

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

internal object RoundTileContentLambda {

    @Composable
    fun renderContent(
        scope: SubcomposeAsyncImageScope,
        success: AsyncImagePainter.State.Success,
    ) {
        // SubcomposeAsyncImageContent is an extension on the scope, so it has to run inside it.
        with(scope) {
            SubcomposeAsyncImageContent()
        }
    }
}
