/*
 * Callback contract for reporting nested scroll position changes and when scrolling stops.
 */
package app.guide;

import androidx.core.widget.NestedScrollView;

public interface ScrollListener {
    void onScrollStopped();
    void onScrollChanged(NestedScrollView scrollView, int x, int y, int oldX, int oldY);
}
