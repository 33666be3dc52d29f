/*
 * Holds a single mutable id string and can be serialized.
 */
package com.d3.olympiclibrary.domain.entity

import java.io.Serializable

data class TestEntity(var id: String):
    Serializable
