/*
 * Row for a horizontal gallery: nested child rows, a drawable background and optional header text.
 */
package com.d3.olympiclibrary.framework.ui.athletes.detail.list.row

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.d3.olympiclibrary.framework.ui.athletes.detail.list.OlympicAtheleteDetailAdapter
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

class RowHorizontalVideoGallery (
    val images: List<Row>,
    @DrawableRes val bg: Int,
    val textHeader: String?,
) : Row{

    /**
     * Single backing store for both this property and state, so a write through either is read
     * back by the other; null until something sets it.
     */
    var onSaveInstanceState : Parcelable? = null;

    // Alias for onSaveInstanceState
    var state : Parcelable?
        get() = onSaveInstanceState
        set(value) {
            onSaveInstanceState = value
        }

    override fun getItemViewType(): Int {
        return OlympicAtheleteDetailAdapter.ItemViewType.HORIZONTAL_VIDEO_GALLERY
    }
}
