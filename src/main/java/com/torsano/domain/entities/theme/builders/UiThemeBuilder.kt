/*
 * Holds an optional name and separate light and dark ThemeBuilders that the light and dark DSL
 * blocks mutate in place. Build then resolves both and chooses, by ThemeType, which resolved theme
 * fills each UiTheme slot. Repeated light or dark calls act on one shared instance.
 */
package com.torsano.domain.entities.theme.builders

import kotlinx.serialization.Serializable

/**
 * Defines a builder for a [UiTheme] for the Storyteller experience, allowing you to customize the
 * Light and Dark modes of the Storyteller UI.
 */
@UiThemeDsl
@Serializable
class UiThemeBuilder {
    var name: String? = null
    val light: ThemeBuilder = ThemeBuilder()
    var dark: ThemeBuilder = ThemeBuilder()

    /**
     * Modify the UI in Light Mode. This is only applicable if [ThemeType.LIGHT_ONLY] or
     * [ThemeType.LIGHT_AND_DARK] is used to build the theme.
     *
     * ```
     * light {
     *   primaryTextColor(...)
     *   isDailyPlusBackgroundDynamicGradient(...)
     * }
     * ```
     */
    fun light(block: ThemeBuilder.() -> Unit) {
        light.block()
    }

    /**
     * Modify the UI in Dark Mode. This is only applicable if [ThemeType.DARK_ONLY] or
     * [ThemeType.LIGHT_AND_DARK] is used to build the theme.
     *
     * ```
     * dark {
     *   primaryTextColor(...)
     *   isDailyPlusBackgroundDynamicGradient(...)
     * }
     * ```
     */
    fun dark(block: ThemeBuilder.() -> Unit) {
        dark.block()
    }

    /**
     * Builds a [UiTheme] for Storyteller.
     *
     * @param themeType Determines the light and dark configurations used to build the theme.
     *  - Defaults to [LIGHT_AND_DARK][ThemeType.LIGHT_AND_DARK].
     */
    fun build(themeType: ThemeType = ThemeType.LIGHT_AND_DARK): UiTheme {
        // Both modes are always resolved, even when themeType will discard one, so dark settings
        // still pass through resolveTheme under LIGHT_ONLY.
        val lightTheme = light.resolveTheme(
            isDark = false,
            name = "light",
        )
        val darkTheme = dark.resolveTheme(
            isDark = true,
            name = "dark",
        )

        // Single-mode types put the same resolved theme in both slots, which is why the other
        // mode's block has no effect; name passes through unchanged and may be null.
        return when (themeType) {
            ThemeType.LIGHT_ONLY -> UiTheme(lightTheme, lightTheme, name)
            ThemeType.DARK_ONLY -> UiTheme(darkTheme, darkTheme, name)
            ThemeType.LIGHT_AND_DARK -> UiTheme(lightTheme, darkTheme, name)
        }
    }
}
