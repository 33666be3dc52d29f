/*
 * The partly filled settings of one theme mode (light or dark) that UiThemeBuilder hands out to
 * the app's light { } / dark { } blocks. Every value starts unset (null): resolveTheme
 * (ThemeResolver.kt) fills each unset one with its default when the UiTheme is built. The nested
 * groups mirror UiTheme.Theme; drawables and fonts are StorytellerResource values.
 */
package com.torsano.domain.entities.theme.builders

import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import kotlinx.serialization.Serializable

@UiThemeDsl
@Serializable
class ThemeBuilder {
    val colors = ColorsBuilder()
    /**
     * The theme-wide font; every TextBuilder also carries a font field of its own.
     */
    var font: StorytellerResource.StorytellerFont? = null
    val primitives = PrimitivesBuilder()
    val search = SearchBuilder()
    val lists = ListsBuilder()
    val tiles = TilesBuilder()
    val player = PlayerBuilder()
    val buttons = ButtonsBuilder()
    val instructions = InstructionsBuilder()
    val engagementUnits = EngagementUnitsBuilder()
    val home = HomeBuilder()

    /**
     * Sealed, so a when over a drawable or a font must handle every kind. kotlinx.serialization
     * encodes each subclass with its class name as the type discriminator.
     */
    @Serializable
    sealed class StorytellerResource {
        @Serializable
        sealed class StorytellerDrawable : StorytellerResource() {
            /**
             * An id from the app's R.drawable; such ids can change from one build of the app to
             * the next.
             */
            @Serializable
            data class DrawableResource(@DrawableRes val resource: Int) : StorytellerDrawable()

            /**
             * An image loaded from a url instead of from the app's resources.
             */
            @Serializable
            data class DrawableUrl(val url: String) : StorytellerDrawable()

            /**
             * Shorthands for app code, such as StorytellerDrawable.drawableRes(R.drawable.x) or
             * StorytellerDrawable.url(link). Both return the base type, not the subclass.
             */
            companion object {
                fun drawableRes(@DrawableRes resource: Int): StorytellerDrawable = DrawableResource(resource)
                fun url(url: String): StorytellerDrawable = DrawableUrl(url)
            }
        }

        @Serializable
        sealed class StorytellerFont : StorytellerResource() {
            /**
             * An id from the app's R.font; like drawable ids, it can change between builds.
             */
            @Serializable
            data class FontResource(@FontRes val resource: Int) : StorytellerFont()

            /** Font files under an assets folder, one per weight. */
            @Serializable
            data class FontFile(val path: String, val fonts: Map<StorytellerFontWeight, String>) : StorytellerFont()

            /**
             * weight runs from 100 for THIN to 900 for BLACK, in steps of 100. As an enum it is
             * encoded by its name, so the keys of FontFile's map are written as names such as
             * BOLD, not as 700.
             */
            enum class StorytellerFontWeight(val weight: Int) {
                THIN(100), EXTRA_LIGHT(200), LIGHT(300), NORMAL(400), MEDIUM(500),
                SEMI_BOLD(600), BOLD(700), EXTRA_BOLD(800), BLACK(900)
            }
        }
    }

    @Serializable
    class ColorsBuilder {
        var primary: Int? = null
        var success: Int? = null
        var alert: Int? = null
        val white = TextColorsBuilder()
        val black = TextColorsBuilder()
    }

    /**
     * Used for both colors.white and colors.black, so each of them has its own primary, secondary
     * and tertiary value.
     */
    @Serializable
    class TextColorsBuilder {
        var primary: Int? = null
        var secondary: Int? = null
        var tertiary: Int? = null
    }

    @Serializable
    class PrimitivesBuilder {
        /**
         * A theme-wide corner radius; ButtonsBuilder also has a cornerRadius of its own.
         */
        var cornerRadius: Int? = null
    }

    /**
     * One set of text settings, used for search.heading, search.title, lists.title and home.title.
     * Each use is a separate instance, so setting one of them leaves the others unset.
     */
    @Serializable
    class TextBuilder {
        var font: StorytellerResource.StorytellerFont? = null
        var textSize: Int? = null
        var lineHeight: Int? = null
        var textCase: TextCaseTheme? = null
        var textColor: Int? = null
    }

    @Serializable
    class SearchBuilder {
        val heading = TextBuilder()
        val title = TextBuilder()
        var backIcon: StorytellerResource.StorytellerDrawable? = null
    }

    /**
     * row and grid take different spacing: row has start and end insets, while grid has a column
     * count with top and bottom insets. Both have a tileSpacing field.
     */
    @Serializable
    class ListsBuilder {
        val row = RowBuilder()
        val grid = GridBuilder()
        val title = TextBuilder()
        var backgroundColor: Int? = null

        @Serializable
        class RowBuilder {
            var tileSpacing: Int? = null
            var startInset: Int? = null
            var endInset: Int? = null
        }

        @Serializable
        class GridBuilder {
            var tileSpacing: Int? = null
            var columns: Int? = null
            var topInset: Int? = null
            var bottomInset: Int? = null
        }
    }

    /**
     * Used for both circularTile.liveChip and rectangularTile.liveChip as separate instances, so
     * each tile shape can style its live chip on its own. The read and unread states each have a
     * background color and an image. Only the unread state can also take a gradient.
     */
    @Serializable
    class LiveChipBuilder {
        var unreadBackgroundColor: Int? = null
        var readBackgroundColor: Int? = null
        var textColor: Int? = null
        var readImage: StorytellerResource.StorytellerDrawable? = null
        var unreadImage: StorytellerResource.StorytellerDrawable? = null
        /**
         * Gradient is UiTheme's own type, not a builder, so a gradient is set as one whole value.
         */
        var unreadBackgroundGradient: UiTheme.Theme.Gradient? = null
    }

