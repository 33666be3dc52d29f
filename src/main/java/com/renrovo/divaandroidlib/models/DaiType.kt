/*
 * Sealed set of DAI modes: none, live with an asset key, or VOD with asset and media keys.
 */
package com.renrovo.divaandroidlib.models

sealed class DaiType {
    object None: DaiType()
    data class GoogleLive(val assetKey: String) : DaiType()
    data class GoogleVOD(val assetKey: String,
                         val mediaKey: String): DaiType()
}
