/*
 * Horizontal scroll view that forwards scroll changes to a ScrollListener2 when one is set, and
 * reports when a touch-driven scroll has come to rest. When a finger lifts, onTouchEvent sets
 * settling and starts a loop that samples getScrollX every 150 ms through scrollChecker.
 * checkScrollStopped reposts itself until two samples match with no finger down, then clears
 * scrolling and settling and calls onScrollFinished. Other code can read the public flags to tell
 * whether the view is moving. With scrollingEnabled false, touches are not consumed.
 */
package com.bt.tve.otg.tvguide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import app.guide.ScrollListener2;

/**
 * Custom ScrollView to detect when scrolling stops or starts
 */
public class EPGHorizontalScrollView extends HorizontalScrollView {
    public boolean scrolling;
    public boolean touching;
    public boolean settling;
    public int lastScrollX;
    public ScrollListener2 scrollListener = null;
    public boolean scrollingEnabled = true;

    public EPGHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Runnable scrollChecker = () -> checkScrollStopped();

    // Polls until the scroll position stops changing while the view is no longer touched
    private void checkScrollStopped() {
        int newScrollX = getScrollX();
        // Example: samples of 300 and 300 with no finger down end the loop; 300 then 280 stores
        // 280 and checks again 150 ms later.
        if (lastScrollX - newScrollX == 0 && !touching) {
            if (scrollListener != null) {
                scrolling = false;
                settling = false;
                scrollListener.onScrollFinished();
            }
        } else {
            lastScrollX = EPGHorizontalScrollView.this.getScrollX();
            postDelayed(scrollChecker, 150);
        }
    }

    public void startScrollCheck() {
        scrolling = true;
        lastScrollX = getScrollX();
        postDelayed(scrollChecker, 150);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollingEnabled) {
            super.onTouchEvent(ev);
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                scrolling = true;
                touching = true;
            }
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                touching = false;
                // settling stops a second finger-up from starting another loop while one is
                // already polling.
                if (!settling) {
                    settling = true;
                    startScrollCheck();
                }
            }
            return true;
        }
        return false;
    }

    public void setScrollViewListener(ScrollListener2 scrollViewListener1) {
        this.scrollListener = scrollViewListener1;
    }


    public void setScrollingEnabled(boolean scrollingEnabled) {
        this.scrollingEnabled = scrollingEnabled;
    }

}
