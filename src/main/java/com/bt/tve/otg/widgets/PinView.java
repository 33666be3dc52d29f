/*
 * Draws a four-digit PIN as four boxes whose backgrounds follow what is typed into a hidden
 * EditText. A PinTextWatcher on that EditText compares the text length before and after each
 * change and calls handleTextChange. That method picks the previous and next box from activePin,
 * then either steps back for a deletion or fills the active box and highlights the next. activePin
 * and enteredPin are the state shared by these methods. Once enteredPin reaches pinLength, the
 * listener gets the PIN and everything resets. addPinTextWatcher attaches the watcher, and
 * restoreCurrentPin calls it after redrawing the boxes.
 */
package com.bt.tve.otg.widgets;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;

import androidx.core.content.ContextCompat;

/**
 * Four-box PIN entry. A hidden EditText takes the keystrokes and the four pin views only show
 * progress: the active box is pin_white (lilac), filled boxes show pin_filled and the rest are outlined.
 */
public class PinView extends FrameLayout implements View.OnClickListener, TextView.OnEditorActionListener {
    public static final String TAG = PinView.class.getSimpleName();
    /**
     * Posted rather than run at once, so showSoftInput happens on a later pass of the view's
     * message queue; setImeVisibility(false) removes a still-pending post, so a hide is not
     * followed by a late show.
     */
    public final Runnable showImeRunnable = new Runnable() {
        @Override
        public void run() {
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(pinEditText, 0);
            }
        }
    };
    /**
     * Number of characters that completes a PIN; updatePinDisplay compares enteredPin's length
     * against it.
     */
    public final int pinLength = 4;
    public View pinRoot;
    public View firstPin;
    public View secondPin;
    public View thirdPin;
    public View fourthPin;
    /**
     * Box highlighted as the next one to fill; this class only ever assigns one of the four box
     * views to it, and handleTextChange and advancePinFocus compare it with equals.
     */
    public View activePin;
    /**
     * Characters the boxes currently stand for: replaced by the whole EditText text on each
     * insertion and shortened by one on each deletion.
     */
    public CharSequence enteredPin = "";
    public EditText pinEditText;
    /**
     * Receives the completed PIN; while it is null, a full PIN is neither reported nor reset in
     * updatePinDisplay.
     */
    public PinEnteredListener pinResetListener;

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated without a parent and added with addView below, so the layout becomes a child of
        // this FrameLayout.
        pinRoot = LayoutInflater.from(context).inflate(R.layout.pin_view, null, false);

        firstPin = pinRoot.findViewById(R.id.first_pin);
        secondPin = pinRoot.findViewById(R.id.second_pin);
        thirdPin = pinRoot.findViewById(R.id.third_pin);
        fourthPin = pinRoot.findViewById(R.id.fourth_pin);

        pinEditText = pinRoot.findViewById(R.id.pin_edit_text);
        pinEditText.setOnEditorActionListener(this);

        // Starts with the first box highlighted; the other boxes keep whatever background the
        // layout gives them.
        activePin = firstPin;
        setPinBackground(activePin, R.drawable.pin_white);

        addView(pinRoot);
    }

    /**
     * Static wrappers used by PinTextWatcher and the error animation listener; each one delegates
     * to the matching instance method.
     */
    public static void resetPins(PinView pinView) {
        pinView.clearPinState();
    }

    public static EditText getEditText(PinView pinView) {
        return pinView.getPinEditText();
    }

    public static void moveCursorToEnd(PinView pinView) {
        pinView.placeCursorAtEnd();
    }

    public static void setImeVisible(PinView pinView, boolean show) {
        pinView.setImeVisibility(show);
    }

    /**
     * Showing goes through the posted showImeRunnable. Hiding first cancels any pending show, then
     * hides the keyboard for the EditText's window. The EditText's focus is only cleared when the
     * InputMethodManager is available.
     */
    private void setImeVisibility(boolean show) {
        if (show) {
            pinEditText.post(showImeRunnable);
        } else {
            // Make sure pending ones are dismissed
            pinEditText.removeCallbacks(showImeRunnable);
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(pinEditText.getWindowToken(), 0);
                pinEditText.clearFocus();
            }
        }
    }

    @Override
    public void clearFocus() {
        pinEditText.clearFocus();
    }

    /**
     * Called on each insertion with the box after the active one. Example: activePin on the third
     * box and text "123" turns the third box pin_filled, makes the fourth pin_white and moves
     * activePin to it. At four characters the listener is called, then setText("") re-enters the
     * watcher as a deletion. Because activePin has already wrapped to the first box,
     * handleTextChange only clears state in that pass, and clearPinState below resets again.
     */
    public void updatePinDisplay(View nextActivePin, String pin) {
        enteredPin = pin;
        setPinBackground(activePin, R.drawable.pin_filled);
        setPinBackground(nextActivePin, R.drawable.pin_white);
        activePin = nextActivePin;

        Log.e(TAG, "Access Code length -- " + enteredPin.length());
        if (enteredPin.length() == pinLength && pinResetListener != null) {
            Log.e(TAG, "Access Code -- callback called");
            pinResetListener.onPinEntered(enteredPin.toString());
            pinEditText.setText("");
            clearPinState();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    /**
     * Resets every box to outlined, makes the first box active (pin_white), and empties the entered
     * PIN. The EditText text is left as it is.
     */
    public final void clearPinState() {
        setPinDrawable(R.drawable.pin_outlined);
        activePin = firstPin;
        setPinBackground(activePin, R.drawable.pin_white);
        enteredPin = "";
    }

    /**
     * Drops the last character of enteredPin and leaves an empty PIN as it is. Box backgrounds are
     * not touched here; stepBackToPin handles them.
     */
    public final void deleteLastDigit() {
        int len = enteredPin.length();
        if (len > 0) {
            enteredPin = enteredPin.subSequence(0, len - 1);
            Log.e(TAG, "Access code length after delete -- " + enteredPin.length());
        }
    }

    public EditText getPinEditText() {
        return pinEditText;
    }

    /**
     * Acts only when something has been entered. It outlines the active box, highlights and
     * activates the given earlier box, then shortens enteredPin. Example: active fourth box,
     * enteredPin "123", previous third box gives an outlined fourth box, a highlighted third box
     * and enteredPin "12".
     */
    public void stepBackToPin(View previousActivePin) {
        if (enteredPin.length() > 0) {
            setPinBackground(activePin, R.drawable.pin_outlined);
            activePin = previousActivePin;
            setPinBackground(activePin, R.drawable.pin_white);
            deleteLastDigit();
        }
    }

    /**
     * Moves the highlight one box forward without touching enteredPin, cycling from the fourth box
     * back to the first. Leaving the first box calls clearPinState first, so a new round starts
     * from all-outlined boxes. An activePin that matches no box is treated as the first box.
     */
    public final void advancePinFocus() {
        View nextActivePin;
        if (activePin.equals(fourthPin)) {
            nextActivePin = firstPin;
        } else if (activePin.equals(thirdPin)) {
            nextActivePin = fourthPin;
        } else if (activePin.equals(secondPin)) {
            nextActivePin = thirdPin;
        } else if (activePin.equals(firstPin)) {
            clearPinState();
            nextActivePin = secondPin;
        } else {
            activePin = firstPin;
            nextActivePin = secondPin;
        }
        setPinBackground(activePin, R.drawable.pin_filled);
        setPinBackground(nextActivePin, R.drawable.pin_white);
        activePin = nextActivePin;
    }

    /**
     * Chooses the neighbours of activePin: the box before it (the first box for the first) and the
     * box after it (the first box after the fourth). On the first box clearPinState runs before
     * either branch, so a deletion there finds enteredPin empty and stepBackToPin does nothing.
     * Example: on the second box, insertion "12" calls updatePinDisplay(third box, "12"), while a
     * deletion calls stepBackToPin(first box).
     */
    public void handleTextChange(String inputString, boolean isDelete) {
        View nextActivePin;
        View previousActivePin;
        if (activePin.equals(fourthPin)) {
            previousActivePin = thirdPin;
            nextActivePin = firstPin;
        } else if (activePin.equals(thirdPin)) {
            previousActivePin = secondPin;
            nextActivePin = fourthPin;
        } else if (activePin.equals(secondPin)) {
            previousActivePin = firstPin;
            nextActivePin = thirdPin;
        } else if (activePin.equals(firstPin)) {
            clearPinState();
            previousActivePin = firstPin;
            nextActivePin = secondPin;
        } else {
            previousActivePin = firstPin;
            activePin = previousActivePin;
            nextActivePin = secondPin;
        }
        if (isDelete) {
            stepBackToPin(previousActivePin);
        } else {
            updatePinDisplay(nextActivePin, inputString);
        }

    }

    /**
     * Putting the selection at the text length keeps new digits appended at the end.
     */
    public final void placeCursorAtEnd() {
        int length = pinEditText.getText().length();
        //Place cursor at the end
        pinEditText.setSelection(length);
    }

    /**
     * Saves the raw EditText text under the key that restoreCurrentPin reads back.
     */
    public void saveCurrentPin(Bundle outState) {
        outState.putString("param_current_pin", pinEditText.getText().toString());
    }

    public void requestPinFocus() {
        pinEditText.requestFocus();
    }

    /**
     * Only the box highlighting is rebuilt, with one advancePinFocus call for each saved character
     * but the last; enteredPin is not set from the saved text. Example: a saved "12" gives one
     * call, which fills the first box and highlights the second. The text watcher is attached at
     * the end.
     */
    public void restoreCurrentPin(Bundle savedInstanceState) {
        String enteredPinString = savedInstanceState.getString("param_current_pin");
        if (!TextUtils.isEmpty(enteredPinString)) {
            for (int i = 0; i < enteredPinString.length() - 1; i++) {
                advancePinFocus();
            }
        }
        addPinTextWatcher();
    }

    /**
     * Loads the drawable from the view's context on each call; setPinDrawable uses it to give all
     * four boxes one resource.
     */
    public final void setPinBackground(View pin, int resourceID) {
        pin.setBackground(ContextCompat.getDrawable(getContext(), resourceID));
    }

    public void addPinTextWatcher() {
        pinEditText.addTextChangedListener(new PinTextWatcher(pinEditText, pinRoot.getContext()));
    }

    /**
     * Runs the wobble animation on the box container. All boxes turn pin_error when it starts;
     * when it ends, the state is reset and the EditText requests focus again.
     */
    public void showErrorAnimation() {
        LinearLayout pinContainer = findViewById(R.id.pin_container);
        Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.wobble);
        shake.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                setPinDrawable(R.drawable.pin_error);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                resetPins(PinView.this);
                getEditText(PinView.this).requestFocus();
            }
        });
        pinContainer.startAnimation(shake);
    }

    public void setPinDrawable(int resourceID) {
        setPinBackground(firstPin, resourceID);
        setPinBackground(secondPin, resourceID);
        setPinBackground(thirdPin, resourceID);
        setPinBackground(fourthPin, resourceID);
    }

    public void setPinResetListener(PinEnteredListener pinResetListener) {
        this.pinResetListener = pinResetListener;
    }

    /**
     * Called with the four-character EditText text at the moment it completes.
     */
    public interface PinEnteredListener {
        void onPinEntered(String enteredPin);
    }

    /**
     * Registers itself on the EditText as both focus listener and text watcher in its constructor.
     * beforeTextChanged stores the old text and onTextChanged compares lengths: longer text means
     * an insertion, shorter a deletion, and equal length (a replaced character) is ignored.
     */
    public class PinTextWatcher implements TextWatcher, View.OnFocusChangeListener {
        public final Context context;
        public final EditText editText;
        public String previousText;

        public PinTextWatcher(EditText editText, Context context) {
            this.editText = editText;
            this.context = context;
            editText.setOnFocusChangeListener(this);
            editText.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        /**
         * Gaining focus puts the cursor at the end and shows the keyboard; losing focus hides it.
         */
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                moveCursorToEnd(PinView.this);
            }
            setImeVisible(PinView.this, hasFocus);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int enteredTextLength = s.toString().trim().getBytes().length;

            // previousText is null when no beforeTextChanged preceded this call, which is why it
            // is reset below. Example: previous "12" and now "1" gives handleTextChange("1",
            // true).
            if (previousText != null && previousText.length() != s.length()) {
                handleTextChange(s.toString(), previousText.length() > s.length());
            }

            // Move cursor to the end if we're for some reason not there yet
            if (start != s.length()) {
                moveCursorToEnd(PinView.this);
            }
            previousText = null;
        }
    }
}
