/*
 * Builds the navigation directions from the view-all screen to an asset and channel, a VOD item or
 * an article. Each nested data class holds one destination's arguments and reports the matching
 * action id. getArguments writes those arguments into a new Bundle on each call, using the key
 * names that the receiving screen reads. The companion object is the entry point, and each of its
 * methods returns one of these classes as a NavDirections.
 */
package com.dravirel.presentation.main.viewall

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.navigation.NavDirections
import com.dravirel.legacyuicomponents.model.VideoType
import com.dravirel.presentation.R
import com.dravirel.presentation.model.SourceParamsArgs
import java.io.Serializable

class ViewAllFragmentDirections private constructor() {
    data class NavigateToAssetAndChannel(
        val videoId: String,
        val emissionId: String?,
        @NonNull
        val videoType: VideoType,
        val databaseId: Int
    ) : NavDirections {
        override val actionId: Int get() = R.id.navigate_to_asset_and_channel

        /**
         * The runtime check just before the cast guarantees that the cast can succeed, which is
         * why the warning about it is turned off.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("video_id", this.videoId)
            // Passing a null emissionId still creates the key, with a null value.
            result.putString("emission_id", this.emissionId)
            // The order of the checks decides the encoding: Parcelable wins when VideoType is both
            // Parcelable and Serializable, and Serializable covers enum types.
            if (Parcelable::class.java.isAssignableFrom(VideoType::class.java)) {
                result.putParcelable("video_type", this.videoType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(VideoType::class.java)) {
                result.putSerializable("video_type", this.videoType as Serializable)
            } else {
                // If VideoType matches neither interface, getArguments throws on every call.
                throw UnsupportedOperationException(VideoType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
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
            // This is the only argument the VOD destination receives: a single Int under
            // video_database_id.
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
                // The same type check as for videoType picks the put method. Here the value may be
                // null, so the nullable cast lets null be stored under source_params_args.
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
