/*
 * Medal counts, total and rank, each of which may be null.
 */
package com.d3.olympiclibrary.domain.entity

import java.io.Serializable

data class MedalEntity(
        val gold:Int?,
        val tot:Int?,
        val rank:Int?,
        val silver:Int?,
        val bronze:Int?
): Serializable
