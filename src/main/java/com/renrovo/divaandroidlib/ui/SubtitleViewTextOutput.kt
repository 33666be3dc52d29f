/*
 * Forwards each batch of player cues to the subtitle child; if initialize has not yet found it,
 * the cues are dropped.
 */
package com.renrovo.divaandroidlib.ui

import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.TextOutput

internal class SubtitleViewTextOutput(private val subtitleView: SubtitleView) : TextOutput {

    override fun onCues(cues: List<Cue>) {

        subtitleView.subtitles?.onCues(cues)
    }

}
