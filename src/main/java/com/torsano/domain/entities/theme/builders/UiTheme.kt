/*
 * Models a visual theme as a tree of nested data classes. UiTheme holds a light and a dark Theme,
 * and each Theme groups colors, fonts, dimensions and drawables for lists, tiles, the player,
 * buttons, instructions, engagement units, search and home. Color fields are packed ARGB ints
 * marked @ColorInt, and size fields are raw ints in the DP or SP unit their @Dimension names.
 * Callers pick one branch through activeTheme and then read down the tree. Because these are data
 * classes, equality, hashing and copy() compare every nested value.
 */
package com.torsano.domain.entities.theme.builders

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.IntRange
import androidx.compose.runtime.Stable
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.ui.common2.ConversionUtils
import kotlinx.serialization.Serializable

/**
 * Pairs the two complete variants; unlike Theme.name, this name may be null.
 */
data class UiTheme(
    val light: Theme,
    val dark: Theme,
    val name: String?
) {
    @Stable
    data class Theme(
        val colors: ColorsTheme,
        val font: ThemeBuilder.StorytellerResource.StorytellerFont?,
        val primitives: PrimitivesTheme,
        val lists: ListsTheme,
        val tiles: StoryTilesTheme,
        val player: PlayerTheme,
        val buttons: ButtonsTheme,
        val instructions: InstructionsTheme,
        val engagementUnits: EngagementUnitsTheme,
        val isDark: Boolean,
        val name: String,
        val search: SearchTheme,
        val home: HomeTheme
    ) {
        /**
         * The heading and the title share one text-style type, while the back icon is required and
         * has no fallback.
         */
        data class SearchTheme(
            val heading: SearchTextTheme,
            val backIcon: ThemeBuilder.StorytellerResource.StorytellerDrawable,
            val title: SearchTextTheme,
        ) {
            /**
             * The font is nullable, while size, line height and case are always present; both
             * sizes are in SP.
             */
            data class SearchTextTheme(
                val font: ThemeBuilder.StorytellerResource.StorytellerFont?,
                @Dimension(unit = Dimension.SP) val textSize: Int,
                @Dimension(unit = Dimension.SP) val lineHeight: Int,
                val textCase: TextCaseTheme
            )
        }

        /**
         * The white and black sets each carry three tiers of text color, primary to tertiary,
         * alongside the three status colors.
         */
        data class ColorsTheme(
            @ColorInt val primary: Int,
            @ColorInt val success: Int,
            @ColorInt val alert: Int,
            val white: TextColorsSetTheme,
            val black: TextColorsSetTheme
        ) {
            data class TextColorsSetTheme(
                @ColorInt val primary: Int,
                @ColorInt val secondary: Int,
                @ColorInt val tertiary: Int
            )
        }

        data class PrimitivesTheme(
            @Dimension(unit = Dimension.DP) val cornerRadius: Int
        )

        /**
         * Row and grid spacing live in separate types, so a list shows only one layout's values at
         * a time.
         */
        data class ListsTheme(
            val row: RowTheme,
            val grid: GridTheme,
            val title: TitleTheme,
            val backgroundColor: Int
        ) {
            data class RowTheme(
                @Dimension(unit = Dimension.DP) val tileSpacing: Int,
                @Dimension(unit = Dimension.DP) val startInset: Int,
                @Dimension(unit = Dimension.DP) val endInset: Int
            )

            data class GridTheme(
                @Dimension(unit = Dimension.DP) val tileSpacing: Int,
                @IntRange(from = 0) val columns: Int,
                @Dimension(unit = Dimension.DP) val topInset: Int,
                @Dimension(unit = Dimension.DP) val bottomInset: Int
            )

            @Serializable
            data class TitleTheme(
                val font: ThemeBuilder.StorytellerResource.StorytellerFont?,
                @Dimension(unit = Dimension.SP) val textSize: Int,
                @Dimension(unit = Dimension.SP) val lineHeight: Int,
                val textCase: TextCaseTheme,
                @ColorInt val textColor: Int
            )
        }

        /**
         * Holds the title and chip settings common to tiles, with per-shape settings nested in the
         * circular and rectangular themes.
         */
        data class StoryTilesTheme(
            val title: TitleTheme,
            val chip: ChipTheme,
            val circularTile: CircularTileTheme,
            val rectangularTile: RectangularTileTheme,
        ) {
            /**
             * The name TitleTheme is declared at three nesting levels, so the qualified name
             * decides which shape of data is meant.
             */
            data class TitleTheme(
                @Dimension(unit = Dimension.SP) val titleSize: Int,
                @Dimension(unit = Dimension.SP) val lineHeight: Int,
                val alignment: Int,
                val show: Boolean
            )

            data class ChipTheme(
                @Dimension(unit = Dimension.SP) val textSize: Int
            )

            /**
             * Read and unread states each get their own indicator color and border width; the
             * gradient is optional.
             */
            data class CircularTileTheme(
                val title: TitleTheme,
                @ColorInt val unreadIndicatorColor: Int,
                @ColorInt val readIndicatorColor: Int,
                @Dimension(unit = Dimension.DP) val unreadBorderWidth: Int,
                @Dimension(unit = Dimension.DP) val readBorderWidth: Int,
                val liveChip: LiveChipTheme,
                val unreadIndicatorGradient: Gradient?
            ) {
                /**
                 * Inside CircularTileTheme, including its constructor, an unqualified TitleTheme
                 * resolves to this nested class, not StoryTilesTheme.TitleTheme.
                 */
                data class TitleTheme(
                    @ColorInt val unreadTextColor: Int,
                    @ColorInt val readTextColor: Int,
                )
            }

            /**
             * As with circular tiles, title and chip here resolve to the nested
             * RectangularTileTheme types, which hold only a text color and an alignment.
             */
            data class RectangularTileTheme(
                val title: TitleTheme,
                val chip: ChipTheme,
                val liveChip: LiveChipTheme,
                val unreadIndicator: UnreadIndicatorTheme,
                @Dimension(unit = Dimension.DP) val padding: Int
            ) {
                data class TitleTheme(
                    @ColorInt val textColor: Int
                )

                data class ChipTheme(
                    val alignment: Int
                )

                /**
                 * The image is optional, while the colors and SP text size are always given.
                 */
                data class UnreadIndicatorTheme(
                    val image: ThemeBuilder.StorytellerResource.StorytellerDrawable?,
                    @ColorInt val backgroundColor: Int,
                    @ColorInt val textColor: Int,
                    @Dimension(unit = Dimension.SP) val textSize: Int,
                )
            }
        }

        /**
         * Declared with var, so fields can change after construction. Since the data-class
         * hashCode reads current values, changing one alters the hash of any instance already
         * placed in a hash-based collection. Both tile shapes reference this type.
         */
        data class LiveChipTheme(
            @ColorInt var unreadBackgroundColor: Int,
            @ColorInt var readBackgroundColor: Int,
            @ColorInt var textColor: Int,
            var readImage: ThemeBuilder.StorytellerResource.StorytellerDrawable?,
            var unreadImage: ThemeBuilder.StorytellerResource.StorytellerDrawable?,
            var unreadBackgroundGradient: Gradient?
        )

        @Serializable
        data class Gradient(
            @ColorInt val startColor: Int,
            @ColorInt val endColor: Int,
            val startPosition: GradientPosition,
            val endPosition: GradientPosition
        ) {
            /**
             * Nine anchors on a three-by-three grid, listed row by row; ordinals run from TopLeft
             * = 0 to BottomRight = 8.
             */
            enum class GradientPosition {
                TopLeft,
                TopCenter,
                TopRight,
                CenterLeft,
                CenterCenter,
                CenterRight,
                BottomLeft,
                BottomCenter,
                BottomRight
            }
        }

        /**
         * The visibility flags are fixed, while liveChipImage is a var and can be replaced on an
         * existing instance.
         */
        data class PlayerTheme(
            val showStoryIcon: Boolean,
            val showTimestamp: Boolean,
            val showShareButton: Boolean,
            val showLikeButton: Boolean,
            var liveChipImage: ThemeBuilder.StorytellerResource.StorytellerDrawable?,
            val icons: IconsTheme
        ) {
            data class IconsTheme(
                val share: ThemeBuilder.StorytellerResource.StorytellerDrawable,
                val refresh: ThemeBuilder.StorytellerResource.StorytellerDrawable,
                val close: ThemeBuilder.StorytellerResource.StorytellerDrawable,
                val like: LikeTheme
            )

            /**
             * The initial and liked drawables are both required, so each state always has an icon.
             */
            data class LikeTheme(
                val initial: ThemeBuilder.StorytellerResource.StorytellerDrawable,
                val liked: ThemeBuilder.StorytellerResource.StorytellerDrawable
            )
        }

        /**
         * The corner radius is in DP, separate from PrimitivesTheme.cornerRadius.
         */
        data class ButtonsTheme(
            @ColorInt val backgroundColor: Int,
            @ColorInt val textColor: Int,
            val textCase: TextCaseTheme,
            @Dimension(unit = Dimension.DP) val cornerRadius: Int
        )

        /**
         * The background and text colors for the instruction button are nested in Button, not
         * taken from ButtonsTheme.
         */
        data class InstructionsTheme(
            val show: Boolean,
            @ColorInt val headingColor: Int,
            @ColorInt val subheadingColor: Int,
            @ColorInt val backgroundColor: Int,
            val icons: IconsTheme,
            val button: Button
        ) {
            data class IconsTheme(
                val forwardIcon: ThemeBuilder.StorytellerResource.StorytellerDrawable,
                val pauseIcon: ThemeBuilder.StorytellerResource.StorytellerDrawable,
                val backIcon: ThemeBuilder.StorytellerResource.StorytellerDrawable,
                val moveIcon: ThemeBuilder.StorytellerResource.StorytellerDrawable
            )

            data class Button(
                @ColorInt val backgroundColor: Int,
                @ColorInt val textColor: Int
            )
        }
        /**
         * Poll colors, border image and vote-count flag sit apart from the trivia quiz's correct
         * and incorrect colors.
         */
        data class EngagementUnitsTheme(
            val poll: PollTheme,
            val triviaQuiz: TriviaQuizTheme
        ) {
            data class PollTheme(
                @ColorInt val answerTextColor: Int,
                @ColorInt val percentBarColor: Int,
                @ColorInt val selectedAnswerBorderColor: Int,
                @ColorInt val answeredMessageTextColor: Int,
                val selectedAnswerBorderImage: ThemeBuilder.StorytellerResource.StorytellerDrawable?,
                val showVoteCount: Boolean
            )

            data class TriviaQuizTheme(
                @ColorInt val correctColor: Int,
                @ColorInt val incorrectColor: Int
            )
        }

        /**
         * Reuses the serializable list TitleTheme, so home and list titles share one structure.
         */
        data class HomeTheme(
            val title: ListsTheme.TitleTheme
        )
    }

    /**
     * Chooses the variant by the requested style; the context is read only for AUTO. For example,
     * AUTO while isNightMode returns true yields dark, and LIGHT yields light whatever the system
     * mode. Because this when is an expression it must be exhaustive, so a new style value needs
     * its own branch before this compiles.
     */
    internal fun activeTheme(ctx: Context, uiStyle: StorytellerListViewStyle): Theme {
        return when (uiStyle) {
            StorytellerListViewStyle.LIGHT -> light
            StorytellerListViewStyle.DARK -> dark
            StorytellerListViewStyle.AUTO -> if (ConversionUtils.isNightMode(ctx)) dark else light
        }
    }
}
