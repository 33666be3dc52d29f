/*
 * Turns a ThemeBuilder's partly filled settings into a complete UiTheme.Theme for one mode, light
 * or dark, so that every field the UI reads has a value. Each section takes the builder's value
 * when it is set. Otherwise it uses a fixed default, or a value taken from a section that was
 * resolved earlier. The color palette is resolved first, and the lists, tiles, instructions,
 * buttons, engagement units and home sections all read from it, so that order has to stay. The
 * function only reads builder state and returns a new theme on each call.
 */
package com.torsano.domain.entities.theme.builders

import android.annotation.SuppressLint
import android.view.Gravity
import com.torsano.R
import com.torsano.domain.entities.theme.builders.ThemeBuilder.StorytellerResource.StorytellerDrawable

/**
 * Lint's WrongConstant check is turned off for the whole function. The isDark flag chooses the
 * fallbacks, and both isDark and name are also stored unchanged on the result. Resolving the same
 * builder with isDark true and then false gives two themes. They share every value that was set
 * explicitly and differ only where a fallback goes through selectColor or selectDrawable, plus the
 * isDark field itself.
 */
@SuppressLint("WrongConstant")
internal fun ThemeBuilder.resolveTheme(isDark: Boolean, name: String): UiTheme.Theme {
    // An explicit color always wins, whatever the mode. Only when it is null does isDark choose
    // between the second argument (light) and the third (dark). Call sites swap the black and
    // white sets depending on the role. Text such as the list title gets black.primary in light
    // mode and white.primary in dark mode. Backgrounds get the reverse, so text keeps its contrast
    // with the background. For example, with lists.title.textColor null and isDark true, the title
    // resolves to colorsTheme.white.primary.
    fun selectColor(color: Int?, defaultColor: Int, darkColor: Int): Int {
        return color ?: if (isDark) darkColor else defaultColor
    }

    // This works like selectColor, but for icons. A drawable the caller set is used in both modes.
    // Otherwise the light or dark resource of the pair is returned.
    fun selectDrawable(
        drawable: StorytellerDrawable?,
        lightDrawable: StorytellerDrawable,
        darkDrawable: StorytellerDrawable,
    ): StorytellerDrawable {
        return drawable ?: if (isDark) darkDrawable else lightDrawable
    }

    // The primary, success and alert colors fall back to fixed hex values. Later sections read
    // colorsTheme.primary, alert and success as their own defaults. So changing a brand color here
    // also changes the unread indicators, the live chips, the poll borders and the trivia colors,
    // unless those were set on their own.
    val colorsTheme = UiTheme.Theme.ColorsTheme(
        primary = colors.primary ?: ofHexCode("#1C62EB"),
        success = colors.success ?: ofHexCode("#3BB327"),
        alert = colors.alert ?: ofHexCode("#E21219"),
        white = colors.white.let { white ->
            // Secondary and tertiary defaults derive from the resolved primary
            val primary = white.primary ?: ofHexCode("#ffffff")
            // Example: if only white.primary is set to some color C, then secondary becomes C
            // passed through withAlpha(0.85) and tertiary becomes C passed through withAlpha(0.7).
            // An explicit secondary or tertiary is used as given and is never derived from
            // primary.
            UiTheme.Theme.ColorsTheme.TextColorsSetTheme(
                primary = primary,
                secondary = white.secondary
                    ?: primary.withAlpha(0.85),
                tertiary = white.tertiary
                    ?: primary.withAlpha(0.7),
            )
        },
        black = colors.black.let { black ->
            val primary = black.primary ?: ofHexCode("#1A1A1A")
            // The black text set follows the same rules as the white set, with its own fixed
            // default for primary. Its tertiary value is also the light-mode read title color and
            // the default read background of the live chips.
            UiTheme.Theme.ColorsTheme.TextColorsSetTheme(
                primary = primary,
                secondary = black.secondary
                    ?: primary.withAlpha(0.85),
                tertiary = black.tertiary
                    ?: primary.withAlpha(0.7),
            )
        }
    )

    // Shared
    val font = font

    // The corner radius defaults to 8. It must be resolved before buttonsTheme, because buttons
    // fall back to this resolved value. Setting only primitives.cornerRadius therefore also rounds
    // buttons, unless buttons.cornerRadius is set.
    val primitivesTheme = UiTheme.Theme.PrimitivesTheme(
        cornerRadius = (primitives.cornerRadius ?: 8)
    )

    // Search
    val searchTheme = UiTheme.Theme.SearchTheme(
        heading = UiTheme.Theme.SearchTheme.SearchTextTheme(
            font = search.heading.font ?: font,
            textSize = search.heading.textSize ?: 11,
            lineHeight = search.heading.lineHeight ?: 13,
            textCase = search.heading.textCase ?: TextCaseTheme.DEFAULT,
        ),
        backIcon = search.backIcon ?: StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_new_chevron_left),
        title = UiTheme.Theme.SearchTheme.SearchTextTheme(
            font = search.title.font ?: font,
            textSize = search.title.textSize ?: 11,
            lineHeight = search.title.lineHeight ?: 13,
            textCase = search.title.textCase ?: TextCaseTheme.DEFAULT,
        ),
    )

    // Lists
    val listsTheme = UiTheme.Theme.ListsTheme(
        row = UiTheme.Theme.ListsTheme.RowTheme(
            tileSpacing = lists.row.tileSpacing ?: 8,
            startInset = lists.row.startInset ?: 12,
            endInset = lists.row.endInset ?: 12
        ),
        grid = UiTheme.Theme.ListsTheme.GridTheme(
            tileSpacing = lists.grid.tileSpacing ?: 8,
            columns = lists.grid.columns ?: 2,
            topInset = lists.grid.topInset ?: 0,
            bottomInset = lists.grid.bottomInset ?: 0,
        ),
        title = UiTheme.Theme.ListsTheme.TitleTheme(
            font = lists.title.font,
            textSize = lists.title.textSize ?: 22,
            lineHeight = lists.title.lineHeight
                ?: 28,
            textCase = lists.title.textCase ?: TextCaseTheme.DEFAULT,
            textColor = selectColor(
                lists.title.textColor,
                colorsTheme.black.primary,
                colorsTheme.white.primary
            ),
        ),
        backgroundColor = selectColor(lists.backgroundColor, colorsTheme.white.primary, colorsTheme.black.primary)
    )

    // Tiles
    val chipTheme = UiTheme.Theme.StoryTilesTheme.ChipTheme(
        textSize = tiles.chip.textSize ?: 11
    )

    // The title alignment is always OR'd with Gravity.TOP, so a caller's horizontal gravity keeps
    // top alignment, and the default is CENTER_HORIZONTAL or TOP. chipTheme is built separately so
    // that the rectangular unread indicator can reuse its textSize (default 11) when its own size
    // is null. Live chip images and gradients, the liveChipImage and the unread indicator gradient
    // are copied as they are, with no fallback, so they can stay null. Circular tiles default to
    // border widths of 2 (unread) and 1 (read), and use the primary color for the unread
    // indicator.
    val storyTilesTheme =
        UiTheme.Theme.StoryTilesTheme(
            title = UiTheme.Theme.StoryTilesTheme.TitleTheme(
                titleSize = tiles.title.textSize ?: 11,
                lineHeight = tiles.title.lineHeight ?: 13,
                alignment = (tiles.title.alignment ?: Gravity.CENTER_HORIZONTAL) or Gravity.TOP,
                show = tiles.title.show ?: true
            ),
            chip = chipTheme,
            circularTile = UiTheme.Theme.StoryTilesTheme.CircularTileTheme(
                title = tiles.circularTile.title.let { title ->
                    UiTheme.Theme.StoryTilesTheme.CircularTileTheme.TitleTheme(
                        unreadTextColor = selectColor(
                            title.unreadTextColor,
                            colorsTheme.black.primary,
                            colorsTheme.white.primary
                        ),
                        readTextColor = selectColor(
                            title.readTextColor,
                            colorsTheme.black.tertiary,
                            colorsTheme.white.tertiary
                        )
                    )
                },
                unreadIndicatorColor = tiles.circularTile.unreadIndicatorColor
                    ?: colorsTheme.primary,
                readIndicatorColor = tiles.circularTile.readIndicatorColor
                    ?: ofHexCode("#C1C1C1"),
                unreadBorderWidth = tiles.circularTile.unreadBorderWidth
                    ?: 2,
                readBorderWidth = tiles.circularTile.readBorderWidth
                    ?: 1,
                liveChip = UiTheme.Theme.LiveChipTheme(
                    unreadBackgroundColor = tiles.circularTile.liveChip.unreadBackgroundColor
                        ?: colorsTheme.alert,
                    readBackgroundColor = tiles.circularTile.liveChip.readBackgroundColor
                        ?: colorsTheme.black.tertiary,
                    textColor = tiles.circularTile.liveChip.textColor
                        ?: colorsTheme.white.primary,
                    readImage = tiles.circularTile.liveChip.readImage,
                    unreadImage = tiles.circularTile.liveChip.unreadImage,
                    unreadBackgroundGradient = tiles.circularTile.liveChip.unreadBackgroundGradient,
                ),
                unreadIndicatorGradient = tiles.circularTile.unreadIndicatorGradient,
            ),
            rectangularTile = UiTheme.Theme.StoryTilesTheme.RectangularTileTheme(
                title = UiTheme.Theme.StoryTilesTheme.RectangularTileTheme.TitleTheme(
                    textColor = tiles.rectangularTile.title.textColor
                        ?: colorsTheme.white.primary,
                ),
                chip = UiTheme.Theme.StoryTilesTheme.RectangularTileTheme.ChipTheme(
                    alignment = tiles.rectangularTile.chip.alignment
                        ?: Gravity.END,
                ),
                liveChip = UiTheme.Theme.LiveChipTheme(
                    unreadBackgroundColor = tiles.rectangularTile.liveChip.unreadBackgroundColor
                        ?: colorsTheme.alert,
                    readBackgroundColor = tiles.rectangularTile.liveChip.readBackgroundColor
                        ?: colorsTheme.black.tertiary,
                    textColor = tiles.rectangularTile.liveChip.textColor
                        ?: colorsTheme.white.primary,
                    readImage = tiles.rectangularTile.liveChip.readImage,
                    unreadImage = tiles.rectangularTile.liveChip.unreadImage,
                    unreadBackgroundGradient = tiles.rectangularTile.liveChip.unreadBackgroundGradient,
                ),
                unreadIndicator = tiles.rectangularTile.unreadIndicator.let { unreadIndicator ->
                    UiTheme.Theme.StoryTilesTheme.RectangularTileTheme.UnreadIndicatorTheme(
                        image = unreadIndicator.image,
                        backgroundColor = unreadIndicator.backgroundColor
                            ?: colorsTheme.primary,
                        textColor = unreadIndicator.textColor
                            ?: colorsTheme.white.primary,
                        textSize = unreadIndicator.textSize ?: chipTheme.textSize
                    )
                },
                padding = tiles.rectangularTile.padding
                    ?: 8
            )
        )

    // Player
    val playerTheme = UiTheme.Theme.PlayerTheme(
        showStoryIcon = player.showStoryIcon ?: false,
        showTimestamp = player.showTimestamp ?: true,
        showShareButton = player.showShareButton ?: true,
        showLikeButton = player.showLikeButton ?: true,
        liveChipImage = player.liveChipImage,
        icons = UiTheme.Theme.PlayerTheme.IconsTheme(
            share = player.icons.share ?: StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_share_white),
            refresh = player.icons.refresh ?: StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_refresh_white),
            close = player.icons.close ?: StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_close_white),
            like = UiTheme.Theme.PlayerTheme.LikeTheme(
                initial = player.icons.like.initial
                    ?: StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_heart),
                liked = player.icons.like.liked
                    ?: StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_heart_solid),
            )
        )
    )


    // Buttons
    val buttonsTheme = UiTheme.Theme.ButtonsTheme(
        backgroundColor = buttons.backgroundColor
            ?: colorsTheme.white.primary,
        textColor = buttons.textColor
            ?: colorsTheme.black.primary,
        textCase = buttons.textCase ?: TextCaseTheme.DEFAULT,
        cornerRadius = buttons.cornerRadius ?: primitivesTheme.cornerRadius
    )

    // Instructions
    val instructionsTheme = UiTheme.Theme.InstructionsTheme(
        show = instructions.show ?: true,

        headingColor = selectColor(
            instructions.headingColor,
            colorsTheme.black.primary,
            colorsTheme.white.primary
        ),
        subheadingColor = selectColor(
            instructions.subheadingColor,
            colorsTheme.black.secondary,
            colorsTheme.white.secondary
        ),
        backgroundColor = selectColor(
            instructions.backgroundColor,
            colorsTheme.white.primary,
            colorsTheme.black.primary
        ),
        icons = UiTheme.Theme.InstructionsTheme.IconsTheme(
            forwardIcon = selectDrawable(
                instructions.icons.forward,
                StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_forward_light),
                StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_forward_dark)
            ),
            pauseIcon = selectDrawable(
                instructions.icons.pause,
                StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_pause_light),
                StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_pause_dark)
            ),
            backIcon = selectDrawable(
                instructions.icons.back,
                StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_back_light),
                StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_back_dark)
            ),
            moveIcon = selectDrawable(
                instructions.icons.move,
                StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_move_light),
                StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_move_dark)
            ),
        ),
        button = UiTheme.Theme.InstructionsTheme.Button(
            backgroundColor = selectColor(
                instructions.button.backgroundColor,
                colorsTheme.black.primary,
                colorsTheme.white.primary
            ),
            textColor = selectColor(
                instructions.button.textColor,
                colorsTheme.white.primary,
                colorsTheme.black.primary
            )
        )
    )

    // Engagement units
    val engagementUnitsTheme = UiTheme.Theme.EngagementUnitsTheme(
        poll = UiTheme.Theme.EngagementUnitsTheme.PollTheme(
            answerTextColor = engagementUnits.poll.answerTextColor
                ?: colorsTheme.black.primary,
            percentBarColor = engagementUnits.poll.percentBarColor
                ?: ofHexCode("#CDD0DC"),
            selectedAnswerBorderColor = engagementUnits.poll.selectedAnswerBorderColor
                ?: colorsTheme.primary,
            answeredMessageTextColor = engagementUnits.poll.answeredMessageTextColor
                ?: colorsTheme.white.primary,
            selectedAnswerBorderImage = engagementUnits.poll.selectedAnswerBorderImage,
            showVoteCount = engagementUnits.poll.showVoteCount
                ?: true
        ),
        triviaQuiz = UiTheme.Theme.EngagementUnitsTheme.TriviaQuizTheme(
            correctColor = engagementUnits.triviaQuiz.correctColor
                ?: colorsTheme.success,
            incorrectColor = engagementUnits.triviaQuiz.incorrectColor
                ?: colorsTheme.alert,
        ),
    )

    // The home section is built inline here. Its title falls back to a line height of 25, where
    // the list title uses 28. Like the list title, and unlike the search texts, it takes
    // home.title.font as it is, without falling back to the shared font. The instructions button
    // takes its background from the text color pair and its text from the background pair. This
    // makes it the inverse of the instructions screen around it: black.primary on white.primary in
    // light mode.
    return UiTheme.Theme(
        colors = colorsTheme,
        primitives = primitivesTheme,
        font = font,
        lists = listsTheme,
        tiles = storyTilesTheme,
        player = playerTheme,
        buttons = buttonsTheme,
        instructions = instructionsTheme,
        engagementUnits = engagementUnitsTheme,
        isDark = isDark,
        name = name,
        search = searchTheme,
        home = UiTheme.Theme.HomeTheme(
            title = UiTheme.Theme.ListsTheme.TitleTheme(
                font = home.title.font,
                textSize = home.title.textSize ?: 22,
                lineHeight = home.title.lineHeight ?: 25,
                textCase = home.title.textCase ?: TextCaseTheme.DEFAULT,
                textColor = selectColor(
                    home.title.textColor,
                    colorsTheme.black.primary,
                    colorsTheme.white.primary,
                ),
            )
        )
    )
}
