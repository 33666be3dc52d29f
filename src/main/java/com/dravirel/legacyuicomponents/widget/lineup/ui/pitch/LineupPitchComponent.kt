/*
 * The line-up's pitch: each starter's shirt number at their place, the home team in the lower half
 * (its goal at the bottom), the away team in the upper half. A player's place is x across and y
 * from their own goal line, both 0..1 of the half; the shirt's description tells number and name.
 */
package com.dravirel.legacyuicomponents.widget.lineup.ui.pitch

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.dravirel.legacyuicomponents.widget.lineup.model.Point2D

class LineupPitchComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    data class PitchPlayer(val jerseyNumber: String, val name: String, val position: Point2D, val isHome: Boolean)

    private var players: List<PitchPlayer> = emptyList()

    init {
        setBackgroundColor(PITCH_GREEN)
    }

    fun setPlayers(players: List<PitchPlayer>) {
        this.players = players
        removeAllViews()
        players.forEach { player ->
            addView(TextView(context).apply {
                text = player.jerseyNumber
                contentDescription = "${player.jerseyNumber} ${player.name}"
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                setBackgroundColor(if (player.isHome) HOME_SHIRT else AWAY_SHIRT)
            }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // a pitch is about one and a half times as long as it is wide
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width * 3 / 2, MeasureSpec.EXACTLY))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left
        val half = (bottom - top) / 2f
        players.forEachIndexed { index, player ->
            val child = getChildAt(index)
            val cx = player.position.x * width
            val cy = if (player.isHome) 2 * half - player.position.y * half else player.position.y * half
            val l = (cx - child.measuredWidth / 2f).toInt().coerceIn(0, (width - child.measuredWidth).coerceAtLeast(0))
            val t = (cy - child.measuredHeight / 2f).toInt().coerceIn(0, (2 * half - child.measuredHeight).toInt().coerceAtLeast(0))
            child.layout(l, t, l + child.measuredWidth, t + child.measuredHeight)
        }
    }

    private companion object {
        val PITCH_GREEN = Color.rgb(46, 125, 50)
        val HOME_SHIRT = Color.rgb(21, 101, 192)
        val AWAY_SHIRT = Color.rgb(198, 40, 40)
    }
}
