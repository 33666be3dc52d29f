/*
 * Mutable serializable holder for a selected discipline, typed as SportEntity, null until set.
 */
package com.d3.olympiclibrary.domain.entity

import java.io.Serializable

class DisciplineSelection : Serializable {
    var discipline: SportEntity? = null
}
