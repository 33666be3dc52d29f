/*
 * Looks up a Typeface by font file name; FontManager implements it.
 */
package com.renrovo.divaandroidlib.components;

import android.content.Context;
import android.graphics.Typeface;

public interface TypeFaceProvider {

    Typeface getTypeface(String fileName, Context context) ;
}
