/*
 * Draws a section title above each row whose title (TitleInterface.getTitle) differs from the row
 * before it; rows without a title get no space.
 */
package com.d3.olympiclibrary.framework.ui.base.list

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * height is the gap in pixels reserved above each row that starts a section, and the band the
 * title is drawn in; the title's text size is half of it, 24 with the default 48.
 */
class TitleItemDecoration(private val titles: TitleInterface, private val height: Int = 48) : RecyclerView.ItemDecoration() {

    interface TitleInterface {
        fun getTitle(childAdapterPosition: Int): String?
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = height * 0.5f }

    /**
     * A row starts a section when it has a title and it is row 0 or the row before has a different
     * title; with titles A, A, null, A, only rows 0 and 3 qualify, because row 2 has no title and
     * row 3's predecessor is null.
     */
    private fun startsSection(position: Int): Boolean {
        // Views being removed or animated out report NO_POSITION and get neither space nor a
        // title.
        if (position == RecyclerView.NO_POSITION) return false
        val title = titles.getTitle(position) ?: return false
        return position == 0 || titles.getTitle(position - 1) != title
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, if (startsSection(parent.getChildAdapterPosition(view))) height else 0, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (startsSection(position))
                // The baseline sits a quarter of height above the child's top, inside the gap
                // getItemOffsets reserved; the !! relies on startsSection having returned true
                // only after a non-null title.
                c.drawText(titles.getTitle(position)!!, child.left.toFloat(), child.top - height * 0.25f, paint)
        }
    }
}
