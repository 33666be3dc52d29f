/*
 * Shows every adapter item side by side in one horizontal row, which the user scrolls by dragging,
 * flinging or selecting. On the first layout for an adapter, a view is created for each item (the
 * filled flag makes this happen once), and the views are placed left to right; the scroll range is
 * then clamped to the total child width. Touches go first to normal child dispatch and then to a
 * gesture detector, whose listener drives the shared Scroller. flingRunnable polls that Scroller
 * every 20 ms and feeds scrollTo, which clamps x between scrollMinX and scrollMaxX. Adapter
 * changes reach the registered observer, which resets the list so the next layout rebuilds it.
 */
package com.renrovo.commons.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

public class HorizontalListView extends AdapterView<ListAdapter>
{
    /**
     * True once fill has built the children for the current adapter; reset clears it so the next
     * layout rebuilds them.
     */
    private boolean filled;
    private ListAdapter listAdapter;
    /**
     * Index of the selected child, or -1 for none; it indexes both the adapter and the children,
     * which match one to one after fill.
     */
    private int selectedItem;
    private Scroller scroller;
    private GestureDetector gestureDetector;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * Horizontal scroll bounds used by scrollTo; scrollMinX is never assigned here so it stays 0,
     * while validateScroll sets scrollMaxX after each layout.
     */
    private int scrollMinX;
    private int scrollMaxX;
    /**
     * computeScrollOffset returns false once the Scroller has finished; until then the runnable
     * reposts itself every 20 ms, so fling and startScroll both move the view frame by frame.
     */
    private Runnable flingRunnable = new Runnable()
    {

        public void run()
        {
            // Find values
            boolean finished = !scroller.computeScrollOffset();
            // scrollTo ignores y and clamps x, so a scroll started without bounds still never
            // shows past the ends.
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            // Scroll to new values
            scrollTo(x, y);
            if (!finished)
                postDelayed(flingRunnable, 20);
        }
    };
    /**
     * Any data change or invalidation drops all children and the selection; requestLayout then
     * lets onLayout run fill again with the new data.
     */
    private DataSetObserver listAdapterObserver = new DataSetObserver()
    {
        public void onChanged()
        {
            reset();
            invalidate();
            requestLayout();
        }

        public void onInvalidated()
        {
            reset();
            invalidate();
            requestLayout();
        }
    };
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        public boolean onDown(MotionEvent ev)
        {
            // Stopping the Scroller on touch down halts a running fling under the finger;
            // returning true keeps the detector receiving the rest of the gesture.
            scroller.forceFinished(true);
            return true;
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {
            scroller.forceFinished(true);
            // Velocity is negated because moving the finger right must lower the scroll x; the
            // fling itself is bounded by scrollMinX and scrollMaxX.
            scroller.fling(getScrollX(), 0, -(int) velocityX, 0, scrollMinX, scrollMaxX, 0, 0);
            postDelayed(flingRunnable, 20);
            return true;
        }

        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {
            // Asks the parent not to intercept, so an enclosing scroll container does not take
            // over the drag; scrollBy reaches the overridden scrollTo, which clamps x and drops y.
            getParent().requestDisallowInterceptTouchEvent(true);
            scrollBy((int) distanceX, (int) distanceY);
            return true;
        }

        public boolean onSingleTapConfirmed(MotionEvent ev)
        {
            if (listAdapter != null)
            {
                // Raw screen coordinates are matched against each child's on-screen location, so
                // the hit test holds at any scroll offset; the child index serves as both position
                // and adapter index.
                int child = findChildIndexAt((int) ev.getRawX(), (int) ev.getRawY());
                if (child >= 0)
                {
                    View target = getChildAt(child);
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(HorizontalListView.this, target, child, listAdapter.getItemId(child));
                    // A tap sets selectedItem directly, without the setSelected loop or the scroll
                    // that setSelection performs.
                    selectedItem = child;
                    if (onItemSelectedListener != null)
                        onItemSelectedListener.onItemSelected(HorizontalListView.this, target, child, listAdapter.getItemId(child));
                }
            }
            return true;
        }

        // Long press only notifies the listener; unlike a tap it leaves the selection unchanged.
        public void onLongPress(MotionEvent ev)
        {
            if (listAdapter != null)
            {
                int child = findChildIndexAt((int) ev.getRawX(), (int) ev.getRawY());
                if (child >= 0)
                {
                    View target = getChildAt(child);
                    if (onItemLongClickListener != null)
                        onItemLongClickListener.onItemLongClick(HorizontalListView.this, target, child, listAdapter.getItemId(child));
                }
            }
        }
    };

