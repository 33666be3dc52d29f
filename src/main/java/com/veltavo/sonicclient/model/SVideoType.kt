/*
 * Pairs each video kind with its string value, and the last two join several kinds with commas.
 */
package com.veltavo.sonicclient.model

/**
 * Types of video object
 */
enum class SVideoType(val value: String) {
    Episode("EPISODE"),
    Clip("CLIP"),
    Live("LIVE"),
    EpisodeFollowUp("EPISODE,FOLLOW_UP"),
    EpisodeFollowUpLive("EPISODE,FOLLOW_UP,LIVE")
}
