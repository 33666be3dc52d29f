/*
 * Makes the hardware back key, when released while the soft keyboard has it, drop this field's
 * focus before the event is passed on to normal key dispatch.
 */
package com.bt.tve.otg.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.bt.tv.common.reporting.Log;

/**
 * Edit text which clears its focus when the keyboard's back key is released
 *
 */
public class BTEditText extends AppCompatEditText {

    public BTEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP is handled, so one back press clears focus once rather than on both down
        // and up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            Log.d(BTEditText.class.getSimpleName(), "Keyboard back key is triggered");
            clearFocus();
        }
        return super.dispatchKeyEvent(event);
    }
}