    /**
     * Each constructor runs init, so the Scroller and GestureDetector exist however the view is
     * created.
     */
    public HorizontalListView(Context context)
    {
        super(context);
        init();
    }

    public HorizontalListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    // ********************************************************************
    // * BEGIN Instance methods.
    @Override
    public ListAdapter getAdapter()
    {
        return listAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter)
    {
        // The old adapter's observer is removed first, so its later changes no longer reset this
        // view; reset clears filled, so the requestLayout below rebuilds children from the new
        // adapter.
        if (this.listAdapter != null)
            this.listAdapter.unregisterDataSetObserver(this.listAdapterObserver);
        reset();
        this.listAdapter = adapter;
        if (this.listAdapter != null)
            this.listAdapter.registerDataSetObserver(this.listAdapterObserver);
        requestLayout();
    }

    @Override
    public View getSelectedView()
    {
        // The laid-out child is returned, or null while the children have not been created yet.
        return this.listAdapter != null && this.selectedItem >= 0 && this.selectedItem < getChildCount() ? getChildAt(this.selectedItem) : null;
    }

    @Override
    public Object getSelectedItem()
    {
        // Bounded by the adapter count rather than the child count, so it can return an item
        // before layout has created its view.
        return this.listAdapter != null && this.selectedItem >= 0 && this.selectedItem < this.listAdapter.getCount() ? this.listAdapter.getItem(this.selectedItem) : null;
    }

    /**
     * Selects the first index whose item equals anItem; if none matches, or anItem or the adapter
     * is null, the selection is cleared with -1.
     */
    public void setSelectedItem(Object anItem)
    {
        if (this.listAdapter != null && anItem != null)
        {
            int index = -1;
            for (int i=0; i<this.listAdapter.getCount(); i++)
            {
                Object o = this.listAdapter.getItem(i);
                if (anItem.equals(o))
                {
                    index = i;
                    break;
                }
            }
            setSelection(index);
        }
        else
            setSelection(-1);
    }

    /**
     * Out-of-range positions become -1; the selected state is pushed to each child, and a scroll
     * starts only when the index changed, so selecting 3 twice scrolls once.
     */
    public void setSelection(int position)
    {
        if (listAdapter == null)
        {
            selectedItem = -1;
        }
        else
        {
            if (position < 0 || position >= listAdapter.getCount())
                position = -1;
            boolean needScroll = this.selectedItem != position;
            selectedItem = position;
            // Selected state.
            for (int i=0;i<getChildCount();i++)
                getChildAt(i).setSelected(i == position);
            if (needScroll)
                scrollToChild(selectedItem);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener)
    {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener)
    {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        // Order matters: fill builds the children once, position re-measures and lays them out for
        // the current size, and validateScroll needs the last child's laid-out right edge.
        fill();
        position();
        validateScroll();
    }

    /**
     * Children handle the event first, but the gesture detector sees every event, even ones a
     * child consumed; either handling makes the result true.
     */
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= gestureDetector.onTouchEvent(ev);
        return handled;
    }

