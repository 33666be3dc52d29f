package app.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid: every column gets the same share of the gaps, and the
 * first row also gets spacing above it.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int columnCount;
    private final int spacing;

    public GridSpacingDecoration(int columnCount, int spacing) {
        this.columnCount = columnCount;
        this.spacing = spacing;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || columnCount <= 0) {
            return;
        }
        int column = position % columnCount;
        outRect.left = spacing - column * spacing / columnCount;
        outRect.right = (column + 1) * spacing / columnCount;
        if (position < columnCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
