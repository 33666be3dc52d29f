/*
 * Serializable description of a watchable program: its id, type, platform, link, title and HBO Max
 * flag, with its type and platform drawn from the API mapper enums.
 */
package com.d3.olympiclibrary.domain.entity

import com.d3.olympiclibrary.framework.api.mapper.ProgramPlatform
import com.d3.olympiclibrary.framework.api.mapper.ProgramType
import java.io.Serializable

data class ProgramEntity(
    val id: String,
    val programType: ProgramType,
    val isHBOMax: Boolean,
    val platform: ProgramPlatform,
    val link: String,
    val title: String
) : Serializable {
    companion object {
        /**
         * Holds the same key string as MedalsVideoEntity.EXTRA_VIDEO_ID, so both entities pass
         * their id under one extra key.
         */
        const val EXTRA_VIDEO_ID: String = "EXTRA_VIDEO_ID"
    }
}
