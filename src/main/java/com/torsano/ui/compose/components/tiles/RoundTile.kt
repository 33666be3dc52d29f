/*
 * Draws a circular story tile. The avatar image sits inside a ring border, with an optional
 * two-line title under it and an optional live chip over the avatar's bottom edge.
 * StorytellerRoundTile turns the read, unread, live and loading flags into border, indicator and
 * title colours. It then lays out the avatar, title and chip with ConstraintLayout. Images come
 * from a drawable id or through Coil, and a failed load is retried by bumping a counter that keys
 * the whole layout. While data or the image is loading, placeholders drawn with gradients built
 * from a dark or light colour pair stand in.
 */
package com.torsano.ui.compose.components.tiles

import android.view.Gravity
import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.torsano.ui.common2.BounceClickInspector
import com.torsano.ui.common2.BounceClickModifier
import com.torsano.common.toChipImageModel
import com.torsano.common.toProfileImageModel
import com.torsano.domain.entities.theme.builders.ThemeBuilder
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.domain.entities.theme.builders.UiTheme.Theme.Gradient.GradientPosition
import com.torsano.ui.compose.getFontFamily
import com.torsano.ui.compose.gravityToTitleAlignment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Border, live chip and unread colours appear only once imageShown is true and isLoading is false.
 * Until then the tile shows placeholders and read-style colours. onClick is passed to the click
 * modifier factory and is disabled while isLoading.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun StorytellerRoundTile(
    modifier: Modifier = Modifier,
    profileImage: Any,
    title: String,
    isUnread: Boolean,
    isRead: Boolean,
    isLive: Boolean,
    isUnreadLive: Boolean,
    isLoading: Boolean,
    isDark: Boolean,
    theme: UiTheme.Theme,
    showImage: Boolean = false,
    onClick: (() -> Unit)? = {},
    withLabel: Boolean
) {
    // Counts image-load retries. Because it is remembered with profileImage as key, passing a
    // different image resets it to 0.
    var retryCount by remember(profileImage) { mutableIntStateOf(0) }

    val circularTile = theme.tiles.circularTile
    // Starts from showImage and is set to true only by the async image's onSuccess. The
    // drawable-id branch never changes it, so there it stays equal to the initial showImage.
    val imageShown = remember(profileImage) { mutableStateOf(showImage) }
    // For example, with imageShown true, isLoading false, isUnreadLive true and the rest false,
    // both showUnreadBorder and showReadBorder are true but showLive is false.
    val showUnreadBorder: Boolean = imageShown.value && !isLoading && (isUnread || isUnreadLive)
    val showLive: Boolean = imageShown.value && !isLoading && isLive
    val showReadBorder: Boolean = imageShown.value && !isLoading && (isLive || isUnreadLive)
    // The unread border width is used only when the unread border is shown. Every other state,
    // including loading, uses the read width.
    val borderWidth: Dp =
        if (showUnreadBorder) circularTile.unreadBorderWidth.dp else circularTile.readBorderWidth.dp
    // The plain tile indicator colours apply when neither the read border nor live is shown.
    // Otherwise the live chip's colours apply. For example, isLive alone (not read, not unread)
    // gives showLive true and showUnreadBorder false, so the ring uses
    // liveChip.readBackgroundColor with no gradient.
    val indicator: IndicatorBackground = if (!showReadBorder && !showLive) {
        if (showUnreadBorder) {
            IndicatorBackground(
                solidColor = Color(circularTile.unreadIndicatorColor),
                gradient = theme.tiles.circularTile.unreadIndicatorGradient
            )
        } else {
            IndicatorBackground(
                solidColor = Color(circularTile.readIndicatorColor),
                gradient = null
            )
        }
    } else {
        if (showUnreadBorder) {
            IndicatorBackground(
                solidColor = Color(theme.tiles.circularTile.liveChip.unreadBackgroundColor),
                gradient = theme.tiles.circularTile.liveChip.unreadBackgroundGradient
            )
        } else {
            IndicatorBackground(
                solidColor = Color(theme.tiles.circularTile.liveChip.readBackgroundColor),
                gradient = null
            )
        }
    }
    val imagePadding: Dp = 5.dp
    val imageBorderPadding = 2.dp
    // The title takes the unread text colour when the tile is unread or live, and the read text
    // colour otherwise, including while loading.
    val titleColor: Color = run {
        if (showUnreadBorder || showLive) {
            circularTile.title.unreadTextColor
        } else {
            circularTile.title.readTextColor
        }.let {
            Color(it)
        }
    }
    val titleHeight: TextUnit = theme.tiles.title.lineHeight.sp
    val fontSize: TextUnit = theme.tiles.title.titleSize.sp
    val liveFontSize: TextUnit = 14.sp
    val liveTextFontSize: TextUnit = 11.sp
    val liveColor: Color = Color(circularTile.liveChip.textColor)

    // The title text alignment and the placeholder bar alignment are both derived from the same
    // theme alignment value, through two separate functions.
    val titleAlignParams: TextAlign = theme.tiles.title.alignment.gravityToTitleAlignment
    val titleAlignment = theme.tiles.title.alignment.gravityToHorizontalAlignment

    // This colour pair feeds the placeholder gradients below. Which pair is used depends only on
    // isDark.
    val (indicatorColorBackground, indicatorColorHighlight) = if (isDark) {
        Color(0xFF2B2C2D) to Color(0xFF252627)
    } else {
        Color(0xFFF1F2F3) to Color(0xFFDCDDDF)
    }

    // In inspection mode (previews), fontFamily is null, so the default font is used instead of
    // the theme font.
    val titleTextStyle: TextStyle = TextStyle(
        color = titleColor,
        fontSize = fontSize,
        fontWeight = FontWeight.Bold,
        fontFamily = if (LocalInspectionMode.current) {
            null
        } else {
            getFontFamily(
                theme.font,
                ThemeBuilder.StorytellerResource.StorytellerFont.StorytellerFontWeight.BOLD
            )
        },
        lineHeight = titleHeight
    )

    val liveTextStyle: TextStyle = TextStyle(
        color = liveColor,
        fontSize = liveTextFontSize,
        fontWeight = FontWeight.Medium,
        fontFamily = getFontFamily(
            theme.font,
            ThemeBuilder.StorytellerResource.StorytellerFont.StorytellerFontWeight.MEDIUM
        ),
        lineHeight = liveFontSize
    )

    // The horizontal brush goes background, highlight, background and paints the title placeholder
    // bars. The vertical brush goes background to highlight and fills image placeholders and the
    // area behind a not-yet-shown avatar.
    val defaultBrush: Brush = Brush.horizontalGradient(
        listOf(indicatorColorBackground, indicatorColorHighlight, indicatorColorBackground)
    )

    val defaultVerticalGradient: Brush = Brush.verticalGradient(
        listOf(indicatorColorBackground, indicatorColorHighlight)
    )

    val showTitle: Boolean = theme.tiles.title.show
    val coroutineScope: CoroutineScope = rememberCoroutineScope()

    // Until the image is shown and loading has ended, the avatar image gets the vertical
    // placeholder gradient behind it. After that, no background is added.
    val finalModifier = if (imageShown.value && !isLoading) {
        Modifier
    } else {
        Modifier.background(defaultVerticalGradient)
    }
    val finalModifierAvatar = finalModifier

    // Recomputed only when title, isUnread, isLive, isRead or withLabel change.
    val contentDescription: String? = remember(title, isUnread, isLive, isRead, withLabel) {
        calculateContentDescription(title, isUnread, false, isLive, withLabel)
    }

    // Bounce-on-press click handling, keyed on the profile image
    val clickEnabled = !isLoading
    // The composed click modifier uses profileImage as key1, so its factory state is rebuilt when
    // the image changes. wrapContentSize lets the tile take the size of its content within the
    // incoming constraints.
    val finalSemantics = modifier
        .then(
            Modifier.composed(
                fullyQualifiedName = "com.torsano.ui.common.bounceClick",
                key1 = profileImage,
                inspectorInfo = if (isDebugInspectorInfoEnabled) {
                    BounceClickInspector(clickEnabled, onClick)
                } else {
                    NoInspectorInfo
                },
                factory = BounceClickModifier(clickEnabled, profileImage, onClick)
            )
        )
        .wrapContentSize()

    Box(finalSemantics) {
        // Changing retryCount discards and recreates everything inside this key. That includes
        // SubcomposeAsyncImage, which then starts a fresh load of the same model.
        key(retryCount) {
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                val (avatar, live, titleRef) = createRefs()

                // The avatar fills the height above the title, with a 2dp gap to it, and is
                // centred horizontally. Clipping to CircleShape comes before the border, so the
                // ring is drawn as a circle.
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .borderCircleBackground(borderWidth, indicator)
                        .constrainAs(avatar) {
                            top.linkTo(parent.top)
                            bottom.linkTo(titleRef.top, imageBorderPadding)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            height = Dimension.fillToConstraints
                        }
                ) {
                    // The order matters. A loading tile with showImage shows the placeholder. An
                    // Int with showImage is treated as a drawable resource. Everything else,
                    // including any showImage false case, goes through Coil.
                    when {
                        showImage && isLoading -> RoundPlaceholderTile(gradient = defaultVerticalGradient)
                        showImage && profileImage is Int -> {
                            val painter: Painter = painterResource(id = profileImage)
                            Image(
                                painter = painter,
                                contentDescription = title,
                                modifier = Modifier
                                    .padding(imagePadding)
                                    .clip(CircleShape)
                                    .aspectRatio(1.0f)
                                    .then(finalModifierAvatar),
                                contentScale = ContentScale.Crop
                            )
                        }

                        else -> {
                            // A String is converted with toProfileImageModel before being handed
                            // to Coil. Other values are passed to Coil unchanged.
                            val coilImage = if (profileImage is String) {
                                profileImage.toProfileImageModel()
                            } else {
                                profileImage
                            }
                            SubcomposeAsyncImage(
                                model = coilImage,
                                contentDescription = contentDescription,
                                modifier = Modifier
                                    .padding(imagePadding)
                                    .clip(CircleShape)
                                    .aspectRatio(1.0f)
                                    .then(finalModifierAvatar),
                                loading = {
                                    RoundPlaceholderTile(gradient = defaultVerticalGradient)
                                },
                                success = {
                                    SubcomposeAsyncImageContent()
                                },
                                error = {
                                    RoundPlaceholderTile(gradient = defaultVerticalGradient)
                                },
                                onLoading = null,
                                onSuccess = { _ ->
                                    imageShown.value = true
                                },
                                onError = {
                                    // Retry the image load a limited number of times after a delay
                                    if (retryCount < 2) {
                                        // After an error, the retry waits 3000 ms and then
                                        // increments retryCount, which rebuilds the keyed layout
                                        // and reloads. The check above allows increments from 0 to
                                        // 1 and from 1 to 2, so at most two retries happen. A
                                        // third error leaves the error placeholder in place.
                                        coroutineScope.launch {
                                            delay(3000L)
                                            retryCount++
                                        }
                                    }
                                },
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }

                // The title is pinned to the parent bottom and stretched to the avatar's left and
                // right edges, so its width follows the avatar. Any earlier constraints on it are
                // cleared first.
                if (showTitle) {
                    val titleModifier = Modifier.constrainAs(titleRef) {
                        clearConstraints()
                        bottom.linkTo(parent.bottom)
                        start.linkTo(avatar.start)
                        end.linkTo(avatar.end)
                        width = Dimension.fillToConstraints
                        verticalChainWeight = 1.0f
                    }

                    // While loading, two gradient bars replace the text, using the same line
                    // height and font size so the slot keeps a similar height.
                    if (isLoading) {
                        TitlePlaceholder(
                            modifier = titleModifier,
                            lineHeight = titleHeight,
                            fontSize = fontSize,
                            brush = defaultBrush,
                            horizontal = titleAlignment
                        )
                    } else {
                        Title(
                            modifier = titleModifier,
                            title = title,
                            alignment = titleAlignParams,
                            style = titleTextStyle,
                            showImage = showImage
                        )
                    }
                }

                // The chip is gated on showReadBorder (isLive or isUnreadLive). Its
                // unread styling follows showUnreadBorder.
                if (imageShown.value && !isLoading && showReadBorder) {
                    val liveInlineModifier: Modifier = Modifier.constrainAs(live) {
                        bottom.linkTo(avatar.bottom, -2.5.dp)
                        start.linkTo(avatar.start)
                        end.linkTo(avatar.end)
                    }

                    LiveChip(
                        modifier = liveInlineModifier,
                        isUnread = showUnreadBorder,
                        style = liveTextStyle,
                        theme = theme
                    )
                }
            }
        }
    }
}

/**
 * Picks a theme image for the live chip when one exists for the current read state. Otherwise it
 * falls back to a text chip reading "LIVE".
 */
@Composable
private fun LiveChip(
    modifier: Modifier = Modifier,
    isUnread: Boolean,
    style: TextStyle,
    theme: UiTheme.Theme
) {
    val chip = theme.tiles.circularTile.liveChip
    // With isUnread true, only unreadImage is considered. With isUnread false, only readImage is
    // considered. A missing image for the current state falls through to the text chip even if the
    // other image exists.
    if (chip.unreadImage != null && isUnread) {
        AsyncImage(
            contentDescription = "Story is Live",
            model = chip.unreadImage.toChipImageModel(),
            contentScale = ContentScale.None,
            modifier = modifier
        )
    } else if (chip.readImage != null && !isUnread) {
        AsyncImage(
            contentDescription = "Story is Live and Read",
            model = chip.readImage.toChipImageModel(),
            contentScale = ContentScale.None,
            modifier = modifier
        )
    } else {
        // Modifier order defines the layers. The outer ring is 3dp in the list background colour,
        // then a 1dp gap, then the chip background, then 3.5dp/9dp padding around the text.
        // clearAndSetSemantics hides the "LIVE" text from accessibility services.
        val finalModifier = Modifier
            .border(3.dp, Color(theme.lists.backgroundColor), CircleShape)
            .padding(1.dp)
            .liveChipBackground(theme, isUnread)
            .padding(vertical = 3.5f.dp, horizontal = 9.dp)
            .clearAndSetSemantics { }

        Text(
            modifier = modifier
                .then(finalModifier),
            textAlign = TextAlign.Center,
            text = "LIVE",
            style = style
        )
    }
}

/**
 * Renders the title inside a Column that carries the constraint modifier. The text itself is full
 * width and removed from the semantics tree, leaving the tile's own description to cover it.
 */
@Composable
private fun Title(
    modifier: Modifier = Modifier,
    title: String,
    alignment: TextAlign,
    style: TextStyle,
    showImage: Boolean
) {
    val finalModifierTitle = Modifier.fillMaxWidth()
        .clearAndSetSemantics { }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // softWrap true lets the title wrap over up to two lines and cuts overflow with an
        // ellipsis. minLines 2 reserves two lines of height, so short and long titles occupy the
        // same height.
        // In previews, the colour is overridden with the Material onSurface colour.
        Text(
            modifier = finalModifierTitle,
            color = if (LocalInspectionMode.current) {
                MaterialTheme.colorScheme.onSurface
            } else {
                style.color
            },
            textAlign = alignment,
            text = title,
            overflow = TextOverflow.Ellipsis,
            softWrap = true,
            maxLines = 2,
            minLines = 2,
            style = style
        )
    }
}

