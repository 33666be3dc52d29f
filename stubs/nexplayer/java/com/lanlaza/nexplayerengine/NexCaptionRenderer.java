// Stand-in for the NexPlayer SDK's CEA-608 caption view (NexCaptionRenderer): shows the text of the
// caption handed to it in the style set on it.
package com.lanlaza.nexplayerengine;

import android.content.Context;
import android.util.AttributeSet;

public class NexCaptionRenderer extends CaptionStyleView {
    private int mBorderX;
    private int mBorderY;
    private int mMode;
    private Integer mStrokeColor;
    private int mStrokeWidth;

    public NexCaptionRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setM_border_X(int border) {
        mBorderX = border;
    }

    public void setM_border_Y(int border) {
        mBorderY = border;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void SetData(NexClosedCaption caption) {
        setCaption(caption == null ? null : caption.mText);
    }

    public void makeBlankData() {
        setCaption(null);
    }

    public void changeTextSize(int percent) {
        mTextSize = 40 * percent / 100f;
    }

    public void setWindowColor(int color, int opacity) {
        setCaptionWindowColor(color, opacity);
    }

    public void setRaise(boolean on) {
        mRaised = on;
    }

    public void setRaiseWithColor(boolean on, int color, int opacity) {
        mRaised = on;
        mEdgeColor = withOpacity(color, opacity);
    }

    /** A null colour takes the outline off. */
    public void setCaptionStroke(Integer color, int width) {
        mStrokeColor = color;
        mStrokeWidth = color == null ? 0 : width;
    }
}