    /**
     * The chip and title groups here sit next to circularTile and rectangularTile. Those have
     * nested title and chip classes with different fields (colors, alignment), not these sizes.
     */
    @Serializable
    class TilesBuilder {
        val chip = ChipBuilder()
        val title = TitleBuilder()
        val circularTile = CircularTileBuilder()
        val rectangularTile = RectangularTileBuilder()

        @Serializable
        class ChipBuilder {
            var textSize: Int? = null
        }

        @Serializable
        class TitleBuilder {
            var textSize: Int? = null
            var lineHeight: Int? = null
            var alignment: Int? = null
            /**
             * Null means not set, which is not the same as false. Only an explicit true or false
             * is the app's own choice.
             */
            var show: Boolean? = null
        }

        @Serializable
        class CircularTileBuilder {
            val title = TitleBuilder()
            var unreadIndicatorColor: Int? = null
            var readIndicatorColor: Int? = null
            var unreadBorderWidth: Int? = null
            var readBorderWidth: Int? = null
            val liveChip = LiveChipBuilder()
            var unreadIndicatorGradient: UiTheme.Theme.Gradient? = null

            /**
             * Circular tiles color their title by read state with two colors;
             * RectangularTileBuilder's TitleBuilder has a single textColor.
             */
            @Serializable
            class TitleBuilder {
                var unreadTextColor: Int? = null
                var readTextColor: Int? = null
            }
        }

        @Serializable
        class RectangularTileBuilder {
            val title = TitleBuilder()
            val chip = ChipBuilder()
            val liveChip = LiveChipBuilder()
            val unreadIndicator = UnreadIndicatorBuilder()
            var padding: Int? = null

            @Serializable
            class TitleBuilder {
                var textColor: Int? = null
            }

            @Serializable
            class ChipBuilder {
                var alignment: Int? = null
            }

            /**
             * The unread marker of a rectangular tile can be an image, or a background color with
             * text color and size.
             */
            @Serializable
            class UnreadIndicatorBuilder {
                var image: StorytellerResource.StorytellerDrawable? = null
                var backgroundColor: Int? = null
                var textColor: Int? = null
                var textSize: Int? = null
            }
        }
    }

    /**
     * Each show flag is Boolean?, so a null flag is left to resolveTheme, while false turns the
     * feature off.
     */
    @Serializable
    class PlayerBuilder {
        var showStoryIcon: Boolean? = null
        var showTimestamp: Boolean? = null
        var showShareButton: Boolean? = null
        var showLikeButton: Boolean? = null
        var liveChipImage: StorytellerResource.StorytellerDrawable? = null
        val icons = IconsBuilder()

        @Serializable
        class IconsBuilder {
            var share: StorytellerResource.StorytellerDrawable? = null
            var refresh: StorytellerResource.StorytellerDrawable? = null
            var close: StorytellerResource.StorytellerDrawable? = null
            val like = LikeBuilder()
        }

        /**
         * The like icon has two drawables: initial is shown before the user likes, liked after.
         */
        @Serializable
        class LikeBuilder {
            var initial: StorytellerResource.StorytellerDrawable? = null
            var liked: StorytellerResource.StorytellerDrawable? = null
        }
    }

    @Serializable
    class ButtonsBuilder {
        var backgroundColor: Int? = null
        var textColor: Int? = null
        var textCase: TextCaseTheme? = null
        var cornerRadius: Int? = null
    }

    /**
     * The instructions screen: its show flag and colors, four gesture icons (forward, pause, back,
     * move) and its button's colors.
     */
    @Serializable
    class InstructionsBuilder {
        var show: Boolean? = null
        var headingColor: Int? = null
        var subheadingColor: Int? = null
        var backgroundColor: Int? = null
        val icons = IconsBuilder()
        val button = ButtonBuilder()

        @Serializable
        class IconsBuilder {
            var forward: StorytellerResource.StorytellerDrawable? = null
            var pause: StorytellerResource.StorytellerDrawable? = null
            var back: StorytellerResource.StorytellerDrawable? = null
            var move: StorytellerResource.StorytellerDrawable? = null
        }

        @Serializable
        class ButtonBuilder {
            var backgroundColor: Int? = null
            var textColor: Int? = null
        }
    }

    /**
     * Matches the two engagement parts a page can carry in EngagementData: a poll and a trivia
     * quiz.
     */
    @Serializable
    class EngagementUnitsBuilder {
        val poll = PollBuilder()
        val triviaQuiz = TriviaQuizBuilder()

        @Serializable
        class PollBuilder {
            var answerTextColor: Int? = null
            var percentBarColor: Int? = null
            var selectedAnswerBorderColor: Int? = null
            var answeredMessageTextColor: Int? = null
            var selectedAnswerBorderImage: StorytellerResource.StorytellerDrawable? = null
            // Null leaves the choice to the default, as with the other Boolean? fields.
            var showVoteCount: Boolean? = null
        }

        @Serializable
        class TriviaQuizBuilder {
            var correctColor: Int? = null
            var incorrectColor: Int? = null
        }
    }

    /**
     * Holds only the home screen's title, a TextBuilder like the list and search titles.
     */
    @Serializable
    class HomeBuilder {
        val title = TextBuilder()
    }
}
