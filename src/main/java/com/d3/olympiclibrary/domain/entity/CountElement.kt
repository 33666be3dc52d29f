/*
 * Mutable serializable holder for an optional count, null until assigned.
 */
package com.d3.olympiclibrary.domain.entity

import java.io.Serializable

class CountElement : Serializable {
    var count: Int? = null
}
