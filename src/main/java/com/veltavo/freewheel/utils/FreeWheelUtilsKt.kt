/*
 * Extensions that read and set an ad context's volume between muted 0 and full 1, exposed to Java
 * as FreeWheelUtilsKt.
 */
@file:JvmName("FreeWheelUtilsKt")

package com.veltavo.freewheel.utils

import tv.freewheel.ad.interfaces.IAdContext

/**
 * FreeWheel minimum ad volume.
 */
const val VOLUME_MUTED = 0f

/**
 * FreeWheel maximum ad volume.
 */
const val VOLUME_MAX = 1f


/**
 * Any volume above zero counts as on, so 0.3 returns true.
 */
fun IAdContext.audioIsOn(): Boolean = adVolume > VOLUME_MUTED

fun IAdContext.mute() {
    adVolume = VOLUME_MUTED
}

fun IAdContext.unmute() {
    adVolume = VOLUME_MAX
}
