/*
 * Progress bar whose indeterminate drawable is replaced with the dotty drawable at construction;
 * the call comes after the superclass constructor, so it overrides any indeterminate drawable set
 * from XML attributes.
 */
package com.bt.tve.otg.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.bt.btsport.R;

public class VectorEnabledProgressBar extends ProgressBar {

    public VectorEnabledProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyDottyDrawable();
    }

    public final void applyDottyDrawable() {
        setIndeterminateDrawable(ContextCompat.getDrawable(getContext(), R.drawable.dotty));
    }
}
