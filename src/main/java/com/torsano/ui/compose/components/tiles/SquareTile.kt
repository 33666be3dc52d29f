/*
 * Draws one story tile in a 2:3 frame, sized from its own measured height, and sets its semantics
 * from the story's flags. StorytellerSquareTile chooses between three renderings: a local drawable
 * resource with overlays, a shimmer-style placeholder, or a remote thumbnail that loads once the
 * tile's height is known. When an image is shown, Success draws a bottom title gradient, the
 * unread or live chip and the title on top of it. A failed remote load is retried by changing a
 * remembered key, and the per-tile load state resets when `url` changes.
 */
package com.torsano.ui.compose.components.tiles

import android.view.Gravity
import com.torsano.ui.common2.BounceClickInspector
import com.torsano.ui.common2.BounceClickModifier
import com.torsano.domain.entities.theme.builders.ThemeBuilder
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.domain.entities.thumbnails.Thumbnails
import com.torsano.thumbnails.ThumbnailSize
import com.torsano.ui.compose.components.chips.LiveChip
import com.torsano.ui.compose.components.chips.UnreadChip
import com.torsano.ui.compose.getFontFamily
import com.torsano.ui.compose.gravityToTitleAlignment
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.ImageRequest
import kotlinx.coroutines.launch

/**
 * Width divided by height, so a tile is two thirds as wide as it is tall.
 */
const val SQUARE_TILE_ASPECT_RATIO = 2F / 3F

