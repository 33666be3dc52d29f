// Stand-in for the NexPlayer SDK's caption view (NexCaptionPainter): draws the current caption's text in its area.
package com.lanlaza.nexplayerengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class NexCaptionPainter extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private NexCaptionSetting mSetting = new NexCaptionSetting();
    private NexClosedCaption mCaption;
    private Rect mArea = new Rect();
    private float mScale = 1f;

    public NexCaptionPainter(Context context, int type) {
        super(context);
        mPaint.setColor(Color.WHITE);
    }

    public void setDataSource(NexClosedCaption caption) {
        mCaption = caption;
    }

    public void clear() {
        mCaption = null;
        postInvalidate();
    }

    public void setUserCaptionSettings(NexCaptionSetting setting) {
        mSetting = setting;
    }

    public NexCaptionSetting getUserCaptionSettings() {
        return mSetting;
    }

    public void setRenderingArea(Rect area, float scale) {
        mArea = area;
        mScale = scale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        NexClosedCaption caption = mCaption;
        if (caption == null || caption.mText == null) {
            return;
        }
        mPaint.setTextSize(32 * mScale);
        canvas.drawText(caption.mText, mArea.left + mSetting.mPaddingLeft, mArea.bottom - mSetting.mPaddingBottom, mPaint);
    }
}
