/*
 * Lets a ConstraintLayout Group act as a single click target: setOnClickListener installs a
 * wrapper on every referenced view found in the parent, and each wrapper reports the group itself
 * as the clicked view.
 */
package com.bt.tve.otg.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.bt.tv.common.reporting.Log;

import app.build.AndroidUtils;

/**
 * An extension to ConstraintLayout Group, which will set the onClick
 * for all referenced IDs to the listener assigned with setOnClickListener
 */
public class ClickableGroup extends Group {

    public static final String TAG = ClickableGroup.class.getSimpleName();

    public ClickableGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * referencedView is ignored; the listener always receives the group, so one listener can serve
     * every member.
     */
    private void dispatchClick(View.OnClickListener clickListener, View referencedView) {
        // This group listener is listening for the child views in this group, so we will nominate this group as the listener
        clickListener.onClick(this);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {

        // Cycle through each view in the group and set its click listener
        for (int id : getReferencedIds()) {
            // The group must already be in a parent that holds the referenced views; IDs that
            // cannot be resolved are logged and skipped. super is not called, so the group's own
            // click listener stays unset.
            final View parent = (View) getParent();
            if (parent != null) {
                final View child = parent.findViewById(id);
                if (child != null) {
                    // Dispatch the click
                    child.setOnClickListener(l == null ? null : view -> dispatchClick(l, view));
                } else {
                    Log.w(TAG, "No child found for ID " + AndroidUtils.getResourceEntryName(getContext(), id));
                }
            } else {
                Log.w(TAG, "No parent found for ID " + AndroidUtils.getResourceEntryName(getContext(), id));
            }
        }
    }
}
