/*
 * Does the same reparenting as the small variant but leaves playback alone. render empties
 * videoplayer_container, then passes onRenderRow a callback that moves the given view from its
 * current parent into that container.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baseviewholder

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowVideoPlayer

class VideoPlayerViewHolder(
    itemView: View,
    val listener: BaseRowClickListener?
) : BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        val rowVideoPlayer = any as RowVideoPlayer
        itemView.findViewById<FrameLayout>(R.id.videoplayer_container).removeAllViews()
        listener?.onRenderRow(rowVideoPlayer, position) { view: View ->
            // Move the shared player view into this row's container
            (view.parent as ViewGroup?)?.removeView(view)
            // addView throws IllegalStateException when the view still has a parent, which is why
            // the removeView call above must come first.
            itemView.findViewById<FrameLayout>(R.id.videoplayer_container).addView(view)
            true
        }
    }
}