    // ********************************************************************
    // * BEGIN Sobrecarga de métodos.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // With AT_MOST, width is the padding plus each item's measured width, capped at the
        // offered size; otherwise the offered size is used. Example: padding 10 and items of 100
        // and 120 under AT_MOST 400 give 230.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = 0, height = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // We calculate the full width.
        if (widthMode == MeasureSpec.AT_MOST)
        {
            width = getPaddingLeft() + getPaddingRight();
            if (listAdapter != null)
            {
                for (int i=0;i<listAdapter.getCount();i++)
                {
                    View child = listAdapter.getView(i, null, this);
                    measureScrapChildWidth(child, widthMeasureSpec);
                    width += child.getMeasuredWidth();
                    if (width > widthSize)
                    {
                        width = widthSize;
                        break;
                    }
                }
            }
        }
        else
            width = widthSize;
        // We calculate the full height.
        if (heightMode == MeasureSpec.AT_MOST)
        {
            // Height is the tallest item without padding, capped at the offered size; the loop
            // stops once the cap is reached.
            height = 0;
            if (listAdapter != null)
            {
                for (int i=0;i<listAdapter.getCount();i++)
                {
                    View child = listAdapter.getView(i, null, this);
                    measureScrapChildHeight(child, heightMeasureSpec);
                    int h = child.getMeasuredHeight();
                    if (h > height) height = h;
                    if (height > heightSize)
                    {
                        height = heightSize;
                        break;
                    }
                }
            }
        }
        else
            height = heightSize;
        setMeasuredDimension(width, height);
    }

    /**
     * Clamps x to the scroll range and forces y to 0, so the view only scrolls sideways; with
     * scrollMaxX 500, scrollTo(700, 40) lands at (500, 0).
     */
    @Override
    public void scrollTo(int x, int y)
    {
        if (x >= this.scrollMaxX)
            x = this.scrollMaxX;
        if (x <= this.scrollMinX)
            x = this.scrollMinX;
        super.scrollTo(x, 0);
    }

    // * END Sobrecarga de métodos.
    // ********************************************************************

    public synchronized void scrollToChild(int indice)
    {
        // Scrolls only when an edge of the item lies outside the visible width, and moves by bx1
        // so the item's left edge meets the view's left edge. Example: item 600..700, scroll 200
        // and width 300 give bx1 400, so the scroll ends at 600 before clamping.
        if (listAdapter != null && indice >= 0 && indice < listAdapter.getCount())
        {
            int[] rect = getItemBounds(indice);
            int width = getMeasuredWidth();
            int x = this.getScrollX();
            int bx1 = rect[0] - x;
            int bx2 = rect[1] - x;
            if (bx1 < 0 || bx1 > width || bx2 < 0 || bx2 > width)
            {
                scroller.forceFinished(true);
                scroller.startScroll(getScrollX(), 0, bx1, 0);
                postDelayed(flingRunnable, 20);
            }
        }
    }

    // ********************************************************************
    // * BEGIN Private methods.
    private void init()
    {
        // Selection starts empty; the Scroller and detector must exist before any touch or layout,
        // because the gesture listener and reset use them.
        this.selectedItem = -1;
        this.scroller = new Scroller(getContext());
        this.gestureDetector = new GestureDetector(getContext(), this.gestureListener);
    }

    private void reset()
    {
        this.filled = false;
        this.selectedItem = -1;
        // Finishing the Scroller means a pending flingRunnable stops after its next step instead
        // of reposting.
        this.scroller.abortAnimation();
        this.scroller.forceFinished(true);
        // removeAllViewsInLayout does not request a layout itself; setAdapter and the observer
        // request one afterwards.
        removeAllViewsInLayout();
    }

    private void fill()
    {
        // Runs once per adapter: each item view is created without recycling and added at its
        // adapter index, so child index equals position; views are laid out left to right from the
        // left padding.
        if (this.listAdapter != null && !this.filled)
        {
            filled = true;
            int width = getWidth();
            int height = getHeight();
            int x = getPaddingLeft();
            for (int i=0;i<listAdapter.getCount();i++)
            {
                View view = listAdapter.getView(i, null, null);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params == null)
                    params = generateDefaultLayoutParams();
                // Restores the selected state on rebuild; after reset selectedItem is -1, so no
                // child starts selected.
                view.setSelected(i == selectedItem);
                // Adding with layout requests suppressed keeps this call, made inside onLayout,
                // from scheduling another layout pass.
                addViewInLayout(view, i, params, true);
                int wSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
                int hSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
                view.measure(wSpec, hSpec);
                int w = view.getMeasuredWidth();
                view.layout(x, 0, x + w, view.getMeasuredHeight());
                x += w;
            }
        }
    }

    /**
     * Re-measures each child against the current view size and places the children edge to edge,
     * so a size change after the first fill still positions them.
     */
    private void position()
    {
        if (this.filled)
        {
            int widthSize = getWidth();
            int heightSize = getHeight();
            int x = getPaddingLeft();
            for (int i=0;i<getChildCount();i++)
            {
                View view = getChildAt(i);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params == null)
                    params = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int wSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST);
                int hSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);
                view.measure(wSpec, hSpec);
                int w = view.getMeasuredWidth();
                view.layout(x, 0, x + w, view.getMeasuredHeight());
                x += w;
            }
        }
    }

    private void validateScroll()
    {
        // scrollMaxX is how far the last child's right edge reaches past the view width, or 0 if
        // everything fits; for example right edge 900 and width 400 give 500. The current scroll
        // is then pulled back into range.
        int childWidth = 0;
        if (getChildCount() > 0)
        {
            childWidth = getChildAt(getChildCount() - 1).getRight();
            int width = getWidth();
            if (width < childWidth)
                childWidth -= width;
            else
                childWidth = 0;
        }
        this.scrollMaxX = childWidth;
        int x = this.getScrollX();
        if (x > this.scrollMaxX)
            this.scrollTo(this.scrollMaxX, 0);
        else if (x < this.scrollMinX)
            this.scrollTo(this.scrollMinX, 0);
    }

    /**
     * Width follows the parent spec minus horizontal padding and the child's width param; height
     * is EXACTLY only for a positive height param, so MATCH_PARENT and WRAP_CONTENT give
     * UNSPECIFIED. Missing params are created and stored on the child.
     */
    private void measureScrapChildWidth(View child, int parentWidthMeasureSpec)
    {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null)
        {
            params = generateDefaultLayoutParams();
            child.setLayoutParams(params);
        }
        int left = getPaddingLeft() + getPaddingRight();
        int childWidthSpec = getChildMeasureSpec(parentWidthMeasureSpec, left, params.width);
        int height = params.height;
        int childHeightSpec;
        if (height > 0)
            childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        else
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Same as measureScrapChildWidth with the axes swapped.
     */
    private void measureScrapChildHeight(View child, int parentHeightMeasureSpec)
    {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null)
        {
            params = generateDefaultLayoutParams();
            child.setLayoutParams(params);
        }
        int top = getPaddingTop() + getPaddingBottom();
        int childHeightSpec = getChildMeasureSpec(parentHeightMeasureSpec, top, params.height);
        int width = params.width;
        int childWidthSpec;
        if (width > 0)
            childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        else
            childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Takes screen coordinates with inclusive edges, so a point on a shared border hits the
     * earlier child; returns -1 when no child contains the point.
     */
    private int findChildIndexAt(int x, int y)
    {
        int indice = -1;
        for (int i = 0; i < getChildCount(); i++)
        {
            int[] l = new int[2];
            View target = getChildAt(i);
            target.getLocationOnScreen(l);
            int x1 = l[0], x2 = x1 + target.getWidth(), y1 = l[1], y2 = y1 + target.getHeight();
            if (x >= x1 && x <= x2 && y >= y1 && y <= y2)
            {
                indice = i;
                break;
            }
        }
        return indice;
    }

    /**
     * Returns {left, right} in content coordinates, excluding padding, by summing the measured
     * widths of earlier children. Example: widths 100, 150 and 80 with index 2 give {250, 330}; an
     * out-of-range index gives {0, 0}.
     */
    private int[] getItemBounds(int index)
    {
        int rect[] = new int[2];
        if (this.listAdapter != null && index >= 0 && index < this.listAdapter.getCount())
        {
            int lastX = 0, width = 0;
            for (int i = 0; i <= index && i < getChildCount(); i++)
            {
                // Widths come from the laid-out children, so they are 0 until the list is filled.
                View view = getChildAt(i);
                if (i < index)
                    lastX += view.getMeasuredWidth();
                else
                    width = lastX + view.getMeasuredWidth();
            }
            rect[0] = lastX;
            rect[1] = width;
        }
        else
        {
            rect[0] = 0;
            rect[1] = 0;
        }
        return rect;
    }

    // * END Private methods.
    // ********************************************************************
}
