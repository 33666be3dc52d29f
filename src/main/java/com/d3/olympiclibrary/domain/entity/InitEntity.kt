/*
 * Serializable holder for a single id; data-class equality compares only that id.
 */
package com.d3.olympiclibrary.domain.entity

import java.io.Serializable

data class InitEntity(
    val id: String
):Serializable
