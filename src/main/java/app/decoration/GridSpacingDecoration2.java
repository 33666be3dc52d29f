package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing in pixels: the columns share the gaps evenly with no outer edge, and every row but
 * the first gets the spacing above it.
 */
public class GridSpacingDecoration2 extends RecyclerView.ItemDecoration {
    private final int columnCount;
    private final int spacing;

    public GridSpacingDecoration2(int columnCount, int spacing) {
        this.columnCount = columnCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || columnCount <= 0) {
            return;
        }
        int column = position % columnCount;
        // e.g. 3 columns, 12px: left 0/4/8, right 8/4/0, so every gap is 12px
        outRect.left = column * spacing / columnCount;
        outRect.right = spacing - (column + 1) * spacing / columnCount;
        if (position >= columnCount) {
            outRect.top = spacing;
        }
    }
}
