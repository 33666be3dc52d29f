/*
 * Groups an athlete's events with related contents under one id.
 */
package com.d3.olympiclibrary.domain.entity

import java.io.Serializable

data class AthleteEventsEntity(
        val id: String,
        val releatedContents: List<RelatedContentEntity>,
        val athleteEventsEntity: List<AthleteEventEntity>
) : Serializable
