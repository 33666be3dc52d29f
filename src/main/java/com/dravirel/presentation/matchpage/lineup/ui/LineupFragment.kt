/*
 * The match page's line-up tab (newInstance(eventId)): the starters on the pitch, and the grid of
 * both teams' starters, substitutes and coaches with the referee.
 */
package com.dravirel.presentation.matchpage.lineup.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dravirel.business.model.matchpage.lineup.LineupPlayerModel
import com.dravirel.business.model.matchpage.lineup.TeamLineupModel
import com.dravirel.legacyuicomponents.widget.lineup.model.Point2D
import com.dravirel.legacyuicomponents.widget.lineup.ui.pitch.LineupPitchComponent
import com.dravirel.presentation.common.livecomment.ui.BaseLiveCommentViewModel
import com.dravirel.presentation.databinding.FragmentLineupBinding
import com.dravirel.presentation.matchpage.lineup.LineupViewModel
import com.dravirel.uicomponents.ui.compose.widget.matchpage.lineup.LineupGridTeam
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LineupFragment : Hilt_LineupFragment<FragmentLineupBinding>() {

    override val viewModel: LineupViewModel by viewModels()

    /**
     * The base class inflates the binding through this factory, which gives access to the pitch,
     * the grid and the progress bar.
     */
    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLineupBinding =
        FragmentLineupBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner is visible while isLoading is true and gone once the load ends.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.lineupProgressBar.root.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.lineup.observe(viewLifecycleOwner) { lineup ->
            lineup ?: return@observe
            // The home starters come first, then the away starters; the isHome flag tells the
            // pitch which side each player is on.
            binding.pitch.setPlayers(pitchPlayers(lineup.home, true) + pitchPlayers(lineup.away, false))
            // The grid gets home then away, plus the referee, and lists every starter, including
            // any left off the pitch for lacking a position.
            binding.grid.setLineup(listOf(gridTeam(lineup.home), gridTeam(lineup.away)), lineup.referee)
        }
    }

    /**
     * A starter missing x or y is dropped from the pitch, not placed at a default point.
     */
    private fun pitchPlayers(team: TeamLineupModel, isHome: Boolean) = team.starters.mapNotNull { player ->
        val x = player.x ?: return@mapNotNull null
        val y = player.y ?: return@mapNotNull null
        LineupPitchComponent.PitchPlayer(player.jerseyNumber, player.name, Point2D(x, y), isHome)
    }

    private fun gridTeam(team: TeamLineupModel) = LineupGridTeam(
        name = team.name, formation = team.formation, coach = team.coach,
        starters = team.starters.map(::line), substitutes = team.substitutes.map(::line)
    )

    /**
     * For example, jersey 10, name "Name" and the captain flag give "10 Name (C)"; without the
     * flag it gives "10 Name".
     */
    private fun line(player: LineupPlayerModel) =
        "${player.jerseyNumber} ${player.name}" + if (player.isCaptain) " (C)" else ""

    companion object {
        /**
         * The id goes under BaseLiveCommentViewModel.EVENT_ID, the key LineupViewModel reads from
         * its saved state.
         */
        fun newInstance(eventId: Int) = LineupFragment().apply {
            arguments = bundleOf(BaseLiveCommentViewModel.EVENT_ID to eventId)
        }
    }
}
