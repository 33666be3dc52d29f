/*
 * Immutable wrapper holding one string, which toString returns unchanged.
 */
package app.content;

public class TextValue {
    public final String value;
    public TextValue (String v) {
        value = v;
    }
    public String toString() {
        return value;
    }
}
