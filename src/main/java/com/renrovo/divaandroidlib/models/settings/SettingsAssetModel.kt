/*
 * Holds one nullable overlay thumbnail URL, exposed to Java as a plain field.
 */
package com.renrovo.divaandroidlib.models.settings

class SettingsAssetModel {
    @JvmField
    var overlayThumbnailUrl: String? = null
}
