/*
 * Drops touch events delivered while another window covers this one and reports each dropped tap
 * through SecureRelativeLayout.logIgnoredTap; other events go through the normal filter.
 */
package com.bt.tve.otg.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class SecureLinearLayout extends LinearLayout {
    public SecureLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onFilterTouchEventForSecurity(MotionEvent event) {
        if ((event.getFlags() & MotionEvent.FLAG_WINDOW_IS_OBSCURED)
                != 0) {
            SecureRelativeLayout.logIgnoredTap( this);
            return false;
        } else {
            return super.onFilterTouchEventForSecurity(event);
        }
    }
}
