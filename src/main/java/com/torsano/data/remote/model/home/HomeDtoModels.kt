/*
 * Maps a deserialized home item to the domain HomeItem and fills absent values with defaults;
 * @file:Keep keeps these declarations through code shrinking.
 */
@file:Keep

package com.torsano.data.remote.model.home

import androidx.annotation.Keep
import com.torsano.domain.entities.home.HomeItem

/**
 * A null title, categories or collection becomes empty, a null moreButtonTitle becomes "More", and
 * a null displayLimit becomes Integer.MAX_VALUE, which is effectively unbounded.
 */
val HomeItemDto.toModel: HomeItem
    get() =
        HomeItem(
            id = this.id,
            videoType = this.videoType,
            layout = this.layout,
            tileType = this.tileType,
            title = this.title.orEmpty(),
            moreButtonTitle = this.moreButtonTitle ?: "More",
            categories = this.categories.orEmpty(),
            displayLimit = this.displayLimit ?: Integer.MAX_VALUE,
            collection = this.collection.orEmpty(),
            size = this.size
        )
