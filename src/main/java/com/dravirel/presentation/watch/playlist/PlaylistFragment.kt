/*
 * A playlist's videos as a grid of cards.
 */
package com.dravirel.presentation.watch.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dravirel.presentation.databinding.FragmentPlaylistBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlaylistFragment : Hilt_PlaylistFragment<Unit, FragmentPlaylistBinding>() {

    override val viewModel: PlaylistViewModel by viewModels()

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPlaylistBinding =
        FragmentPlaylistBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.videos.observe(viewLifecycleOwner, binding.playlistGridComponent::setComponents)
    }

    companion object {
        fun newInstance(playlistId: String): PlaylistFragment = PlaylistFragment().apply {
            arguments = bundleOf(PlaylistViewModel.PLAYLIST_ID to playlistId)
        }
    }
}
