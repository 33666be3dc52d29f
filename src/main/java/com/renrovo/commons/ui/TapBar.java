package com.renrovo.commons.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The timeline's tap bar: a horizontal bar that draws its named thumbs (drawable
 * resources), each at its position along the bar (0 at the start, 1 at the end).
 */
public class TapBar extends View {
    private static class Thumb {
        final Drawable drawable;
        final boolean visible;
        float position;

        Thumb(Drawable drawable, boolean visible) {
            this.drawable = drawable;
            this.visible = visible;
        }
    }

    private final Map<String, Thumb> thumbs = new LinkedHashMap<String, Thumb>();

    public TapBar(Context context) {
        super(context);
    }

    public TapBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the thumb of the name: its drawable (0 removes it) and whether it is drawn. */
    public void setThumb(String name, int drawableRes, boolean visible) {
        if (drawableRes == 0) {
            thumbs.remove(name);
        } else {
            thumbs.put(name, new Thumb(ContextCompat.getDrawable(getContext(), drawableRes), visible));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight();
        for (Thumb thumb : thumbs.values()) {
            if (!thumb.visible || thumb.drawable == null) {
                continue;
            }
            int w = thumb.drawable.getIntrinsicWidth() > 0 ? thumb.drawable.getIntrinsicWidth() : height;
            int h = thumb.drawable.getIntrinsicHeight() > 0 ? thumb.drawable.getIntrinsicHeight() : height;
            int left = getPaddingLeft() + (int) (thumb.position * width) - w / 2;
            int top = (height - h) / 2;
            thumb.drawable.setBounds(left, top, left + w, top + h);
            thumb.drawable.draw(canvas);
        }
    }
}
