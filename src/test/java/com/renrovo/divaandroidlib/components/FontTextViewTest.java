/*
 * Checks that a FontTextView with no font attribute, inflated from the commentary list cell
 * layout, stays readable when it is fitted to width. The test turns size fit-to-width on and sets
 * a short match-time text. After a measure with an exact 200 px width and unconstrained height,
 * the text size must stay above 2 px.
 */
package com.renrovo.divaandroidlib.components;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View.MeasureSpec;

import com.renrovo.divaandroidlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontTextViewTest {

    @Test
    public void fittingATimeWithoutCustomFontKeepsItReadable() {
        // the commentary cell's time, as its adapter sets it up: no font attribute, fitted to width
        FontTextView time = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.diva_commentary_list_cell, null).findViewById(R.id.time);
        time.setIsSizeFitWidth(true);
        time.setText("23'");
        // The width is exactly 200 px, while UNSPECIFIED with size 0 puts no limit on the height,
        // so only the width drives the fitting.
        time.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // getTextSize is in pixels, and the failure message prints the actual value.
        assertTrue(String.valueOf(time.getTextSize()), time.getTextSize() > 2);
    }
}
