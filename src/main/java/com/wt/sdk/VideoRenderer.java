/*
 * SurfaceViewRenderer that adds a one-argument init, passing no renderer-event listener.
 */
package com.wt.sdk;

import android.content.Context;
import android.util.AttributeSet;

import org.webrtc.EglBase;
import org.webrtc.SurfaceViewRenderer;

public final class VideoRenderer extends SurfaceViewRenderer {

    public VideoRenderer(Context context) {
        super(context);
    }

    /**
     * Shortcut for callers that need no frame or resolution callbacks.
     */
    public void init(EglBase.Context context) {
        init(context, null);
    }

    public VideoRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
