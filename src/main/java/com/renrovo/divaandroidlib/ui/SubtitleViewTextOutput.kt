package com.renrovo.divaandroidlib.ui

import ia.a_2
import ia.j_2

internal class SubtitleViewTextOutput(private val subtitleView: SubtitleView) : j_2 {

    /**
     * Cues are forwarded as-is; when subtitles is null they are dropped.
     */
    override fun onCues(cues: List<a_2>) {

        subtitleView.subtitles?.onCues(cues)
    }

}
