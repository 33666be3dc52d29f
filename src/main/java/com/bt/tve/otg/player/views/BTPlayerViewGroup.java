/*
 * Intercepts vertical drags on the player layout. A down event records the start Y, and a move
 * farther than the slop marks a drag. On later moves the gesture is taken from the children unless
 * the info overlay or the player debug view is showing, and up or cancel reset the drag state.
 */
package com.bt.tve.otg.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.bt.btsport.R;

/**
 * Custom layout used to detect vertical drags of the player view, intercepting them
 * while neither the info overlay nor the player debug view is visible.
 */
public class BTPlayerViewGroup extends RelativeLayout {

    public int touchSlop;
    public boolean isDragging = false;
    public float touchDownY = 0;

    public View infoOverlay;
    public PlayerDebug playerDebug;

    // default constructor used when inflated from xml
    @SuppressWarnings({"UnusedDeclaration"})
    public BTPlayerViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // half the system touch slop is enough movement to start a drag
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() / 2;
    }


    /**
     * Looks up the debug view lazily and caches it, and a missing view counts as not visible.
     */
    public final boolean isPlayerDebugVisible() {
        if(playerDebug == null) {
            playerDebug = (PlayerDebug) findViewById(R.id.player_debug);
        }
        return (playerDebug != null && playerDebug.getVisible());
    }

    public final boolean isInfoOverlayVisible() {
        if(infoOverlay == null) {
            infoOverlay = findViewById(R.id.info_overlay);
        }
        // Needs an info_overlay child, and the lookup result is cached after the first successful
        // call.
        return infoOverlay.getVisibility() == VISIBLE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = false;
                touchDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    // Returning true makes the framework cancel the gesture for the child and send
                    // its remaining events to this view's onTouchEvent. The move that crosses the
                    // slop only sets the flag, so interception starts on the next move.
                    return !isInfoOverlayVisible() && !isPlayerDebugVisible();
                } else if (Math.abs(ev.getY() - touchDownY) > touchSlop) {
                    isDragging = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isDragging = false;
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
            isDragging = false;
            touchDownY = 0;
        }
        return super.onTouchEvent(event);
    }
}
