/*
 * Keeps the player_wrapper constraints in step with fullscreen state and screen orientation.
 * update runs once during initialize and again after each configuration change.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintSet
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.Event

internal class PhoneView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BackAwareConstraintLayout(context, attrs, defStyle) {

    override fun initialize(divaEngine: DivaEngine) {
        super.initialize(divaEngine)
        // engine is only available after super.initialize, so that call must come first; if engine
        // is null, nothing is set up.
        engine?.let {
            update()
            // Held in disposables so the subscription is released along with the view's other
            // subscriptions.
            disposables += it.activityService.onConfigurationChanged.subscribe {
                update()
            }
        }
    }

    // Pins the player to the top of the parent; in fullscreen portrait it keeps a 16:9 ratio,
    // otherwise it is also attached to the bottom of the parent.
    fun update() {
        engine?.also {
            val orientation = resources.configuration.orientation
            val isFullscreen = it.uiService.playerSize.isFullscreen()
            val portrait = orientation == Configuration.ORIENTATION_PORTRAIT

            val set = ConstraintSet()
            // Cloning keeps the other children's constraints, so only player_wrapper changes.
            set.clone(this)
            // All four sides are cleared so that a BOTTOM link from an earlier call does not stay
            // when switching to the ratio layout.
            set.clear(R.id.player_wrapper, ConstraintSet.LEFT)
            set.clear(R.id.player_wrapper, ConstraintSet.RIGHT)
            set.clear(R.id.player_wrapper, ConstraintSet.TOP)
            set.clear(R.id.player_wrapper, ConstraintSet.BOTTOM)
            set.connect(R.id.player_wrapper, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            set.connect(R.id.player_wrapper, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            set.connect(R.id.player_wrapper, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            // A width of 0 means match-constraint, so the player stretches between the parent's
            // left and right edges.
            set.constrainWidth(R.id.player_wrapper, 0)
            if (isFullscreen && portrait) {
                set.setDimensionRatio(R.id.player_wrapper, "16:9")
                // Height comes from width: a width of 1080 px gives about 608 px.
                set.constrainHeight(R.id.player_wrapper, 0)
            } else {
                // Removes any ratio left from fullscreen portrait; height 0 then fills from top to
                // bottom.
                set.setDimensionRatio(R.id.player_wrapper, null)
                set.connect(R.id.player_wrapper, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                set.constrainHeight(R.id.player_wrapper, 0)
            }
            set.applyTo(this)
        }
    }

}
