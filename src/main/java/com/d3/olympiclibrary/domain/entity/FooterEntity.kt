package com.d3.olympiclibrary.domain.entity

import java.io.Serializable

/**
 * Serializable holder for a footer's text, with a readable toString.
 */
class FooterEntity(val text: String): Serializable {

    override fun toString(): String {
        return "FooterEntity {text=$text}"
    }
}
