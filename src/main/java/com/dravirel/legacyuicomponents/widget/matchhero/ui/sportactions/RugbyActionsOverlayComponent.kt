/*
 * The match hero's rugby actions overlay: an action type (tries, conversions, ...) with each team's
 * players and times, and a close button.
 */
package com.dravirel.legacyuicomponents.widget.matchhero.ui.sportactions

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.dravirel.legacyuicomponents.widget.matchhero.model.RugbySportAction
import com.dravirel.legacyuicomponents.widget.matchhero.model.RugbySportActionsModel

/**
 * Builds its whole content in code rather than from a layout: a close button above a vertical
 * container of plain text lines, which bind empties and refills from the model on each call.
 */
class RugbyActionsOverlayComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val closeButton = ImageView(context).apply { setImageResource(android.R.drawable.ic_menu_close_clear_cancel) }
    /**
     * Holds only the generated text lines, so bind can clear them without removing the close
     * button.
     */
    private val lines = LinearLayout(context).apply { orientation = VERTICAL }

    init {
        orientation = VERTICAL
        addView(closeButton)
        addView(lines)
    }

    /**
     * Sets the close listener again on every call, then rebuilds the lines in the order action
     * type, home team name and its actions, then away team name and its actions. A null model
     * leaves only the close button, and a null onClose makes taps do nothing.
     */
    fun bind(model: RugbySportActionsModel?, onClose: (() -> Unit)?) {
        closeButton.setOnClickListener { onClose?.invoke() }
        lines.removeAllViews()
        if (model == null) return
        addLine(model.actionType)
        addTeam(model.homeTeamName, model.homeActions)
        addTeam(model.awayTeamName, model.awayActions)
    }

    private fun addTeam(name: String, actions: List<RugbySportAction>) {
        addLine(name)
        // Each action line puts the time first, then two spaces, then the player, so time "23'"
        // and player "Smith" give "23'  Smith". An empty list adds only the team name.
        actions.forEach { addLine("${it.time}  ${it.playerName}") }
    }

    private fun addLine(text: String) {
        lines.addView(TextView(context).apply { this.text = text })
    }
}

/**
 * The data binding default requireAll is true, so this adapter runs only where a layout sets both
 * attributes. A change to either attribute rebuilds all the lines.
 */
@BindingAdapter("dialogData", "onCloseDialog")
fun RugbyActionsOverlayComponent.bindData(model: RugbySportActionsModel?, onClose: (() -> Unit)?) {
    bind(model, onClose)
}
