/*
 * List row that holds a horizontal gallery's child rows, a background drawable and optional header
 * text. It also keeps a Parcelable saved state for the gallery across rebinds.
 */
package com.d3.olympiclibrary.framework.ui.medals.list.row

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.medals.list.OlympicMedalsAdapter

/**
 * Class for Horizontal Gallery El, in this case represents Medal Videos
 */
open class RowHorizontalMedalVideoGallery(val images: List<Row>,
                                          @DrawableRes val bg: Int,
                                          val textHeader: String?): Row {
    override fun getItemViewType() =
        OlympicMedalsAdapter.ItemViewType.HORIZONTAL_MEDAL_VIDEO_GALLERY

    /**
     * This is null until state is saved; state reads and writes this same field, so either name
     * works.
     */
    var onSaveInstanceState: Parcelable? = null

    // Same saved state as onSaveInstanceState
    var state: Parcelable?
        get() = onSaveInstanceState
        set(value) {
            onSaveInstanceState = value
        }
}
