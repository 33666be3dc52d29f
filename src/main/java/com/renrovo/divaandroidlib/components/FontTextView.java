/*
 * Text view that applies a divaMyFont typeface the way FontButton does and can shrink its text
 * until the whole string fits its width. When fitting is on, measuring, width changes and text
 * edits each rerun a binary search for the largest pixel size whose measured text is narrower than
 * the width less padding. maxTextSize is the search's upper bound; the setTextSize overrides
 * refresh it, while the fitted size is applied through super so the bound is not overwritten by
 * each fit.
 */
package com.renrovo.divaandroidlib.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.renrovo.divaandroidlib.Commons;
import com.renrovo.divaandroidlib.R;

public class FontTextView extends AppCompatTextView {
    /**
     * Field initializers run after the super constructor, so this captures the size already
     * applied from XML.
     */
    private float maxTextSize = getTextSize();
    private boolean isSizeFitWidth = false;
    private Paint mTestPaint;

    public FontTextView(Context context) {
        super(context);
    }

    private void initFontFamily(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.DivaFontView);
        if (arr == null)
            return;

        String fontName = arr.getString(R.styleable.DivaFontView_divaMyFont);
        arr.recycle();
        if (fontName == null)
            return;

        setCustomFont(fontName);

        // Records the inflated size as the upper bound for fitting; without a custom font
        // attribute, the size read when the view was created stays until setTextSize runs.
        maxTextSize = getTextSize();
    }

    /**
     * Bisects between 2 px and maxTextSize until the gap is at most 0.5 px; with a bound of 40 the
     * first probe is 21, and text measuring at least the target width there moves high to 21.
     * Widths of zero or less, as before layout, leave the size alone.
     */
    private void refitText(String text, int textWidth) {
        if (textWidth <= 0)
            return;
        int targetWidth = textWidth - this.getPaddingLeft() - this.getPaddingRight();
        float high = this.maxTextSize;
        float low = 2; // assure low size > 1 for correct while processing
        final float threshold = 0.5f; // How close we have to be

        mTestPaint.set(this.getPaint());

        while ((high - low) > threshold) {
            float size = (high + low) / 2;
            mTestPaint.setTextSize(size);
            final float w = mTestPaint.measureText(text);
            if (w >= targetWidth)
                high = size; // too big
            else
                low = size; // too small
        }

        // Use low value because
        // it's guaranteed that the text fully fits into the available width only using 'low' value
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, low);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isSizeFitWidth) {
            int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
            int height = getMeasuredHeight();
            refitText(this.getText().toString(), parentWidth);
            // Keeps the height measured before the refit while taking the full width the parent
            // offers.
            this.setMeasuredDimension(parentWidth, height);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw && isSizeFitWidth) {
            refitText(getText().toString(), w);
        }
    }

    public void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        if (isSizeFitWidth) {
            // getWidth is 0 until the first layout, in which case refitText returns without
            // changing the size.
            refitText(text.toString(), this.getWidth());
        }
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFontFamily(context, attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFontFamily(context, attrs);
    }

    /**
     * The test paint exists only once fitting is turned on, which is the only state in which
     * refitText runs; passing null throws on unboxing.
     */
    public void setIsSizeFitWidth(Boolean setTrueToFit) {
        isSizeFitWidth = setTrueToFit;
        if (isSizeFitWidth) {
            mTestPaint = new Paint();
            mTestPaint.set(this.getPaint());
        }
    }

    public void setCustomFont(String fontName) {
        setTypeface(FontManager.getInstance(getContext()).getTypeface(fontName, getContext()));
    }

    @Override
    public void setTextSize(float size){
        super.setTextSize(size);
        maxTextSize = Commons.Math.spToPx(getContext(), size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_PX:
                maxTextSize = size;
                break;
            case TypedValue.COMPLEX_UNIT_DIP:
                // The size is truncated to whole dp before conversion, so 14.5 is treated as 14;
                // units other than px, dp and sp leave the bound unchanged.
                maxTextSize = Commons.Math.dpToPx2(getContext(), (int) size);
                break;
            case TypedValue.COMPLEX_UNIT_SP:
                maxTextSize = Commons.Math.spToPx(getContext(), size);
                break;
        }
    }
}
