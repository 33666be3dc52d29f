/*
 * Base for tracked fragments whose UI is written in Compose. onCreateView builds a ComposeView and
 * hands it the content lambda that the subclass supplies, reading that lambda once each time the
 * view is created.
 */
package com.dravirel.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModel

abstract class BaseComposeTrackFragment<T> : BaseTrackFragment<T>() {
    protected abstract val viewModel: ViewModel
    abstract val content: @Composable () -> Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val composeView = ComposeView(requireContext())

        composeView.apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it is released
            // when that view is destroyed rather than when the view is detached from the window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent(content)
        }
        return composeView
    }
}
