/*
 * Button that, when inflated with the divaMyFont attribute, swaps its typeface for a font file
 * loaded through the shared FontManager; setCustomFont does the same at run time.
 */
package com.renrovo.divaandroidlib.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.renrovo.divaandroidlib.R;

public class FontButton extends AppCompatButton {
    /**
     * Buttons created in code read no attributes, so they keep the default typeface until
     * setCustomFont is called.
     */
    public FontButton(Context context) {
        super(context);
    }

    /**
     * The TypedArray is recycled once the font name is read. A missing divaMyFont attribute leaves the theme's
     * default typeface in place.
     */
    private void initFontFamily(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.DivaFontView);
        if (arr == null)
            return;

        String fontName = arr.getString(R.styleable.DivaFontView_divaMyFont);
        arr.recycle();
        if (fontName == null)
            return;

        setCustomFont(fontName);
    }

    /**
     * The name is a file in the assets fonts folder, such as one ending in .ttf; FontManager keeps
     * each loaded Typeface under that name, so later calls reuse it.
     */
    public void setCustomFont(String fontName) {
        setTypeface(FontManager.getInstance(getContext()).getTypeface(fontName, getContext()));
    }

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFontFamily(context, attrs);
    }

    public FontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFontFamily(context, attrs);
    }
}
