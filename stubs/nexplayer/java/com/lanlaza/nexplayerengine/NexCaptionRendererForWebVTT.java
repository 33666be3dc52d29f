// Stand-in for the NexPlayer SDK's WebVTT caption view (NexCaptionRendererForWebVTT): shows the
// caption's text in the style set on it.
package com.lanlaza.nexplayerengine;

import android.content.Context;
import android.util.AttributeSet;

public class NexCaptionRendererForWebVTT extends CaptionStyleView {
    private int mStrokeColor;
    private int mStrokeWidth;

    public NexCaptionRendererForWebVTT(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(NexClosedCaption caption) {
        setCaption(caption == null ? null : caption.mText);
    }

    public void clear() {
        setCaption(null);
    }

    public void setTextSize(int percent) {
        mTextSize = 40 * percent / 100f;
    }

    public void setRaised(boolean on) {
        mRaised = on;
    }

    public void setRaisedWithColor(boolean on, int color, int opacity) {
        mRaised = on;
        mEdgeColor = withOpacity(color, opacity);
    }

    public void setCaptionStroke(int color, int opacity, int width) {
        mStrokeColor = withOpacity(color, opacity);
        mStrokeWidth = width;
    }
}
