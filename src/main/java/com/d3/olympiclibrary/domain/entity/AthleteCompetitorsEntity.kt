/*
 * Serializable competitor record whose displayname is built from its optional name parts.
 */
package com.d3.olympiclibrary.domain.entity

import java.io.Serializable

data class AthleteCompetitorsEntity(
    val code: String,
    val name: String?,
    val surname: String?,
) : Serializable {
    /**
     * Joins the first letter of name and the surname with a dot, dropping null or empty parts:
     * "Usain","Bolt" gives "U.Bolt", and both missing gives an empty string, never null.
     */
    val displayname: String?
        get() = listOf(name?.firstOrNull()?.toString(), surname)
            .filterNot { it.isNullOrEmpty() }
            .joinToString(".")
}
