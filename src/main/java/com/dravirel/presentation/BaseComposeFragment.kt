/*
 * Base fragment for screens drawn with Compose: the fragment's view is a ComposeView that shows
 * the subclass's content for as long as the view exists.
 */
package com.dravirel.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.dravirel.legacyuicomponents.utils.Throttler
import com.dravirel.uicomponents.ui.compose.common.ui.AppTheme

abstract class BaseComposeFragment<T> : Fragment() {

    /** Guards navigation from the screen against double taps. */
    protected val throttler = Throttler()

    @Composable
    abstract fun ComposeContent()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { AppTheme { ComposeContent() } }
        }
}
