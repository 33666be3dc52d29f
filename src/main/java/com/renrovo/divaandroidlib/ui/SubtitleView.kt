/*
 * Subtitle overlay that passes the player's text cues to an ExoPlayer SubtitleView child and hides
 * itself in VR mode. initialize must run first: it stores the engine, finds the child, resets its
 * style and cues, registers textOutput and the shared metadata logger with the player, and
 * subscribes to vrModeChanged. dispose reverses those registrations with the same instances and
 * then drops the engine reference, so its cleanup depends on initialize having set divaEngine.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.google.android.exoplayer2.text.TextOutput

class SubtitleView : UIView {

    var subtitles: com.google.android.exoplayer2.ui.SubtitleView? = null

    /**
     * Created once per view, so dispose can remove the exact listener that initialize added.
     */
    val textOutput: TextOutput = SubtitleViewTextOutput(this)

    var divaEngine: DivaEngine? = null

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context) : super(context)

    override fun dispose() {

        divaEngine?.uiService?.vrModeChanged?.unsubscribe(this)
        divaEngine?.mediaPlayerService?.basicPlayer?.player?.removeTextOutput(textOutput)
        divaEngine?.mediaPlayerService?.basicPlayer?.player?.removeMetadataOutput(SubtitleViewMetadataLogger)

        // Once cleared, a repeated dispose skips all engine cleanup through the safe calls above.
        divaEngine = null

        super.dispose()
    }

    override fun initialize(divaEngine: DivaEngine) {

        this.divaEngine = divaEngine

        subtitles = findViewById(R.id.exo_subtitles)

        subtitles?.setUserDefaultStyle()

        subtitles?.setUserDefaultTextSize()
        subtitles?.setCues(null) //flush subtitles

        divaEngine.mediaPlayerService?.basicPlayer?.player?.addTextOutput(textOutput)
        divaEngine.mediaPlayerService?.basicPlayer?.player?.addMetadataOutput(SubtitleViewMetadataLogger)

        // Sets visibility for the current mode right away, because the subscription below reacts
        // only to later changes.
        isVisible(!divaEngine.uiService.vrMode)

        this.divaEngine?.uiService?.vrModeChanged?.subscribe(this){
            isVisible(!it)
        }

    }

    /**
     * The argument acts as a show flag: true gives VISIBLE and false gives GONE; callers pass the
     * negated VR flag, so VR mode hides subtitles.
     */
    fun isVisible(vrMode: Boolean){
        if(vrMode){
            this.visibility = View.VISIBLE
        } else {
            this.visibility = View.GONE
        }
    }

}
