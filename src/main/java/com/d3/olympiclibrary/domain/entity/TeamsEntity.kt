package com.d3.olympiclibrary.domain.entity

import java.io.Serializable

/**
 * Teams entity.
 */
data class TeamsEntity(val teamA: TeamEntity?,
                       val teamB: TeamEntity?):
    Serializable
