/*
 * Builds the navigation directions available from the twin-card bottom sheet to a video asset and
 * channel, a VOD page or an article. Each nested data class pairs a navigation action id with a
 * Bundle of the arguments that action expects, stored under fixed string keys. Callers get these
 * objects from the companion factory methods, which return them typed only as NavDirections. The
 * navigation component then reads getActionId and getArguments. The private constructor means the
 * outer class is never instantiated and only groups these types.
 */
package com.dravirel.presentation.main.grouping

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.navigation.NavDirections
import com.dravirel.legacyuicomponents.model.VideoType
import com.dravirel.presentation.R
import com.dravirel.presentation.model.SourceParamsArgs
import java.io.Serializable

class TwinCardBottomSheetDialogFragmentDirections private constructor() {
    data class NavigateToAssetAndChannel(
        val videoId: String,
        val emissionId: String?,
        @NonNull
        val videoType: VideoType,
        val databaseId: Int
    ) : NavDirections {
        override val actionId: Int get() = R.id.navigate_to_asset_and_channel

        /**
         * The cast below is only reached after the runtime check has proved VideoType implements
         * Parcelable, so the warning about it can be suppressed.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("video_id", this.videoId)
            // emissionId may be null, and putString stores that null under the key rather than
            // leaving the key out.
            result.putString("emission_id", this.emissionId)
            // Parcelable is tried first and Serializable second, because a type that implements
            // both must be written one way only. Kotlin enums are Serializable, so an enum
            // VideoType would go through the second branch.
            if (Parcelable::class.java.isAssignableFrom(VideoType::class.java)) {
                result.putParcelable("video_type", this.videoType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(VideoType::class.java)) {
                result.putSerializable("video_type", this.videoType as Serializable)
            } else {
                // Reached only when VideoType is neither Parcelable nor Serializable, so every
                // call to getArguments fails instead of returning a partial Bundle.
                throw UnsupportedOperationException(VideoType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The destination reads these values back by the same key strings, so renaming a key
            // here breaks the argument lookup on the receiving side.
            result.putInt("database_id", this.databaseId)
            return result
        }
    }

    data class NavigateToVod(
        val videoDatabaseId: Int
    ) : NavDirections {
        override val actionId: Int get() = R.id.navigate_to_vod

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("video_database_id", this.videoDatabaseId)
            return result
        }
    }

    data class NavigateToArticle(
        val articleId: String,
        val articleDatabaseId: Int,
        val sourceParamsArgs: SourceParamsArgs?
    ) : NavDirections {
        override val actionId: Int get() = R.id.navigate_to_article

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("article_id", this.articleId)
            result.putInt("article_database_id", this.articleDatabaseId)
            when {
                // A null sourceParamsArgs passes the nullable cast unchanged, so the key is still
                // written, holding null.
                Parcelable::class.java.isAssignableFrom(SourceParamsArgs::class.java) -> result.putParcelable("source_params_args", this.sourceParamsArgs as Parcelable?)
                Serializable::class.java.isAssignableFrom(SourceParamsArgs::class.java) -> result.putSerializable("source_params_args", this.sourceParamsArgs as Serializable?)
            }
            return result
        }
    }

    companion object {
        fun navigateToAssetAndChannel(
            videoId: String,
            emissionId: String?,
            @NonNull
            videoType: VideoType,
            databaseId: Int
        ): NavDirections = NavigateToAssetAndChannel(videoId, emissionId, videoType, databaseId)

        fun navigateToVod(videoDatabaseId: Int): NavDirections = NavigateToVod(videoDatabaseId)

        fun navigateToArticle(
            articleId: String,
            articleDatabaseId: Int,
            sourceParamsArgs: SourceParamsArgs? = null
        ): NavDirections = NavigateToArticle(articleId, articleDatabaseId, sourceParamsArgs)
    }
}
