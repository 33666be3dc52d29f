/*
 * Lets a row report whether it can currently be selected.
 */
package app.mytv;

public interface Selectable {
    boolean isSelectable();
}
