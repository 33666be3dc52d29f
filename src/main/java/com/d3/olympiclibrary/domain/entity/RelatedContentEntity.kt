/*
 * Serializable base type for related content, identified by a single string id.
 */
package com.d3.olympiclibrary.domain.entity

import java.io.Serializable

open class RelatedContentEntity(val id: String) : Serializable
