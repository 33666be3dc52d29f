/*
 * Container that calls a listener after a fast run of taps on any of its children. Every child
 * added gets a click handler that shares one counter and one timestamp. Ten taps, each within 500
 * ms of the previous one, call the listener once and reset the count. dispose clears the listener
 * and each child's click handler.
 */
package com.renrovo.divaandroidlib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.renrovo.divaandroidlib.logging.Logger;

public class EasterEggView extends UIView {

    public interface OnEasterEggListener {
        void onEasterEgg();
    }

    private OnEasterEggListener onEasterEggListener;
    /**
     * Length of the current run of quick taps across all children.
     */
    private int easterEggClick = 0;
    private long easterLastClick = 0;

    public EasterEggView(Context context) {
        this(context, null);
    }

    public EasterEggView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasterEggView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Replaces any click listener the child already had.
        child.setOnClickListener(v -> {
            long now = System.currentTimeMillis();
            Logger.debug(now - easterLastClick);
            // Example: taps at 0, 300 and 700 ms count 1, 2 and 3; a tap at 1300 ms (a 600 ms gap)
            // restarts the count at 1.
            if (now - easterLastClick < 500) {
                easterEggClick++;
            } else {
                easterEggClick = 1;
            }
            easterLastClick = now;
            if (easterEggClick == 10) {
                // After the reset, the next quick tap counts as 1, so another ten taps are needed.
                easterEggClick = 0;
                if (onEasterEggListener != null) {
                    onEasterEggListener.onEasterEgg();
                }
            }
        });
    }

    @Override
    public void dispose() {
        onEasterEggListener = null;
        for (int i = 0; i < this.getChildCount(); i++) {
            View v = this.getChildAt(i);
            v.setOnClickListener(null);
        }
        super.dispose();
    }

    public void setOnEasterEggListener(OnEasterEggListener onEasterEggListener) {
        this.onEasterEggListener = onEasterEggListener;
    }
}
