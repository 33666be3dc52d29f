package x5;

/**
 * Told when a named value changes: the name, the new level, a flag and a second label.
 */
public interface StateListener {
    void onValueChanged(String first, int value, boolean flag, String second);
}
