/*
 * The line-up's grid: for each team its name and formation, its starters, its substitutes and its
 * coach; then the referee.
 */
package com.dravirel.uicomponents.ui.compose.widget.matchpage.lineup

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dravirel.uicomponents.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * One team's part of the grid. Its lists are shown in the order given, and a null formation or
 * coach is simply left out.
 */
data class LineupGridTeam(
    val name: String,
    val formation: String?,
    val coach: String?,
    val starters: List<String>,
    val substitutes: List<String>
)

@AndroidEntryPoint
class LineupGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Hilt_LineupGridView(context, attrs, defStyleAttr) {

    /**
     * Both fields are Compose state, so setLineup recomposes the grid. Until it is called, no
     * teams and no referee are shown.
     */
    private var teams by mutableStateOf<List<LineupGridTeam>>(emptyList())
    private var referee by mutableStateOf<String?>(null)

    /**
     * Replaces the whole line-up rather than merging it with the previous one.
     */
    fun setLineup(teams: List<LineupGridTeam>, referee: String?) {
        this.teams = teams
        this.referee = referee
    }

    @Composable
    override fun ComposeContent() {
        Column(modifier = Modifier.padding(16.dp)) {
            // listOfNotNull drops a null formation. Name "Home" with formation "4-4-2" gives the
            // title "Home 4-4-2", and without a formation just "Home".
            teams.forEach { team ->
                Text(listOfNotNull(team.name, team.formation).joinToString(" "), style = MaterialTheme.typography.titleMedium)
                team.starters.forEach { Text(it) }
                // Starters get no heading; the substitutes heading appears only when there is at
                // least one substitute.
                if (team.substitutes.isNotEmpty()) {
                    Text(stringResource(R.string.lineup_substitutes), style = MaterialTheme.typography.labelLarge)
                    team.substitutes.forEach { Text(it) }
                }
                // The coach and referee names are each passed as the one argument of a formatted
                // string resource.
                team.coach?.let { Text(stringResource(R.string.lineup_coach, it)) }
            }
            referee?.let { Text(stringResource(R.string.lineup_referee, it)) }
        }
    }
}
