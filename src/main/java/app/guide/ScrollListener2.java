/*
 * Callbacks for a horizontal scroll view's position changes and the end of a scroll.
 */
package app.guide;

import android.widget.HorizontalScrollView;

public interface ScrollListener2 {
    void onScrollFinished();
    void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldX, int oldY);
}
