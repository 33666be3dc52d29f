/*
 * Builds an AnalyticsEntity from the analytics map that comes with a response, keeping only
 * entries whose value is non-empty.
 */
package com.d3.olympiclibrary.framework.api.mapper

import com.d3.olympiclibrary.domain.entity.AnalyticsEntity
import com.d3.olympiclibrary.framework.api.models.response.BaseResponse

class AnalyticsMapper : EntityMapper<BaseResponse, AnalyticsEntity> {

    override fun fromRemote(remote: BaseResponse): AnalyticsEntity {
        val dict = HashMap<String, String>()
        // A null map leaves the result empty; for example {"a": "x", "b": ""} yields {"a": "x"}.
        remote.analytics?.filterValues { v -> v.isNotEmpty() }?.let { dict.putAll(it) }
        return AnalyticsEntity(dict)
    }

    override fun toRemote(entity: AnalyticsEntity): BaseResponse {
        TODO("Not yet implemented")
    }
}