@Composable
fun StorytellerSquareTile(
    modifier: Modifier = Modifier,
    url: Any,
    title: String,
    isUnread: Boolean,
    isHidden: Boolean,
    isLive: Boolean,
    isNew: Boolean,
    theme: UiTheme.Theme,
    isDark: Boolean,
    showArtwork: Boolean = false,
    showPlaceholder: Boolean = false,
    onTileClicked: () -> Unit,
    isSelected: Boolean,
    isCompleted: Boolean,
) {
    val density = LocalDensity.current
    val context = LocalContext.current

    // Measured tile height; it stays 0.dp until the first layout pass reports a size and is kept
    // when `url` changes, as the tile's frame stays the same and reports no new size.
    val tileSize = remember {
        mutableStateOf(0.dp)
    }

    // Becomes true only in the remote image's onSuccess and is passed to the bounce-click
    // modifier; the drawable-resource branch never sets it.
    val tileImageLoaded = remember(url) {
        mutableStateOf(false)
    }

    val tileCornerBorderRadius = theme.primitives.cornerRadius.dp

    // Counts load attempts for the current `url`: 0 is the first try, and errors stop retrying
    // once it reaches 2, so at most three attempts are made.
    val retryIndex = remember(url) { mutableIntStateOf(0) }
    val coroutineScope = rememberCoroutineScope()

    // The aspect ratio fixes height from width, so the height reported below also determines the
    // thumbnail size that is requested.
    val baseModifier =
        modifier
            .wrapContentSize()
            .aspectRatio(SQUARE_TILE_ASPECT_RATIO)
            .clip(RoundedCornerShape(tileCornerBorderRadius))
            .background(Color.Transparent)
            .onGloballyPositioned { coords ->
                tileSize.value = with(density) {
                    // Pixel height is converted to dp with the current density, for example 900px
                    // at density 3 becomes 300.dp.
                    coords.size.height.toDp()
                }
            }

    // Read during composition so the click modifier is rebuilt with the current loaded flag.
    val imageLoaded = tileImageLoaded.value

    // The tile's semantics describe it as a whole; the child images and title clear their own
    // semantics, so assistive services read only this description.
    Box(
        baseModifier
            .then(
                Modifier.composed(
                    "com.torsano.ui.common.bounceClick",
                    url,
                    if (isDebugInspectorInfoEnabled) {
                        BounceClickInspector(imageLoaded, onTileClicked)
                    } else {
                        NoInspectorInfo
                    },
                    BounceClickModifier(imageLoaded, url, onTileClicked),
                ),
            )
            .semantics {
                contentDescription =
                    calculateContentDescription(
                        title,
                        isUnread,
                        isHidden,
                        isLive,
                        isSelected,
                    )
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // A new retry index restarts the content, and with it the image load
        key(retryIndex.intValue) {
            // An Int `url` is used as a drawable resource id; this branch needs no measured size,
            // so it draws on the first frame.
            if (showArtwork && (url is Int) && !showPlaceholder) {
                Image(
                    painter = painterResource(id = url),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .clearAndSetSemantics { },
                    contentScale = ContentScale.Crop,
                )
                Success(
                    theme,
                    title,
                    tileCornerBorderRadius,
                    modifier,
                    isLive,
                    isHidden,
                    isUnread,
                    isNew,
                    isCompleted,
                )
            } else if (showArtwork && showPlaceholder) {
                // Placeholder mode only applies when artwork is on; without artwork a placeholder
                // request falls through to the thumbnail check.
                SquarePlaceholderTile(modifier, theme, isDark)
            } else if (url is Thumbnails && tileSize.value != 0.dp) {
                val dp = tileSize.value

                // Remembered per `url` and height, so a resize to another height builds a new
                // request and may select a different thumbnail size.
                val request =
                    remember(url, dp) {
                        ImageRequest.Builder(context)
                            .data((url as Thumbnails).getThumbnail(getThumbnailSize(tileSize.value)))
                            .build()
                    }

                SubcomposeAsyncImage(
                    model = request,
                    contentDescription = null,
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(tileCornerBorderRadius))
                            .background(Color.Transparent),
                    loading = {
                        SquarePlaceholderTile(modifier, theme, isDark)
                    },
                    success = {
                        SubcomposeAsyncImageContent()
                        Success(
                            theme,
                            title,
                            tileCornerBorderRadius,
                            modifier,
                            isLive,
                            isHidden,
                            isUnread,
                            isNew,
                            isCompleted,
                        )
                    },
                    error = {
                        SquarePlaceholderTile(modifier, theme, isDark)
                    },
                    onSuccess = {
                        tileImageLoaded.value = true
                    },
                    onError = {
                        if (retryIndex.intValue < 2) {
                            // The increment is posted through the composition's coroutine scope
                            // instead of being written inside the load callback.
                            coroutineScope.launch {
                                retryIndex.intValue++
                            }
                        }
                    },
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}

@Composable
fun SquarePlaceholderTile(
    modifier: Modifier = Modifier,
    theme: UiTheme.Theme,
    isDark: Boolean,
) {
    // The two title bars are drawn only when the theme shows titles; otherwise the placeholder is
    // just the gradient.
    val showTitle = theme.tiles.title.show

    // 0.666666F approximates SQUARE_TILE_ASPECT_RATIO, so the placeholder keeps the real tile's
    // shape.
    Box(
        modifier
            .aspectRatio(0.666666F)
            .clip(RoundedCornerShape(theme.primitives.cornerRadius.dp))
            .background(
                Brush.verticalGradient(
                    colors =
                        if (isDark) {
                            listOf(
                                Color(0xFF2B2C2D),
                                Color(0xFF252627),
                            )
                        } else {
                            listOf(
                                Color(0xFFF1F2F3),
                                Color(0xFFDCDDDF),
                            )
                        },
                ),
            )
            .padding(horizontal = 10.dp, vertical = 9.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Clearing the TOP bits leaves the horizontal part of the alignment, so START or TOP|START
        // both give START; any other vertical bit leaves the value unmatched and the bars are
        // centered.
        val gravity = theme.tiles.title.alignment and Gravity.TOP.inv()

        val textAlign =
            when (gravity) {
                Gravity.START -> {
                    Alignment.Start
                }
                Gravity.END -> {
                    Alignment.End
                }
                else -> {
                    Alignment.CenterHorizontally
                }
            }

        // Sits at the bottom of the padded box, where the real title would appear.
        Column(
            modifier =
                Modifier
                    .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.spacedBy(3.dp),
            horizontalAlignment = textAlign,
        ) {
            if (showTitle) {
                // The bars imitate two title lines, one at full width and one at 53% width, each
                // 10.dp tall and spaced 3.dp apart.
                TitlePlaceholder(
                    Modifier
                        .fillMaxWidth()
                        .height(10.dp),
                    theme,
                    isDark,
                )
                TitlePlaceholder(
                    Modifier
                        .fillMaxWidth(0.53F)
                        .height(10.dp),
                    theme,
                    isDark,
                )
            }
        }
    }
}

@Composable
fun BoxScope.TitleGradient(
    title: String,
    show: Boolean,
    cornerRadius: Dp,
    height: Dp,
) {
    // With an empty title or titles switched off, no gradient is drawn at all.
    if (title.isNotEmpty() && show) {
        // Darkens from transparent at the top to black at 72% alpha at the bottom, rounding only
        // the bottom corners to match the tile.
        Box(
            Modifier
                .height(height)
                .fillMaxWidth()
                .align(Alignment.BottomEnd)
                .background(
                    brush =
                        Brush.verticalGradient(
                            listOf(Color.Transparent, Color.Black.copy(alpha = 0.72f)),
                        ),
                    shape =
                        RoundedCornerShape(
                            bottomStart = cornerRadius,
                            bottomEnd = cornerRadius,
                        ),
                ),
        )
    }
}

@Composable
fun TitlePlaceholder(
    modifier: Modifier,
    theme: UiTheme.Theme,
    isDark: Boolean,
) {
    // Dark themes get a faint translucent white bar; light themes get opaque white.
    val onboardingPlaceholderTextColor = if (isDark) Color(0x1affffff) else Color.White

    // The measure policy is remembered per theme and handed to layout, so it controls the bar's
    // measured size.
    val textMeasurer = remember(theme) { PlaceholderLayoutMeasure(theme) }

    Box(
        modifier =
            modifier
                .background(
                    color = onboardingPlaceholderTextColor,
                    shape = RoundedCornerShape(5.dp),
                ).layout(textMeasurer),
    )
}

@Composable
fun Success(
    theme: UiTheme.Theme,
    title: String,
    cornerRadius: Dp,
    modifier: Modifier,
    isLive: Boolean,
    isHidden: Boolean,
    isUnread: Boolean,
    isNew: Boolean,
    isCompleted: Boolean,
) {
    val showTitle = theme.tiles.title.show

    val density = LocalDensity.current

    val padding = theme.tiles.rectangularTile.padding.dp

    // Title height used for the gradient; it starts at 0.dp, so the gradient has no height until
    // the title has been laid out and the callback updates this state.
    val titleHeight = remember { mutableStateOf(0.dp) }

    // Chip placement along the top edge, from the horizontal gravity setting
    val gravity = theme.tiles.rectangularTile.chip.alignment and Gravity.TOP.inv()
    // Chips always sit on the top edge; only their horizontal position comes from the theme.
    val verticalAlignment =
        when (gravity) {
            Gravity.START -> Alignment.TopStart
            Gravity.END -> Alignment.TopEnd
            else -> Alignment.TopCenter
        }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Drawn before the chips and title so they appear above the darkened area.
        TitleGradient(title, showTitle, cornerRadius, titleHeight.value)

        Box(
            modifier
                .aspectRatio(0.666666F)
                .padding(padding),
            contentAlignment = Alignment.TopStart,
        ) {
            // The unread chip appears only for an unread story that is neither live, hidden nor
            // completed, for example unread and live shows the live chip instead.
            if (!isLive && !isHidden && isUnread && !isCompleted) {
                UnreadChip(
                    modifier = Modifier.align(verticalAlignment),
                    theme = theme,
                )
            }

            // New stories reuse the live chip, and unread-or-new is passed as its third argument.
            if (isLive || isNew) {
                LiveChip(
                    Modifier.align(verticalAlignment),
                    theme,
                    isUnread || isNew,
                    isHidden,
                )
            }

            if (title.isNotEmpty() && showTitle) {
                // The callback gets the shared titleHeight state and is rebuilt only when that
                // state, density or padding changes.
                val callback =
                    remember(titleHeight, density, padding) {
                        TitleSizeCallback(
                            density,
                            padding,
                            titleHeight,
                        )
                    }

                // Bottom-aligned inside the padded box and cut to three lines with an ellipsis, so
                // long titles never grow past the gradient area they measure.
                Text(
                    text = title,
                    modifier =
                        Modifier
                            .onGloballyPositioned(callback)
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .clearAndSetSemantics {},
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style =
                        TextStyle(
                            color = Color(theme.tiles.rectangularTile.title.textColor),
                            fontSize = theme.tiles.title.titleSize.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily =
                                getFontFamily(theme.font, ThemeBuilder.StorytellerResource.StorytellerFont.StorytellerFontWeight.BOLD),
                            lineHeight = theme.tiles.title.lineHeight.sp,
                            textAlign = theme.tiles.title.alignment.gravityToTitleAlignment,
                        ),
                )
            }
        }
    }
}

/**
 * Picks a thumbnail size from the tile height in dp: 250.dp gives SMALL, 350.dp gives MEDIUM and
 * 450.dp gives LARGE.
 */
fun getThumbnailSize(height: Dp): ThumbnailSize {
    return when {
        (height < 300.dp) -> ThumbnailSize.SMALL
        (height >= 300.dp && height < 400.dp) -> ThumbnailSize.MEDIUM
        else -> ThumbnailSize.LARGE
    }
}
