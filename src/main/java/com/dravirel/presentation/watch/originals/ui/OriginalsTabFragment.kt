/*
 * The Watch tab's originals (playlists) feed.
 */
package com.dravirel.presentation.watch.originals.ui

import androidx.fragment.app.viewModels
import com.dravirel.presentation.watch.originals.OriginalsTabViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The feed is drawn by the base class; this fragment only supplies its view model.
 */
@AndroidEntryPoint
class OriginalsTabFragment : Hilt_OriginalsTabFragment() {

    /**
     * The view model is scoped to this fragment, so the originals feed state belongs to this
     * instance.
     */
    override val viewModel: OriginalsTabViewModel by viewModels()
}
