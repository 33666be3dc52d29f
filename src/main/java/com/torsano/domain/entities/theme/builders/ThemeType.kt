package com.torsano.domain.entities.theme.builders

/**
 * The type of theme to build when creating a [UiTheme] for Storyteller.
 */
enum class ThemeType {
    /**
     * Use on themes that are designed for a Light Mode only, regardless of the mode in use on the
     * mobile device where Storyteller is running.
     *  - Calling [UiThemeBuilder.dark]  will do nothing when [LIGHT_ONLY] is used.
     */
    LIGHT_ONLY,

    /**
     * Use on themes that are designed for a Dark Mode only, regardless of the mode in use on the
     * mobile device where Storyteller is running.
     *  - Calling [UiThemeBuilder.light]  will do nothing when [DARK_ONLY] is used.
     */
    DARK_ONLY,

    /**
     * Use on themes that are designed for both Light and Dark Mode. When using Storyteller, the
     * theme will reflect the mode in use on the mobile device where it is running.
     *
     * You will need to build a complete [ThemeBuilder] for Light Mode with all the UI values
     * customized for your app. Optionally, the same structure should be followed for Dark Mode.
     */
    LIGHT_AND_DARK,
}
