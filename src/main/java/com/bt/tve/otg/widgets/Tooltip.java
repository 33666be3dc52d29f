/*
 * Shows a padded, coloured text bubble below a target view and keeps it there as the layout
 * changes. anchorTo stores the target and sets the text; it can be called before or after the
 * bubble is attached. Once the view is attached to a window, a pre-draw listener calls position
 * before each frame, which reads the window locations of the parent and the target and moves the
 * bubble to match. A tap goes to the listener set by setOnTooltipViewClickedListener, and dismiss
 * clears both the target and the listener before taking the view out of its parent.
 */
package com.bt.tve.otg.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bt.btsport.R;

/**
 * Text bubble placed just below a target view inside a {@link TooltipRelativeLayout}, centred on
 * the target and kept inside the layout's bounds. A tap passes the tooltip to the click listener.
 */
public class Tooltip extends AppCompatTextView {

    public interface OnTooltipClickListener {
        void onTooltipClicked(Tooltip tooltip);
    }

    /**
     * What the tooltip shows.
     */
    public static class Placement {

        /**
         * How a tooltip leaves the screen; NONE removes it at once.
         */
        public enum DismissMode {
            NONE
        }

        public final String text;

        public Placement(String text) {
            this.text = text;
        }
    }

    private View target;
    private OnTooltipClickListener clickListener;

    /**
     * Returning true lets the frame draw; running on every pre-draw, after layout has given both
     * views their sizes, keeps the bubble in step when the target moves or either view resizes.
     */
    private final ViewTreeObserver.OnPreDrawListener positioner = () -> {
        position();
        return true;
    };

    public Tooltip(Context context) {
        super(context);
        final int padding = getResources().getDimensionPixelSize(R.dimen.tooltip_padding);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(ContextCompat.getColor(context, R.color.tooltip_bg));
        setTextColor(ContextCompat.getColor(context, R.color.tooltip_text));
        // Wrap-content sizing makes getWidth and getHeight follow the text and padding, and
        // position centres and clamps using those sizes.
        setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onTooltipClicked(this);
            }
        });
    }

    public void anchorTo(Placement placement, View target) {
        this.target = target;
        setText(placement.text);
    }

    public void setOnTooltipViewClickedListener(OnTooltipClickListener listener) {
        this.clickListener = listener;
    }

    public void dismiss(Placement.DismissMode mode) {
        // With target null, any position call that runs before the view is removed returns at
        // once; with the listener null, a late tap does nothing.
        target = null;
        clickListener = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(positioner);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the listener added in onAttachedToWindow, so position no longer runs for a view
        // that has left the window.
        getViewTreeObserver().removeOnPreDrawListener(positioner);
        super.onDetachedFromWindow();
    }

    /**
     * Follows the target while both are on screen: below it, centred, clamped to the parent.
     */
    private void position() {
        // If there is no target (not anchored yet, or dismissed) or no View parent, there is
        // nothing to measure against and the bubble stays where it is.
        if (target == null || !(getParent() instanceof View)) {
            return;
        }
        final View parent = (View) getParent();
        final int[] parentPos = new int[2];
        final int[] targetPos = new int[2];
        parent.getLocationInWindow(parentPos);
        target.getLocationInWindow(targetPos);

        // Window coordinates minus the parent's give the target's offset inside the parent, which
        // is the space setX and setY work in.
        final int targetLeft = targetPos[0] - parentPos[0];
        final int targetBottom = targetPos[1] - parentPos[1] + target.getHeight();
        final int maxX = Math.max(0, parent.getWidth() - getWidth());
        // For a target at left 20 and width 100 with a 300-wide bubble, the centred x is 20 + (100
        // - 300) / 2 = -80, which is clamped to 0. For a 1000-wide parent and a 200-wide bubble,
        // maxX is 800, so a centred x of 900 becomes 800.
        final float x = Math.min(maxX, Math.max(0, targetLeft + (target.getWidth() - getWidth()) / 2));
        // y is only ever pulled up: a target bottom of 1150 in a 1200-high parent with a 100-high
        // bubble gives min(1100, 1150) = 1100.
        final float y = Math.min(Math.max(0, parent.getHeight() - getHeight()), targetBottom);
        if (getX() != x || getY() != y) {
            setX(x);
            setY(y);
        }
    }
}
