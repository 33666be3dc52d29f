/*
 * Horizontal bar split into coloured segments, one per IndexedRatio, laid left to right with each
 * segment's ratio taken as a percentage of the view width. setSegments stores the given list and
 * onDraw reads it on every draw, so segments must be set before the first draw outside the layout
 * editor.
 */
package com.bt.tve.otg.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import app.overlay.IndexedRatio;

public class StorageBarView extends View {
    public ArrayList<IndexedRatio> segments;
    public final Rect barRect = new Rect();
    public final Paint paint = new Paint();

    public StorageBarView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public StorageBarView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        if (isInEditMode()) {
            segments = new ArrayList<>();

            setBackgroundColor(Color.BLUE);
        }
    }

    public void setSegments(ArrayList<IndexedRatio> segementData) {
        segments = segementData;
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (segments.size() > 0) {
            int width = this.getWidth();
            int height = this.getHeight();
            int end = 0;

            for (int i = 0; i < segments.size(); i++) {
                IndexedRatio segment = segments.get(i);

                // The segment's index is used as a colour resource id.
                paint.setColor(getResources().getColor(segment.getIndex()));

                int start = end;
                // For example, width 1000 with ratios 33.3, 33.3 and 33.4 gives ends of 333, 666
                // and 999 after truncation, and the last end is then snapped to 1000.
                end += (int) (segment.getRatio() * width / 100.0F);

                // Sort out rounding errors by always ending the last segment
                // precisely at the end of the storage bar
                if (i == segments.size() - 1 && end != width) {
                    end = width;
                }

                // leave a 12px gap above and below the bar
                barRect.set(start, 12, end, height - 12);
                canvas.drawRect(barRect, paint);
            }
        }

        super.onDraw(canvas);
    }
}
