/*
 * Lists the content protection schemes a media item can declare, including none.
 */
package com.veltavo.videoplayer.common.contentmodel

enum class DRMType {

    Clearkey,
    Widevine,
    None
}
