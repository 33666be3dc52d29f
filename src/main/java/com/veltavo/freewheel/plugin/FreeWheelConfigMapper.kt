/*
 * Contract for turning a CONFIG, optionally combined with CONTENT, into a FreeWheelConfig.
 */
package com.veltavo.freewheel.plugin

import com.veltavo.freewheel.model.FreeWheelConfig

interface FreeWheelConfigMapper<CONFIG, CONTENT> {
    var config : CONFIG

    fun build(): FreeWheelConfig

    fun build(content: CONTENT): FreeWheelConfig
}
