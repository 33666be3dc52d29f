/*
 * Draws a pinned header over a RecyclerView that uses a LinearLayoutManager, and a divider under
 * each visible child except the last. getItemOffsets attaches the current adapter and registers an
 * observer that drops the cached header on any data change. Each onDraw rebuilds the header for
 * the nearest header-type row at or above the first visible position, lays it out inside the
 * parent's padding and works out how far the next header pushes it up. onDrawOver then paints that
 * cached view, so it relies on the state onDraw set in the same frame.
 */
package app.ixrorix;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tve.otg.TVEApplication;

import androidx.core.content.ContextCompat;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration
{
    /**
     * Adapter whose view types and holders are reused to build the header; only attachAdapter
     * assigns it.
     */
    public RecyclerView.Adapter adapter;
    public Rect headerBounds;
    /**
     * Header view built from a fresh holder, never attached to the list; null before the first
     * build and after any data change, which turns off header drawing.
     */
    public View headerView;
    /**
     * Parent's top padding when the header was built; the header is laid out, clipped and drawn
     * from this line.
     */
    public int headerTop;
    public int headerLeft;
    /**
     * Vertical shift used when drawing: zero, or negative while the next header pushes this one
     * up.
     */
    public int headerOffset;
    /**
     * Adapter position the cached header came from; -1 forces updateHeader to rebuild.
     */
    public int headerPosition = -1;
    public int firstVisiblePosition;
    private RecyclerView.AdapterDataObserver dataObserver;
    /**
     * Loaded once from the application context when the decoration is constructed.
     */
    public final Drawable divider = ContextCompat.getDrawable(TVEApplication.getInstance(), R.drawable.upcoming_events_divider);

    /**
     * RecyclerView calls this during layout, before drawing, so the adapter is attached by the
     * first onDraw; the item offsets stay at zero.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
    {
        // We need adapter so that we can call "onCreateViewHolder()" in order to create header view
        attachAdapter(parent);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
    {
        // Rebuilds the header only when its position changed, so most frames reuse the cached
        // view.
        updateHeader(parent);

        if (headerView != null)
        {
            // Find the view currently at the top of the list
            if (firstVisiblePosition >= headerPosition)
            {
                // The clip bounds start as the visible canvas area; only their top edge is
                // replaced below.
                headerBounds = canvas.getClipBounds();

                // The header was laid out at headerTop, so this is the y just under the pinned
                // header; the child found there decides whether it is pushing.
                int headerBottom = headerView.getTop() + headerView.getHeight();
                View child = parent.findChildViewUnder(canvas.getWidth() / 2, headerBottom);

                if (child == null)
                {
                    // No more items below
                    headerOffset = 0;
                    headerBounds.top = headerTop;
                    canvas.clipRect(headerBounds);
                }
                else
                {
                    // Example: headerTop 0, header height 40 and a next header whose top is 25
                    // give an offset of 25 - 40 = -15, lifting the pinned header 15 px. The
                    // position check leaves out the first visible row itself.
                    if ((parent.getChildAdapterPosition(child) > firstVisiblePosition) && isHeaderAt(parent, child))
                    {
                        // Pushing up the header gradually to meet the next header
                        headerOffset = child.getTop() - (headerTop + headerView.getHeight());

                        // Move header above clip
                        headerBounds.top = headerTop;
                    }
                    else
                    {
                        // Stop updating the header offset
                        headerOffset = 0;

                        // Move header above clip
                        headerBounds.top = headerTop;
                    }

                    // Clip content below the header
                    canvas.clipRect(headerBounds);
                }
            }
        }

        // Divider
        final int left = parent.getPaddingLeft();
        // Dividers span the parent's width between its left and right padding.
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        // The loop stops at childCount - 2, so the last attached child gets no divider, and with
        // zero or one child the loop never runs. The canvas is not restored after the clip above,
        // so the dividers are drawn under that clip.
        for (int i = 0; i <= childCount - 2; i++) // Excluding last child
        {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams)child.getLayoutParams();

            // The divider starts below the child's bottom margin and takes its height from the
            // drawable's intrinsic height.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    /**
     * Runs after the children are drawn, so the header covers the rows beneath it.
     */
    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
    {
        if (headerView == null)
        {
            return;
        }

        // Nothing is pinned while the first visible row lies above the cached header's position.
        if (firstVisiblePosition >= headerPosition)
        {
            // Draw the header at the top
            canvas.save();

            headerBounds.top = headerTop;
            // Reuses the bounds that onDraw set, so onDraw must run first in the frame.
            canvas.clipRect(headerBounds, Region.Op.INTERSECT);
            // View.draw paints at the canvas origin whatever the view's layout position is, so the
            // canvas moves to the header slot, shifted by the push-up offset.
            canvas.translate(headerLeft, headerTop + headerOffset);
            headerView.draw(canvas);

            canvas.restore();
        }
    }

    /**
     * Reads the first visible position, looks back for the nearest header row, and only on a
     * change creates, binds, measures and lays out a new header view.
     */
    public final void updateHeader(RecyclerView parent)
    {
        if (adapter == null)
        {
            return;
        }

        RecyclerView.LayoutManager lm = parent.getLayoutManager();

        firstVisiblePosition = findFirstVisibleItemPosition(lm);

        int headerPos = findHeaderPosition(firstVisiblePosition);

        // Rebuilds only when a header exists at or above the first visible row and differs from
        // the cached one; when none is found the old header is kept.
        if (!(headerPos < 0) && !(headerPosition == headerPos))
        {
            headerPosition = headerPos;
            int viewType = adapter.getItemViewType(headerPosition);
            // A new holder is created rather than taking an attached child, so recycling the list
            // rows never changes the pinned copy.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, viewType);

            adapter.bindViewHolder(holder, headerPosition);

            headerView = holder.itemView.findViewById(R.id.event_date_parent);

            //if holder view has no layoutParams
            if (headerView.getLayoutParams() == null)
            {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                headerView.setLayoutParams(layoutParams);
            }

            int maxHeight = parent.getHeight();

            headerLeft = parent.getPaddingLeft();
            int right = parent.getPaddingRight();
            headerTop = parent.getPaddingTop();

            int bottom = parent.getPaddingBottom();

            // The height limit is the parent's height minus its vertical padding: a height of 800
            // with padding of 16 at top and bottom gives 768.
            maxHeight = Math.min(maxHeight, parent.getHeight() - headerTop - bottom);

            // The width is exactly the parent's width minus its horizontal padding; the height may
            // be anything up to maxHeight.
            int childWidthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - headerLeft - right, View.MeasureSpec.EXACTLY);
            int childHeightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);

            headerView.measure(childWidthSpec, childHeightSpec);

            int width = headerLeft + headerView.getMeasuredWidth();
            int height = headerTop + headerView.getMeasuredHeight();

            headerView.layout(headerLeft,  headerTop, width, height);
        }
    }

    public final int findFirstVisibleItemPosition(RecyclerView.LayoutManager layoutManager)
    {
        // The cast needs a LinearLayoutManager, and any other layout manager throws
        // ClassCastException here.
        return ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
    }

    /**
     * Walks back from position to 0 and returns the first header-type position. It returns -1 when
     * there is none, or when position is -1, as with an empty list.
     */
    public final int findHeaderPosition(int position)
    {
        for (; 0 <= position; position--)
        {
            if (isHeaderType(position))
            {
                return position;
            }
        }

        return -1;
    }

    /**
     * Positions equal to NO_POSITION or past the adapter's last item are never headers.
     */
    public final boolean isHeaderType(int position)
    {
        if (position != RecyclerView.NO_POSITION)
        {
            if (position <= adapter.getItemCount() - 1)
            {
                int viewType = adapter.getItemViewType(position);

                // View types 0 (date header) and 2 (no events) carry a date header
                return (viewType == 0) || (viewType == 2);
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    public final boolean isHeaderAt(RecyclerView parent, View child)
    {
        int childAdapterPosition = parent.getChildAdapterPosition(child);

        return isHeaderType(childAdapterPosition);
    }

    /**
     * Rebinding happens only when the parent's adapter is non-null and differs from the one held.
     */
    public final void attachAdapter(RecyclerView parent)
    {
        RecyclerView.Adapter adapter = parent.getAdapter();

        if (adapter == null || this.adapter == adapter)
        {
            return;
        }

        // Unregisters from the old adapter before switching, so its changes no longer reset this
        // header.
        if (dataObserver != null)
        {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }

        // Clears the cache so the next onDraw builds the header from the new adapter.
        headerView = null;
        headerPosition = -1;
        this.adapter = adapter;

        // Every kind of change notification resets the cached header, and the next onDraw rebuilds
        // it from the new data.
        dataObserver = new RecyclerView.AdapterDataObserver()
        {
            @Override
            public void onChanged()
            {
                super.onChanged();
                StickyHeaderDecoration.this.invalidateHeader();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount)
            {
                super.onItemRangeChanged(positionStart, itemCount);
                StickyHeaderDecoration.this.invalidateHeader();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload)
            {
                super.onItemRangeChanged(positionStart, itemCount, payload);
                StickyHeaderDecoration.this.invalidateHeader();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount)
            {
                super.onItemRangeInserted(positionStart, itemCount);
                StickyHeaderDecoration.this.invalidateHeader();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount)
            {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                StickyHeaderDecoration.this.invalidateHeader();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount)
            {
                super.onItemRangeRemoved(positionStart, itemCount);
                StickyHeaderDecoration.this.invalidateHeader();
            }
        };
        adapter.registerAdapterDataObserver(dataObserver);
    }

    /**
     * Setting headerView to null stops both draw methods until onDraw rebuilds the header.
     */
    public final void invalidateHeader()
    {
        headerPosition = RecyclerView.NO_POSITION;
        headerView = null;
    }
}
