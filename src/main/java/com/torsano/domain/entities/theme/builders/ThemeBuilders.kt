/*
 * Top-level theming helpers: buildTheme runs a configuration lambda on a fresh UiThemeBuilder and
 * then builds it for the chosen ThemeType. ofHexCode and withAlpha produce color ints to pass into
 * that lambda.
 */
package com.torsano.domain.entities.theme.builders

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import kotlin.math.roundToInt

/**
 * Build a [UiTheme] to use when initializing Storyteller.
 * To personalize Storyteller's appearance to match your app, see the [UiThemeBuilder] DSL.
 *
 * ```
 * val myTheme = buildTheme {
 *   light { ... }
 *   dark { ... }
 * }
 * ```
 *
 * @param themeType Determines the light and dark configurations used to build the theme.
 *  - Defaults to [LIGHT_AND_DARK][ThemeType.LIGHT_AND_DARK].
 *
 * @param block A lambda to build the theme.
 *
 * @return [UiTheme]
 */
fun buildTheme(
    themeType: ThemeType = ThemeType.LIGHT_AND_DARK,
    block: UiThemeBuilder.() -> Unit = {},
) : UiTheme {
    val builder = UiThemeBuilder()
    // The block must run before build, since build reads whatever the block set; the default empty
    // block leaves the builder's defaults.
    builder.block()
    return builder.build(themeType)
}

/**
 * Parse a color String (e.g. `"#999999"`) into its [ColorInt] equivalent.
 */
@ColorInt
fun ofHexCode(colorCode: String) : Int {
    // Color.parseColor throws IllegalArgumentException for text it cannot parse.
    return Color.parseColor(colorCode)
}

/**
 * Develop a transparency level for a chosen [Int] Color.
 *
 * Used to assist in calculating the alpha value [0 to 255] requiring alpha values to convert
 * alpha values based on a 0 to 1 scale.
 *
 * @param ratio Alpha Value that must fall between 0 and 1:
 *  - Ex: if you want to achieve a 75% alpha, provide a value of [.75]
 */
@ColorInt
fun Int.withAlpha(@FloatRange(from = 0.0, to = 1.0) ratio: Double): Int {
    val red: Int = Color.red(this)
    val green: Int =Color.green(this)
    val blue: Int =Color.blue(this)

    // scale the color's current alpha by the ratio
    val opacity = ratio.times(Color.alpha(this))
    // The result is relative to the existing alpha: an opaque color with ratio 0.75 gives 191.25,
    // rounded to 191, while alpha 128 with ratio 0.5 gives 64. The cap keeps ratios above 1 within
    // 255.
    val a = opacity.roundToInt().coerceAtMost(255)

    return Color.argb(a, red, green, blue)
}
