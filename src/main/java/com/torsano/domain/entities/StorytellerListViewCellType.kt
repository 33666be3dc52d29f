package com.torsano.domain.entities

import androidx.annotation.Keep

/** The tile shape of a list: square (rectangular) tiles or round ones. */
@Keep
enum class StorytellerListViewCellType {
    SQUARE,
    ROUND,
}
