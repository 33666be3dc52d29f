/*
 * Holds an item's DRM settings; by default it has no protection, no token and no license URL.
 */
package com.veltavo.videoplayer.common.contentmodel

data class PlayerItemDrm(
    val drmType: DRMType = DRMType.None,

    val drmToken: String? = null,
    val licenseUrl: String? = null,
)
