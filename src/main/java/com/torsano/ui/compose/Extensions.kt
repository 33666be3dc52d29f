/*
 * Turns a Storyteller font setting and a weight into an Android Typeface, and then into a Compose
 * FontFamily. getFont starts from the default typeface at the requested weight. It then tries an
 * asset file through typefaceFromFile, or a font resource through Typeface.getFont. If that
 * attempt yields nothing, it keeps the default. A null font setting gives null all the way up to
 * getFontFamily.
 */
package com.torsano.ui.compose

import android.content.Context
import android.graphics.Typeface
import android.graphics.fonts.Font
import android.graphics.fonts.FontFamily
import android.os.Build
import android.view.Gravity

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.core.content.res.ResourcesCompat

import com.torsano.domain.entities.theme.builders.ThemeBuilder.StorytellerResource

// Before API 28 only bold or normal can be chosen, so heavy weights map to bold.
fun Typeface.getFont(weight: Int): Typeface {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Typeface.create(this, weight, false)
    } else {
        // For example, a weight of 600 gives BOLD and 599 or less gives NORMAL.
        Typeface.create(this, if (weight > 599) Typeface.BOLD else Typeface.NORMAL)
    }
}

fun typefaceFromFile(
    context: Context,
    path: String,
    fonts: Map<StorytellerResource.StorytellerFont.StorytellerFontWeight, String>,
    weight: StorytellerResource.StorytellerFont.StorytellerFontWeight,
): Typeface? {
    // From API 29 the file is loaded at an exact weight. A missing weight entry or a load failure
    // returns null, so getFont keeps its default.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        fonts[weight]?.let { font ->
            try {
                val typeface = FontFamily.Builder(Font.Builder(context.assets, "$path/$font")
                    .setWeight(weight.weight)
                    .build())
                    .build()
                    .let { fontFamily ->
                        Typeface.CustomFallbackBuilder(fontFamily)
                            .build()
                    }
                typeface
            } catch (e: Exception) {
                null
            }
        }
    } else {
        // Below API 29 a missing weight entry or a failed load returns Typeface.DEFAULT instead of
        // null, so the caller's weighted default is not used.
        fonts[weight]?.let { f ->
            try {
                return Typeface.createFromAsset(context.assets, "$path/$f")
            } catch (e: Exception) {
                return Typeface.DEFAULT
            }
        } ?: Typeface.DEFAULT
    }
}

fun getFont(
    font: StorytellerResource.StorytellerFont?,
    context: Context,
    weight: StorytellerResource.StorytellerFont.StorytellerFontWeight,
): Typeface? {
    // The default typeface at the requested weight is the fallback for both font kinds.
    var fontFamily: Typeface? = Typeface.DEFAULT.getFont(weight.weight)
    when (font) {
        is StorytellerResource.StorytellerFont.FontFile -> {
            fontFamily = typefaceFromFile(
                context,
                font.path,
                font.fonts,
                weight
            ) ?: fontFamily
        }
        is StorytellerResource.StorytellerFont.FontResource -> {
            // A resource id of 0, or a resource that cannot be loaded, returns the weighted
            // default early.
            fontFamily = (if (font.resource != 0) {
                ResourcesCompat.getFont(context, font.resource)
                    ?.getFont(weight.weight)
            } else {
                null
            }) ?: return fontFamily
        }
        // No font setting means no typeface, so getFontFamily returns null and the caller falls
        // back to Compose defaults.
        null -> fontFamily = null
    }
    return fontFamily
}

@Composable
internal fun getFontFamily(
    font: StorytellerResource.StorytellerFont?,
    weight: StorytellerResource.StorytellerFont.StorytellerFontWeight,
): androidx.compose.ui.text.font.FontFamily? {
    val f = getFont(font, LocalContext.current, weight)
    return f?.let { androidx.compose.ui.text.font.FontFamily(it) }
}

// Drops the vertical gravity bits and maps the horizontal gravity to a text alignment.
internal val Int.gravityToTitleAlignment: TextAlign
    get() {
        // For example, START combined with TOP still matches START and gives Start. LEFT, RIGHT or
        // CENTER_HORIZONTAL give Center.
        val gravityWithoutVertical = this and Gravity.VERTICAL_GRAVITY_MASK.inv()
        return when (gravityWithoutVertical) {
            Gravity.START -> TextAlign.Start
            Gravity.END -> TextAlign.End
            else -> TextAlign.Center
        }
    }
