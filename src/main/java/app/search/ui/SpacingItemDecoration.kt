/*
 * Adds half the spacing on each item's left and top edges, in pixels. For example, spacing 16
 * gives 8 on each; right and bottom stay 0.
 */
package app.search.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.left = spacing / 2
        outRect.top = spacing / 2
    }
}
