// Stand-in for the NexPlayer SDK's CEA-708 caption view (NexEIA708CaptionView): draws in the style
// set on it within the display area; the stand-in decoder (NexEIA708Struct) yields no text.
package com.lanlaza.nexplayerengine;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

public class NexEIA708CaptionView extends CaptionStyleView {
    private NexEIA708Struct mCC;
    private boolean mPortrait;
    private boolean mValidateUpdate;
    private final Rect mDisplayArea = new Rect();
    private int mStrokeColor;
    private int mStrokeWidth;

    public NexEIA708CaptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEIA708CC(NexEIA708Struct cc) {
        mCC = cc;
    }

    public void changeFontSize(int percent) {
        mTextSize = 40 * percent / 100f;
    }

    public void changeOrientation(boolean portrait) {
        mPortrait = portrait;
    }

    public void setDisplayArea(int x, int y, int width, int height) {
        mDisplayArea.set(x, y, x + width, y + height);
    }

    public void setValidateUpdate(boolean validate) {
        mValidateUpdate = validate;
    }

    public void clearCaptionString() {
        setCaption(null);
    }

    public void setRaiseWithColor(boolean on, int color, int opacity) {
        mRaised = on;
        mEdgeColor = withOpacity(color, opacity);
    }

    public void setCaptionStroke(int color, int width) {
        mStrokeColor = color;
        mStrokeWidth = width;
    }
}
