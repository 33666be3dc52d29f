/*
 * Tints the descendant view with id toolbar in the theme's dark primary colour at about 95%
 * opacity, but only while the application reports its feature flag as disabled. Styling is always
 * deferred through layoutRunnable, which is posted to the view's message queue after a measure
 * pass with new specs, or after a background change on a view that already has a width. Each
 * trigger first removes any pending copy, so a burst of triggers results in one styling run.
 */
package com.bt.tve.otg.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;

import androidx.core.content.ContextCompat;

/**
 * A {@link FrameLayout} which adds a background colour to a child view
 */
public class BackgroundFrameLayout extends FrameLayout {

    public static final String simpleName = BackgroundFrameLayout.class.getSimpleName();

    /**
     * Last measure specs seen by onMeasure; both start at -1 so that the first measure pass always
     * schedules styling.
     */
    public int lastWidth = -1;
    public int lastHeight = -1;
    /**
     * Held in one final field so that removeCallbacks can find and cancel the same instance that
     * post queued.
     */
    public final Runnable layoutRunnable = this::styleToolbar;

    public BackgroundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Looks up the toolbar among this layout's descendants when the runnable fires, so the toolbar
     * must already be inflated by then; a missing toolbar is silently skipped here.
     */
    public final void styleToolbar() {
        if (!TVEApplication.getInstance().isFeatureEnabled()) {
            final View toolbarRoot = findViewById(R.id.toolbar);
            if (toolbarRoot != null) {
                applyBackground(toolbarRoot, true);
            }
        }
    }

    /**
     * Applies the theme background to the view, making it translucent if needed
     *
     * @param view view to set the background on
     * @param makeTranslucent make the colour slightly translucent
     */
    public void applyBackground(View view, boolean makeTranslucent) {
        if (view != null) {
            int primaryColor = ContextCompat.getColor(getContext(), R.color.colorPrimaryDark);
            if (makeTranslucent) {
                // Only the alpha is replaced: 242 of 255 is about 0.95, and the red, green and
                // blue channels of the primary colour are kept.
                view.setBackgroundColor(Color.argb(242, Color.red(primaryColor), Color.green(primaryColor), Color.blue(primaryColor))); //95% of primary colour
            } else {
                view.setBackgroundColor(primaryColor);
            }
        } else {
            // The new Exception carries no error of its own; it is attached so that the log entry
            // records the caller's stack.
            Log.e(simpleName, "View not found to set background on", new Exception());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only restyle when the measure specs actually change
        if (this.lastWidth == widthMeasureSpec && this.lastHeight == heightMeasureSpec) {
            return;
        }
        this.lastWidth = widthMeasureSpec;
        this.lastHeight = heightMeasureSpec;
        // Removing before posting keeps at most one pending styling run, however many measure
        // passes happen before it fires.
        removeCallbacks(layoutRunnable);
        post(layoutRunnable);
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);

        // Ensure view is laid out and ready for styling
        if (getWidth() > 0) {
            // Before the first layout the width is 0; in that case the onMeasure path schedules
            // the styling instead.
            removeCallbacks(layoutRunnable);
            post(layoutRunnable);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // Same rule as setBackground: a plain colour change would also replace the styling, so it
        // is reapplied once the view has a width.
        if (getWidth() > 0) {
            removeCallbacks(layoutRunnable);
            post(layoutRunnable);
        }
    }
}
