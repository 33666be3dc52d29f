/*
 * Hosts the clips fragment inside Compose. Values from the state go in as fragment arguments, and
 * the state is bound to the fragment on each update. A window insets listener on the host view
 * passes the top system inset to the state, which forwards it to the fragment. Until a fragment is
 * bound, inset calls do nothing.
 */
package com.torsano.ui.compose.embedded

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.compose.AndroidFragment
import com.torsano.util.dpToPx
import com.torsano.ui.pager.StorytellerClipsFragment

@Composable
fun StorytellerEmbeddedClips(
    modifier: Modifier = Modifier,
    state: StorytellerEmbeddedClipsState,
) {

    val localView = LocalView.current

    // Keyed on Unit, so the listener is registered once per entry into composition and is not
    // re-registered on recomposition.
    DisposableEffect(Unit) {
        val context = localView.context
        ViewCompat.setOnApplyWindowInsetsListener(localView) { _, insets ->
            val topInset = insets.getInsets(
                WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout()
            ).top
            // The top inset is the top of the combined status bar and display cutout area. The
            // bottom inset is always 6dp, converted to pixels for this context.
            state.setInsets(topInset, dpToPx(6, context).toInt())
            // Returning CONSUMED stops these insets from being dispatched further down the view
            // tree.
            WindowInsetsCompat.CONSUMED
        }
        // Sets a zero top inset before any insets arrive. If no fragment is bound yet, this call
        // does nothing.
        state.setInsets(0, dpToPx(6, context).toInt())
        onDispose {
            ViewCompat.setOnApplyWindowInsetsListener(localView, null)
        }
    }

    val sdkArgs = bundleOf(
        "ARG_COLLECTION_ID" to state.collectionId,
        "ARG_START_CLIP_ID" to state.clipId,
        "ARG_CLIP_IS_BACK_ENABLED" to state.topLevelBack,
        "ARG_CLIP_IS_EMBEDDED" to true,
        "ARG_IS_ANIMATED" to false,
        "ARG_IS_REMEMBER_LAST" to true,
    )

    // onUpdate binds the fragment to the state, so the state's calls reach this fragment.
    return AndroidFragment<StorytellerClipsFragment>(
        modifier = modifier,
        arguments = sdkArgs,
        onUpdate = {
            state.bindFragment(it)
        }
    )
}
