/*
 * A playlist's videos as a grid of cards; a failed load shows the error view, whose retry loads
 * them again.
 */
package com.dravirel.presentation.watch.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.dravirel.presentation.R
import com.dravirel.presentation.databinding.FragmentPlaylistBinding
import com.dravirel.uicomponents.ui.xml.widget.ErrorView
import dagger.hilt.android.AndroidEntryPoint

/**
 * The Hilt base class takes Unit and this fragment's binding type as its type arguments.
 */
@AndroidEntryPoint
class PlaylistFragment : Hilt_PlaylistFragment<Unit, FragmentPlaylistBinding>() {

    override val viewModel: PlaylistViewModel by viewModels()

    /**
     * The three-argument inflate reference matches the factory's type directly, with no wrapping
     * lambda.
     */
    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPlaylistBinding =
        FragmentPlaylistBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emitted list replaces the grid's components.
        viewModel.videos.observe(viewLifecycleOwner, binding.playlistGridComponent::setComponents)
        // The error view is looked up by its id from the root view rather than through a binding
        // field.
        val errorView = binding.root.findViewById<ErrorView>(R.id.errorView)
        errorView.setOnRetryAction(viewModel::loadVideos)
        // The error view and the grid are never shown together: a non-null error shows the error
        // view and hides the grid, and null does the reverse.
        viewModel.errorModel.observe(viewLifecycleOwner) { error ->
            errorView.setErrorModel(error)
            errorView.isVisible = error != null
            binding.playlistGridComponent.isVisible = error == null
        }
    }

    companion object {
        /**
         * The playlist id is stored under the key that PlaylistViewModel defines, so the argument
         * name is declared in one place.
         */
        fun newInstance(playlistId: String): PlaylistFragment = PlaylistFragment().apply {
            arguments = bundleOf(PlaylistViewModel.PLAYLIST_ID to playlistId)
        }
    }
}
