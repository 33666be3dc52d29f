/*
 * Drops touch events flagged as arriving while the window is covered and shows an error toast
 * naming the tapped view; SecureLinearLayout shares logIgnoredTap.
 */
package com.bt.tve.otg.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.error.ErrorHandler2;

public class SecureRelativeLayout extends RelativeLayout {
    public SecureRelativeLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public boolean onFilterTouchEventForSecurity(MotionEvent event) {
        if ((event.getFlags() & MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
            logIgnoredTap(this);
            return false;
        }
        return super.onFilterTouchEventForSecurity(event);
    }

    /**
     * The name is the resource entry name of the view id. getResourceEntryName throws
     * NotFoundException for an id with no resource, such as View.NO_ID, which leaves "Unknown".
     */
    public static void logIgnoredTap(View view) {
        String viewName = "Unknown";
        try {
            viewName = view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException nfExcnep) {
            //Can't really do anything
        }

        ErrorHandler2.showErrorToast("S023", "Tap ignored as screen overlaid", viewName);
    }
}
