package com.bt.tve.otg.widgets;

/**
 * Holder of the callback by which an overlay is asked to close itself.
 */
public final class DismissController {

    private DismissController() {
    }

    public interface DismissListener {
        void dismissOverlay();
    }
}
