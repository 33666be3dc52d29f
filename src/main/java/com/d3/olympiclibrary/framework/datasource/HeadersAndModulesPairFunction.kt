/*
 * Splits a WrapperResponse into a pair of its headers and its untyped modules, mapping and
 * checking neither; either may be null.
 */
package com.d3.olympiclibrary.framework.datasource

import com.d3.olympiclibrary.framework.api.models.response.medals.Headers
import com.d3.olympiclibrary.framework.api.models.response.medals.WrapperResponse

object HeadersAndModulesPairFunction : Function1<WrapperResponse<*>, Pair<Headers?, Any?>> {
    override fun invoke(response: WrapperResponse<*>): Pair<Headers?, Any?> {
        return Pair(response.headers, response.modules)
    }
}
