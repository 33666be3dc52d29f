package com.torsano.common

import com.torsano.domain.entities.theme.builders.ThemeBuilder.StorytellerResource.StorytellerDrawable

/** A theme drawable as Coil loads it: the resource id or the URL. */
fun StorytellerDrawable?.toChipImageModel(): Any? = when (this) {
    is StorytellerDrawable.DrawableResource -> resource
    is StorytellerDrawable.DrawableUrl -> url
    null -> null
}

/** A story's profile image URL as Coil loads it (blank: no image). */
fun String.toProfileImageModel(): Any? = takeIf { it.isNotBlank() }
