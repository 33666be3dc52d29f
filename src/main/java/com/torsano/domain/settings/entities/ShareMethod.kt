package com.torsano.domain.settings.entities

/** How a page or clip is shared: a link to it, the media itself, or not at all. */
enum class ShareMethod { LINK, MEDIA, DISABLED }
