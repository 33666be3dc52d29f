/*
 * Holds the paints, geometry and label used to draw one highlight: a filled overlay, a clear paint
 * that cuts a transparent shape out of it, an optional stroke paint for text, and an optional
 * decoration with an offset. Both constructors create a fresh anti-aliased fill paint and the
 * clear paint. Builder collects values and hands them to the full constructor.
 */
package app.overlay;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import android.graphics.drawable.Drawable;

public class HighlightOptions {

    /**
     * Defaults used only by the no-argument constructor: size 300 at (100, 100) with a black fill
     * and no stroke paint, anchor, shape or offset.
     */
    public float size = 300;

    public Point position = new Point(100, 100);

    public Paint fillPaint;

    public Paint clearPaint;

    public Paint strokePaint;

    public String text = "";

    public Point anchor;

    public Drawable shape = null;

    public Point offset = null;

    public Paint getFillPaint() {
        return fillPaint;
    }

    public Point getPosition() {
        return position;
    }

    public Paint getClearPaint() {
        return clearPaint;
    }

    public float getSize() {
        return size;
    }

    public String getText() {
        return text;
    }

    public Drawable getShape() {
        return shape;
    }

    public Point getOffset() {
        return offset;
    }

    public Point getAnchor() {
        return anchor;
    }

    public Paint getStrokePaint() {
        return strokePaint;
    }

    public HighlightOptions() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor("#000000"));
        initClearPaint();
    }

    public HighlightOptions(float size, Point position, int fillPaintColor, String text, Point anchor, Paint strokePaint, Drawable shapeResId, Point shapeOffset) {
        this.size = size;
        this.position = position;
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setColor(fillPaintColor);
        this.strokePaint = strokePaint;
        this.anchor = anchor;

        this.text = text;
        this.shape = shapeResId;
        this.offset = shapeOffset;
        initClearPaint();
    }

    /**
     * With a transparent source, SRC_OUT leaves zero alpha wherever this paint draws, so drawing a
     * shape with it over the fill erases that area.
     */
    public final void initClearPaint() {
        this.clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setColor(Color.TRANSPARENT);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
    }

    public static class Builder {

        /**
         * -1 is passed through unchanged if setSize is never called; the colour likewise stays
         * transparent unless set.
         */
        public float size = -1;

        public int color = Color.TRANSPARENT;

        public Paint strokePaint;

        public Point anchor;

        public Drawable shape = null;

        public Point position = null;

        public String text = "";

        public Point textPosition = null;

        public Builder setAnchor(Point anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder setSize(float size) {
            this.size = size;
            return this;
        }

        public Builder setColor2(int color) {
            this.color = color;
            return this;
        }

        public Builder setText(String text, Point textPosition, Paint strokePaint) {
            this.text = text;
            this.textPosition = textPosition;
            this.strokePaint = strokePaint;
            return this;
        }

        public Builder setShapeAndPosition(Drawable shape, Point position) {
            this.shape = shape;
            this.position = position;
            return this;
        }

        /**
         * Arguments follow the constructor's order: anchor becomes position, textPosition becomes
         * anchor, and position becomes the shape offset.
         */
        public HighlightOptions build() {
            return new HighlightOptions(size, anchor, color, text, textPosition, strokePaint, shape, position);
        }
    }
}
