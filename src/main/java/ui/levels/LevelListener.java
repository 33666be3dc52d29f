/*
 * Remembers the last value passed to onValueChanged, starting at 1, and returns it from getValue.
 */
package ui.levels;

import x5.StateListener;

public class LevelListener implements StateListener {

    public int value = 1;

    @Override
    public void onValueChanged(String first, int value, boolean flag, String second) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
