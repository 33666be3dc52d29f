/*
 * Hosts a player view supplied by the listener inside this row's container, and restarts playback
 * when that view's first child is a VideoView. render clears the container, then passes
 * onRenderRow a callback that detaches the given view from its old parent and adds it here.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baseviewholder

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowVideoPlayer

class VideoPlayerSmallViewHolder(
    itemView: View,
    val listener: BaseRowClickListener?
) : BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        val rowVideoPlayer = any as RowVideoPlayer
        // The container is cleared first so a recycled holder does not keep a view from an earlier
        // bind.
        itemView.findViewById<FrameLayout>(R.id.videoplayer_container).removeAllViews()
        listener?.onRenderRow(rowVideoPlayer, position) { view: View ->
            // Move the shared player view into this row's container
            (view.parent as ViewGroup?)?.removeView(view)
            itemView.findViewById<FrameLayout>(R.id.videoplayer_container).addView(view)
            // The cast throws if the supplied view is not a ViewGroup. Its first child is
            // type-checked before resume and start are called.
            val videoView = (view as ViewGroup).getChildAt(0)
            if (videoView is VideoView) {
                videoView.resume()
                videoView.start()
            }
            true
        }
    }
}
