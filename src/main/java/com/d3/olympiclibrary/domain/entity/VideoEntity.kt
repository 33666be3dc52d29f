/*
 * Carries a video's id, type and a string-to-string map of further attributes, plus the key name
 * for its id.
 */
package com.d3.olympiclibrary.domain.entity

import java.io.Serializable
import java.util.HashMap

/**
 * Video entity.
 */
data class VideoEntity(val id: String,
                       val type: String,
                       val hashMap: HashMap<String, String>):
    Serializable {

    companion object {
        const val EXTRA_VIDEO_ID = "EXTRA_VIDEO_ID"
    }
}
