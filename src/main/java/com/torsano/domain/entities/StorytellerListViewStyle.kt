package com.torsano.domain.entities

import androidx.annotation.Keep

/** Light or dark look of a list and its player; AUTO follows the system's night mode. */
@Keep
enum class StorytellerListViewStyle {
    AUTO,
    LIGHT,
    DARK,
}
