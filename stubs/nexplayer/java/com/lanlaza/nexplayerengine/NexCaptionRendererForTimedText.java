// Stand-in for the NexPlayer SDK's timed-text (3GPP/TTML) caption view
// (NexCaptionRendererForTimedText): shows the caption's text in its text box, scaled.
package com.lanlaza.nexplayerengine;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

public class NexCaptionRendererForTimedText extends CaptionStyleView {
    /** -1 until the player scales the captions to its video output. */
    private float mScaleRatio = -1;
    private final Rect mTextBox = new Rect();
    private boolean mUniform;
    private int mStrokeColor;
    private int mStrokeWidth;

    public NexCaptionRendererForTimedText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(NexClosedCaption caption) {
        setCaption(caption == null ? null : caption.mText);
    }

    public void clear() {
        setCaption(null);
    }

    public float getScaleRatio() {
        return mScaleRatio;
    }

    public void setScaleRatio(float ratio) {
        mScaleRatio = ratio;
    }

    public void setTextBoxOnLayout(Rect box) {
        mTextBox.set(box);
    }

    public void setFontSize(int percent) {
        mTextSize = 40 * percent / 100f;
    }

    public void setRaise(boolean on) {
        mRaised = on;
    }

    public void setRaiseWithColor(boolean on, int color, int opacity) {
        mRaised = on;
        mEdgeColor = withOpacity(color, opacity);
    }

    public void setUniform(boolean on) {
        mUniform = on;
    }

    public void setCaptionStroke(int color, int opacity, int width) {
        mStrokeColor = withOpacity(color, opacity);
        mStrokeWidth = width;
    }
}
