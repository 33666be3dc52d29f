/*
 * Maps the asset type strings found in ad JSON to enum constants grouped into categories. parse
 * turns any unmatched string into UNKNOWN rather than failing, and callers then test the is*
 * predicates instead of comparing individual constants.
 */
package tv.melsadex.sdk.core.model

import com.squareup.moshi.FromJson

/**
 * value is the exact, case-sensitive JSON string, and category stays private so it is read only
 * through the predicates below.
 */
enum class AssetType(val value: String, private val category: Category) {
    CONTAINER("container", Category.BASIC),

    AD_CHOICES("adChoice", Category.AD_CHOICE),
    CLOSE_BUTTON("closeButton", Category.BASIC),

    ICON_IMAGE("icon", Category.IMAGE),
    MAIN_IMAGE("mainImage", Category.IMAGE),

    VIDEO("video", Category.VIDEO),

    TITLE("title", Category.TEXT),
    SPONSORED("sponsor", Category.TEXT),
    MAIN_TEXT("description", Category.TEXT),
    CALL_TO_ACTION("cta", Category.TEXT),
    PRICE("price", Category.TEXT),
    STAR_RATING("rating", Category.TEXT),

    /**
     * Fallback for any type value that is not recognised.
     */
    UNKNOWN("unknown", Category.UNKNOWN),
    ;

    /**
     * CONTAINER and CLOSE_BUTTON are BASIC, so every predicate returns false for them.
     */
    fun isText() = category == Category.TEXT
    fun isImage() = category == Category.IMAGE
    fun isAdChoice() = category == Category.AD_CHOICE
    fun isUnknown() = category == Category.UNKNOWN
    fun isVideo() = category == Category.VIDEO

    internal enum class Category {
        TEXT,
        IMAGE,
        VIDEO,
        BASIC,
        AD_CHOICE,
        UNKNOWN,
    }

    internal companion object {
        /**
         * Compares the input against each constant's value. For example, "cta" gives
         * CALL_TO_ACTION, while "CTA" or an empty string gives UNKNOWN, so this never throws.
         */
        @FromJson
        fun parse(type: String): AssetType = when (type) {
            CONTAINER.value -> CONTAINER
            TITLE.value -> TITLE
            ICON_IMAGE.value -> ICON_IMAGE
            MAIN_IMAGE.value -> MAIN_IMAGE
            SPONSORED.value -> SPONSORED
            MAIN_TEXT.value -> MAIN_TEXT
            CALL_TO_ACTION.value -> CALL_TO_ACTION
            VIDEO.value -> VIDEO
            PRICE.value -> PRICE
            STAR_RATING.value -> STAR_RATING
            AD_CHOICES.value -> AD_CHOICES
            CLOSE_BUTTON.value -> CLOSE_BUTTON
            else -> UNKNOWN
        }
    }
}
