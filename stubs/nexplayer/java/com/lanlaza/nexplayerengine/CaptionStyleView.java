// Part of the stand-in for the NexPlayer SDK's caption views: the caption styling they share
// (colours with their opacities, edge effects). The stand-in views keep the style and the caption
// handed to them and draw the caption text in that style.
package com.lanlaza.nexplayerengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

abstract class CaptionStyleView extends View {
    int mFgColor = Color.WHITE;
    int mBgColor = Color.TRANSPARENT;
    int mWindowColor = Color.TRANSPARENT;
    int mEdgeColor = Color.BLACK;
    boolean mShadow;
    boolean mRaised;
    boolean mDepressed;
    float mTextSize = 40;
    String mText = "";
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    CaptionStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static int withOpacity(int color, int opacity) {
        return (Math.max(0, Math.min(255, opacity)) << 24) | (color & 0xFFFFFF);
    }

    public void setFGCaptionColor(int color, int opacity) {
        mFgColor = withOpacity(color, opacity);
    }

    public void setBGCaptionColor(int color, int opacity) {
        mBgColor = withOpacity(color, opacity);
    }

    public void setCaptionWindowColor(int color, int opacity) {
        mWindowColor = withOpacity(color, opacity);
    }

    public void setShadowWithColor(boolean on, int color, int opacity) {
        mShadow = on;
        mEdgeColor = withOpacity(color, opacity);
    }

    public void setDepressedWithColor(boolean on, int color, int opacity) {
        mDepressed = on;
        mEdgeColor = withOpacity(color, opacity);
    }

    public void setShadow(boolean on) {
        mShadow = on;
    }

    public void setDepressed(boolean on) {
        mDepressed = on;
    }

    public void resetEdgeEffect() {
        mShadow = mRaised = mDepressed = false;
    }

    void setCaption(String text) {
        mText = text == null ? "" : text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(mWindowColor);
        if (mText.isEmpty()) {
            return;
        }
        mPaint.setTextSize(mTextSize);
        if (mShadow || mRaised || mDepressed) {
            mPaint.setShadowLayer(2, mDepressed ? -2 : 2, mDepressed ? -2 : 2, mEdgeColor);
        } else {
            mPaint.clearShadowLayer();
        }
        float y = getHeight() - mTextSize;
        mPaint.setColor(mBgColor);
        canvas.drawRect(0, y - mTextSize, mPaint.measureText(mText), y + mTextSize / 4, mPaint);
        mPaint.setColor(mFgColor);
        canvas.drawText(mText, 0, y, mPaint);
    }
}
