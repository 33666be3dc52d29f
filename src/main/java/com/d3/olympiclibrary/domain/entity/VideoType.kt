/*
 * Maps a video type string to one of two kinds, defaulting to video.
 */
package com.d3.olympiclibrary.domain.entity

import androidx.annotation.Keep

/**
 * Video type.
 */
@Keep
enum class VideoType(val type: String) {
    program("program"),
    video("video");
    companion object {
        /**
         * Matches ignoring case, so "PROGRAM" gives program, while null or unknown text falls back
         * to video.
         */
        fun find(value: String?) : VideoType {
            return when(value) {
                in values().map { value } -> values().find { it.type.equals(value, true) } ?: video
                else -> {
                    video
                }
            }
        }
    }
}
