/*
 * Models a JSON:API resource of type contentRestrictionLevels that links one default restriction
 * level and the full list of levels through two relationships, both filled by the jsonapi
 * converter.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Unknown attributes are skipped, and when a relationship is absent the default stays null while
 * the list stays empty rather than null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("contentRestrictionLevels")
data class SContentRestrictionLevels(@Id val id: String? = null,
                                @Relationship("defaultContentRestrictionLevel") val defaultContentRestrictionLevel: SContentRestrictionLevel? = null,
                                @Relationship("contentRestrictionLevels") val contentRestrictionLevels: List<SContentRestrictionLevel> = emptyList())
