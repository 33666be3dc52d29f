package com.renrovo.divaandroidlib.models.settings

data class SettingsECommerceModel(
    // build the companionEnabled value and all it depends on
    val feedUrl: String = "",
    val wordTag: String = "",
    // defaultvalue of this property is set by the parser, and not the model
    val analyticsTag: String = "",
    val iconUrl: String = "",
    // build the notificationEnabled value and all it depends on
    val tolerance: Long = 0
) {
    /**
     * Both feedUrl and wordTag must be non-empty; either one empty turns the companion off.
     */
    val companionEnabled: Boolean = this.feedUrl.isNotEmpty() && this.wordTag.isNotEmpty()

    /**
     * Any non-zero tolerance, including a negative one, turns notifications on.
     */
    val notificationEnabled: Boolean = this.tolerance != 0.toLong()
}
