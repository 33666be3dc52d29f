/*
 * Builds PinView on a plain Application, attaches its text watcher and types into its edit text.
 * It then checks what the listener received, which box is active and the entered buffer. The last
 * test loads both fixed font resource ids through FontHelper.
 */
package com.bt.tve.otg.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.widget.EditText;

import com.bt.tve.otg.util.FontHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Parental-control PIN entry: four typed digits reach the listener once, then the row resets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinViewTest {

    @Test
    public void fourDigitsAreDeliveredAndTheRowResets() {
        Context context = RuntimeEnvironment.getApplication();
        PinView pinView = new PinView(context, null);
        List<String> entered = new ArrayList<>();
        // Each delivered PIN is added here, so the list's size counts deliveries.
        pinView.setPinResetListener(entered::add);
        // The watcher moves typed text into the boxes, so each PIN test attaches it before typing.
        pinView.addPinTextWatcher();

        EditText input = pinView.getPinEditText();
        for (String digit : new String[]{"4", "7", "1", "9"}) {
            input.append(digit);
        }

        // A single "4719" shows the four digits were delivered together, once.
        assertEquals(List.of("4719"), entered);
        assertEquals("", input.getText().toString());
        // After delivery the active box returns to the first, ready for a new PIN.
        assertEquals(pinView.firstPin, pinView.activePin);
        assertEquals("", pinView.enteredPin.toString());
    }

    @Test
    public void deleteStepsBackOneBox() {
        Context context = RuntimeEnvironment.getApplication();
        PinView pinView = new PinView(context, null);
        pinView.addPinTextWatcher();

        EditText input = pinView.getPinEditText();
        input.append("1");
        input.append("2");
        // Each digit moves the active box on by one, so after two digits the third is active.
        assertEquals(pinView.thirdPin, pinView.activePin);

        // delete(1, 2) removes the second character "2", leaving "1", so the active box steps back
        // to the second.
        input.getText().delete(1, 2);
        assertEquals(pinView.secondPin, pinView.activePin);
        assertEquals("1", pinView.enteredPin.toString());
    }

    @Test
    public void fontsLoadFromTheirFixedIds() {
        Context context = RuntimeEnvironment.getApplication();
        // Both the regular and the bold font must load to a non-null result.
        assertNotNull(FontHelper.loadFont(context, FontHelper.regularFontRes));
        assertNotNull(FontHelper.loadFont(context, FontHelper.boldFontRes));
    }
}
