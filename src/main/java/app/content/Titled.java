/*
 * Interface requiring a single method, getText, that returns a string.
 */
package app.content;

public interface Titled {

    String getText();
}
