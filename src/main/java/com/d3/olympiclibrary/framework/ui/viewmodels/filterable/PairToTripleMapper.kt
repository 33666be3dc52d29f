/*
 * Appends a third value to a fixed pair. The athlete WrapperData and String captured at
 * construction come first, and the Pair that invoke receives becomes the triple's third element.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels.filterable

import com.d3.olympiclibrary.domain.entity.AthleteEntity
import com.d3.olympiclibrary.domain.entity.WrapperData

class PairToTripleMapper(
        private val pair: Pair<WrapperData<List<AthleteEntity>>, String>) :
        (Pair<*, *>)
        -> Triple<WrapperData<List<AthleteEntity>>, String, Pair<*, *>> {

    override fun invoke(medalsList: Pair<*, *>)
            : Triple<WrapperData<List<AthleteEntity>>, String, Pair<*, *>> {
        return Triple(pair.first, pair.second, medalsList)
    }
}
