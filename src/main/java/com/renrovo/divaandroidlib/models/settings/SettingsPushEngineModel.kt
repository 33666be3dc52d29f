/*
 * Push engine settings: a config path, a language, and a collection name and a scope name for each
 * of five content kinds (play-by-play, editorial, overlay, midroll, e-commerce), all defaulting to
 * empty strings.
 */
package com.renrovo.divaandroidlib.models.settings

class SettingsPushEngineModel(
        val configPath: String = "",
        val lang: String = "",
        val playByPlayCollectionName: String = "",
        val editorialCollectionName: String = "",
        val overlayCollectionName: String = "",
        val midrollCollectionName: String = "",
        val eCommerceCollectionName: String = "",
        val playByPlayScopeName: String = "",
        val editorialScopeName: String = "",
        val overlayScopeName: String = "",
        val midrollScopeName: String = "",
        val eCommerceScopeName: String = ""
)
