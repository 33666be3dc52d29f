/*
 * Map step that replaces whatever the preceding stream emits with the config and setup captured at
 * construction, so later steps receive both together.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.domain.entity.ConfigEntity

internal class ConfigSetupPairMapper(private val config: ConfigEntity,
                                     private val setup: OlympicRepositoryImpl.Setup) : (Boolean) -> Pair<ConfigEntity, OlympicRepositoryImpl.Setup> {
    // The emitted value is ignored; only the captured config and setup are paired
    override fun invoke(ignored: Boolean): Pair<ConfigEntity, OlympicRepositoryImpl.Setup> {
        return Pair(config, setup)
    }
}