/**
 * Each bar's height is max(lineHeight, fontSize) converted to dp. The top padding comes after
 * height, so it eats into the painted area. For example, with lineHeight 16sp, fontSize 14sp and a
 * font scale of 1, the bars are 16dp high but paint 11dp (first, 80% wide) and 13dp (second, 50%
 * wide).
 */
@Composable
private fun TitlePlaceholder(
    modifier: Modifier = Modifier,
    lineHeight: TextUnit,
    fontSize: TextUnit,
    brush: Brush,
    horizontal: Alignment.Horizontal
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontal
    ) {
        val density = LocalDensity.current

        Box(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .height(with(density) { maxOf(lineHeight.toDp(), fontSize.toDp()) })
                .padding(top = 5.dp)
                .background(brush, CircleShape)
                .clip(CircleShape)
        )

        Box(
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .height(with(density) { maxOf(lineHeight.toDp(), fontSize.toDp()) })
                .padding(top = 3.dp)
                .background(brush, CircleShape)
        )
    }
}

/**
 * Draws a circular border that is either a solid colour or a linear gradient whose endpoints are
 * mapped from the theme's named positions onto the measured size.
 */
private fun Modifier.borderCircleBackground(
    borderWidth: Dp,
    indicatorBackground: IndicatorBackground
): Modifier = composed {
    val gradient = indicatorBackground.gradient
    if (gradient != null) {
        // The size starts at zero, so on the first frame every gradient position maps to (0, 0).
        // onGloballyPositioned then stores the real size, and reading size.value here triggers
        // recomposition with proper endpoints.
        val size = remember { mutableStateOf(IntSize.Zero) }
        onGloballyPositioned { size.value = it.size }.border(
            width = borderWidth,
            brush = Brush.linearGradient(
                listOf(Color(gradient.startColor), Color(gradient.endColor)),
                start = gradientPositionToOffset(gradient.startPosition, size.value),
                end = gradientPositionToOffset(gradient.endPosition, size.value)
            ),
            shape = CircleShape
        )
    } else {
        // This branch is used whenever the indicator carries no gradient, including the read and
        // live-read cases, which always pass null.
        border(borderWidth, indicatorBackground.solidColor, CircleShape)
    }
}

