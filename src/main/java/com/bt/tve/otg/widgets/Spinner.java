/*
 * AppCompat spinner that reports open and close events. A click marks it opened and notifies the
 * listener. The next time its window regains focus, as when the dropdown popup goes away, it is
 * marked closed and the listener is told.
 */
package com.bt.tve.otg.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Extension of the AppCompat spinner that lets a listener know when the spinner has been opened or closed.
 */

public class Spinner extends AppCompatSpinner {
    public interface SpinnerEventsListener {
        void onSpinnerOpened();

        void onSpinnerClosed();
    }

    public Spinner.SpinnerEventsListener listener;

    public boolean opened = false;

    public Spinner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * Notifies the listener even when the spinner was not open, so callers can use it to force the
     * closed state.
     */
    public void close() {
        opened = false;

        if (listener != null)
            listener.onSpinnerClosed();

    }

    @Override
    public void onWindowFocusChanged(boolean hasBeenOpened) {
        super.onWindowFocusChanged(hasBeenOpened);
        if (isOpened() && hasBeenOpened) {
            close();
        }
    }

    @Override
    public boolean performClick() {
        opened = true;

        if (listener != null)
            listener.onSpinnerOpened();

        return super.performClick();
    }

    public void setSpinnerEventsListener(Spinner.SpinnerEventsListener onSpinnerEventsListener) {
        listener = onSpinnerEventsListener;
    }
}
