/*
 * Immutable, serializable header holding a name, a version, a last-update timestamp and a polling
 * time.
 */
package com.d3.olympiclibrary.domain.entity

import org.threeten.bp.LocalDateTime
import java.io.Serializable

data class HeaderEntity(
    val name: String,
    val version: String,
    val lastupdate: LocalDateTime,
    val pollingTime: Long
):Serializable
