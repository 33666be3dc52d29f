/*
 * Small conversions the SDK shares: the night-mode check behind StorytellerListViewStyle.AUTO and
 * the SDK's deep links. A link is either SCHEME://open/... (the app's own scheme) or
 * https://HOST/open/...:
 *   story or page   .../open/STORY_ID[/PAGE_ID]
 *   collection      .../open/clips/[CLIP_ID]?collectionId=COLLECTION_ID
 *   category        .../open/category/CATEGORY_NAME
 */
package com.torsano.ui.common2

import android.content.Context
import android.content.res.Configuration
import android.net.Uri

object ConversionUtils {
    private const val PREFIX = "^(https://[^/?#]+/open|[a-zA-Z][a-zA-Z0-9+.-]*://open)"

    val storyRegex = Regex("$PREFIX/[^/?#]+(/[^/?#]+)?/?$")
    val collectionRegex = Regex("$PREFIX/clips(/[^/?#]*)?/?\\?(.*&)?collectionId=[^&#]+.*$")
    val categoryRegex = Regex("$PREFIX/category/[^/?#]+/?$")

    fun toUri(link: String): Uri = Uri.parse(link)

    fun isNightMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
}
