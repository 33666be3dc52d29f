/*
 * Maps a program type string to ProgramType by exact lowercase match; anything else, such as
 * "LIVE", becomes REPLAY.
 */
package com.d3.olympiclibrary.framework.api.mapper

enum class ProgramType {
    LIVE, REPLAY;

    companion object {
        fun fromStringType(stringType: String): ProgramType {
            return when (stringType) {
                "live" -> LIVE
                "replay" -> REPLAY
                else -> REPLAY
            }
        }
    }
}
