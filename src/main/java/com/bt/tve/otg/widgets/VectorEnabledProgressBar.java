package com.bt.tve.otg.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.bt.btsport.R;

import app.resources.ResourceLoader;
import app.widget.LoadingProgressBar;

public class VectorEnabledProgressBar extends LoadingProgressBar {

    public VectorEnabledProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyDottyDrawable();
    }

    /**
     * Swaps the indeterminate drawable for the dotty vector drawable; runs from the constructor so
     * every instance uses it.
     */
    public final void applyDottyDrawable() {
        setIndeterminateDrawable(ResourceLoader.getDrawable(getContext(), R.drawable.dotty));
    }
}
