/*
 * The medals widget of the Olympics feeds: a line a country (rank, country, gold, silver, bronze,
 * total), the user's country's line in bold.
 */
package com.dravirel.olympics.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dravirel.olympics.presentation.medals.MedalRailUiModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OlympicsMedalsWidgetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Hilt_OlympicsMedalsWidgetView(context, attrs, defStyleAttr) {

    var model: MedalRailUiModel? by mutableStateOf(null)

    @Composable
    override fun ComposeContent() {
        val rail = model ?: return
        Column(Modifier.fillMaxWidth().padding(12.dp)) {
            Text(TITLE, style = MaterialTheme.typography.titleLarge)
            rail.rows.forEach { row ->
                val weight = if (row.isFavorite) FontWeight.Bold else FontWeight.Normal
                Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                    Text(row.rank.toString(), Modifier.width(32.dp), fontWeight = weight)
                    Text(row.countryName, Modifier.weight(1f), fontWeight = weight)
                    listOf(row.gold, row.silver, row.bronze, row.total).forEach {
                        Text(it.toString(), Modifier.width(32.dp), fontWeight = weight)
                    }
                }
            }
        }
    }

    companion object {
        const val TITLE = "Medals"
    }
}
