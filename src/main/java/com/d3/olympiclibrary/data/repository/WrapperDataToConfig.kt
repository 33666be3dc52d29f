/*
 * Unwraps a response wrapper whose payload must be a ConfigEntity; any other payload type throws
 * ClassCastException.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.domain.entity.ConfigEntity
import com.d3.olympiclibrary.domain.entity.WrapperData

internal object WrapperDataToConfig : (WrapperData<ConfigEntity>) -> ConfigEntity {
    override fun invoke(wrapper: WrapperData<ConfigEntity>): ConfigEntity {
        return wrapper.data
    }
}
