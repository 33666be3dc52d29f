/*
 * Turns a related-content editorial item into an article or video entity for the medal screens. It
 * first derives a duration and its display text. Then it copies the player parameters and reads
 * the content type and id from them, and the type decides which entity class is built. When the
 * item has no player parameters, it returns a video entity with empty type, id and subtitle.
 */
package com.d3.olympiclibrary.framework.api.mapper

import com.d3.olympiclibrary.domain.entity.EventEntity
import com.d3.olympiclibrary.domain.entity.MedalsArticleEntity
import com.d3.olympiclibrary.domain.entity.MedalsVideoEntity
import com.d3.olympiclibrary.domain.entity.RelatedContentEntity
import com.d3.olympiclibrary.framework.api.models.response.medals.RelatedContentMedalsWrapperResponse
import com.d3.olympiclibrary.framework.ui.utils.parseToUi
import org.threeten.bp.Duration
import org.threeten.bp.temporal.ChronoUnit

open class ReleatedContentMedalsMapper : EntityMapper<RelatedContentMedalsWrapperResponse, RelatedContentEntity> {
    override fun fromRemote(remote: RelatedContentMedalsWrapperResponse): RelatedContentEntity {
        val editorial = remote.editorial
        // Without a duration, the value stays zero seconds and the text stays empty. With one,
        // such as 90, it becomes a 90-second Duration formatted by parseToUi, and a null result
        // from that formatting becomes an empty string.
        var duration = Duration.of(0, ChronoUnit.SECONDS)
        var durationAsString = ""
        editorial.duration?.let {
            duration = Duration.of(it.toLong(), ChronoUnit.SECONDS)
            durationAsString = duration.parseToUi().orEmpty()
        }

        val imageUrl = editorial.image_url.orEmpty()
        val title = editorial.title.orEmpty()

        // Both branches pass this map on. It holds the player parameters' entries when they are
        // present and stays empty when they are not.
        val parameters = HashMap<String, String>()
        val playerParameters = editorial.player_parameters
        if (playerParameters != null) {
            parameters.putAll(playerParameters)

            // A missing "type" or "id" key becomes an empty string, and an empty type falls
            // through to the video branch.
            val type = playerParameters["type"].orEmpty()
            val id = playerParameters["id"].orEmpty()
            val medalType = EventEntity.MedalType.fromString(editorial.medal_type)
            val subtitle = editorial.subtitle
            val status = EventEntity.Status.find(editorial.status)

            // Only articles get their own entity; videos, programs and unknown types map to a video
            return when (type) {
                "article" ->
                    MedalsArticleEntity(
                        duration, durationAsString, medalType, imageUrl,
                        type, id, title, subtitle, status, parameters
                    )
                else ->
                    MedalsVideoEntity(
                        duration, durationAsString, medalType, imageUrl,
                        type, id, title, subtitle, status, parameters
                    )
            }
        } else {
            return MedalsVideoEntity(
                duration,
                durationAsString,
                EventEntity.MedalType.fromString(editorial.medal_type),
                imageUrl,
                "", "", title, "", EventEntity.Status.find(editorial.status), parameters
            )
        }
    }

    override fun toRemote(entity: RelatedContentEntity): RelatedContentMedalsWrapperResponse =
        TODO("not implemented")
}
