/*
 * Read-only contract for a pair of a string name and a string value.
 */
package app.pairs;

public interface NameValue {
    String getName();

    String getValue();
}