/**
 * The Box has no size modifier or content, so it takes the minimum size of the constraints it
 * receives. Its extent comes entirely from the caller's modifier chain.
 */
@UiComposable
@Composable
fun RoundPlaceholderTile(gradient: Brush) {
    Box(
        modifier = Modifier
            .background(gradient)
    )
}

/**
 * Maps a named position to pixel coordinates within size. For example, with size 80x60,
 * CenterRight gives (80, 30) and BottomCenter gives (40, 60). A zero size maps every position to
 * (0, 0).
 */
private fun gradientPositionToOffset(position: GradientPosition, size: IntSize): Offset {
    return when (position) {
        GradientPosition.TopLeft -> Offset(0f, 0f)
        GradientPosition.TopCenter -> Offset(size.width.toFloat() / 2, 0f)
        GradientPosition.TopRight -> Offset(size.width.toFloat(), 0f)
        GradientPosition.CenterLeft -> Offset(0f, size.height.toFloat() / 2)
        GradientPosition.CenterCenter -> Offset((size.width / 2f), size.height / 2f)
        GradientPosition.CenterRight -> Offset(size.width.toFloat(), size.height.toFloat() / 2)
        GradientPosition.BottomLeft -> Offset(0f, size.height.toFloat())
        GradientPosition.BottomCenter -> Offset(size.width.toFloat() / 2, size.height.toFloat())
        GradientPosition.BottomRight -> Offset(size.width.toFloat(), size.height.toFloat())
    }
}

