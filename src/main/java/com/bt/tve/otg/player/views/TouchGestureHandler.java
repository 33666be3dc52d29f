/*
 * Turns raw touches on a player view into calls on a GestureListener and into zoom changes on the
 * player fragment. onTouch passes each event to a ScaleGestureDetector first, then passes
 * single-pointer events to a GestureDetectorCompat whose callbacks map taps, long presses, scrolls
 * and flings to the listener. Two flags carry state across events: scaling is true between scale
 * begin and scale end, and scrollIgnored marks that the first scroll callback was swallowed.
 * During a pinch, or on an ACTION_UP after a scroll, onTouch resets scrollIgnored and calls
 * onTouchEnd.
 */
package com.bt.tve.otg.player.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import app.analytics.AnalyticsEvent;
import app.error.AnalyticsEvents;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.util.DeviceFlags;

/**
 * Handles gesture recognition. Supports single tap, double tap, scroll (swipe) and pinch to zoom.
 */
public class TouchGestureHandler implements View.OnTouchListener {
    public static final String TAG = TouchGestureHandler.class.getSimpleName();

    public final GestureDetectorCompat gestureDetector;
    public final ScaleGestureDetector scaleDetector;
    public final GestureListener listener;
    public final BasePlayerFragment player;

    /**
     * The first onScroll after a reset is dropped and sets this; onTouch clears it.
     */
    public boolean scrollIgnored = false;

    public boolean scaling = false;

    public TouchGestureHandler(Context context, BasePlayerFragment player, GestureListener listener) {
        this.player = player;
        this.listener = listener;
        gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent ev) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                TouchGestureHandler.this.listener.onSingleTap();
                return true;
            }

            /** Allow double tap to zoom. */
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                // for detecting double tap event
                if (DeviceFlags.isEmulator()) {
                    TouchGestureHandler.this.player.updateZoomState();
                    AnalyticsEvents.trackPlayerEventDetail(
                            TouchGestureHandler.this.player.isPlayerReady() ? AnalyticsEvent.PLAY_ZOOM_ON: AnalyticsEvent.PLAY_ZOOM_OFF,
                            TouchGestureHandler.this.player.getPlayable(),
                            TouchGestureHandler.this.player.isLive(),
                            "doubletap");
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent e, float distanceX, float distanceY) {
                // The first scroll only sets the flag and returns false, so the listener sees
                // scrolls from the second callback on.
                if (!scrollIgnored) {
                    Log.d(TAG, "onScroll (ignored): distanceY=" + distanceY);
                    scrollIgnored = true;
                    return false;
                }

                Log.d(TAG, "onScroll: distanceY=" + distanceY);
                // When scrolling is not allowed, the scroll is still reported as consumed.
                if (!TouchGestureHandler.this.listener.canScroll()) {
                    return true;
                }

                return TouchGestureHandler.this.listener.onScroll2(distanceX, distanceY);
            }

            @Override
            public void onLongPress(MotionEvent arg0) {
                TouchGestureHandler.this.listener.onLongPress2();
            }

            @Override
            public boolean onFling(MotionEvent start, MotionEvent finish, float velocityX, float velocityY) {
                if (!TouchGestureHandler.this.listener.isGestureEnabled()) {
                    return true;
                }

                Log.d(TAG, "onFling: velocityY=" + velocityY);
                // A vertical fling faster than 4000 px/s in either direction wins: positive
                // velocity gives onSwipeDown, negative gives onSwipeUp. Otherwise a horizontal
                // swipe needs more than 100 px of travel and over 4000 px/s. For example, dX 150
                // at 5000 px/s calls onSwipeRight, while a leftward fling of the same size is
                // consumed with no callback, and anything slower or shorter returns false.
                if (Math.abs(velocityY) > 4000) {
                    if (velocityY > 0) {
                        TouchGestureHandler.this.listener.onSwipeDown();
                    } else {
                        TouchGestureHandler.this.listener.onSwipeUp();
                    }
                } else if (start != null && finish != null) {
                    float dX = finish.getX() - start.getX();
                    if (Math.abs(dX) > 100 && Math.abs(velocityX) > 4000) {
                        if (dX > 0) {
                            TouchGestureHandler.this.listener.onSwipeRight();
                            Log.d(TAG, "onFling: onFlingRight");
                        }
                    } else {
                        return false;
                    }
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            // Span at the start of the pinch or at the last zoom change; each step is measured
            // from this baseline.
            public float c_spanDiff;

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                Log.v(TAG, "onScaleBegin");
                scaling = true;
                c_spanDiff = detector.getCurrentSpan();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                Log.v(TAG, "onScaleEnd");
                scaling = false;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                Log.v(TAG, "onScale");
                float c_span = detector.getCurrentSpan();
                float c_spanDelta = c_span - c_spanDiff;
                // Spreading more than 100 px past the baseline zooms in only while isPlayerReady
                // is false, and pinching in more than 100 px zooms out only while it is true. The
                // baseline moves only when zoom changes; for example, from a span of 300, a span
                // of 420 toggles zoom and the baseline becomes 420.
                if (c_spanDelta > 100) {
                    if (!TouchGestureHandler.this.player.isPlayerReady()) {
                        c_spanDiff = c_span;
                        TouchGestureHandler.this.player.updateZoomState();
                        AnalyticsEvents.trackPlayerEventDetail(AnalyticsEvent.PLAY_ZOOM_ON, TouchGestureHandler.this.player.getPlayable(), TouchGestureHandler.this.player.isLive(), "pinch");
                        return true;
                    } else {
                        Log.e(TAG, "Ignoring zoom in when already zoomed");
                    }
                } else if (c_spanDelta < -100) {
                    if (TouchGestureHandler.this.player.isPlayerReady()) {
                        c_spanDiff = c_span;
                        TouchGestureHandler.this.player.updateZoomState();
                        AnalyticsEvents.trackPlayerEventDetail(AnalyticsEvent.PLAY_ZOOM_OFF, TouchGestureHandler.this.player.getPlayable(), TouchGestureHandler.this.player.isLive(), "pinch");
                        return true;
                    } else {
                        Log.e(TAG, "Ignoring zoom out when not zoomed");
                    }
                }
                return false;
            }
        });
    }

    public interface GestureListener {

        void onTouchEnd();

        boolean isGestureEnabled();

        void onSwipeDown();

        void onSwipeUp();

        boolean canScroll();

        boolean onScroll2(float distanceX, float distanceY);

        void onSwipeRight();

        void onLongPress2();

        void onSingleTap();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (ev == null ){
            return false;
        }

        scaleDetector.onTouchEvent(ev);

        // Since && binds tighter than ||, this reads scaling || (scrollIgnored && ACTION_UP).
        // Every event during a pinch calls onTouchEnd. On the lift after a scroll, a
        // single-pointer UP still reaches the gesture detector so it can finish a fling.
        if (scaling || scrollIgnored && ev.getAction() == MotionEvent.ACTION_UP) {
            if (!scaling && ev.getPointerCount() == 1) {
                gestureDetector.onTouchEvent(ev);
            }
            scrollIgnored = false;
            // exit scrolling and hide context menu
            listener.onTouchEnd();
        } else {
            // pass to gesture detector for internal handling
            if (ev.getPointerCount() == 1) {
                gestureDetector.onTouchEvent(ev);
            }
        }
        // Every non-null event is reported as consumed, including during a pinch.
        return true;
    }

}
