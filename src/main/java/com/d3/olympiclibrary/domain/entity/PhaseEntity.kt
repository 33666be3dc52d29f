/*
 * Serializable competition phase with optional label, codes and url, and a flag marking the
 * current phase.
 */
package com.d3.olympiclibrary.domain.entity

import java.io.Serializable

class PhaseEntity (
    val label: String?,
    val rsc: String?,
    val rsc9: String?,
    val url: String?,
    val isCurrent: Boolean
) : Serializable
