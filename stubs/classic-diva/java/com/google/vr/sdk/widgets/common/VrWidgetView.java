// Stand-in for Google VR's widget view (com.google.vr.sdk.widgets.common.VrWidgetView; not served
// on Maven Central): the display mode and the widget buttons the 360 player sets; it renders
// nothing.
package com.google.vr.sdk.widgets.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class VrWidgetView extends FrameLayout {
    public static class DisplayMode {
        public static final int EMBEDDED = 1;
        public static final int FULLSCREEN_MONO = 2;
        public static final int FULLSCREEN_STEREO = 3;
    }

    private int displayMode = DisplayMode.EMBEDDED;
    protected boolean renderingPaused;

    public VrWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayMode(int mode) {
        if (mode != displayMode) {
            displayMode = mode;
            onDisplayModeChanged(mode);
        }
    }

    public int getDisplayMode() {
        return displayMode;
    }

    protected abstract void onDisplayModeChanged(int mode);

    /**
     * This setter and the next three ignore their argument in this stub; in Google VR they show or
     * hide the widget's buttons and transition view.
     */
    public void setInfoButtonEnabled(boolean enabled) {
    }

    public void setFullscreenButtonEnabled(boolean enabled) {
    }

    public void setStereoModeButtonEnabled(boolean enabled) {
    }

    public void setTransitionViewEnabled(boolean enabled) {
    }

    public void pauseRendering() {
        renderingPaused = true;
    }

    public void resumeRendering() {
        renderingPaused = false;
    }

    public void shutdown() {
        renderingPaused = true;
    }
}
