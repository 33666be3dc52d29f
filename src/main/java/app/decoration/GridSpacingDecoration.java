package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.tve.otg.TVEApplication;

/**
 * Even spacing between the cells of a grid: half the spacing on each side of a cell (the list's
 * own padding gives the outer edges), and the spacing above every row but the first. With
 * includeEdge the outer edges get the edge spacing as well.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int columnCount;
    private final boolean includeEdge;
    private final int spacing;
    private final int edgeSpacing;

    public GridSpacingDecoration(int columnCount, boolean includeEdge, int spacingResId, int edgeSpacingResId) {
        this.columnCount = columnCount;
        this.includeEdge = includeEdge;
        this.spacing = TVEApplication.getDimensionPixels(spacingResId);
        this.edgeSpacing = TVEApplication.getDimensionPixels(edgeSpacingResId);
    }

    public GridSpacingDecoration(int columnCount, int spacingPx) {
        this.columnCount = columnCount;
        this.includeEdge = false;
        this.spacing = spacingPx;
        this.edgeSpacing = spacingPx;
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
        outRect.left = spacing / 2;
        outRect.right = spacing / 2;
        if (includeEdge) {
            if (column == 0) {
                outRect.left = edgeSpacing;
            }
            if (column == columnCount - 1) {
                outRect.right = edgeSpacing;
            }
        }
        if (position >= columnCount) {
            outRect.top = spacing;
        }
    }
}