/**
 * Clears the 0x30 bits and compares what remains with Gravity.START and Gravity.END exactly. Any
 * other value, including combinations with extra bits, falls back to centred alignment.
 */
val Int.gravityToHorizontalAlignment: Alignment.Horizontal
    get() {
        val horizontalGravity = this.and(0x30.inv())

        return when (horizontalGravity) {
            Gravity.START -> Alignment.Start
            Gravity.END -> Alignment.End
            else -> Alignment.CenterHorizontally
        }
    }

/**
 * The gradient is used only when the chip is unread and the theme defines an unread gradient.
 * Otherwise the chip gets the solid unread or read colour. Gradient endpoints follow the same
 * size-after-layout process as borderCircleBackground.
 */
fun Modifier.liveChipBackground(theme: UiTheme.Theme, isUnread: Boolean): Modifier = composed {
    val unreadGradient = theme.tiles.circularTile.liveChip.unreadBackgroundGradient
    val backgroundModifier = if (unreadGradient != null && isUnread) {
        val size = remember { mutableStateOf(IntSize.Zero) }
        onGloballyPositioned { size.value = it.size }.background(
            brush = Brush.linearGradient(
                listOf(Color(unreadGradient.startColor), Color(unreadGradient.endColor)),
                start = gradientPositionToOffset(unreadGradient.startPosition, size.value),
                end = gradientPositionToOffset(unreadGradient.endPosition, size.value)
            ),
            CircleShape
        )
    } else {
        val color = if (isUnread) {
            theme.tiles.circularTile.liveChip.unreadBackgroundColor
        } else {
            theme.tiles.circularTile.liveChip.readBackgroundColor
        }

        background(Color(color), CircleShape)
    }

    backgroundModifier
}
