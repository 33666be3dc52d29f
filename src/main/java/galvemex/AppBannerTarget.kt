/*
 * Lists the apps a banner can promote. Each entry has a package id, image and text resources, a
 * minimum SDK level and a boolean flag; fromName finds a target by its enum name.
 */
package galvemex

import com.bt.btsport.R

enum class AppBannerTarget(
    val appId: String,
    val promo: Int,
    val logo: Int,
    val title: Int,
    val desc: Int,
    val minSdk: Int,
    val supportsAmazon: Boolean
) {

    BTSPORT(
        "com.bt.btsport",
        R.drawable.a2a_overlay_promo_btsport,
        R.drawable.a2a_overlay_logo_btsport,
        R.string.a2a_overlay_title_btsport,
        R.string.a2a_overlay_desc_btsport,
        19,
        false
    );

    companion object {
        /**
         * Matching ignores case, so "btsport" finds BTSPORT; an unknown name gives null.
         */
        fun fromName(name: String) = values().firstOrNull {
            it.name.equals(
                name,
                ignoreCase = true
            )
        }
    }
}
