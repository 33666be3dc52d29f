/*
 * Draws a translucent layer over its children with a circular hole, optional text and an optional
 * shape, all described by a HighlightOptions object. On each dispatchDraw the children draw first,
 * then renderToBitmap paints the layer into a new full-size bitmap that is drawn on top.
 * setCutoutCircle swaps the options and invalidates the view to redraw it.
 */
package com.bt.tve.otg.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.overlay.HighlightOptions;

/**
 * Class to overlay a translucent layer with circular cut out, text and image.
 */
public class CutOutCircleOverlayView extends RelativeLayout {

    public HighlightOptions cutoutSpec;

    public CutOutCircleOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCutout();
    }

    /**
     * Method to prepare the Bitmap to be displayed on Layer.
     *
     * @return Bitmap to be displayed on layer.
     */
    public Bitmap renderToBitmap() {
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        // A new bitmap is allocated on every draw at the current view size; Bitmap.createBitmap
        // throws when the width or height is 0.
        Bitmap layer = Bitmap.createBitmap(getWidth(), getHeight(), conf);
        Canvas c = new Canvas(layer);

        RectF viewBounds = new RectF(0, 0, getWidth(), getHeight());
        // The fill covers the whole view first, and the circle drawn next with the options' clear
        // paint forms the cut-out.
        c.drawRect(viewBounds, cutoutSpec.getFillPaint());
        // Render circle
        c.drawCircle(cutoutSpec.getPosition().x, cutoutSpec.getPosition().y, cutoutSpec.getSize(), cutoutSpec.getClearPaint());
        // Render text if available
        if (!TextUtils.isEmpty(cutoutSpec.getText())) {
            // Check for multiple lines and draw them accordingly
            if (cutoutSpec.getText().contains("\n")) {
                drawMultilineText(cutoutSpec.getText(), cutoutSpec.getAnchor().x, cutoutSpec.getAnchor().y,
                        cutoutSpec.getStrokePaint(), c);
            } else {
                c.drawText(cutoutSpec.getText(), cutoutSpec.getAnchor().x, cutoutSpec.getAnchor().y, cutoutSpec.getStrokePaint());
            }
        }
        // Render image if available
        if ((cutoutSpec.getShape() != null) && (cutoutSpec.getOffset() != null)) {
            // The offset applies only to the shape; translating back restores the canvas origin.
            Point p = cutoutSpec.getOffset();
            c.translate(p.x, p.y);
            cutoutSpec.getShape().draw(c);
            c.translate(-p.x, -p.y);
        }

        return layer;
    }

    /**
     * Draw the multi line text
     */
    public final void drawMultilineText(String text, int x, int y, Paint paint, Canvas c) {
        // The step between lines is 1.2 times the height of the whole text measured as one string,
        // and the first baseline sits at y. Example: a bounds height of 20 gives a 24-pixel step,
        // so three lines land at y, y + 24 and y + 48.
        Rect boundsRect = new Rect();
        String[] lines = text.split("\n");
        paint.getTextBounds(text, 0, text.length(), boundsRect);
        int height = (int) ((boundsRect.height()) * 1.2);

        int startHeight = 0;
        for (String line : lines) {
            c.drawText(line, x, y + startHeight, paint);
            startHeight += height;
        }
    }

    /**
     * Creates the default cutout options
     */
    public final void initCutout() {
        // Default options, so dispatchDraw has something to render before setCutoutCircle is
        // called.
        cutoutSpec = new HighlightOptions();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Draw layout over child views and then superimpose CutOut Layer
        super.dispatchDraw(canvas);
        canvas.drawBitmap(this.renderToBitmap(), 0, 0, null);
    }

    /**
     * Sets the cutout options and redraws the view
     */
    public void setCutoutCircle(HighlightOptions cutoutOptions) {
        this.cutoutSpec = cutoutOptions;
        invalidate();
    }
}
